/*
 * Row view for one order that shows the car number, time range and price, and keeps its distance
 * text current by polling. setContent starts a Timer that runs DistancePollTask at once and then
 * every 10 seconds, and detaching from the window cancels it.
 */
package com.jalvato.xiche2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche2.R;

import java.util.Timer;

// =================================================================================================

public class OrderItemDistanceView extends RelativeLayout {

  protected TextView vehicleNumText, distanceText;
  protected TextView periodText, priceText;
  private Timer timer = null;

  public OrderItemDistanceView(Context context) {
    this(context, null);
  }

  public OrderItemDistanceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_order_item_distance, this, true);
    // 0xFFFFFFFF is opaque white.
    setBackgroundColor(0xFFFFFFFF);
    vehicleNumText = (TextView) findViewById(R.id.txt_vehicleNum);
    distanceText = (TextView) findViewById(R.id.txt_distance);
    periodText = (TextView) findViewById(R.id.txt_period);
    priceText = (TextView) findViewById(R.id.txt_price);
  }

  private void startDistancePolling(double latitude, double longitude) {
    // Any earlier Timer is cancelled before a new one is made, so a reused row polls only for its
    // latest order.
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    // A delay of 0 fetches a distance right away; the 10000 ms period repeats it every 10 seconds
    // on the Timer's own thread.
    timer.schedule(new DistancePollTask(this, latitude, longitude), 0, 10000);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Detaching stops the polling; the field still holds the cancelled Timer, and a later
    // setContent replaces it with a new one.
    if (timer != null) {
      timer.cancel();
    }
  }

  /**
   * Each call replaces the polling Timer with one for this order's address.
   */
  public void setContent(Order order) {
    vehicleNumText.setText(order.car.carNumber);
    periodText.setText(order.formatTimeRange());
    priceText.setText(String.format("%.2f", order.payment.price));
    startDistancePolling(order.address.latitude, order.address.longitude);
  }

}
