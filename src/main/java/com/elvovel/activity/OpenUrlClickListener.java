/*
 * Dialog button listener that opens the flash message's link with an ACTION_VIEW intent, started
 * from the callback's activity.
 */
package com.elvovel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvovel.api.FlashMessage;

class OpenUrlClickListener
  implements DialogInterface.OnClickListener
{
  final FlashMessage info;
  final LoadingErrorCallback callback;

  OpenUrlClickListener(LoadingErrorCallback callback, FlashMessage info)
  {
    this.callback = callback;
    this.info = info;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // A null link does nothing and the dialog simply closes.
    if (this.info.link != null)
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.info.link));
      this.callback.activity.startActivity(intent);
    }
  }
}
