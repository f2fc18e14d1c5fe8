/*
 * Scrollable view that inflates the order detail layout and fills it from an Order: car board,
 * customer phone, time range, address, remarks, interior-cleaning flag, price, coupon and amount
 * paid. The coupon line is the only one that can be filled later. When there is a coupon id,
 * setContent calls Coupon.fetchDetail with OrderPriceCallback and PriceDiffCallback, which write
 * the coupon text either as the coupon's price or as price minus amount paid.
 */
package com.jalvato.xiche2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvato.xiche.lib.model.Coupon;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.CarBoard;
import com.jalvato.xiche2.R;

import java.text.SimpleDateFormat;

// =================================================================================================

public class OrderDetail extends ScrollView {

  public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

  private CarBoard carBoard;
  private View phoneButton;
  private TextView phoneText, periodText, positionText, remarksText;
  private TextView cleanOptionText, priceText, actuallyPaidText;
  /**
   * Package-private so the two coupon callbacks can write to it.
   */
  TextView couponText;

  public OrderDetail(Context context) {
    this(context, null);
  }

  public OrderDetail(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with attach set to true adds the layout as this ScrollView's child before the
    // findViewById lookups below.
    LayoutInflater.from(context).inflate(R.layout.view_order_detail, this, true);
    carBoard = (CarBoard) findViewById(R.id.carBoard);
    phoneButton = findViewById(R.id.btn_phone);
    phoneText = (TextView) findViewById(R.id.txt_phone);
    periodText = (TextView) findViewById(R.id.txt_period);
    positionText = (TextView) findViewById(R.id.txt_position);
    remarksText = (TextView) findViewById(R.id.txt_remarks);
    cleanOptionText = (TextView) findViewById(R.id.txt_cleanOption);
    priceText = (TextView) findViewById(R.id.txt_price);
    couponText = (TextView) findViewById(R.id.txt_coupon);
    actuallyPaidText = (TextView) findViewById(R.id.txt_actuallyPaid);
  }

  public void setContent(Order order) {
    // A null order leaves every view unchanged.
    if (order == null) {
      return;
    }
    carBoard.setContent(order.car);
    phoneText.setText(order.user.phone);
    periodText.setText(order.formatTimeRange());
    positionText.setText(order.address.description);
    // Price and amount paid are shown with two decimals, so 25 becomes "25.00".
    priceText.setText(String.format("%.2f", order.payment.price));
    remarksText.setText(order.remarks);
    // Shows "是" when interior cleaning was chosen and "否" otherwise.
    cleanOptionText.setText(order.cleanInterior ? "是" : "否");
    // A negative coupon id means there is no coupon and shows "无"; an id of zero or above starts a
    // lookup.
    if (order.payment.couponId < 0) {
      couponText.setText("无");
    } else {
      Coupon.fetchDetail(order.payment.couponId, new OrderPriceCallback(this), new PriceDiffCallback(this, order));
    }
    actuallyPaidText.setText(String.format("%.2f", order.payment.actuallyPaid));
  }

  public void setOnPhoneClickListener(OnClickListener listener) {
    phoneButton.setOnClickListener(listener);
  }

}
