package com.jalvato.core;

import android.content.Context;
import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
  private final Context context;
  private final Callback callback;

  UpdateClickListener(Context paramContext, Callback paramCallback)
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
