// Stands in for the obfuscated name of the push messaging client (see GoogleCloudMessaging).
package com.google.android.gms.b;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class a_2 {
	public static GoogleCloudMessaging a(Context context) {
		return GoogleCloudMessaging.getInstance(context);
	}
}
