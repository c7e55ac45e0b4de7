/*
 * Completes the task from DealerApi.getCouponsListing. The body must be a top-level JSON array.
 * JsonLists.toObjectList turns its elements into Coupon objects, and that list becomes the task
 * result; a transport or parse error fails the task instead.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.model.Coupon;
import com.elvovel.util.JsonLists;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;

class CouponsListCallback implements FutureCallback {
 
	final DealerApi api;
	final TaskCompletionSource callback;
	
	CouponsListCallback(DealerApi api, TaskCompletionSource callback) {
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
		
		JSONArray resArray = null;
		try {
			// Only an array is accepted here, so a reply shaped as a JSON object fails the task.
			resArray = new JSONArray(content);
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}
		
		callback.setResult(JsonLists.toObjectList(resArray, Coupon.class));
	}
}
