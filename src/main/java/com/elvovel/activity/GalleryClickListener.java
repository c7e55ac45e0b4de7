/*
 * Opens the large gallery for the shown vehicle at its first image, then logs a gallery event that
 * carries the vehicle's JSON.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.analytics.easytracking.EasyTracker;

/**
 * Start vehicle gallery on click action
 * Analytics stats from this action will be logged
 */
class GalleryClickListener implements android.view.View.OnClickListener
{
    final VehicleDetailsActivity activity;

    GalleryClickListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("vehicle", activity.vehicle);
        // FLAG_ACTIVITY_NO_HISTORY keeps the gallery out of the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Index 0 selects the first image.
        intent.putExtra("current", 0);

        activity.openActivityWithIntent(GalleryActivityBig.class, intent);

        EasyTracker.getTracker().trackEvent("Vehicle", "Gallery", activity.vehicle.toJson().toString(), 0);
    }
}
