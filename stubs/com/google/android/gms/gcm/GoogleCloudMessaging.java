// Stands in for the push messaging client: registering hands out a fresh random registration id.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	/** Registers for senderId and returns the registration id. */
	public String register(String senderId) throws IOException {
		if (senderId == null || senderId.isEmpty())
			throw new IOException("No sender id");
		// A fresh random id each call; no server is contacted.
		return "reg-" + UUID.randomUUID();
	}
}
