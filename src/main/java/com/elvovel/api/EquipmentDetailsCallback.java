/*
 * Completes the task from DealerApi.getEquipmentDetails, which shares the getVehicleDetails
 * endpoint but sets equipment_details_only. The reply must parse as a JSON object.
 * JsonLists.toEquipmentMap converts it, and that value becomes the task result, while transport or
 * parse errors fail the task.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.util.JsonLists;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EquipmentDetailsCallback implements FutureCallback
{
	final DealerApi api;
	final TaskCompletionSource callback;
	
	EquipmentDetailsCallback(DealerApi api, TaskCompletionSource callback) {
		this.api = api;
		this.callback = callback;
	}
	
	@Override
	public void onCompleted(Exception e, Object result) {
		onResponse(e, (String)result);
	}
	
	public void onResponse(Exception error, String content) {
		if (error != null) {
			callback.setError(error);
			return;
		}
		
		JSONObject json;
		try {
			json = new JSONObject(content);
		} catch (JSONException e) { 
			callback.setError(e); 
			return;
		}
						
		callback.setResult(JsonLists.toEquipmentMap(json));
	}
}
