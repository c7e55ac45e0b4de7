/*
 * Dismiss listener with an empty body. Closing the dialog triggers no further action.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

class NoOpDismissListener implements DialogInterface.OnDismissListener {

    final SortClickListener owner;

    NoOpDismissListener(SortClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
