/*
 * Completes the task from DealerApi.getScheduleServiceSlots. The reply must be a JSON object whose
 * "result" key holds an array. JsonLists.toList converts that array, and the list becomes the task
 * result. A transport error, an unparsable body, or a missing or non-array "result" fails the
 * task.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.util.JsonLists;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScheduleSlotsCallback implements FutureCallback {

	final DealerApi api;
	final TaskCompletionSource callback;
	
	ScheduleSlotsCallback(DealerApi api, TaskCompletionSource callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onCompleted(Exception e, Object result) {
		onResponse(e, (String)result);
	}
	
	public void onResponse(Exception error, String response) {
		if (error != null) {
			callback.setError(error);
			return;
		}
		
		JSONObject resObj = null;
		try {
			resObj = new JSONObject(response);
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}
		
		JSONArray objArray = null;
		try {
			objArray = resObj.getJSONArray("result");
			// setResult sits inside the try, so a JSONException from the lookup or the conversion
			// skips it and the catch sets the error instead.
			callback.setResult(JsonLists.toList(objArray));
		} catch (JSONException e) {
			callback.setError(e);
		}
	}
}
