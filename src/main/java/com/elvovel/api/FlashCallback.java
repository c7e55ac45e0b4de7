/*
 * Handles the getWebsite reply to DealerApi.fetchWebsite. A reply that carries a "flash" object
 * fails the task with a FlashMessage that holds its title, button labels and link. Otherwise the
 * whole reply is loaded into the shared website data, from which the lead methods of DealerApi
 * take their lead keys, and the task result is null.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.activity.App;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FlashCallback implements FutureCallback
{
	final DealerApi api;
	final TaskCompletionSource callback;
	
	FlashCallback(DealerApi api, TaskCompletionSource callback) {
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
		
		JSONObject mainObj = null;
		JSONObject flashObj = null;
		try {
			mainObj = new JSONObject(content);
			// A "flash" value that is not an object makes getJSONObject throw, so the outer catch
			// fails the task with that JSONException.
			if (mainObj.has("flash"))
				flashObj = mainObj.getJSONObject("flash");
			
			if (flashObj != null) {
				FlashMessage flashMessage = new FlashMessage();
				try {
					flashMessage.title = flashObj.getString("title");
					flashMessage.okLabel = flashObj.getString("OkBtn");
					if (flashObj.has("NoBtn")) 
						flashMessage.noLabel = flashObj.getString("NoBtn");
					if (flashObj.has("link"))
						flashMessage.link = flashObj.getString("link");
				} catch (JSONException e) {
					flashMessage.title = "Error parsing flash obj. Please try again later.";
					flashMessage.okLabel = "OK";
				}
				callback.setError(flashMessage);
				return;
			}
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}
		// This is reached only when parsing succeeded and no flash was present, so mainObj is
		// never null here.
		App.getAppData().getWebsite().fromJson(mainObj);
		callback.setResult(null);
	}
}
