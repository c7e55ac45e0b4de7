/*
 * Completes the task from DealerApi.getVehicleDetails. The reply must be a JSON object, which
 * Vehicle.fromJson reads into a new Vehicle that becomes the result; a transport or parse error
 * fails the task instead.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.model.Vehicle;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VehicleDetailsCallback implements FutureCallback {
	
	final DealerApi api;
	final TaskCompletionSource callback;
	
	VehicleDetailsCallback(DealerApi api, TaskCompletionSource callback) {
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
		
		// No key is checked here, so missing fields are left to Vehicle.fromJson.
		Vehicle v = new Vehicle().fromJson(json);
		
		callback.setResult(v);
	}
}
