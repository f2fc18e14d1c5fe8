package com.jalvato.core;

import android.content.DialogInterface;

final class IgnoreUpdateClickListener implements DialogInterface.OnClickListener {
  private final Callback callback;

  IgnoreUpdateClickListener(Callback paramCallback)
  {
    this.callback = paramCallback;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    UpdateManager.setIgnored(true);
    if (this.callback != null)
    {
      Callback localCallback = this.callback;
      localCallback.onResult(null);
    }
  }
}
