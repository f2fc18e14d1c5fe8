/*
 * Callback that ignores its result and calls the home page's renderOrders, so the page re-renders
 * once the work it was handed to finishes.
 */
package com.jalvato.xiche2.page;

import com.jalvato.core.Callback;

// =================================================================================================

class HomeRefreshCallback implements Callback {

  final Page_Home home;

  HomeRefreshCallback(Page_Home home) {
    this.home = home;
  }

  @Override
  public void onResult(Object o) {
    home.renderOrders();
  }

}
