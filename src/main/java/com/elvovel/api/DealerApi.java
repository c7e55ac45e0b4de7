/*
 * Client for the dealer web service. Each public method builds a JSON payload, sends it through
 * executeRequest and returns a Bolts Task that a matching FutureCallback completes from the string
 * reply. buildUrl adds the API key and device fields to every payload, URL-encodes it and puts it
 * into the request path. The lead methods read their lead keys from the website data that
 * FlashCallback loads from the fetchWebsite reply, so they depend on that data being loaded; they
 * all end in sendLead. A payload that cannot be built ends as Task.forError before any request
 * goes out.
 */
package com.elvovel.api;

import android.content.Context;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.elvovel.activity.App;
import com.elvovel.model.Vehicle;
import com.elvovel.util.DeviceInfo;
import com.elvovel.util.FormatUtils;
import com.elvovel.util.SearchFilter;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerApi 	
{
	// The system property "dealer.api.url" points the app at another server (tests, the README start).
	final static String BASE_URL = System.getProperty("dealer.api.url", "https://webservice.example/index.php/");
	
	/**
	 * buildUrl sends this as "apikey" inside every payload.
	 */
	private String apiKey;
	
	public DealerApi(String apiKey) {
		this.apiKey = apiKey;
	}
	 
	/**
	 * The payload is null, so only the fields buildUrl adds are sent. FlashCallback then either
	 * loads the reply into the website data or fails with a FlashMessage.
	 */
	public Task fetchWebsite(Context context) {
		TaskCompletionSource callback = Task.create();
		executeRequest(context, "getWebsite/%1$s", null)
			.setCallback(new FlashCallback(this, callback));
		return callback.getTask();
	}
	
	public Task addVehicleToGarage(Context context, Vehicle toGarage) {
		TaskCompletionSource callback = Task.create();
		JSONObject json = new JSONObject();
		try {
			json.put("vuid", toGarage.getVuid());
			json.put("vehiclePrice", toGarage.getFinalPrice());
		} catch(JSONException e) { 
			return Task.forError(e); 
		}
		executeRequest(context, "addVehicleToUserGarage/%1$s", json)
			.setCallback(new AddToGarageCallback(this, callback));
		return callback.getTask();
	}
	
	/**
	 * filter must be non-null. Its toJson output becomes the payload and also receives the device
	 * fields in buildUrl.
	 */
	public Task getInventory(Context context, SearchFilter filter) {
		TaskCompletionSource callback = Task.create();
		executeRequest(context, "vehiclesHelper/getInventory/%1$s", filter.toJson())
			.setCallback(new InventoryCallback(this, callback));
		return callback.getTask();
	}
	
	public Task getSearchboxValues(Context context, SearchFilter filter, boolean withCount)
	{
		TaskCompletionSource callback = Task.create();
		// withCount only reaches the callback, so the request is the same either way; it changes
		// only how the reply is read.
		executeRequest(context, "websiteHelper/getValuesForSearchbox/%1$s", filter.toJson())
			.setCallback(new SearchboxValuesCallback(this, callback, withCount));
		return callback.getTask();
	}
	
	public Task getScheduleServiceSlots(Context context, Integer dealerId) {
		JSONObject dataJson = new JSONObject();
		try {
			// String.valueOf gives "7" for 7 and the text "null" for a null dealerId, so the
			// request still goes out.
			dataJson.put("dealer_id", String.valueOf(dealerId));
		} catch (JSONException e) { return Task.forError(e); }
		
		TaskCompletionSource callback = Task.create();
		executeRequest(context, "getScheduleServiceSlots/%1$s", dataJson)
			.setCallback(new ScheduleSlotsCallback(this, callback));
		return callback.getTask();
	}
	
	/**
	 * Builds a schedule-service lead: customer and vehicle fields, the description and the chosen
	 * services go in leadData, with the lead key beside it, and sendLead sends the whole object.
	 */
	public Task scheduleService(Context context, Integer dealerId, String firstName, String lastName,
									String phone, String email, String year, String make, String model,
									List choosenServices, String serviceDescription,
									Date day)
	{
		JSONObject dataJson = new JSONObject();
		try {
			JSONObject leadData = new JSONObject();
			
			leadData.put("dealer_id", dealerId);
			leadData.put("first_name", firstName);
			leadData.put("last_name", lastName);
			leadData.put("phone", phone);
			leadData.put("email", email);
			leadData.put("year", year);
			leadData.put("make", make);
			leadData.put("model", model);
			leadData.put("service_description", serviceDescription);
			leadData.put("services", new JSONArray(choosenServices));
			
			String hourFormat = "HH:mm";
			// The same Date goes through two formatters from FormatUtils.createUtcFormat, so the
			// hour and the day travel as separate strings, such as "14:30" and a yyyy-MM-dd day.
			SimpleDateFormat hourActualFormat = FormatUtils.createUtcFormat(hourFormat);
			SimpleDateFormat dateActualFormat = FormatUtils.createUtcFormat("yyyy-MM-dd");
			leadData.put("scheduled_hour", hourActualFormat.format(day));
			leadData.put("scheduled_date", dateActualFormat.format(day));
						
			// The key comes from the website data that FlashCallback loads from the fetchWebsite
			// reply.
			dataJson.put("leadKey", App.getAppData().getWebsite().getScheduleServiceLead().getKey());
			dataJson.put("leadData", leadData);
		} catch (JSONException e) { return Task.forError(e); }
		
		return sendLead(context, dataJson);	
	}
	
	/**
	 * Builds a contact-us lead. Only the lead key and dealer_id are set here; addLeadDetails adds
	 * the help options and the contact fields.
	 */
	public Task sendDealerLead(Context context, Integer dealerId, boolean generalQuestions, 
			boolean emailCoupon, boolean promptCall, String firstName, String lastName, 
			String phone, String email, String comments)
	{
		JSONObject dataJson = new JSONObject();
		JSONObject leadJson = new JSONObject();
		try
		{			
			dataJson.put("leadKey", App.getAppData().getWebsite().getContactUsLead().getKey());
			// Here dealer_id is sent as a string, while scheduleService puts the Integer itself.
			leadJson.put("dealer_id", String.valueOf(dealerId));			
			dataJson.put("leadData", leadJson);
		}
		catch (JSONException e) { return Task.forError(e); }
		
		return addLeadDetails(context, dataJson, generalQuestions, emailCoupon,
				promptCall, firstName, lastName, phone, email, comments);
	}
	
	public Task registerDevice(Context context, String deviceToken)
	{
		JSONObject dataJson = new JSONObject();
		try {
			dataJson.put("deviceToken", deviceToken);
		} catch (JSONException e) { return Task.forError(e); }
 		
		TaskCompletionSource callback = Task.create();
		executeRequest(context, "registerMobileUser/%1$s", dataJson)
			.setCallback(new DeviceRegisterCallback(this, callback, deviceToken));
		return callback.getTask();		
	}
	
	public Task shareVehicleByEmail(Context context, String vuid, String vehicleLink, String email, String senderEmail, String msg)
	{
		JSONObject dataJson = new JSONObject();
		try {
			JSONObject leadData = new JSONObject();
			
			leadData.put("vuid", vuid);
			leadData.put("link", vehicleLink);
			leadData.put("email", email);
			leadData.put("sender_email", senderEmail);
			leadData.put("message", msg);
			
			dataJson.put("leadKey", App.getAppData().getWebsite().getEmailToFriendLead().getKey());
			// Both addresses appear twice: at top level as to_email and sender_email, and again
			// inside leadData.
			dataJson.put("to_email", email);
			dataJson.put("sender_email", senderEmail);
			dataJson.put("leadData", leadData);
		} catch(JSONException e) { return Task.forError(e); }
		
		return sendLead(context, dataJson);
	}
	
	public Task sendContactRequest(Context context, String vuid, String vehicleLink, String email, 
										String firstName, String lastName, String phone, String msg)
	{
		JSONObject dataJson = new JSONObject();
		try {
			JSONObject leadData = new JSONObject();
			
			leadData.put("vuid", vuid);
			leadData.put("link", vehicleLink);
			leadData.put("email", email);
			leadData.put("first_name", firstName);
			leadData.put("last_name", lastName);
			leadData.put("phone", phone);
			// This lead carries the text under "comments", while addLeadDetails files it under
			// "message".
			leadData.put("comments", msg);
			
			dataJson.put("leadKey", App.getAppData().getWebsite().getEpriceRequestLead().getKey());
			dataJson.put("leadData", leadData);
		} catch(JSONException e) { return Task.forError(e); }
		
		return sendLead(context, dataJson);
	}
	
	public Task requestPriceAlert(Context context, String vuid, String vehicleLink, boolean generalQuestions, 
									   boolean emailCoupon, boolean promptCall, boolean priceDrop, 
									   boolean isStillAvailable, String firstName, String lastName, 
									   String phone, String email, String comments)
	{
		JSONObject dataJson = new JSONObject();
		JSONObject leadJson = new JSONObject();
		try
		{			
			dataJson.put("leadKey", App.getAppData().getWebsite().getSendUsEmailLead().getKey());
			leadJson.put("vuid", vuid);
			leadJson.put("link", vehicleLink);
		
			// These entries go in first, and addLeadDetails appends to the same array. For
			// example, priceDrop and promptCall both true give ["E-Mail Me When This Price Drops",
			// "Call Me ASAP"].
			JSONArray helpJson = new JSONArray();
			if (priceDrop) helpJson.put("E-Mail Me When This Price Drops");
			if (isStillAvailable) helpJson.put("Is This Still Available?");	
			leadJson.put("how_help", helpJson);
			dataJson.put("leadData", leadJson);
		}
		catch (JSONException e) { return Task.forError(e); }
		
		return addLeadDetails(context, dataJson, generalQuestions, emailCoupon,
				promptCall, firstName, lastName, phone, email, comments);
	}
	
	/**
	 * dataJson must already hold a leadData object; if it does not, getJSONObject throws and the
	 * task fails without a request. An existing how_help array is reused, so the caller's entries
	 * come before the three flag entries, in the order general questions, coupon, call.
	 */
	private Task addLeadDetails(Context context, JSONObject dataJson, boolean generalQuestions, 
			boolean emailCoupon, boolean promptCall, String firstName, String lastName, 
			String phone, String email, String comments)
	{
		try
		{			
			JSONArray helpJson;
			// leadJson is the object stored inside dataJson, so the puts below change the payload
			// that sendLead sends.
			JSONObject leadJson = dataJson.getJSONObject("leadData");
			if (leadJson.has("how_help"))
				helpJson = leadJson.getJSONArray("how_help");
			else
			{
				helpJson = new JSONArray();
				leadJson.put("how_help", helpJson);
			}
			
			if (generalQuestions) helpJson.put("General Questions");
			if (emailCoupon) helpJson.put("E-Mail Me A Coupon");
			if (promptCall) helpJson.put("Call Me ASAP");
			
			leadJson.put("first_name", firstName);
			leadJson.put("last_name", lastName);
			leadJson.put("phone", phone);
			leadJson.put("email", email);
			leadJson.put("message", comments);
		}
		catch (JSONException e) { return Task.forError(e); }
		
		return sendLead(context, dataJson);
	}
	
	public Task deleteVehicleFromGarage(Context context, List<String> vuid) {
		TaskCompletionSource callback = Task.create();
		
		JSONObject json = new JSONObject();
		// Every vuid in the list goes into one JSON array, so a single request covers several
		// vehicles.
		try { json.put("vuid", new JSONArray(vuid)); }
		catch (JSONException e) { return Task.forError(e); }
		
		executeRequest(context, "deleteVehicleFromUserGarage/%1$s", json)
			.setCallback(new DeleteFromGarageCallback(this, callback));
		return callback.getTask();
	}
	
	public Task sendLead(Context context, JSONObject dataJson) {
		TaskCompletionSource callback = Task.create();
		executeRequest(context, "sendLead/%1$s", dataJson)
			.setCallback(new SendLeadCallback(this, callback));
		return callback.getTask();
	}
	
	protected Future<String> executeRequest(Context context, String url, JSONObject json) {
		// Only the exact template "sendLead/%1$s" turns preventEncode on; every other endpoint
		// keeps its slashes encoded.
		return Ion.with(context).load(buildUrl(context, url, json, url.equals("sendLead/%1$s")))
				.asString();
	}
	
	/**
	 * Changes json in place: the caller's object gains apikey, deviceId, deviceName, appVersion
	 * and masterVersion, replacing any keys of the same names. A null json becomes a new object
	 * that holds just these fields.
	 */
	protected String buildUrl(Context context, String url, JSONObject json, boolean preventEncode) {
		if (json == null) json = new JSONObject();
		try {
			json.put("apikey", apiKey);
			json.put("deviceId", DeviceInfo.getInstallationId(context));
			json.put("deviceName", "android");
			json.put("appVersion", DeviceInfo.getVersionName(context)); 
			json.put("masterVersion", "1.2");
		} catch (JSONException e) { e.printStackTrace(); return ""; }
		
		// URLEncoder turns {"a":"b"} into %7B%22a%22%3A%22b%22%7D, so the whole payload fits into
		// a single path segment.
		String dataStr = URLEncoder.encode(json.toString());
		String fullUrl = BASE_URL + url;
		// For leads, encoded slashes go back to "/", so a link a/b is sent as a/b rather than
		// a%2Fb.
		if (preventEncode) dataStr = dataStr.replace("%2F", "/");
		
		// dataStr fills the %1$s slot as an argument, not as the format, so its % escapes are not
		// read as format specifiers. For example, "getCouponDetails/%1$s" becomes BASE_URL +
		// "getCouponDetails/" + the encoded text.
		return String.format(fullUrl, dataStr);
	}
	
	public Task getCouponsListing(Context context) {
		TaskCompletionSource callback = Task.create();
		// The payload is null, so only the device fields go out, and CouponsListCallback requires
		// the reply to be a JSON array.
		executeRequest(context, "getWebsite/getCouponsListing/%1$s", null)
			.setCallback(new CouponsListCallback(this, callback));
		return callback.getTask();
	}
	
	public Task removeVehicleFromGarage(Context context, Vehicle toGarage) {
		// Wraps one vuid in a list and reuses the bulk delete, so this task resolves the same way
		// as deleteVehicleFromGarage.
		ArrayList<String> list = new ArrayList<String>();
		list.add(toGarage.getVuid());
		return deleteVehicleFromGarage(context, list);
	}
	
	public Task getVehicleDetails(Context context, String vuid) {
		TaskCompletionSource callback = Task.create();
		JSONObject json = new JSONObject();
		try {
			json.put("vuid", vuid);
			json.put("featuresLength", "500");
			json.put("descriptionsLength", "500");
		} catch(JSONException e) { return Task.forError(e); }
		
		executeRequest(context, "vehiclesHelper/getVehicleDetails/%1$s", json)
			.setCallback(new VehicleDetailsCallback(this, callback));
		return callback.getTask();
	}
	
	public Task getCouponDetails(Context context, String couponId) {
		TaskCompletionSource callback = Task.create();
		JSONObject json = new JSONObject();
		try {
			json.put("couponId", couponId);
		} catch(JSONException e) { return Task.forError(e); }
		
		executeRequest(context, "getCouponDetails/%1$s", json)
			.setCallback(new CouponDetailsCallback(this, callback));
		return callback.getTask();
	}
	
	public Task getEquipmentDetails(Context context, String vuid) {
		TaskCompletionSource callback = Task.create();
		JSONObject json = new JSONObject();
		try {
			json.put("vuid", vuid);
			// This uses the same endpoint as getVehicleDetails. This flag and
			// EquipmentDetailsCallback make the result the value from JsonLists.toEquipmentMap
			// instead of a Vehicle.
			json.put("equipment_details_only", "1");
		} catch(JSONException e) { return Task.forError(e); }
		
		executeRequest(context, "vehiclesHelper/getVehicleDetails/%1$s", json)
			.setCallback(new EquipmentDetailsCallback(this, callback));
		return callback.getTask();
	}
}
