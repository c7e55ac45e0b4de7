package com.elvovel.component;

/**
 * Called on every committed change; oldVal may equal newVal after clamping at an end.
 */
public interface OnValueChangeListener {

	/**
	 * @param picker
	 *            The NumberPicker associated with this listener
	 * @param oldVal
	 *            The previous value
	 * @param newVal
	 *            The new value
	 */
	void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
