/*
 * Click handler for one order row on the home page. It opens a different page for each known
 * status and hands the order over through that page's static selectedOrder field.
 */
package com.jalvato.xiche2.page;

import android.view.View;

import com.jalvato.xiche.lib.model.Order;

// =================================================================================================

class OrderItemClickListener implements View.OnClickListener {

  final Page_Home home;
  final Order order;

  OrderItemClickListener(Page_Home home, Order order) {
    this.home = home;
    this.order = order;
  }

  @Override
  public void onClick(View v) {

    switch (order.status) {

      case "待接单":
        Page_OrderDetail.selectedOrder = this.order;
        home.navigateTo(Page_OrderDetail.class);
        break;

      case "已接单":
        PageAcceptedOrderDetail.selectedOrder = this.order;
        home.navigateTo(PageAcceptedOrderDetail.class);
        break;

      case "洗车中":
        Page_Timer.selectedOrder = this.order;
        home.navigateTo(Page_Timer.class);
        break;

      // Any other status string leaves the click without effect.
      default:
        break;

    }

  }

}
