/*
 * Shows the car of the static selectedOrder, which the caller sets before starting this page,
 * above a timer view that starts counting as soon as the page is created.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.CarBoard;
import com.jalvato.xiche2.view.TimerView;

public class Page_Timer extends CoreApp {
  public static Order selectedOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CarBoard carBoard = new CarBoard(this);
    carBoard.setContent(selectedOrder);
    TimerView timerView = new TimerView(this);
    timerView.start();
    PageLayout.show(this, "洗车计时", true, carBoard, timerView);
  }
}
