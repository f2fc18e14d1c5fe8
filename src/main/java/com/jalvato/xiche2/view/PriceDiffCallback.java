/*
 * Fills the coupon text from the order itself, as price minus amount actually paid; a price of 30
 * with 25 paid shows "5.00 元".
 */
package com.jalvato.xiche2.view;

import com.jalvato.core.Callback;
import com.jalvato.xiche.lib.model.Order;

// =================================================================================================

class PriceDiffCallback implements Callback {

  final OrderDetail detail;
  final Order order;

  PriceDiffCallback(OrderDetail detail, Order order) {
    this.detail = detail;
    this.order = order;
  }

  @Override
  public void onResult(Object o) {
    detail.couponText.setText(String.format("%.2f 元", order.payment.price - order.payment.actuallyPaid));
  }

}
