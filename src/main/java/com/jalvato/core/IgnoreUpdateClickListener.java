/*
 * Ignore button of the update offer: closes the dialog, marks the offered version as ignored, then
 * runs the callback with null.
 */
package com.jalvato.core;

import android.content.DialogInterface;

final class IgnoreUpdateClickListener implements DialogInterface.OnClickListener {
  private final Callback callback;

  IgnoreUpdateClickListener(Callback callback)
  {
    this.callback = callback;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    UpdateManager.setIgnored(true);
    if (this.callback != null)
    {
      this.callback.onResult(null);
    }
  }
}
