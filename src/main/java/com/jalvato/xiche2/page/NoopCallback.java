/*
 * Callback that does nothing with its result; PhoneCallClickListener passes it for both outcomes
 * of accepting an order.
 */
package com.jalvato.xiche2.page;

import com.jalvato.core.Callback;

// =================================================================================================

class NoopCallback implements Callback {

  final PhoneCallClickListener listener;

  NoopCallback(PhoneCallClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(Object o) {

  }

}
