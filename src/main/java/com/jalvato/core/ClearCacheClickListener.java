package com.jalvato.core;

import android.content.Context;
import android.content.DialogInterface;

final class ClearCacheClickListener implements DialogInterface.OnClickListener {
  private final Context context;
  private final Callback callback;

  ClearCacheClickListener(Context paramContext, Callback paramCallback)
  {
    this.context = paramContext;
    this.callback = paramCallback;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    UpdateManager.startDownload(this.context, this.callback);
  }
}
