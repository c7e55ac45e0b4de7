package com.elvovel.component;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

class PickerKeyListener extends NumberKeyListener {

	final NumberPicker picker;

	PickerKeyListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	protected char[] getAcceptedChars() {
		return NumberPicker.DIGITS;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		CharSequence filtered = super.filter(source, start, end, dest, dstart,
				dend);
		// Null from the superclass means the source was accepted unchanged.
		if (filtered == null) {
			filtered = source.subSequence(start, end);
		}

		// Judge the whole resulting text, not just the inserted characters. For example, with max
		// 200, typing "5" after "20" gives 205 and is rejected.
		String result = "" + dest.subSequence(0, dstart) + filtered
				+ dest.subSequence(dend, dest.length());

		// Empty text is allowed so the field can be cleared.
		if ("".equals(result)) {
			return result;
		}
		int val;
		try {
			val = picker.parseValue(result);
		} catch (NumberFormatException e) {
			// Digits only, so text beyond the int range is above max too.
			return "";
		}
		/*
		 * Ensure the user can't type in a value greater than the max allowed. We
		 * have to allow less than min as the user might want to delete some
		 * numbers and stuff like that. Note: the EditText for the display
		 * depends on this method not changing it, hence the final dest app.
		 * This prevents the user from sneaking out
		 */
		if (val > picker.maxValue) {
			return "";
		} else {
			return filtered;
		}
	}
}
