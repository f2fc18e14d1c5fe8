/*
 * Click handler for the login button: it checks the phone and password fields, shows a progress
 * dialog, and calls StaffApi.login with a success and a failure callback. Each callback gets this
 * listener, to reach the page, and the dialog, so it can dismiss it.
 */
package com.jalvato.xiche2.page;

import android.app.ProgressDialog;
import android.view.View;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche2.data.StaffApi;

class LoginClickListener implements View.OnClickListener {

  final PageLogin login;

  LoginClickListener(PageLogin login) {
    this.login = login;
  }

  @Override
  public void onClick(View v) {

    String phone = login.phoneInput.getText().toString();

    // Any input of exactly 11 characters passes this check; nothing else about its content is
    // checked here.
    if (phone.length() != 11) {
      login.showMessage("请输入有效的手机号码");
      login.phoneInput.requestFocus();
      return;
    }

    String password = login.passwordInput.getText().toString();

    if (password.equals("")) {
      login.showMessage("请输入密码");
      login.passwordInput.requestFocus();
      return;
    }

    final ProgressDialog dialog = new ProgressDialog(CoreApp.context);
    dialog.setMessage("登录中，请稍候...");
    dialog.setIndeterminate(true);
    // Touches outside the dialog don't close it, so it stays up until one of the two callbacks
    // dismisses it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();

    StaffApi.login(phone, password, new LoginSuccessCallback(this, dialog), new LoginFailureCallback(this, dialog));

  }

}
