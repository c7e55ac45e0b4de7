package com.elvovel.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form reference (id and title) used by features such as schedule service, contact us, e-price request and email to a friend.
 */
public class Form implements Serializable{

	private String id;
	private String title;
	
	/**
	 * Output shape is {"FormObject": {"Id", "Title"}}. A null field is omitted rather than written
	 * as null.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			JSONObject object = new JSONObject();
			object.put("Id", id);
			object.put("Title", title);
			json.put("FormObject", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	/**
	 * Sets the title even though the parameter is named id.
	 */
	public void setTitle(String id){
		this.title = id;
	}
	
	
}
