/*
 * Completes the task from DealerApi.getSearchboxValues with a String array taken from a top-level
 * JSON array reply. The withCount flag picks the JsonLists extractor: one reads each element's
 * "value" only, and the other also reads "vehiclesCount". Transport and parse errors fail the
 * task.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.util.JsonLists;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;

class SearchboxValuesCallback implements FutureCallback {

	final DealerApi api;
	final TaskCompletionSource callback;
	/**
	 * It comes from the caller's getSearchboxValues argument and changes only how the reply is
	 * read, never the request.
	 */
	final boolean withCount;
	
	SearchboxValuesCallback(DealerApi api, TaskCompletionSource callback, boolean withCount) {
		this.api = api;
		this.callback = callback;
		this.withCount = withCount;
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
		
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(response);
		} catch (JSONException e) {
			callback.setError(e);
			return;
		}
		
		String[] values;
		if(withCount) {
			values = JsonLists.extractLabeledStrings(jsonArray, "value", "vehiclesCount");
		} else {
			values = JsonLists.extractStrings(jsonArray, "value");
		}
		
		callback.setResult(values);
	}

}
