package com.jalvato.core;

import android.content.DialogInterface;

final class DismissCallbackListener implements DialogInterface.OnClickListener {
  private final Callback callback;

  DismissCallbackListener(CoreApp paramCoreApp, Callback paramCallback)
  {
    this.callback = paramCallback;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    Callback localCallback = this.callback;
    localCallback.onResult(null);
  }
}
