/*
 * Builds an Ok/Cancel dialog with two wheels: days come from the map's keys, and hours come from
 * the list mapped to the selected day. DayChangeListener swaps the hour list whenever the day
 * wheel moves, writing into this dialog's package-visible adapter and wheel fields. On Ok, the
 * selected day and hour labels go to the registered TimeSetListener, with the minute fixed at
 * "00".
 */
package com.elvovel.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.elvovel.metrohonda.R;

import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DayHourDialog extends AlertDialog implements DialogInterface.OnClickListener {

	ArrayWheelAdapter dayAdapter;
	private TimeSetListener listener;
	WheelView dayWheel;
	WheelView hourWheel;
	ArrayWheelAdapter hourAdapter;
	private final Map values;
	
	public DayHourDialog(Context context, Map values) {

		super(context);
		this.values=values;
		
		setButton(BUTTON_POSITIVE, "Ok", this);
		// Cancel has no listener, so it only closes the dialog.
		setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener)null);
        LayoutInflater inflater = (LayoutInflater) context
        	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.time2_layout, null);
		setView(view);
        dayWheel = (WheelView) view.findViewById(R.id.day);
        
        // Day order follows the map's key iteration order. Keys must be Strings or the array copy
        // fails.
        String[] days=(String[]) values.keySet().toArray(new String[]{});
        dayAdapter = new ArrayWheelAdapter(context, days);
        
        dayAdapter.setItemResource(R.layout.wheel_text_item);
        dayAdapter.setItemTextResource(R.id.text);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(0);
        dayWheel.addChangingListener(new DayChangeListener(this, values, context));
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        // The first hour list comes from day index 0, matching the initial day selection.
        String[] hours=(String[]) ((List)values.get(dayAdapter.getItemText(dayWheel.getCurrentItem()))).toArray(new String[]{});
        hourAdapter = new ArrayWheelAdapter(context, hours);
        hourAdapter.setItemResource(R.layout.wheel_text_item);
        hourAdapter.setItemTextResource(R.id.text);
        hourWheel.setViewAdapter(hourAdapter);
	}
	
	public void setOnTimeSetListener(TimeSetListener callback) {

		listener = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Nothing is reported without a listener, or for any button other than Ok.
		if (listener != null && which==BUTTON_POSITIVE) {
			String day=dayAdapter.getItemText(dayWheel.getCurrentItem()).toString();
			String hour=hourAdapter.getItemText(hourWheel.getCurrentItem()).toString();
			listener.onTimeSet(day, hour, "00");
			
		}
	}
	
}
