/*
 * Enables or disables the Ok button of a RangePickerDialog whenever either wheel moves, by parsing
 * both selected labels as integers.
 */
package com.elvovel.component;

import android.content.DialogInterface;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class RangeChangeListener implements OnWheelChangedListener {

	final RangePickerDialog dialog;

	final boolean inclusive;
	RangeChangeListener(RangePickerDialog dialog, boolean inclusive) {
		this.dialog=dialog;
		this.inclusive=inclusive;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		int f;
		int t;
			try{
				f=Integer.parseInt(dialog.fromValues[dialog.fromWheel.getCurrentItem()]);
				t=Integer.parseInt(dialog.toValues[dialog.toWheel.getCurrentItem()]);
			}catch(NumberFormatException ex) {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				return;
			}
			// From 5 and to 5 disables Ok only when inclusive; from 7 and to 5 disables it in
			// either mode.
			if((inclusive&&f>=t)||f>t) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
			else dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
	}
}
