package com.elvovel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvovel.api.FlashMessage;

/**
 * Opens info.link with ACTION_VIEW. A null link does nothing, and a URI no app can handle throws
 * ActivityNotFoundException.
 */
class OpenUrlClickListener
  implements DialogInterface.OnClickListener
{
  final FlashMessage info;
  final LoadingErrorCallback callback;

  OpenUrlClickListener(LoadingErrorCallback paramLoadingErrorCallback, FlashMessage paramFlashMessage)
  {
    this.callback = paramLoadingErrorCallback;
    this.info = paramFlashMessage;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (this.info.link != null)
    {
      Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.info.link));
      this.callback.activity.startActivity(localIntent);
    }
  }
}
