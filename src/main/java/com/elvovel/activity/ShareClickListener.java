/*
 * Builds a one-line description of the viewed vehicle and offers it through a chooser to any app
 * that accepts plain text, then logs a share event.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.elvovel.metrohonda.R;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action button for sharing vehicle description over the available social networks
 * Opens sharing intent after click this button
 */
class ShareClickListener implements android.view.View.OnClickListener {

    final VehicleDetailsActivity activity;

    ShareClickListener(VehicleDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The text is the share prefix, a space, year make model trim, " - ", the price text, a
        // space, and the SEO url.
        String bodyText = App.getAppData().getWebsite().getSharePrefix() + " " + activity.vehicle.getYearMakeModelTrim() + " - " + activity.vehicle.getPriceText() + " " + activity.vehicle.getSeoUrl();

        Intent sIntent = new Intent(Intent.ACTION_SEND);
        sIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        sIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sIntent, activity.getString(R.string.share_with)));

        // The analytics payload is the vehicle JSON with the shared text added under "Message".
        JSONObject json = activity.vehicle.toJson();

        try {
            json.put("Message", bodyText);
        } catch (JSONException e) {
            // A failed put only prints the stack trace, and the event is still sent without the
            // message.
            e.printStackTrace();
        }
        EasyTracker.getTracker().trackEvent("Social", "Share", json.toString(), 0);
    }
}
