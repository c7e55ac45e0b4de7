/*
 * Dismiss listener that re-enables a view, undoing a disable done before the dialog opened,
 * whether the dialog closed by button, back key or cancel.
 */
package com.elvovel.activity;

import android.content.DialogInterface;
import android.view.View;

class DialogDismissEnableListener
  implements DialogInterface.OnDismissListener
{
  final InventoryActivity activity;
  final View view;

  DialogDismissEnableListener(InventoryActivity activity, View view)
  {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.view.setEnabled(true);
  }
}
