/*
 * Contact form that works in two modes, chosen by the "vehicle" extra. With a vehicle, the
 * price-drop and availability checkboxes are shown, and submitting sends a price alert for that
 * vehicle with all five checkbox states. Without one, it sends a dealer lead for the "dealer_id"
 * extra with three checkbox states. The base class drives submission: validate gates it,
 * createRequest builds the task, and buildLeadObject feeds analytics events. onCreate also wires
 * the success view, whose return button finishes the activity.
 */
package com.elvovel.activity.form;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bolts.Task;

import com.elvovel.activity.App;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.FormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsActivity extends BaseFormActivity {
    private String prefillEmail;
    /**
     * Set from the intent in onCreate; null selects the dealer-lead mode in createRequest and
     * buildLeadObject.
     */
    private Vehicle vehicle = null;

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText phoneField;
    private EditText fromEmailField;
    private EditText messageField;

    private CheckBox generalQuestionBox;
    private CheckBox emailCouponBox;
    private CheckBox callAsapBox;
    private CheckBox priceDropsBox;
    private CheckBox availableBox;

    /**
     * Checks rules in order and stops at the first failure, showing its toast and returning false:
     * at least one checkbox, then non-blank first and last names after trimming, then phone and
     * email via FormatUtils. The checkbox rule only fires when both optional boxes exist and every
     * box is unchecked; for example, with only callAsap checked it moves on to the name checks.
     */
    @Override
    public boolean validate() {
        // checkbox selection
        if (!generalQuestionBox.isChecked() &&
                !emailCouponBox.isChecked() &&
                !callAsapBox.isChecked() &&
                priceDropsBox != null &&
                !priceDropsBox.isChecked() &&
                this.availableBox != null &&
                !this.availableBox.isChecked()) {

            showToast(getString(R.string.select_at_least_one_of_the_checkboxes));

        } else if (firstNameField.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.fill_first_name_field));

        } else if (lastNameField.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.fill_last_name_field));

        } else if (!FormatUtils.isValidPhone(phoneField.getText().toString())) {
            showToast(getString(R.string.fill_phone_field_correctly));

        } else if (!FormatUtils.isValidEmail(fromEmailField.getText().toString())) {
            showToast(getString(R.string.input_valid_email));

        } else {
            return true;
        }

        // fallback
        return false;
    }

    /**
     * Starts from the website's contact form JSON, adds the vehicle's "VehicleObject" when a
     * vehicle is present, then the contact lead's "LeadObject". A JSONException is printed and the
     * lead built so far is returned.
     */
    @Override
    public JSONObject buildLeadObject() {
        JSONObject lead = App.getAppData().getWebsite().getContactUsForm().toJson();
        try {
            JSONObject vehicleObject = (this.vehicle != null) ? this.vehicle.toJson() : null;
            if (vehicleObject != null) {
                lead.put("VehicleObject", vehicleObject.getJSONObject("VehicleObject"));
            }
            JSONObject leadObject = App.getAppData().getWebsite().getContactUsLead().toJson();
            lead.put("LeadObject", leadObject.getJSONObject("LeadObject"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return lead;
    }

    @Override
    public Task createRequest() {
        if (this.vehicle != null) {
            return App.getAppData().getApi().requestPriceAlert(this,
                    this.vehicle.getVuid(),
                    "",
                    generalQuestionBox.isChecked(),
                    emailCouponBox.isChecked(),
                    callAsapBox.isChecked(),
                    priceDropsBox.isChecked(),
                    availableBox.isChecked(),
                    firstNameField.getText().toString(),
                    lastNameField.getText().toString(),
                    phoneField.getText().toString(),
                    fromEmailField.getText().toString(),
                    messageField.getText().toString()
            );

        } else {
            // Cast to Integer, so the extra must hold an Integer or the cast throws
            // ClassCastException.
            Integer dealerId = (Integer) FormatUtils.getExtra(getIntent(), "dealer_id", null);
            return App.getAppData().getApi().sendDealerLead(this,
                    dealerId,
                    generalQuestionBox.isChecked(),
                    emailCouponBox.isChecked(),
                    callAsapBox.isChecked(),
                    firstNameField.getText().toString(),
                    lastNameField.getText().toString(),
                    phoneField.getText().toString(),
                    fromEmailField.getText().toString(),
                    messageField.getText().toString()
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);

        firstNameField = (EditText) findViewById(R.id.name);
        lastNameField = (EditText) findViewById(R.id.surname);
        phoneField = (EditText) findViewById(R.id.phone);
        fromEmailField = (EditText) findViewById(R.id.from);
        messageField = (EditText) findViewById(R.id.text);

        callAsapBox = (CheckBox) findViewById(R.id.checkbox_call_asap);
        emailCouponBox = (CheckBox) findViewById(R.id.checkbox_email_coupon);
        generalQuestionBox = (CheckBox) findViewById(R.id.checkbox_general_question);
        priceDropsBox = (CheckBox) findViewById(R.id.checkbox_price_drops);
        availableBox = (CheckBox) findViewById(R.id.checkbox_is_available);

        prefillEmail = (String) FormatUtils.getExtra(getIntent(), "email", null);
        vehicle = (Vehicle) FormatUtils.getExtra(getIntent(), "vehicle", null);

        // The two extra checkboxes only feed the price alert, so they are revealed only in vehicle
        // mode.
        if(vehicle != null) {
            priceDropsBox.setVisibility(View.VISIBLE);
            availableBox.setVisibility(View.VISIBLE);
        }

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        buttons = (LinearLayout) findViewById(R.id.buttons);
        successView = (LinearLayout) findViewById(R.id.success_view);

        // The success view reuses the no-results layout's title, text and button views.
        titleText = (TextView) findViewById(R.id.no_results_title);
        bodyText = (TextView) findViewById(R.id.no_results_text1);
        footerText = (TextView) findViewById(R.id.no_results_text2);
        returnButton = (Button) findViewById(R.id.no_results_button);

        // Starts hidden; after a successful submit, handleSubmitResult shows it and hides the form
        // and buttons.
        successView.setVisibility(View.GONE);

        titleText.setText(R.string.send_us_email_u);
        bodyText.setText(R.string.thank_you_your_email_has_been_sent_);
        footerText.setText("");
        returnButton.setText(R.string.return_to_previous_page);
        returnButton.setOnClickListener(new ContactUsFinishListener(this));
    }
}
