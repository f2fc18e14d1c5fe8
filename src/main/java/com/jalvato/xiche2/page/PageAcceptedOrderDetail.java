package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.TopBar;
import com.jalvato.xiche2.R;
import com.jalvato.xiche2.view.OrderDetail;

public class PageAcceptedOrderDetail extends CoreApp implements View.OnClickListener {
  public static Order selectedOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout page = new LinearLayout(this);
    page.setOrientation(LinearLayout.VERTICAL);
    TopBar topBar = new TopBar(this);
    topBar.setTitle("已接订单");
    topBar.setGoBackButtonAvailable(true);
    topBar.showTextButton("导航", this);
    page.addView(topBar);
    OrderDetail detail = new OrderDetail(this);
    detail.setContent(selectedOrder);
    // already accepted
    detail.findViewById(R.id.btn_phone).setVisibility(View.GONE);
    page.addView(detail);
    setContentView(page);
  }

  @Override
  public void onClick(View v) {
    navigateTo(Page_Map.class);
  }
}
