/*
 * Pull-to-refresh handler for the home page's order list: a pull reloads the orders and ends the
 * refresh animation once they arrive.
 */
package com.jalvato.xiche2.page;

import android.view.View;

import com.jalvato.core.SessionManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

// =================================================================================================

class OrderRefreshHandler implements PtrHandler {

  final Page_Home home;

  OrderRefreshHandler(Page_Home home) {
    this.home = home;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    // Clears the cache entry keyed "Staff.GetOrderList" before loading; RefreshDoneCallback later
    // renders the orders and ends the refresh.
    SessionManager.clearCache("Staff.GetOrderList");
    home.loadOrders(new RefreshDoneCallback(this, frame));
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Uses the library's default check, which allows a pull only when the content is scrolled to
    // its top.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }

}
