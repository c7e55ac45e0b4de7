package com.elvovel.activity;

import android.content.DialogInterface;

/**
 * Dials the stored text as a phone number. null, empty or whitespace-only text does nothing, and
 * other text is passed untrimmed.
 */
class ActivityMessageClickListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  final String message;

  ActivityMessageClickListener(BaseActivity paramBaseActivity, String paramString)
  {
    this.activity = paramBaseActivity;
    this.message = paramString;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if ((this.message != null) && (this.message.trim().length() > 0))
      this.activity.dialPhone(this.message);
  }
}
