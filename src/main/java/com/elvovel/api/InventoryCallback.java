/*
 * Completes the task from DealerApi.getInventory with a map. Under "vehicles" it holds the Vehicle
 * list that JsonLists.toSortedObjectList builds from the reply object. Under "count" it holds the
 * reply's "VehiclesCount". A transport error or a body that is not a JSON object fails the task.
 */
package com.elvovel.api;

import bolts.TaskCompletionSource;

import com.elvovel.model.Vehicle;
import com.elvovel.util.JsonLists;
import com.koushikdutta.async.future.FutureCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class InventoryCallback implements FutureCallback {
	
	final DealerApi api;
	final TaskCompletionSource callback;

	InventoryCallback(DealerApi api, TaskCompletionSource callback) {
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
		
		JSONObject json = null;
		try {
			json = new JSONObject(content);
		} catch (JSONException e) { 
			callback.setError(e); 
			return;
		}
		
		// The value stays -1 when VehiclesCount is missing or not numeric, because the catch below
		// is empty; the caller then sees a count of -1, not an error.
		Integer count = -1;
		try {
			count = json.getInt("VehiclesCount");
		} catch (JSONException e) { }
		
		// The whole reply object is passed in, not a single array taken from it.
		List<Vehicle> list = JsonLists.toSortedObjectList(json, Vehicle.class);
		
		HashMap<String,Object> move = new HashMap<String,Object>();
		move.put("vehicles", list);
		move.put("count", count);
		
		callback.setResult(move);
	}
}
