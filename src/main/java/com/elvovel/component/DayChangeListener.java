/*
 * Keeps a DayHourDialog's hour wheel in step with its day wheel. On each day change it reads that
 * day's hour list from the shared map and installs it as a fresh hour adapter.
 */
package com.elvovel.component;

import android.content.Context;

import com.elvovel.metrohonda.R;

import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class DayChangeListener implements OnWheelChangedListener {
	final DayHourDialog dialog;
	final Map values;
	final Context context;
	DayChangeListener(DayHourDialog dialog, Map values, Context context) {
		this.dialog=dialog;
		this.values=values;
		this.context=context;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The selected day's label is the map key, and its value must be a List of Strings for the
		// array cast to work.
		String[] hours=(String[]) ((List)values.get(dialog.dayAdapter.getItemText(dialog.dayWheel.getCurrentItem()))).toArray(new String[]{});
        dialog.hourAdapter = new ArrayWheelAdapter(context, hours);
        dialog.hourAdapter.setItemResource(R.layout.wheel_text_item);
        dialog.hourAdapter.setItemTextResource(R.id.text);
        dialog.hourWheel.setViewAdapter(dialog.hourAdapter);
        // The hour index carries over between days unless it falls past the new list: at index 5
        // with three hours it moves to 2.
        if(dialog.hourWheel.getCurrentItem()>=hours.length) dialog.hourWheel.setCurrentItem(hours.length-1);
	}
}
