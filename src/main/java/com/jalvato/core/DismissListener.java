/*
 * Dialog button listener that only closes the dialog, whichever button was pressed.
 */
package com.jalvato.core;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
  DismissListener(CoreApp app)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
