/*
 * Completes the task from DealerApi.getCouponDetails. A transport error or a body that is not a
 * JSON object fails it. Otherwise Coupon.fromJson reads the object into a new Coupon, and that
 * Coupon becomes the task result.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.model.Coupon;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CouponDetailsCallback implements FutureCallback
{
	final DealerApi api;
	final TaskCompletionSource callback;
	
	CouponDetailsCallback(DealerApi api, TaskCompletionSource callback) {
		this.api = api;
		this.callback = callback;
	}
	
	@Override
	public void onCompleted(Exception e, Object result) {
		// The cast holds because DealerApi.executeRequest requests the body as a String.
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
		} catch (JSONException e){
			callback.setError(e);
			return;
		}
		
		Coupon coupon = new Coupon().fromJson(json);
		callback.setResult(coupon);
	}
}
