package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.CarBoard;
import com.jalvato.xiche.lib.view.TopBar;
import com.jalvato.xiche2.view.TimerView;

public class Page_Timer extends CoreApp {
  public static Order selectedOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout page = new LinearLayout(this);
    page.setOrientation(LinearLayout.VERTICAL);
    TopBar topBar = new TopBar(this);
    topBar.setTitle("洗车计时");
    topBar.setGoBackButtonAvailable(true);
    page.addView(topBar);
    CarBoard carBoard = new CarBoard(this);
    carBoard.setContent(selectedOrder);
    page.addView(carBoard);
    TimerView timerView = new TimerView(this);
    timerView.start();
    page.addView(timerView);
    setContentView(page);
  }
}
