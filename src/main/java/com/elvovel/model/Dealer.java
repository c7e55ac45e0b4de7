/*
 * Holds a dealer read from JSON, including departments parsed from a keyed object. Display and
 * location values are derived from the raw fields. Coordinates come from the "lat,lng" text split
 * on its comma, and a bad value yields null rather than an exception. Departments are searched by
 * name to find the service one.
 */
package com.elvovel.model;

import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvovel.util.JsonHelper;
import com.elvovel.util.JsonParser;

/**
 * Describes a dealer and its basic information such as name, address (city, state, zip), phone, email, location, id and departments.
 */
public class Dealer extends JsonHelper implements JsonParser, Serializable {

	private Integer id;
	private String name;
	private String address;
	private String city;
	private String state;
	private String email;
	private String latlng;
	private String mainPhone;
	/**
	 * Raw list of Department objects; null when the JSON has no "departments" object.
	 */
	private ArrayList departments;
	private String zip;
	
	public Dealer fromJson(JSONObject json){
		id = getFirstInteger(json, "Id");
		name = getFirstString(json, "Dealer_Name");
		address = getFirstString(json, "Dealer_Address");
		city = getFirstString(json, "Dealer_City");		
		state = getFirstString(json, "Dealer_State");
		mainPhone = getFirstString(json, "Dealer_Main_Phone");
		latlng = getFirstString(json, "Dealer_Latlng");
		email = getFirstString(json, "Dealer_General_Email");
		zip = getFirstString(json, "Dealer_Zip");
		
		if(getFirstJsonObject(json, "departments") != null){

			JSONObject obj = getFirstJsonObject(json, "departments");			
			ArrayList departmentList = new  ArrayList();
			//Each key holds an array whose first entry is the department
			Iterator iterKeys = obj.keys();
	    	// Each key maps to an array whose index 0 is the only entry used. A value that is not
	    	// an array, or an empty array, throws JSONException, which is printed, and that key is
	    	// skipped.
	    	while((iterKeys.hasNext())){
	    		String key = iterKeys.next().toString();

	    		try {
					JSONArray test = obj.getJSONArray(key);
					JSONObject department = test.getJSONObject(0);
					departmentList.add(new Department().fromJson(department));
				} catch (JSONException e) {
					e.printStackTrace();
				}
	    		  
	    	}
				
			// Assigned only when "departments" is present, so a later fromJson call without it
			// keeps the previous list.
			this.departments = 	departmentList;
			
		}
		
		return this;
	}
	
	/**
	 * Joins city and state with ", " and appends the zip after a space, leaving out nulls: city
	 * "A", state null, zip "1" gives "A 1". Empty strings are not filtered out.
	 */
	public String getCityStateZip() {
		ArrayList<String> list = new ArrayList<String>();
		if (getCity() != null) list.add(getCity());
		if (getState() != null) list.add(getState());
		String ret = TextUtils.join(", ", list);
		if (getZip() != null) ret+=" "+getZip();
		return ret;
	}

	@Override
	public Object parse(JSONObject json) {
		return fromJson(json);
	}
	
	public String getZip() {
		return zip;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	//get the department with name = "service", or null if there is none
	public Department getServiceDepartment(){
		// Case-insensitive match; the first department named "Service" wins.
		if(this.departments!=null){
			for(int i=0; i < this.departments.size() ; i ++){
				Department dp = (Department)this.departments.get(i);
				if(dp.getName().equalsIgnoreCase("Service")){
					return dp;
				}
			}	
		}
		return null;
	}

	public Location getLocation() {
		Location dealerLocation = null;
		LatLng latLng = getLatLng();
		if (latLng != null) {
			dealerLocation = new Location("");
			dealerLocation.setLatitude(latLng.latitude);
			dealerLocation.setLongitude(latLng.longitude);
		}
		return dealerLocation;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}
	
	public String getEmail(){
		return email;
	}
	
	public String getLatlngText() {
		return latlng;
	}

	public String getMainPhone() {
		return mainPhone;
	}


	public ArrayList getDepartments() {
		return departments;
	}

	/**
	 * Expects "lat,lng": "40.5,-73.9" gives LatLng(40.5, -73.9). Double.parseDouble trims
	 * surrounding spaces, so "40.5, -73.9" also works. Null text, a missing comma or non-numeric
	 * parts are caught and give null.
	 */
	public LatLng getLatLng() {
		LatLng ret = null;
		try {
			double latt = Double.parseDouble(getLatlngText().split(",")[0]);
			double lon = Double.parseDouble(getLatlngText().split(",")[1]);
			ret = new LatLng(latt, lon);
		} catch (Throwable e) {
			// do nothing
		}
		return ret;
	}
}
