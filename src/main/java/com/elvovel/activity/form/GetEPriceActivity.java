/*
 * Form requesting an e-price for a vehicle. onCreate reads the "vehicle" extra and, when it is
 * present, shows a summary, starts the image load whose listener hides loadingBar, and prefills
 * the request message. It then wires the success view, whose footer carries an extra string
 * resource. The base class runs submission through validate, createRequest and FormSubmitCallback,
 * and uses buildLeadObject for analytics.
 */
package com.elvovel.activity.form;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import bolts.Task;

import com.elvovel.activity.App;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.DisplayScale;
import com.elvovel.util.FormatUtils;
import com.koushikdutta.ion.Ion;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEPriceActivity extends BaseFormActivity {
    private Vehicle vehicle;

    /**
     * Package-visible so GetEPriceImageListener can hide it after the image load.
     */
    ProgressBar loadingBar;
    private ImageView vehicleImage;
    private TextView yearModelText;
    private TextView priceText;
    private TextView stockNumberText;
    private TextView colorEngineText;
    private TextView transmissionMilesText;

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText phoneField;
    private EditText fromEmailField;
    private EditText messageField;

    /**
     * Checks the sender email first, then trimmed first and last names, then phone; the first
     * failure shows its toast and returns false, so with a bad email and blank names only the
     * email message appears.
     */
    @Override
    public boolean validate() {

        if (!FormatUtils.isValidEmail(fromEmailField.getText().toString())) {
            showToast(getString(R.string.input_valid_email));
        } else if (firstNameField.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.fill_first_name_field));
        } else if (lastNameField.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.fill_last_name_field));
        } else if (!FormatUtils.isValidPhone(phoneField.getText().toString())) {
            showToast(getString(R.string.fill_phone_field_correctly));
        } else {
            return true;
        }

        // fallback
        return false;
    }

    /**
     * Combines the website's e-price form JSON with the vehicle's "VehicleObject" and the e-price
     * lead's "LeadObject". vehicle is used without a check, so this relies on the vehicle extra,
     * including when the base onResume calls it. A JSONException is printed and whatever was built
     * is returned.
     */
    @Override
    public JSONObject buildLeadObject() {
        JSONObject lead = App.getAppData().getWebsite().getEpriceRequestForm().toJson();
        try {
            JSONObject vehicleObj = vehicle.toJson();
            lead.put("VehicleObject", vehicleObj.getJSONObject("VehicleObject"));
            JSONObject leadObj = App.getAppData().getWebsite().getEpriceRequestLead().toJson();
            lead.put("LeadObject", leadObj.getJSONObject("LeadObject"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return lead;
    }

    /**
     * Sends the vehicle's id and SEO URL with the contact fields; the argument order must match
     * sendContactRequest, with the email before the names.
     */
    @Override
    public Task createRequest() {
        return App.getAppData().getApi().sendContactRequest(this,
                    vehicle.getVuid(),
                    vehicle.getSeoUrl(),
                    fromEmailField.getText().toString(),
                    firstNameField.getText().toString(),
                    lastNameField.getText().toString(),
                    phoneField.getText().toString(),
                    messageField.getText().toString()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eprice);

        vehicleImage = (ImageView) findViewById(R.id.image);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        yearModelText = (TextView) findViewById(R.id.year_model);
        priceText = (TextView) findViewById(R.id.price);
        stockNumberText = (TextView) findViewById(R.id.stock_number);
        colorEngineText = (TextView) findViewById(R.id.color_engine);
        transmissionMilesText = (TextView) findViewById(R.id.transmission_miles);

        fromEmailField = (EditText) findViewById(R.id.from);
        firstNameField = (EditText) findViewById(R.id.name);
        lastNameField = (EditText) findViewById(R.id.surname);
        phoneField = (EditText) findViewById(R.id.phone);
        messageField = (EditText) findViewById(R.id.eprice_text);

        // When this yields null, the summary and message stay blank and no image is loaded.
        vehicle = (Vehicle) FormatUtils.getExtra(getIntent(), "vehicle", null);

        if (vehicle != null) {
            float width = 160.0F;
            float height = 120.0F;
            loadingBar.setVisibility(View.VISIBLE);
            // The image URL is scaled for 160 by 120; no_photo shows until the load finishes and
            // GetEPriceImageListener runs.
            Ion.with(this).load(DisplayScale.scaleUrl(vehicle.getMainImageUrl(), width, height)).withBitmap().placeholder(R.drawable.no_photo).intoImageView(vehicleImage).setCallback(new GetEPriceImageListener(this));

            yearModelText.setText(vehicle.getYearMakeModelTrim());
            priceText.setText(vehicle.getPriceText());
            // Shows the stock number as given, without a label format.
            stockNumberText.setText(vehicle.getStockNumber());
            colorEngineText.setText(vehicle.getSpecSummary());
            transmissionMilesText.setText(vehicle.getMilesText());

            // Prefills an editable message from the get_eprice_text format and the vehicle title.
            messageField.setText(String.format(getString(R.string.get_eprice_text), vehicle.getYearMakeModelTrim()));
        }

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        buttons = (LinearLayout) findViewById(R.id.buttons);
        successView = (LinearLayout) findViewById(R.id.success_view);

        titleText = (TextView) findViewById(R.id.no_results_title);
        bodyText = (TextView) findViewById(R.id.no_results_text1);
        footerText = (TextView) findViewById(R.id.no_results_text2);
        returnButton = (Button) findViewById(R.id.no_results_button);

        // Stays hidden until handleSubmitResult shows it after a successful submit.
        successView.setVisibility(View.GONE);

        titleText.setText(R.string.get_e_price_u);
        bodyText.setText(R.string.thank_you_your_request_has_been_received_);
        footerText.setText(R.string.your_e_price_should_arrive_via_email_within_24_hours_);
        returnButton.setText(R.string.return_to_previous_page);
        returnButton.setOnClickListener(new GetEPriceFinishListener(this));
    }
}
