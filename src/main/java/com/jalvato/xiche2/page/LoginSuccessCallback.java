/*
 * Success path of a login attempt: it notifies any callback registered on PageLogin, confirms to
 * the user, closes the progress dialog, marks the page as logged in and moves to the home page.
 */
package com.jalvato.xiche2.page;

import android.app.ProgressDialog;

import com.jalvato.core.Callback;
import com.jalvato.core.SessionManager;

// =================================================================================================

class LoginSuccessCallback implements Callback {

  final LoginClickListener loginListener;
  final ProgressDialog dialog;

  LoginSuccessCallback(LoginClickListener loginListener, ProgressDialog dialog) {
    this.loginListener = loginListener;
    this.dialog = dialog;
  }

  @Override
  public void onResult(Object o) {

    if (PageLogin.loginSuccessCallback != null) {
      PageLogin.loginSuccessCallback.onResult(null);
    }

    loginListener.login.showMessage("登录成功");
    dialog.dismiss();

    // An unticked "remember password" box sets the session expiry to -1; a ticked box leaves the
    // expiry as it is.
    if (!loginListener.login.rememberPasswordCheck.isChecked()) {
      SessionManager.setExpiry(-1);
    }

    loginListener.login.loggedIn = true;

    loginListener.login.navigateTo(Page_Home.class);

  }

}
