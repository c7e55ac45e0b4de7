package com.elvovel.activity;

import android.content.DialogInterface;

/**
 * Does nothing itself. The AlertDialog still closes when the button is pressed.
 */
class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  final LoadingErrorCallback callback;

  NoOpClickListener(LoadingErrorCallback paramLoadingErrorCallback)
  {
    this.callback = paramLoadingErrorCallback;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
