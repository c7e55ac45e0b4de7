/*
 * Maps a coupon JSON object into fields and writes part of it back, wrapped under "CouponObject".
 * The output keys differ from the keys it reads.
 */
package com.elvovel.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvovel.util.JsonHelper;
import com.elvovel.util.JsonParser;

public class Coupon extends JsonHelper implements JsonParser, Serializable {

	private String categoryName;
	private String offer;
	private String disclaimer;
	private String endDate;
	private Integer dealerId;
	private String id;
	private String categoryId;

	public Coupon fromJson(JSONObject json) {
		categoryName = getFirstString(json, "Category_Name");
		offer = getFirstString(json, "Coupon_Offer");
		// Read from the key "Disclaymer" but written by toJson as "Disclaimer".
		disclaimer = getFirstString(json, "Disclaymer");
		endDate = getFirstString(json, "End_Date");
		dealerId = getFirstInteger(json, "Dealer_Id");
		id = getFirstString(json, "Id");
		categoryId = getFirstString(json, "Category_Id");
		return this;
	}
	
	public String getId() {
		return id;
	}

	/**
	 * JsonParser entry point; delegates to fromJson and returns this same instance.
	 */
	@Override
	public Object parse(JSONObject json) {
		return fromJson(json);
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getOffer() {
		return offer;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public String getEndDate() {
		return endDate;
	}

	public Integer getDealerId() {
		return dealerId;
	}

	/**
	 * Output keys are camel-case ("CategoryId") while input keys use underscores, and dealerId is
	 * not written. A JSONException is only printed, and the JSON built so far is still returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			JSONObject object = new JSONObject();
			object.put("Id", id);
			object.put("CategoryId", categoryId);
			object.put("CategoryName", categoryName);
			object.put("Offer", offer);
			object.put("Disclaimer", disclaimer);
			object.put("EndDate", endDate);
			json.put("CouponObject", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
