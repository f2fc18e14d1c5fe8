/*
 * Failure path of a login attempt: it closes the progress dialog and turns the error code it
 * receives into a message on the login page.
 */
package com.jalvato.xiche2.page;

import android.app.ProgressDialog;

import com.jalvato.core.Callback;

// =================================================================================================

class LoginFailureCallback implements Callback {

  final LoginClickListener loginListener;
  final ProgressDialog dialog;

  LoginFailureCallback(LoginClickListener loginListener, ProgressDialog dialog) {
    this.loginListener = loginListener;
    this.dialog = dialog;
  }

  @Override
  public void onResult(Object o) {

    dialog.dismiss();

    // The result is cast to a String code; "FAIL" and any code not listed here both fall through
    // to the general failure message.
    switch ((String) o) {

      case "PHONE_ERROR":
        loginListener.login.showMessage("手机号码不存在");
        break;

      case "PASSWORD_ERROR":
        loginListener.login.showMessage("密码错误");
        break;

      case "FAIL":
      default:
        loginListener.login.showMessage("登录失败");
        break;

    }

  }

}
