/*
 * Turns the reply to the addVehicleToUserGarage request made by DealerApi.addVehicleToGarage into
 * the outcome of the Bolts task the caller holds. onCompleted hands Ion's result to onResponse,
 * which completes the task once. It fails the task with the transport error or a parse error, and
 * otherwise sets the reply's "result" boolean as the result.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddToGarageCallback implements FutureCallback {

	final DealerApi api;
	final TaskCompletionSource callback;
	
	AddToGarageCallback(DealerApi api, TaskCompletionSource callback) {
		this.api = api;
		this.callback = callback;
	}
	
	@Override
	public void onCompleted(Exception e, Object result) {
		// The cast holds because DealerApi.executeRequest asks Ion for the body as a String.
		onResponse(e, (String)result);
	}
	
	public void onResponse(Exception error, String content) {
		if (error != null) {
			callback.setError(error);
			return;
		}
		
		JSONObject resObj = null;
		try {
			resObj = new JSONObject(content);
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}
		
		boolean res = false;
		try {
			// A missing or non-boolean "result" fails the task instead of giving false.
			res = resObj.getBoolean("result");
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}
		
		callback.setResult(res);
	}
	
}
