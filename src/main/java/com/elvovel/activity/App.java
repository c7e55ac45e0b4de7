/*
 * Holds process-wide state. On creation it stores the application context, initialises display
 * scaling from it and builds one AppData, all reached through static getters. It also keeps a
 * mutable reference to the current activity.
 */
package com.elvovel.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elvovel.AppData;
import com.elvovel.util.DisplayScale;

public class App extends Application {

	private static Context context;
	private static AppData appData;

	/**
	 * BaseActivity sets this on resume and clears it on pause or destroy, so it names the resumed
	 * BaseActivity or is null.
	 */
	private Activity currentActivity = null;

	public static Context getContext() {
		return context;
	}
	public static AppData getAppData() {
		return appData;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		App.context = getApplicationContext();

		DisplayScale.initDensity(context);

		appData = new AppData();
	}
}
