/*
 * Start-up step: a logged-in user's staff info is fetched, going on with PushStartCallback or, on
 * failure, with LoginNavigator. Without a login, LoginNavigator runs at once.
 */
package com.jalvato.xiche2.page;

import com.jalvato.core.Callback;
import com.jalvato.xiche2.data.StaffApi;

class LoginStateCallback implements Callback {
  final PageEntry page;

  LoginStateCallback(PageEntry page) {
    this.page = page;
  }

  @Override
  public void onResult(Object o) {
    if (StaffApi.isLoggedIn()) {
      StaffApi.fetchStaffInfo(new PushStartCallback(this), new LoginNavigator(this));
    } else {
      new LoginNavigator(this).onResult(null);
    }
  }
}
