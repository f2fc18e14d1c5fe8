package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import com.jalvato.core.Callback;
import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.TopBar;
import com.jalvato.xiche2.data.StaffApi;
import com.jalvato.xiche2.view.OrderItemDistanceView;

public class Page_OrderList extends CoreApp implements Callback {
  LinearLayout list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout page = new LinearLayout(this);
    page.setOrientation(LinearLayout.VERTICAL);
    TopBar topBar = new TopBar(this);
    topBar.setTitle("订单列表");
    topBar.setGoBackButtonAvailable(true);
    page.addView(topBar);
    list = new LinearLayout(this);
    list.setOrientation(LinearLayout.VERTICAL);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(list);
    page.addView(scroll);
    setContentView(page);
    StaffApi.fetchOrderList(this);
  }

  @Override
  public void onResult(Object o) {
    for (Order order : (ArrayList<Order>) o) {
      OrderItemDistanceView item = new OrderItemDistanceView(this);
      item.setContent(order);
      list.addView(item);
    }
  }
}
