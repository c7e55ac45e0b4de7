/*
 * Dialog button listener whose click does nothing, so that button only closes the alert.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  final LoadingErrorCallback callback;

  NoOpClickListener(LoadingErrorCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
