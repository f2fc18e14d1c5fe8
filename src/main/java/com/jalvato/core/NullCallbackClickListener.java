package com.jalvato.core;

import android.content.DialogInterface;

final class NullCallbackClickListener implements DialogInterface.OnClickListener {
  private final Callback callback;

  NullCallbackClickListener(Callback paramCallback)
  {
    this.callback = paramCallback;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    if (this.callback != null)
    {
      Callback localCallback = this.callback;
      localCallback.onResult(null);
    }
  }
}
