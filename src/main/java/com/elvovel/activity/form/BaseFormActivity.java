package com.elvovel.activity.form;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.elvovel.activity.BaseActivity;
import com.elvovel.metrohonda.R;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import org.json.JSONObject;

/**
 * Generic 'submit to get result' form activity.
 */
public abstract class BaseFormActivity extends BaseActivity {
	// set up by subclasses
	protected ScrollView scrollView;
	protected LinearLayout buttons;
	protected LinearLayout successView;
	protected TextView titleText;
	protected TextView bodyText;
	protected TextView footerText;
	protected Button returnButton;

	/**
	 * Creates the API request that submits the form.
	 * 
	 * @return the pending request
	 */
	public abstract Task createRequest();

	/**
	 * Validates the form input and shows a message when it is invalid.
	 * 
	 * @return true if the form can be submitted
	 */
	public abstract boolean validate();

    /**
     * Runs on every onResume and after every submit result, so subclasses need the data it reads
     * ready from onCreate on.
     */
    public abstract JSONObject buildLeadObject();

	/**
	 * Called as return point from form action. Should process response
	 * returned.
	 * 
	 * @param send
	 *            response returned from the server
	 */
	public void handleSubmitResult(Boolean send) {
		// A null result changes nothing on screen; only false shows a toast.
		if (send != null) {

			if (send == true) {
                // The success branch keeps "LeadObject"; the view and error branches remove it.
                JSONObject leadData = buildLeadObject();
                String category = "Form";
                String action = "Submit";
                int value = 0;
                EasyTracker.getTracker().trackEvent(category, action, leadData.toString(), value);
				// Hides the form and its buttons and shows the success view each subclass prepared
				// in onCreate.
				scrollView.setVisibility(View.GONE);
				buttons.setVisibility(View.GONE);
				successView.setVisibility(View.VISIBLE);
			} else {
                JSONObject leadData = buildLeadObject();
                leadData.remove("LeadObject");
                String category = "Form";
                String action = "Error";
                int value = 0;
                EasyTracker.getTracker().trackEvent(category, action, leadData.toString(), value);
				showToast(getString(R.string.form_submit_failure));
			}
		}
	}

	public void cancelAction(View view) {
		finish();
	}

	public void submitAction(View view) {
		if (validate()) {
			showLoading();

			// FormSubmitCallback receives the outcome and passes it to handleSubmitResult.
			createRequest().continueWith(new FormSubmitCallback(this));
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when returning from another screen, so this block repeats each time
        // the form comes back to the foreground.
        JSONObject leadData = buildLeadObject();
        leadData.remove("LeadObject");
        String category = "Form";
        String action = "View";
        int value = 0;
        EasyTracker.getTracker().trackEvent(category, action, leadData.toString(), value);

    }
}
