package com.elvovel.activity.form;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import com.elvovel.component.TimeSetListener;
import com.elvovel.util.FormatUtils;

class DateTimeSelectListener implements TimeSetListener {

	final SlotsResultCallback parent;
	
	DateTimeSelectListener(SlotsResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onTimeSet(String date, String hour, String minute) {
		// The dialog gives "EEE MMM dd" with no year, so the current year is prepended. The offered
		// slots are never before today, so a day that falls before today is next year's. The parse
		// pattern expects "<year> <day label> hh:mm a".
		DateFormat slotFormat = FormatUtils.createUtcFormat("yyyy EEE MMM dd hh:mm a");
		DateFormat fieldFormat = FormatUtils.createUtcFormat("yyyy-MM-dd HH:mm");
		DateFormat day = FormatUtils.createUtcFormat("yyyy-MM-dd");
		int year = Calendar.getInstance(slotFormat.getTimeZone()).get(Calendar.YEAR);
		Date d = null;
		try {
			d = slotFormat.parse(year +" "+date + " " + hour);
			if (day.format(d).compareTo(day.format(new Date())) < 0)
				d = slotFormat.parse((year + 1) +" "+date + " " + hour);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Shown as "yyyy-MM-dd HH:mm". The Date itself goes in the tag for later use.
		parent.parent.activity.dateTimeView.setText(fieldFormat.format(d));
		parent.parent.activity.dateTimeView.setTag(d);
	}
	
}
