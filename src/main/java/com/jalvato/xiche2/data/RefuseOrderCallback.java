/*
 * Success callback for StaffApi.refuseOrder that forwards the server result to the caller's
 * callback, doing nothing when that callback is null.
 */
package com.jalvato.xiche2.data;

import com.jalvato.core.Callback;

final class RefuseOrderCallback implements Callback {
  final Callback onSuccess;

  RefuseOrderCallback(Callback onSuccess) {
    this.onSuccess = onSuccess;
  }

  @Override
  public void onResult(Object result) {
    if (this.onSuccess != null) {
      this.onSuccess.onResult(result);
    }
  }
}
