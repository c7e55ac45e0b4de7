/*
 * Opens the features screen for the vehicle being viewed.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

/**
 * Open full features (options) list for actual vehicle
 */
class FeaturesClickListener implements android.view.View.OnClickListener
{
    final VehicleDetailsActivity activity;

    FeaturesClickListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        // Only the vuid is passed, not the vehicle object, so the features screen gets just that
        // id.
        intent.putExtra("vuid", activity.vuid);
        activity.openActivityWithIntent(com.elvovel.activity.VehicleFeaturesActivity.class, intent);
    }
}
