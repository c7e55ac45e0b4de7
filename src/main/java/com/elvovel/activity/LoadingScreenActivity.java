/*
 * Splash screen that starts the app. onStart logs an app-launch analytics event with device
 * details, shows loading, and fetches the website through the API, with LoadingErrorCallback
 * handling the outcome. continueStartup hides progress and checks Play Services. It then either
 * registers with GCM in the background when no valid cached id exists, or sends the cached id to
 * the API, and opens the home activity. The cached id lives in private SharedPreferences beside
 * the app version and sender id it was saved with; getRegistrationId discards it when either
 * differs.
 */
package com.elvovel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import bolts.Task;

import com.elvovel.metrohonda.R;
import com.elvovel.util.DeviceInfo;
import com.elvovel.util.FormatUtils;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingScreenActivity extends BaseActivity {
	GoogleCloudMessaging gcmInstance;

	/**
	 * Stored with each registration and compared on the next launch; changing this value makes a
	 * cached registration id count as invalid.
	 */
	String senderId = "YOUR_GCM_SENDER_ID";

	/**
	 * Checks if Google Play Services is available.
	 * 
	 * @return <b>true</b> if service is available
	 */
	private boolean checkPlayServices() {
		boolean available;

		// Both failure branches return false: a user-recoverable error shows the Play Services
		// dialog with request code 9000 and leaves the activity open, while any other error
		// finishes it.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			available = false;
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
			} else {
				FormatUtils.ignore("This device is not supported.");
				finish();
			}
		} else {
			available = true;
		}

		return available;
	}

	private void registerDevice() {
		// onSuccessTask and onSuccess run only when the previous step succeeded, so a failed
		// background registration skips both callbacks.
		createRegistrationTask().onSuccessTask(new LoadingFetchCallback(this)).onSuccess(new LoadingResultCallback(this));
	}

	// Runs the device registration in the background
	private Task createRegistrationTask() {
		return Task.callInBackground(new DeviceRegistrationCallable(this));
	}

	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getPreferences(context);
		String registrationId = prefs.getString("registration_id", "");
		String error = null;
		if (TextUtils.isEmpty(registrationId)) { // No registration yet
			error = "Registration not found.";
			registrationId = "";
		} else {
			// Integer.MIN_VALUE as the default makes a missing stored version read as a version
			// change.
			int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
			int currentVersion = DeviceInfo.getVersionCode(context);
			if (registeredVersion != currentVersion) { // App version changed
				error = "App version changed.";
				registrationId = "";
			} else {
				String currentSenderId = prefs.getString("sender_id", "");
				if (!currentSenderId.equals(senderId)) { // Sender id changed
					error = "Sender ID changed.";
					registrationId = "";
				}
			}
		}

		if (error != null) {
			FormatUtils.ignore(error);
		}

		return registrationId;
	}

	void storeRegistrationId(Context context, String registrationId) {
		final SharedPreferences prefs = getPreferences(context);
		int appVersion = DeviceInfo.getVersionCode(context);
		FormatUtils.ignore("Saving regId on app version " + appVersion + " and sender id " + senderId);
		// All three keys are written together so the next getRegistrationId finds a matching
		// version and sender id; commit writes synchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", registrationId);
		editor.putInt("appVersion", appVersion);
		editor.putString("sender_id", senderId);
		editor.commit();
	}

	private SharedPreferences getPreferences(Context context) {
		return getSharedPreferences(LoadingScreenActivity.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	final void continueStartup() {
		hideProgress();
		if (!checkPlayServices()) {
			FormatUtils.ignore("No valid Google Play Services APK found.");
		} else {
			gcmInstance = GoogleCloudMessaging.getInstance(this);
			String registrationId = getRegistrationId(this);

			// An empty id means nothing was cached or the cached id was invalidated; registration
			// then runs in the background, and the home screen opens straight away without waiting
			// for it.
			if (TextUtils.isEmpty(registrationId)) {
				registerDevice();
			} else {
				App.getAppData().getApi().registerDevice(LoadingScreenActivity.this, registrationId);
			}

			Intent homeIntent = new Intent();
			Class<?> activityClass = App.getAppData().getHomeClass();
			homeIntent.setClass(LoadingScreenActivity.this, activityClass);
			startActivity(homeIntent);
			// Zero for both animation resources turns off the transition animation.
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.splash);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JSONObject data = new JSONObject();
		try {
			JSONObject deviceObject = new JSONObject();
			deviceObject.put("UDID", DeviceInfo.getInstallationId(this));
			// ProgramVersion joins the SDK level, package name, version name, version code and a
			// fixed 1.2 with hyphens.
			deviceObject.put("ProgramVersion",
					Build.VERSION.SDK_INT + "-" + getPackageName() + "-" + DeviceInfo.getVersionName(this) + "-" + DeviceInfo.getVersionCode(this) + "-1.2");
			data.put("DeviceObject", deviceObject);
		} catch (JSONException e) {
			// A JSONException is only printed; the event is still sent with whatever data was
			// built.
			e.printStackTrace();
		}
		// onStart runs every time the activity becomes visible again, so the launch event and the
		// website fetch repeat on each return.
		EasyTracker.getTracker().trackEvent("Other", "AppLaunch", data.toString(), 0);
		showLoading();
		App.getAppData().getApi().fetchWebsite(this).continueWith(new LoadingErrorCallback(this));
	}
}
