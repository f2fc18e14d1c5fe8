/*
 * Vertical white panel, inflated from LayoutRes.view_car_board, that shows one car number in its
 * view_txt_vehicleNum text view. The Car and Order overloads only pick out the car number and hand
 * it to the String overload, which does the single write.
 */
package com.jalvato.xiche.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvato.xiche.lib.IdRes;
import com.jalvato.xiche.lib.LayoutRes;
import com.jalvato.xiche.lib.model.Car;
import com.jalvato.xiche.lib.model.Order;

public class CarBoard extends LinearLayout {
    private TextView vehicleNumView;

    public CarBoard(Context context) {
        this(context, null);
    }

    public CarBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.view_car_board, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        this.vehicleNumView = (TextView) findViewById(IdRes.view_txt_vehicleNum);
    }

    public void setContent(Car car) {
        this.setContent(car.carNumber);
    }

    public void setContent(Order order) {
        // Reads order.car, so the order must carry a car.
        this.setContent(order.car.carNumber);
    }

    public void setContent(String carNumber) {
        this.vehicleNumView.setText(carNumber);
    }
}
