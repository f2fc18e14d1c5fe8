/*
 * Fetches a coupon's price by id through SessionManager.request.
 */
package com.jalvato.xiche.lib.model;

import com.jalvato.core.Callback;
import com.jalvato.core.SessionManager;

public class Coupon {
  public double price;

  public static void fetchDetail(int id, Callback onSuccess, Callback onFailure) {
    // Cache time 0 sends every call to the server, and the answer is parsed before onSuccess sees
    // it.
    SessionManager.request("Coupon.GetDetail?ID=" + id, 0, new CouponDetailCallback(onSuccess, onFailure), onFailure);
  }
}
