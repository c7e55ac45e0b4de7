/*
 * Holds a lead's id and key and wraps them under "LeadObject" for sending. JSONObject.put removes
 * a name whose value is null, so a null id or key is left out, and a JSONException is only
 * printed.
 */
package com.elvovel.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lead's id and key.
 */
public class Lead implements Serializable{

	private String id;
	private String key;
	
	public void setId(String id){
		this.id = id;
	}
	
	public void setKey(String key){
		this.key = key;
	}
	
	public String getKey(){
		return this.key;
	}
	
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			JSONObject object = new JSONObject();
			object.put("Id", id);
			object.put("Key", key);
			json.put("LeadObject", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
}
