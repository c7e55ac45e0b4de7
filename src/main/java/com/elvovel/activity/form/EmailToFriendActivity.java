/*
 * Form for emailing a vehicle to a friend. onCreate reads the "vehicle" extra and, when it is
 * present, fills a summary of the vehicle, starts an image load that hides loadingBar when done,
 * and prefills the message; it then wires the success view. Submission runs through the base
 * class: validate checks both addresses, createRequest sends the vehicle's id and SEO URL with the
 * two addresses and the message, and buildLeadObject supplies the analytics payload.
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

public class EmailToFriendActivity extends BaseFormActivity {
    private Vehicle vehicle;
    /**
     * Package-visible so EmailToFriendImageListener can hide it when the image load completes.
     */
    ProgressBar loadingBar;
    private ImageView vehicleImage;
    private TextView yearModelText;
    private TextView priceText;
    private TextView stockNumberText;
    private TextView colorEngineText;
    private TextView transmissionMilesText;

    private EditText toEmailField;
    private EditText fromEmailField;
    private EditText messageField;

    /**
     * Checks the recipient address first, then the sender; the first invalid one shows its toast
     * and returns false.
     */
    @Override
    public boolean validate() {
        if (!FormatUtils.isValidEmail(toEmailField.getText().toString())) {
            showToast(getString(R.string.input_valid_to_email));
        } else if (!FormatUtils.isValidEmail(fromEmailField.getText().toString())) {
            showToast(getString(R.string.input_valid_from_email));
        } else {
            return true;
        }

        // fallback
        return false;
    }

    /**
     * Merges the website's email-to-friend form JSON with the vehicle's "VehicleObject" and the
     * matching lead's "LeadObject". It dereferences vehicle without a null check, so it depends on
     * the vehicle extra being supplied, and the base onResume calls it on every resume. A
     * JSONException is printed and the partly built lead is returned.
     */
    @Override
    public JSONObject buildLeadObject() {
        JSONObject lead = App.getAppData().getWebsite().getEmailToFriendForm().toJson();
        try {
            JSONObject vehicleObj = vehicle.toJson();
            lead.put("VehicleObject", vehicleObj.getJSONObject("VehicleObject"));
            JSONObject leadObj = App.getAppData().getWebsite().getEmailToFriendLead().toJson();
            lead.put("LeadObject", leadObj.getJSONObject("LeadObject"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return lead;
    }

    /**
     * Also needs a non-null vehicle, read for its id and SEO URL.
     */
    @Override
    public Task createRequest() {
        return App.getAppData().getApi().shareVehicleByEmail(this,
                    vehicle.getVuid(),
                    vehicle.getSeoUrl(),
                    toEmailField.getText().toString(),
                    fromEmailField.getText().toString(),
                    messageField.getText().toString()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_to_friend);

        vehicleImage = (ImageView) findViewById(R.id.image);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        yearModelText = (TextView) findViewById(R.id.year_model);
        priceText = (TextView) findViewById(R.id.price);
        stockNumberText = (TextView) findViewById(R.id.stock_number);
        colorEngineText = (TextView) findViewById(R.id.color_engine);
        transmissionMilesText = (TextView) findViewById(R.id.transmission_miles);

        toEmailField = (EditText) findViewById(R.id.to);
        fromEmailField = (EditText) findViewById(R.id.from);
        messageField = (EditText) findViewById(R.id.email_text);

        // When this yields null, the summary, image and prefilled message are all left empty.
        vehicle = (Vehicle) FormatUtils.getExtra(getIntent(), "vehicle", null);

        if (vehicle != null) {
            float width = 160.0F;
            float height = 120.0F;
            loadingBar.setVisibility(View.VISIBLE);
            // Loads the main image from a URL that DisplayScale sizes for 160 by 120, shows
            // no_photo in the meantime, and hands completion to EmailToFriendImageListener.
            Ion.with(this).load(DisplayScale.scaleUrl(vehicle.getMainImageUrl(), width, height)).withBitmap().placeholder(R.drawable.no_photo).intoImageView(vehicleImage).setCallback(new EmailToFriendImageListener(this));

            yearModelText.setText(vehicle.getYearMakeModelTrim());
            priceText.setText(vehicle.getPriceText());
            stockNumberText.setText(String.format(getString(R.string.stock_), vehicle.getStockNumber()));
            colorEngineText.setText(vehicle.getSpecSummary());
            transmissionMilesText.setText(vehicle.getMilesText());

            // Prefills an editable message from the vehicle title and the website name.
            String messageText = String.format(getString(R.string.email_to_friend_text), vehicle.getYearMakeModelTrim(), App.getAppData().getWebsite().getName());
            messageField.setText(messageText);
        }

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        buttons = (LinearLayout) findViewById(R.id.buttons);
        successView = (LinearLayout) findViewById(R.id.success_view);

        titleText = (TextView) findViewById(R.id.no_results_title);
        bodyText = (TextView) findViewById(R.id.no_results_text1);
        footerText = (TextView) findViewById(R.id.no_results_text2);
        returnButton = (Button) findViewById(R.id.no_results_button);

        // Stays hidden until handleSubmitResult reports success.
        successView.setVisibility(View.GONE);

        titleText.setText(R.string.email_a_friend_u);
        bodyText.setText(R.string.thank_you_your_email_has_been_sent_);
        footerText.setText("");
        returnButton.setText(R.string.return_to_previous_page);
        returnButton.setOnClickListener(new EmailToFriendFinishListener(this));
    }
}
