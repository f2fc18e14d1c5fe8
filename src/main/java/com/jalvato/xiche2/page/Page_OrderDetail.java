package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.TopBar;
import com.jalvato.xiche2.view.OrderDetail;

public class Page_OrderDetail extends CoreApp {
  public static Order selectedOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout page = new LinearLayout(this);
    page.setOrientation(LinearLayout.VERTICAL);
    TopBar topBar = new TopBar(this);
    topBar.setTitle("订单详情");
    topBar.setGoBackButtonAvailable(true);
    page.addView(topBar);
    OrderDetail detail = new OrderDetail(this);
    detail.setContent(selectedOrder);
    detail.setOnPhoneClickListener(new PhoneCallClickListener(this));
    page.addView(detail);
    setContentView(page);
  }
}
