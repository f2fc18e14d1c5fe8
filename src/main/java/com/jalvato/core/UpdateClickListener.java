/*
 * Update button of the update offer: closes the dialog and starts the download, whose cancel
 * button carries on with the same callback.
 */
package com.jalvato.core;

import android.content.Context;
import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
  private final Context context;
  private final Callback callback;

  UpdateClickListener(Context context, Callback callback)
  {
    this.context = context;
    this.callback = callback;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    UpdateManager.startDownload(this.context, this.callback);
  }
}
