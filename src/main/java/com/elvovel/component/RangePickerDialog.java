/*
 * Shows two wheels for a lower and an upper bound over the same labels, each with an extra first
 * entry meaning no bound. The wheels start at the given from and to labels when those match.
 * RangeChangeListener guards Ok against inverted ranges as either wheel turns. Ok reports the two
 * selected labels to the RangeSetListener, and Cancel calls its onCancel.
 */
package com.elvovel.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.elvovel.metrohonda.R;

import kankan.wheel.widget.WheelView;

public class RangePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private RangeSetListener listener;

	WheelView fromWheel;

	WheelView toWheel;

	String[] fromValues;

	String[] toValues;

	public RangePickerDialog(Context context, String[] values, String from,
			String to, boolean inclusive) {
		super(context);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
		// Both buttons route through onClick, so Cancel also reaches the listener.
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				this);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.wheel_range, null);
		setView(view);

		fromWheel = (WheelView) view.findViewById(R.id.from);
		toWheel = (WheelView) view.findViewById(R.id.to);

		RangeChangeListener l=new RangeChangeListener(this, inclusive);
		fromValues = new String[values.length + 1];
		fromValues[0]="No Min";
		// Copies every value after the placeholder: values 10 and 20 give No Min, 10, 20.
		System.arraycopy(values, 0, fromValues, 1, fromValues.length-1);
		RangeWheelAdapter fromAdapter = new RangeWheelAdapter(this, context, fromValues, 0);
		fromWheel.setViewAdapter(fromAdapter);
		// A null or unmatched label leaves the selection untouched.
		if (from != null) {
			for (int j = 0; j < fromValues.length; j++) {
				if (from.equals(fromValues[j])) {
					fromWheel.setCurrentItem(j);
					break;
				}
			}
		}
		// The listener is added after presetting, so the preset selection does not run the range
		// check.
		fromWheel.addChangingListener(l);

		toValues = new String[values.length + 1];
		toValues[0] = "No Max";
		System.arraycopy(values, 0, toValues, 1, toValues.length - 1);
		RangeWheelAdapter toAdapter = new RangeWheelAdapter(this, context, toValues,
				toValues.length - 1);
		toWheel.setViewAdapter(toAdapter);
		if (to != null) {
			for (int i = 0; i < toValues.length; i++) {
				if (to.equals(toValues[i])) {
					toWheel.setCurrentItem(i);
					break;
				}
			}
		}
		toWheel.addChangingListener(l);


	}

	public void setRangeSetListener(RangeSetListener callback) {
		listener = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The "No Min" and "No Max" labels are
		// passed on as text.
		if (listener != null && which == BUTTON_POSITIVE) {
			listener.onRangeSet(fromValues[fromWheel.getCurrentItem()],
					toValues[toWheel.getCurrentItem()]);
		}
		if (listener != null && which == BUTTON_NEGATIVE) {
			listener.onCancel();
		}
	}
}
