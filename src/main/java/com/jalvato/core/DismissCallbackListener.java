/*
 * Dialog button listener that closes the dialog and then reports a null result to its callback.
 * The callback is called without a null check, so one must be supplied.
 */
package com.jalvato.core;

import android.content.DialogInterface;

final class DismissCallbackListener implements DialogInterface.OnClickListener {
  private final Callback callback;

  DismissCallbackListener(CoreApp app, Callback callback)
  {
    this.callback = callback;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.callback.onResult(null);
  }
}
