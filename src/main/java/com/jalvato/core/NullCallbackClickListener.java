/*
 * Dialog button listener that closes the dialog and then calls the callback with null. If no
 * callback was given, it only dismisses.
 */
package com.jalvato.core;

import android.content.DialogInterface;

final class NullCallbackClickListener implements DialogInterface.OnClickListener {
  private final Callback callback;

  NullCallbackClickListener(Callback callback)
  {
    this.callback = callback;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (this.callback != null)
    {
      this.callback.onResult(null);
    }
  }
}
