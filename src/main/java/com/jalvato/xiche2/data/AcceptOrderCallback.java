/*
 * Success callback for StaffApi.acceptOrder that passes the server result through to the caller's
 * callback, doing nothing when that callback is null.
 */
package com.jalvato.xiche2.data;

import com.jalvato.core.Callback;

final class AcceptOrderCallback implements Callback {
  final Callback onSuccess;

  AcceptOrderCallback(Callback onSuccess) {
    this.onSuccess = onSuccess;
  }

  @Override
  public void onResult(Object result) {
    if (this.onSuccess != null) {
      this.onSuccess.onResult(result);
    }
  }
}
