// Stands in for the analytics tracker: records the events it is sent and logs them.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	/** Every event sent, as {category, action, label, value}. */
	public final List<String[]> events = new ArrayList<String[]>();

	public static EasyTracker getTracker() {
		return INSTANCE;
	}

	public void setContext(Context context) {
	}

	public void trackActivityStart(Activity activity) {
		Log.d("Analytics", "start " + activity.getClass().getSimpleName());
	}

	public void trackActivityStop(Activity activity) {
		Log.d("Analytics", "stop " + activity.getClass().getSimpleName());
	}

	/**
	 * Nothing goes to Google Analytics, unlike the real tracker; the event is only kept and
	 * logged.
	 */
	public void trackEvent(String category, String action, String label, int value) {
		events.add(new String[] { category, action, label, String.valueOf(value) });
		Log.i("Analytics", category + "/" + action + "/" + label + "/" + value);
	}
}
