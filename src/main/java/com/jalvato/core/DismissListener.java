package com.jalvato.core;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
  DismissListener(CoreApp paramCoreApp)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
