/*
 * One-method listener through which tasks hand back a result or an error.
 */
package com.jalvato.core;

public interface Callback {
  void onResult(Object result);
}
