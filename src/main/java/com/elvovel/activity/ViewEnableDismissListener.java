/*
 * Re-enables a view when a dialog is dismissed, however the dismissal happens.
 */
package com.elvovel.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dismiss listener that enables the view again
 */
class ViewEnableDismissListener implements android.content.DialogInterface.OnDismissListener
{
    final BaseActivity activity;
    final View view;

    ViewEnableDismissListener(BaseActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    public void onDismiss(DialogInterface dialogInterface)
    {
        // The dialog's outcome is not checked, so OK, cancel and back all restore the view.
        view.setEnabled(true);
    }
}
