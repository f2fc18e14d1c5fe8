/*
 * Callback that ignores its result and sends the page held by the given LoginStateCallback to the
 * login page.
 */
package com.jalvato.xiche2.page;

import com.jalvato.core.Callback;

// =================================================================================================

class LoginNavigator implements Callback {

  final LoginStateCallback host;

  LoginNavigator(LoginStateCallback host) {
    this.host = host;
  }

  @Override
  public void onResult(Object o) {
    host.page.navigateTo(PageLogin.class);
  }

}
