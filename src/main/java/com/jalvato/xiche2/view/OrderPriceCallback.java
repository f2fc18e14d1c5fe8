/*
 * Writes the fetched coupon's price into the detail view's coupon text with two decimals and "元",
 * so 5 becomes "5.00 元".
 */
package com.jalvato.xiche2.view;

import com.jalvato.core.Callback;
import com.jalvato.xiche.lib.model.Coupon;

// =================================================================================================

class OrderPriceCallback implements Callback {

  final OrderDetail detail;

  OrderPriceCallback(OrderDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onResult(Object o) {
    final Coupon coupon = (Coupon) o;
    detail.couponText.setText(String.format("%.2f 元", coupon.price));
  }

}
