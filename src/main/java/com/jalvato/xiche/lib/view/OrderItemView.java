/*
 * White order row inflated from LayoutRes.view_order_item. setContent fills its four text views
 * from one Order: the car number, the status, the time range from formatTimeRange and the price.
 */
package com.jalvato.xiche.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvato.xiche.lib.IdRes;
import com.jalvato.xiche.lib.LayoutRes;
import com.jalvato.xiche.lib.model.Order;

public class OrderItemView extends RelativeLayout {
    protected TextView vehicleNumView;
    protected TextView statusView;
    protected TextView periodView;
    protected TextView priceView;

    public OrderItemView(Context context) {
        this(context, null);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.view_order_item, this, true);
        this.setBackgroundColor(Color.WHITE);
        this.vehicleNumView = (TextView) findViewById(IdRes.txt_vehicleNum);
        this.statusView = (TextView) findViewById(IdRes.txt_status);
        this.periodView = (TextView) findViewById(IdRes.txt_period);
        this.priceView = (TextView) findViewById(IdRes.txt_price);
    }

    /**
     * Reads order.car and order.payment, so both must be set on the order passed in.
     */
    public void setContent(Order order) {
        this.vehicleNumView.setText(order.car.carNumber);
        this.statusView.setText(order.status);
        this.periodView.setText(order.formatTimeRange());
        // Price shows two decimals, using the decimal mark of the device's default locale; for
        // example, 25.5 becomes 25.50.
        this.priceView.setText(String.format("%.2f", order.payment.price));
    }
}
