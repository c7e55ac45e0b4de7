/*
 * Holds one weekday's opening hours read from JSON. The numeric weekday is what WeekDayComparator
 * orders by, and the start and end times are kept as the raw strings in the JSON.
 */
package com.elvovel.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.elvovel.util.JsonHelper;
import com.elvovel.util.JsonParser;

public class WorkingHours extends JsonHelper implements JsonParser, Serializable {

	//ATTRIBUTES
	private int weekDay;
	private String startTime;
	private String endTime;
	
	public int getWeekDay() {
		return weekDay;
	}

	public WorkingHours fromJson(JSONObject json) {
		weekDay = getFirstInteger(json, "week_day");
		startTime = getFirstString(json, "start_time");
		endTime = getFirstString(json, "end_time");
		return this;
	}

	@Override
	public Object parse(JSONObject json) {
		return fromJson(json);
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

}
