/*
 * Dialog button listener with an empty body. Tapping the button only closes the dialog.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

	final SortClickListener owner;

	NoOpDialogClickListener(SortClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
