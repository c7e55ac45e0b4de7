/*
 * Completes the task from DealerApi.registerDevice: a transport error fails it, and any reply body
 * resolves it with the token that was sent.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;
import com.koushikdutta.async.future.FutureCallback;

class DeviceRegisterCallback implements FutureCallback {
	
	final DealerApi api;
	final TaskCompletionSource callback;
	final String deviceToken;
	
	DeviceRegisterCallback(DealerApi api, TaskCompletionSource callback, String deviceToken) {
		this.api = api;
		this.callback = callback;
		this.deviceToken = deviceToken;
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
 		
 		// The body is never read; the result is the token that was stored when the request was
 		// built.
 		callback.setResult(deviceToken);
	}

}
