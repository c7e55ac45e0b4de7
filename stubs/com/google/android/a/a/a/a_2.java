// Stands in for the obfuscated analytics tracker: records the events it is sent and logs them.
package com.google.android.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private static final a_2 INSTANCE = new a_2();

	/** Every event sent, as {category, action, label, value}. */
	public final List<String[]> events = new ArrayList<String[]>();

	public static a_2 a() {
		return INSTANCE;
	}

	public void a(Context context) {
	}

	/** Activity start. */
	public void a(Activity activity) {
		Log.d("Analytics", "start " + activity.getClass().getSimpleName());
	}

	/** Activity stop. */
	public void b(Activity activity) {
		Log.d("Analytics", "stop " + activity.getClass().getSimpleName());
	}

	/** Sends an event. */
	public void a(String category, String action, String label, long value) {
		events.add(new String[] { category, action, label, String.valueOf(value) });
		Log.i("Analytics", category + "/" + action + "/" + label + "/" + value);
	}
}
