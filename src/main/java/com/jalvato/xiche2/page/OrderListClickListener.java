/*
 * Click handler that takes the home page to the full order list page; it does not use the clicked
 * view.
 */
package com.jalvato.xiche2.page;

import android.view.View;

// =================================================================================================

class OrderListClickListener implements View.OnClickListener {

  final Page_Home home;

  OrderListClickListener(Page_Home home) {
    this.home = home;
  }

  @Override
  public void onClick(View v) {
    home.navigateTo(Page_OrderList.class);
  }

}
