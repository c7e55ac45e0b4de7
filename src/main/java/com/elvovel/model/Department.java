/*
 * Reads a department's id, name, phone, email and optional working hours from JSON. The hours sit
 * two levels deep: under "WorkingHours", then under a serialized data key. Each entry of that
 * inner object becomes a WorkingHours.
 */
package com.elvovel.model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import com.elvovel.util.JsonHelper;
import com.elvovel.util.JsonLists;
import com.elvovel.util.JsonParser;

public class Department extends JsonHelper implements JsonParser, Serializable {

	private Integer id;
	private String name;
	private String mainPhone;
	private String email;
	/**
	 * Null when either nesting level is missing.
	 */
	private List<WorkingHours> workingHours;
	
	public Department fromJson(JSONObject json) {
		id = getFirstInteger(json, "Id");
		name = getFirstString(json, "Department_Name");
		mainPhone = getFirstString(json, "Main_Phone");
		email = getFirstString(json,"Email");
		if (getFirstJsonObject(json, "WorkingHours") != null) {
			// the working hours entries are nested under this serialized data key
			JSONObject wHs = getFirstJsonObject(getFirstJsonObject(json, "WorkingHours"), "\0Api_Object_WorkingHours\0_data");
			if(wHs != null){
				// Builds one WorkingHours per entry of the keyed object; WeekDayComparator can
				// sort the result by weekday.
				workingHours = JsonLists.toKeyedObjectList(wHs, WorkingHours.class);
			}
		}
		return this;
	}

	public String getName() {
		return name;
	}
	
	@Override
	public Object parse(JSONObject json) {
		return fromJson(json);
	}

	public String getMainPhone() {
		return mainPhone;
	}
	
	public String getEmail(){
		return email;
	}
	
	public List<WorkingHours> getWorkingHours(){
		return this.workingHours;
	}
}
