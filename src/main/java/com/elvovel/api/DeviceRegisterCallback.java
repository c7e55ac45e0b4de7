package com.elvovel.api;

/**
 * The reply body is never read; success only echoes the token that was sent.
 */
class DeviceRegisterCallback implements com.a.a.b.g {
	
	final DealerApi api;
	final a.n callback;
	final String deviceToken;
	
	DeviceRegisterCallback(DealerApi api, a.n callback, String deviceToken) {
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
			callback.b(error);
			return;
		}	 	
 		
 		callback.b(deviceToken);
	}

}
