/*
 * Home page that shows the name and portrait held in StaffApi and lists orders as OrderItemViews
 * inside a pull-to-refresh frame. loadOrders asks StaffApi for the order list through an
 * OrderSortCallback that is given this page and the next step to run. renderOrders rebuilds the
 * visible list from the orders field. Each item's listener opens the page that matches its order's
 * status.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.jalvato.core.AppUtils;
import com.jalvato.core.Callback;
import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.OrderItemView;
import com.jalvato.xiche.lib.view.TopBar;
import com.jalvato.xiche2.R;
import com.jalvato.xiche2.data.StaffApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Page_Home extends CoreApp {
  PtrFrameLayout ptrFrame;
  ArrayList<Order> orders = new ArrayList<>();
  private LinearLayout list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must contain topBar, txt_name, img_portrait, list and ptrFrame, or the casts and
    // calls below fail.
    setContentView(R.layout.page_home);
    TopBar topBar = (TopBar) findViewById(R.id.topBar);
    topBar.setTitle("我的订单");
    topBar.showTextButton("订单列表", new OrderListClickListener(this));
    ((TextView) findViewById(R.id.txt_name)).setText(StaffApi.staffName);
    AppUtils.setImage((ImageView) findViewById(R.id.img_portrait), StaffApi.portrait);
    list = (LinearLayout) findViewById(R.id.list);
    ptrFrame = (PtrFrameLayout) findViewById(R.id.ptrFrame);
    ptrFrame.setPtrHandler(new OrderRefreshHandler(this));
    loadOrders(new HomeRefreshCallback(this));
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // back from an order's page: its status may have changed
    ptrFrame.post(new AutoRefreshRunnable(this));
  }

  void loadOrders(Callback next) {
    StaffApi.fetchOrderList(new OrderSortCallback(this, next));
  }

  void renderOrders() {
    // Old items are removed first, so repeated renders do not pile up. This changes views, so it
    // must run on the main thread.
    list.removeAllViews();
    for (Order order : orders) {
      OrderItemView item = new OrderItemView(this);
      item.setContent(order);
      // Each listener keeps the order of its own loop pass.
      item.setOnClickListener(new OrderItemClickListener(this, order));
      list.addView(item);
    }
  }
}
