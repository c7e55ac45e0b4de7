/*
 * Shared base for the app's screens. On create it makes a non-cancelable progress dialog and
 * points analytics at itself, and while resumed it records itself as the app's current activity.
 * Its public methods take a View, so layouts can bind them as click handlers. Dealer-related
 * actions first look for a "dealer" extra in the launching intent. Without one they work from the
 * website's dealer list, using the sole dealer directly or routing through ChooseDealerActivity
 * when there are several. Errors, progress and call confirmation all go through dialogs built
 * here.
 */
package com.elvovel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.elvovel.activity.form.ServiceActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.elvovel.util.FormatUtils;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FragmentActivity {
	protected App app;

	/**
	 * Created in onCreate, so showLoading, showProgressMessage, hideProgress and showError must
	 * not run before it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Clears the app's reference only if it still points at this activity. This way a newer
	 * activity that has already resumed is not erased when this one pauses or is destroyed
	 * afterwards.
	 */
	private void clearCurrentActivity() {
		Activity currentActivity = app.getCurrentActivity();

		if (currentActivity != null) {
			if (currentActivity.equals(this)) {
				app.setCurrentActivity(null);
			}
		}
	}

	public void openDirections(Dealer dealer) {
		Location location = dealer.getLocation();

		if (location != null) {
			// The dealer's coordinates become the destination. For example, latitude 40.5 and
			// longitude -74.2 give daddr=40.5,-74.2, and the URI goes to whatever handles
			// ACTION_VIEW.
			String uri = "http://maps.google.com/maps?daddr=" +
					location.getLatitude() + "," + location.getLongitude();
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(intent);
		} else {
			Toast.makeText(this, "Dealer hasn't specified location", Toast.LENGTH_SHORT).show();
		}
	}

	public void openActivity(Class activityClass) {
		openActivityWithIntent(activityClass, new Intent());
	}

	public void openActivityWithIntent(Class activityClass, Intent intent) {
		intent.setClass(this, activityClass);
		startActivity(intent);
	}

	public void openActivityForResult(Class activityClass, Intent intent, int requestCode) {
		intent.setClass(this, activityClass);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Hides any progress first. Known exception types get fixed messages and others use their own
	 * message. A null or empty message falls back to a generic one.
	 */
	public void showError(Exception exception) {
		hideProgress();

		String message;
		if (exception instanceof UnknownHostException) {
			message = "No internet connection";
		} else if (exception instanceof TimeoutException) {
			message = "Request has timed out";
		} else if (exception instanceof JSONException) {
			message = "Webservice error. Please try again later";
		} else {
			message = exception.getMessage();
		}

		if (message == null || message.length() == 0) {
			message = "Please try again later";
		}

		new AlertDialog.Builder(this)
				.setTitle("Oops")
				.setMessage(message)
				.setPositiveButton(android.R.string.yes, new NoOpBaseDialogClickListener(this))
				.create().show();
	}

	/**
	 * viewToEnable is handed to a ViewEnableDismissListener, so every way of dismissing the dialog
	 * passes through it. Item toggles go to a ChoiceNoOpListener.
	 */
	public void showMultiChoiceDialog(String title, String[] options, boolean[] statuses,
		DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick, View viewToEnable) {

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMultiChoiceItems(options, statuses,
					new ChoiceNoOpListener(this))
				.setPositiveButton(android.R.string.ok, yesClick)
				.setNegativeButton(android.R.string.cancel, noClick)
				.create();

		dialog.setOnDismissListener(new ViewEnableDismissListener(this, viewToEnable));
		dialog.show();
	}

	/**
	 * These associatedDealer actions prefer the dealer passed to this activity. Otherwise they
	 * fall back to the matching general action, which works from the whole dealer list.
	 */
	public void associatedDealerDirectionsAction(View view) {
		Dealer dealer = (Dealer) FormatUtils.getExtra(getIntent(), "dealer", null);

		if (dealer != null) {
			openDirections(dealer);
		} else {
			directionsAction(view);
		}
	}

	public void associatedDealerHoursAction(View view) {
		Dealer dealer = (Dealer) FormatUtils.getExtra(getIntent(), "dealer", null);

		if (dealer != null) {
			Intent intent = new Intent();
			intent.putExtra("dealer", dealer);

			openActivityWithIntent(App.getAppData().getHoursClass(), intent);
		} else {
			hoursAction(view);
		}
	}

	public void associatedDealerPhoneAction(View view) {
		Dealer dealer = (Dealer) FormatUtils.getExtra(getIntent(), "dealer", null);

		if (dealer != null) {
			showCallConfirm(dealer.getMainPhone());
		} else {
			phoneAction(view);
		}
	}

	public void associatedDealerServiceAction(View view) {
		Dealer dealer = (Dealer) FormatUtils.getExtra(getIntent(), "dealer", null);

		if (dealer != null) {
			Intent intent = new Intent();
			intent.putExtra("dealer", dealer);

			openActivityWithIntent(ServiceActivity.class, intent);
		} else {
			serviceAction(view);
		}
	}

	/**
	 * With several dealers, the target class and website travel as extras to ChooseDealerActivity.
	 * With exactly one, that dealer goes straight to the target. With none, nothing happens.
	 */
	protected void openWithDealerChoice(Class activityClass) {
		if (App.getAppData().getWebsite().getDealers().size() > 1) {
			Intent intent = new Intent();
			intent.putExtra("class", activityClass);
			intent.putExtra("website", App.getAppData().getWebsite());
			openActivityWithIntent(ChooseDealerActivity.class, intent);
		} else if (App.getAppData().getWebsite().getDealers().size() == 1) {
			Dealer dealer = App.getAppData().getWebsite().getDealers().get(0);
			Intent intent = new Intent();
			intent.putExtra("dealer", dealer);
			openActivityWithIntent(activityClass, intent);
		}
	}

	/**
	 * Confirming hands the number to an ActivityMessageClickListener. The negative button has no
	 * listener and only closes the dialog.
	 */
	public void showCallConfirm(final String phone) {
		new AlertDialog.Builder(this)
				.setTitle(String.format(getString(R.string.would_you_like_to_call_), phone))
				.setPositiveButton(android.R.string.ok, new ActivityMessageClickListener(this, phone))
				.setNegativeButton(R.string.no_thanks, null)
				.create().show();
	}

	/**
	 * Logs a PhoneCall event whose label is JSON such as {"PhoneObject":{"PhoneNumber":"555"}},
	 * then starts ACTION_CALL with a tel: URI, which places the call directly. If building the
	 * JSON fails, the event is still sent with what was put so far.
	 */
	public void dialPhone(String phone) {
		JSONObject eventItem = new JSONObject();
		JSONObject phoneObject = null;
		try {
			phoneObject = new JSONObject();
			phoneObject.put("PhoneNumber", phone);
			eventItem.put("PhoneObject", phoneObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		EasyTracker.getTracker().trackEvent("Other", "PhoneCall", eventItem.toString(), 0);

		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	public void contactUsAction(View view) {
		openWithDealerChoice(ChooseDepartmentActivity.class);
	}

	public void couponsAction(View view) {
		openActivity(App.getAppData().getCouponsClass());
	}

	protected void showProgressMessage(String message) {
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * Only a single dealer skips straight to external directions. Zero or several dealers open
	 * DirectionsActivity.
	 */
	public void directionsAction(View view) {
		if (App.getAppData().getWebsite().getDealers().size() == 1) {
			Dealer dealer = App.getAppData().getWebsite().getDealers().get(0);
			openDirections(dealer);
		} else {
			openActivity(DirectionsActivity.class);
		}
	}

	public void showLoading() {
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.show();
	}

	/**
	 * Dismisses only when showing, so showError works even without a prior showLoading.
	 */
	public void hideProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void homeAction(View view) {
		Intent intent = new Intent();
		// CLEAR_TOP closes activities above an existing home instance in the task instead of
		// stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		openActivityWithIntent(App.getAppData().getHomeClass(), intent);
	}

	public void hoursAction(View view) {
		openWithDealerChoice(App.getAppData().getHoursClass());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (App) getApplicationContext();
		progressDialog = new ProgressDialog(this);
		// Back cannot dismiss it, so every showLoading needs a later hideProgress or showError.
		progressDialog.setCancelable(false);

		EasyTracker.getTracker().setContext(this);
	}

	@Override
	protected void onDestroy() {
		clearCurrentActivity();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		clearCurrentActivity();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		app.setCurrentActivity(this);
	}

	@Override protected void onStart() {
		super.onStart();

		EasyTracker.getTracker().trackActivityStart(this);
	}

	@Override protected void onStop() {
		super.onStop();

		EasyTracker.getTracker().trackActivityStop(this);
	}

	public void phoneAction(View view) {
		List<Dealer> dealers = App.getAppData().getWebsite().getDealers();

		if (dealers.size() == 1) {
			Dealer dealer = dealers.get(0);
			showCallConfirm(dealer.getMainPhone());
		} else {
			// With zero or several dealers, builds a scrollable column of call buttons, one per
			// dealer. Each button's listener receives its dealer and the dialog. With zero dealers
			// only cancel is shown.
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setNegativeButton(android.R.string.cancel, null)
					.create();

			LinearLayout content = new LinearLayout(this);
			content.setOrientation(LinearLayout.VERTICAL);

			for (Dealer dealer : dealers) {
				Button button = new Button(this);
				button.setText(String.format(getString(R.string.call_), dealer.getName()));
				button.setOnClickListener(new DealerSelectDialogListener(this, dealer, dialog));
				content.addView(button);
			}

			ScrollView scrollView = new ScrollView(this);
			scrollView.addView(content);

			dialog.setView(scrollView);
			dialog.show();
		}
	}

	public void serviceAction(View view) {
		openWithDealerChoice(ServiceActivity.class);
	}

	/**
	 * The URL comes from resources, is logged as a Facebook link event, and opens inside
	 * BrowserActivity rather than an external browser.
	 */
	public void socialAction(View view) {
		String url = getResources().getString(R.string.facebook_url);
		
		EasyTracker.getTracker().trackEvent("Link", "Facebook", url, 0);

		Intent intent = new Intent();
		intent.putExtra("url", url);

		openActivityWithIntent(BrowserActivity.class, intent);
	}
}
