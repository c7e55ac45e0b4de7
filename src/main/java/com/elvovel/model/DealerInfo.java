/*
 * Parses the dealer payload: contact fields, the vehicles in the user's garage, and a list of
 * Dealer objects. For each of five features it builds a Lead from the matching entries of
 * "LeadIDs" and "LeadKeys", and a Form from the matching "FormObjects" entry. Every Lead and Form
 * is created even when its JSON entry is absent. Its fields then come from getFirstString applied
 * to whatever object was found. The two list getters create empty lists on demand, so callers get
 * a list rather than null.
 */
package com.elvovel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.elvovel.util.JsonHelper;
import com.elvovel.util.JsonLists;
import com.elvovel.util.JsonParser;

public class DealerInfo extends JsonHelper implements JsonParser, Serializable {

	private String name;
    private String address;
    private String mainPhone;
    private String salesPhone;
    private String servicePhone;
    private String mainFax;
    private String city;
    private String state;
    private String zip;
    private String latlng;
    /**
     * Null until "Dealers" is present in the JSON or getDealers is first called.
     */
    private List<Dealer> dealers;
    /**
     * Filled only from "VehiclesInUserGarage"; the element type is whatever JsonLists.toList
     * produces.
     */
    private List vehiclesInGarage;
    /**
     * Each Lead pairs the id from "LeadIDs" with the key from "LeadKeys" under the same feature
     * name.
     */
    private Lead epriceRequestLead;
    private Lead scheduleServiceLead;
    private Lead sendUsEmailLead;
    private Lead emailToFriendLead;
    private Lead contactUsLead;
    /**
     * Each Form holds the id and title read from the matching "FormObjects" entry.
     */
    private Form epriceRequestForm;
	private Form scheduleServiceForm;
	private Form sendUsEmailForm;
	private Form emailToFriendForm;
	private Form contactUsForm;
	public Form getEpriceRequestForm() {
		return epriceRequestForm;
	}
	public DealerInfo fromJson(JSONObject json) {
        this.name = getFirstString(json, "Name");
        this.address = getFirstString(json, "Address");
        this.mainPhone = getFirstString(json, "Main_Phone");
        this.salesPhone = getFirstString(json, "Sales_Phone");
        this.servicePhone = getFirstString(json, "Service_Phone");
        this.mainFax = getFirstString(json, "Main_Fax");
        this.city = getFirstString(json, "City");
        this.state = getFirstString(json, "State");
        this.zip = getFirstString(json, "Zip");
        // Kept as raw text; unlike Dealer, this class does not parse it into coordinates.
        this.latlng = getFirstString(json, "Latlng");
        
        // Checked first, so a missing array leaves the field null and the getter's empty default
        // applies.
        if(getFirstJsonArray(json, "VehiclesInUserGarage") != null){
        	this.vehiclesInGarage = JsonLists.toList(getFirstJsonArray(json, "VehiclesInUserGarage"));
        }
        
        if(getFirstJsonArray(json, "Dealers") != null){
        	// Each array element becomes a Dealer through toObjectList with Dealer.class.
        	this.dealers = JsonLists.toObjectList(getFirstJsonArray(json, "Dealers"),Dealer.class);
        }
        
        // Either object may be missing. What getFirstString then returns for a missing map depends
        // on that helper.
        JSONObject LeadIDs = getFirstJsonObject(json, "LeadIDs");
        JSONObject LeadKeys = getFirstJsonObject(json, "LeadKeys");
        
        // The feature keys match those in "FormObjects"; the send-us-email feature uses
        // "send_us_email_vdp" in both places.
        emailToFriendLead = new Lead();
        emailToFriendLead.setId(getFirstString(LeadIDs, "email_to_friend"));
        emailToFriendLead.setKey(getFirstString(LeadKeys, "email_to_friend"));
        scheduleServiceLead = new Lead();
        scheduleServiceLead.setId(getFirstString(LeadIDs, "schedule_service"));
        scheduleServiceLead.setKey(getFirstString(LeadKeys, "schedule_service"));
        epriceRequestLead = new Lead();
        epriceRequestLead.setId(getFirstString(LeadIDs, "eprice_request"));
        epriceRequestLead.setKey(getFirstString(LeadKeys, "eprice_request"));
        contactUsLead = new Lead();
        contactUsLead.setId(getFirstString(LeadIDs, "contact_us"));
        contactUsLead.setKey(getFirstString(LeadKeys, "contact_us"));
        sendUsEmailLead = new Lead();
        sendUsEmailLead.setId(getFirstString(LeadIDs, "send_us_email_vdp"));
        sendUsEmailLead.setKey(getFirstString(LeadKeys, "send_us_email_vdp"));
        
        // Each Form is created whether or not its entry exists, so after fromJson the form getters
        // return a non-null Form.
        JSONObject formObjects = getFirstJsonObject(json,"FormObjects");
        JSONObject emailToFriend = getFirstJsonObject(formObjects, "email_to_friend");
        emailToFriendForm = new Form();
        emailToFriendForm.setId(getFirstString(emailToFriend, "id"));
        emailToFriendForm.setTitle(getFirstString(emailToFriend, "title"));
        
        JSONObject scheduleService = getFirstJsonObject(formObjects, "schedule_service");
        scheduleServiceForm = new Form();
        scheduleServiceForm.setId(getFirstString(scheduleService, "id"));
        scheduleServiceForm.setTitle(getFirstString(scheduleService, "title"));
        
        JSONObject epriceRequest = getFirstJsonObject(formObjects, "eprice_request");
        epriceRequestForm = new Form();
        epriceRequestForm.setId(getFirstString(epriceRequest, "id"));
        epriceRequestForm.setTitle(getFirstString(epriceRequest, "title"));
        
        JSONObject contactUs = getFirstJsonObject(formObjects, "contact_us");
        contactUsForm = new Form();
        contactUsForm.setId(getFirstString(contactUs, "id"));
        contactUsForm.setTitle(getFirstString(contactUs, "title"));
        
        JSONObject sendUsEmail = getFirstJsonObject(formObjects, "send_us_email_vdp");
        sendUsEmailForm = new Form();
        sendUsEmailForm.setId(getFirstString(sendUsEmail, "id"));
        sendUsEmailForm.setTitle(getFirstString(sendUsEmail, "title"));
        
        return this;
    }

	public Form getScheduleServiceForm() {
		return scheduleServiceForm;
	}
	@Override
	public Object parse(JSONObject json) {
		return fromJson(json);
	}
	public Form getSendUsEmailForm() {
		return sendUsEmailForm;
	}
	public Form getEmailToFriendForm() {
		return emailToFriendForm;
	}
	public Lead getEpriceRequestLead() {
		return epriceRequestLead;
	}
	public Lead getScheduleServiceLead() {
		return scheduleServiceLead;
	}
	public Lead getSendUsEmailLead() {
		return sendUsEmailLead;
	}
	public Lead getEmailToFriendLead() {
		return emailToFriendLead;
	}
	public Form getContactUsForm() {
		return contactUsForm;
	}
	/**
	 * The text put before a shared vehicle's title, price and link.
	 */
	public String getSharePrefix() {
		// If name was not present, string concatenation puts the text "null" into the prefix.
		return "Check out this vehicle at " + name + ":";
	}
	public Lead getContactUsLead() {
		return contactUsLead;
	}
	public String getName() {
		return name;
	}
	public List getVehiclesInGarage() {
		// Creates and stores an empty list on first call, so later calls return the same mutable
		// instance.
		if(vehiclesInGarage == null){
			vehiclesInGarage = new ArrayList();
		}
		return vehiclesInGarage;
	}
	public List<Dealer> getDealers() {
		// Same on-demand default as getVehiclesInGarage; adding to the returned list changes this
		// object's state.
		if(dealers == null){
			dealers = new ArrayList<Dealer>();
		}
		return dealers;
	}
	
}
