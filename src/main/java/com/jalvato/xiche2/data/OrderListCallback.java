/*
 * Success callback for StaffApi.fetchOrderList that parses each entry of the response's data array
 * into an Order and delivers the filled list.
 */
package com.jalvato.xiche2.data;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalvato.core.Callback;
import com.jalvato.core.Logger;
import com.jalvato.xiche.lib.model.Order;

final class OrderListCallback implements Callback {
  final ArrayList orders;
  final Callback callback;

  OrderListCallback(ArrayList orders, Callback callback) {
    this.orders = orders;
    this.callback = callback;
  }

  @Override
  public void onResult(Object result) {
    JSONObject obj = (JSONObject) result;
    try {
      JSONArray data = obj.getJSONArray("data");
      for (int i = 0; i < data.length(); i++) {
        // A bad entry is logged and skipped; for example, 3 entries with the second one
        // unparseable deliver a list of 2.
        try {
          this.orders.add(Order.fromJson(data.getJSONObject(i)));
        } catch (JSONException | ParseException e) {
          Logger.debug(e.toString());
        }
      }
      if (this.callback != null) {
        this.callback.onResult(orders);
      }
    } catch (JSONException e) {
      Logger.debug(e.toString());
      if (this.callback != null) {
        this.callback.onResult(orders);
      }
    }
  }
}
