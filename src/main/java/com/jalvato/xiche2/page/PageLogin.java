/*
 * Login page built in code: phone and password fields, a remember-password box checked by default,
 * and a login button. They sit under a top bar made with goBack false, and the button's
 * LoginClickListener is given this page.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalvato.core.Callback;
import com.jalvato.core.CoreApp;

public class PageLogin extends CoreApp {
  static Callback loginSuccessCallback;
  /**
   * These fields are package-visible, so other classes in this package, such as the listener given
   * this page, can read the inputs.
   */
  EditText phoneInput, passwordInput;
  CheckBox rememberPasswordCheck;
  boolean loggedIn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    phoneInput = new EditText(this);
    phoneInput.setHint("手机号码");
    phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
    passwordInput = new EditText(this);
    passwordInput.setHint("密码");
    // Uses class text with the password variation, so the typed characters are masked.
    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    rememberPasswordCheck = new CheckBox(this);
    rememberPasswordCheck.setText("记住密码");
    rememberPasswordCheck.setChecked(true);
    Button loginButton = new Button(this);
    loginButton.setText("登录");
    loginButton.setOnClickListener(new LoginClickListener(this));
    PageLayout.show(this, "登录", false, phoneInput, passwordInput, rememberPasswordCheck, loginButton);
  }
}
