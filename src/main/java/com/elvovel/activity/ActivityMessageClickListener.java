/*
 * Dialog button listener that dials the stored message text as a phone number through the
 * activity.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

class ActivityMessageClickListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  final String message;

  ActivityMessageClickListener(BaseActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // A null, empty or whitespace-only message is ignored, so nothing is dialled.
    if ((this.message != null) && (this.message.trim().length() > 0))
      this.activity.dialPhone(this.message);
  }
}
