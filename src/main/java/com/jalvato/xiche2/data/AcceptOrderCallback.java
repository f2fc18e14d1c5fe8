package com.jalvato.xiche2.data;

import com.jalvato.core.Callback;

final class AcceptOrderCallback implements Callback {
  @Override
  public void onResult(Object result) {
  }
}
