/*
 * Click listener that forwards any view click to the app's onBackPressed, so a view can act as the
 * back button.
 */
package com.jalvato.core;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private CoreApp app;

  BackClickListener(CoreApp app)
  {
    this.app = app;
  }

  public final void onClick(View view)
  {
    this.app.onBackPressed();
  }
}
