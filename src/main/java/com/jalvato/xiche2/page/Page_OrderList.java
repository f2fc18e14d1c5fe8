/*
 * Lists the staff member's orders in a vertical scrolling column. onCreate shows the page with an
 * empty column first and then asks StaffApi for the list, with this page as the callback. onResult
 * then appends one distance row per order.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import com.jalvato.core.Callback;
import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche2.data.StaffApi;
import com.jalvato.xiche2.view.OrderItemDistanceView;

public class Page_OrderList extends CoreApp implements Callback {
  LinearLayout list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    list = new LinearLayout(this);
    list.setOrientation(LinearLayout.VERTICAL);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(list);
    PageLayout.show(this, "订单列表", true, scroll);
    StaffApi.fetchOrderList(this);
  }

  @Override
  public void onResult(Object o) {
    // The result is cast unchecked to a list of orders. Rows are only appended, never cleared, so
    // each result adds its rows below any already shown.
    for (Order order : (ArrayList<Order>) o) {
      OrderItemDistanceView item = new OrderItemDistanceView(this);
      item.setContent(order);
      list.addView(item);
    }
  }
}
