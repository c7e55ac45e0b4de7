/*
 * Completes the task from DealerApi.sendLead, where every lead method ends. The result is true
 * only when the "status" string in the reply equals "success". Any other status gives false as a
 * normal result. A transport error, an unparsable body or a missing status fails the task.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendLeadCallback implements FutureCallback {
	
	final DealerApi api;
	final TaskCompletionSource callback;
	
	SendLeadCallback(DealerApi api, TaskCompletionSource callback) {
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
		
		JSONObject statusObj = null;
		try {
			statusObj = new JSONObject(content);
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}
		
		boolean isSuccess = false;
		try {
			// For example, {"status":"error"} yields false, while {} throws here and fails the
			// task.
			isSuccess = statusObj.getString("status").equals("success");
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}

		callback.setResult(isSuccess);
	}

}
