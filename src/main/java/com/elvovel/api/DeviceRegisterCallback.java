package com.elvovel.api;

import bolts.TaskCompletionSource;

/**
 * The reply body is never read; success only echoes the token that was sent.
 */
class DeviceRegisterCallback implements com.a.a.b.g {
	
	final DealerApi api;
	final TaskCompletionSource callback;
	final String deviceToken;
	
	DeviceRegisterCallback(DealerApi api, TaskCompletionSource callback, String deviceToken) {
		this.api = api;
		this.callback = callback;
		this.deviceToken = deviceToken;
	}
	
	@Override
	public void a(Exception e, Object result) {
		onResponse(e, (String)result);
	}
	
	public void onResponse(Exception error, String content) {
		if (error != null) {
			callback.setError(error);
			return;
		}	 	
 		
 		callback.setResult(deviceToken);
	}

}
