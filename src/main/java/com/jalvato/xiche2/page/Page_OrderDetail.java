/*
 * Shows the order held in the static selectedOrder, which the caller must set before starting this
 * page, and adds a phone-click listener to its detail view.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche2.view.OrderDetail;

public class Page_OrderDetail extends CoreApp {
  public static Order selectedOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OrderDetail detail = new OrderDetail(this);
    detail.setContent(selectedOrder);
    detail.setOnPhoneClickListener(new PhoneCallClickListener(this));
    PageLayout.show(this, "订单详情", true, detail);
  }
}
