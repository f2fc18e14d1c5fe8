/*
 * Turns a coupon-detail answer into a Coupon for onSuccess, taking its price from the answer's
 * data object.
 */
package com.jalvato.xiche.lib.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalvato.core.Callback;

class CouponDetailCallback implements Callback {
  final Callback onSuccess;
  final Callback onFailure;

  CouponDetailCallback(Callback onSuccess, Callback onFailure) {
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void onResult(Object result) {
    Coupon coupon = new Coupon();
    try {
      coupon.price = ((JSONObject) result).getJSONObject("data").getDouble("price");
    } catch (JSONException e) {
      // If the data object or the price is missing, the exception's text goes to onFailure and
      // onSuccess is not called.
      onFailure.onResult(e.toString());
      return;
    }
    onSuccess.onResult(coupon);
  }
}
