/*
 * Dialog button listener that does nothing. It lets a button simply close the dialog.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

class NoOpBaseDialogClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    NoOpBaseDialogClickListener(BaseActivity activity) { // NO_UCD (use private)
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
