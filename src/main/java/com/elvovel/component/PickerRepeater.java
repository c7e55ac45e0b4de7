/*
 * Performs one long-press step, with incrementing taking priority, and reschedules itself after
 * speed milliseconds. Once both flags are clear, it stops by not reposting.
 */
package com.elvovel.component;

class PickerRepeater implements Runnable {

	final NumberPicker picker;

	PickerRepeater(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		if (picker.incrementing) {
			picker.setValueClamped(picker.value + picker.step);
			picker.handler.postDelayed(this, picker.speed);
		} else if (picker.decrementing) {
			picker.setValueClamped(picker.value - picker.step);
			picker.handler.postDelayed(this, picker.speed);
		}
	}
}
