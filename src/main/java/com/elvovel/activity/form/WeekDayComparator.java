/*
 * Orders WorkingHours objects by ascending weekDay number; the stored activity is not used by the
 * comparison.
 */
package com.elvovel.activity.form;

import java.util.Comparator;

import com.elvovel.model.WorkingHours;

class WeekDayComparator implements Comparator{

	final ServiceActivity activity;
	
	WeekDayComparator(ServiceActivity activity) {
		this.activity = activity;
	}

	public int compareByWeekDay(WorkingHours wh1, WorkingHours wh2) {
		// Returns 1, -1 or 0 from explicit comparisons rather than subtracting, so equal weekdays
		// compare as 0.
		return (wh1.getWeekDay() > wh2.getWeekDay()) ? 1 : (wh1.getWeekDay() < wh2.getWeekDay()) ? -1 : 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByWeekDay((WorkingHours) lhs, (WorkingHours) rhs);
	}

}
