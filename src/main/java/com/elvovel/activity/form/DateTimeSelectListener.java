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
		// The dialog gives "EEE MMM dd" with no year, so the current year is prepended. The parse
		// pattern expects "<year> <day label> hh:mm a".
		DateFormat sdf = FormatUtils.createUtcFormat("yyyy EEE MMM dd hh:mm a");
		DateFormat sdf1 = FormatUtils.createUtcFormat("yyyy-MM-dd HH:mm");
		Date d = null;
		try {
			d = sdf.parse((Calendar.getInstance().get(Calendar.YEAR)) +" "+date + " " + hour);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Shown as "yyyy-MM-dd HH:mm". The Date itself goes in the tag for later use.
		parent.parent.activity.dateTimeView.setText(sdf1.format(d));
		parent.parent.activity.dateTimeView.setTag(d);
	}
	
}
