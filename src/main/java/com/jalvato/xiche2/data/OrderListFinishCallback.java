/*
 * Failure callback for StaffApi.fetchOrderList. It ignores the result and delivers the orders list
 * it shares with OrderListCallback, so callers get a list either way.
 */
package com.jalvato.xiche2.data;

import java.util.ArrayList;

import com.jalvato.core.Callback;

final class OrderListFinishCallback implements Callback {
  final Callback callback;
  final ArrayList orders;
  OrderListFinishCallback(Callback callback,ArrayList orders){
    this.callback=callback;
    this.orders=orders;
  }
  @Override
  public void onResult(Object result) {
    if (this.callback != null) {
      this.callback.onResult(orders);
    }
  }
}
