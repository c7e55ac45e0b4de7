/*
 * Wheel adapter for RangePickerDialog that draws items at text size 18 in the sans-serif typeface.
 * It records the last position it was asked to draw.
 */
package com.elvovel.component;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class RangeWheelAdapter extends ArrayWheelAdapter {

	int lastPosition;

	final RangePickerDialog dialog;

	int initialIndex;

	public RangeWheelAdapter(RangePickerDialog dialog, Context context,
			String[] values, int initialIndex) {
		super(context, values);
		this.dialog = dialog;
		this.initialIndex = initialIndex;
		setTextSize(18);
	}

	@Override
	public View getItem(int position, View convertView, ViewGroup parent) {
		// Updated on every item request, so it holds whichever item was drawn most recently.
		lastPosition = position;
		return super.getItem(position, convertView, parent);
	}
	
	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		view.setTypeface(Typeface.SANS_SERIF);
	}
}
