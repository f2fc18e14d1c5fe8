/*
 * Ends a pull-to-refresh of the home orders: it re-renders them, then tells the refresh frame the
 * refresh is complete so its header can retract.
 */
package com.jalvato.xiche2.page;

import com.jalvato.core.Callback;

import in.srain.cube.views.ptr.PtrFrameLayout;

// =================================================================================================

class RefreshDoneCallback implements Callback {

  final OrderRefreshHandler refreshHandler;
  final PtrFrameLayout refreshView;

  RefreshDoneCallback(OrderRefreshHandler refreshHandler, PtrFrameLayout refreshView) {
    this.refreshHandler = refreshHandler;
    this.refreshView = refreshView;
  }

  @Override
  public void onResult(Object o) {
    refreshHandler.home.renderOrders();
    refreshView.refreshComplete();
  }

}
