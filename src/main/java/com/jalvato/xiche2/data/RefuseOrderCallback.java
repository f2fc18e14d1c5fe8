package com.jalvato.xiche2.data;

import com.jalvato.core.Callback;

final class RefuseOrderCallback implements Callback {
  @Override
  public void onResult(Object result) {
  }
}
