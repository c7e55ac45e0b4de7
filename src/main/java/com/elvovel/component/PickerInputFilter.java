/*
 * Filters edits to the picker's text field. Without labels, it defers to the digit-and-maximum
 * filter. With labels, it accepts an edit only when the whole resulting text is a case-insensitive
 * prefix of some label.
 */
package com.elvovel.component;

import android.text.InputFilter;
import android.text.Spanned;

class PickerInputFilter implements InputFilter {

	final NumberPicker picker;

	PickerInputFilter(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if (picker.displayedValues == null) {
			return picker.inputFilter.filter(source, start, end, dest, dstart,
					dend);
		} else {
			CharSequence filtered = String.valueOf(source.subSequence(start,
					end));
			// Builds the text as it would read after the edit, for example "Ja" plus "n" giving
			// "jan".
			String result = "" + dest.subSequence(0, dstart) + filtered
					+ dest.subSequence(dend, dest.length());
			result = result.toLowerCase();
			for (String val : picker.displayedValues) {
				val = val.toLowerCase();
				if (val.startsWith(result)) {
					return filtered;
				}
			}
			return "";

		}
	}
}
