/*
 * Shows the selected accepted order in an OrderDetail under a titled top bar, whose text button
 * opens the map page.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.view.View;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche2.view.OrderDetail;

public class PageAcceptedOrderDetail extends CoreApp implements View.OnClickListener {
  /**
   * Must be set before this page starts; Page_Map also reads it for the route's destination.
   */
  public static Order selectedOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OrderDetail detail = new OrderDetail(this);
    detail.setContent(selectedOrder);
    PageLayout.show(this, "已接订单", true, detail).showTextButton("导航", this);
  }

  @Override
  public void onClick(View v) {
    navigateTo(Page_Map.class);
  }
}
