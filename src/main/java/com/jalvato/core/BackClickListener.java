package com.jalvato.core;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private CoreApp app;

  BackClickListener(CoreApp paramCoreApp)
  {
    this.app = paramCoreApp;
  }

  public final void onClick(View paramView)
  {
    this.app.onBackPressed();
  }
}
