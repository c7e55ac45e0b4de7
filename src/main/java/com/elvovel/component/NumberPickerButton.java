/*
 * Ends the NumberPicker's long-press repetition when the user lets go. Releasing or cancelling a
 * touch or trackball gesture, or releasing Enter or the D-pad center key, clears the picker's
 * incrementing or decrementing flag, chosen by whether this button's id is increment or decrement.
 * setNumberPicker must run before any of these events; the NumberPicker constructor does this.
 */
package com.elvovel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.elvovel.metrohonda.R;

/**
 * Button for the {@link NumberPicker} widget.
 */
public class NumberPickerButton extends ImageButton {

	private NumberPicker picker;

	public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberPickerButton(Context context) {
		super(context);
	}

	/**
	 * A button with any other id clears nothing.
	 */
	private void stopRepeating() {
		if (R.id.increment == getId()) {
			picker.stopIncrementing();
		} else if (R.id.decrement == getId()) {
			picker.stopDecrementing();
		}
	}

	private void handleRelease(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL
				|| motionEvent.getAction() == MotionEvent.ACTION_UP) {
			stopRepeating();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			stopRepeating();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		handleRelease(motionEvent);
		// Events still reach the ImageButton, so click and long-click detection continue.
		return super.onTouchEvent(motionEvent);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		handleRelease(event);
		return super.onTrackballEvent(event);
	}

	public void setNumberPicker(NumberPicker picker) {
		this.picker = picker;
	}

}
