/*
 * Launch page that hands the app icon, the app name and a LoginStateCallback for this page to
 * AppUtils.init.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;

import com.jalvato.core.AppUtils;
import com.jalvato.core.CoreApp;
import com.jalvato.xiche2.R;

public class PageEntry extends CoreApp {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.init(this, R.drawable.icon, R.string.app_name, new LoginStateCallback(this));
  }
}
