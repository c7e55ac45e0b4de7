/*
 * Continuation run once a loading task completes, routing the success and failure cases described
 * below.
 */
package com.elvovel.activity;

import android.app.AlertDialog;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.api.FlashMessage;

/**
 * On success continues via continueStartup. A FlashMessage failure shows a dialog; any other
 * failure goes to showError.
 */
class LoadingErrorCallback
  implements Continuation
{
  final LoadingScreenActivity activity;

  LoadingErrorCallback(LoadingScreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public Object then(Task result)
  {
    if (result.isFaulted())
    {
      Exception error = result.getError();
      if ((error instanceof FlashMessage))
      {
        FlashMessage info = (FlashMessage) error;
        // The dialog gets the message's title but no body text.
        AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
        alertDialog.setTitle(info.title);
        // Each button is added only when its label is non-null. With both labels null, the dialog
        // has no buttons.
        if (info.noLabel != null)
          alertDialog.setButton(info.noLabel, new NoOpClickListener(this));
        if (info.okLabel != null)
          alertDialog.setButton2(info.okLabel, new OpenUrlClickListener(this, info));
        // On this path continueStartup is not called, so startup stops at the dialog.
        alertDialog.show();
      }
      else {
        this.activity.showError(error);
      }
    }
    else {
      this.activity.continueStartup();
    }
    return null;
  }
}
