/*
 * Opens the payments calculator for the vehicle the details screen is showing, passing the whole
 * vehicle object under the "vehicle" key.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens payments calculator screen for actual vehicle
 */
class VehiclePaymentsClickListener implements android.view.View.OnClickListener
{
    final VehicleDetailsActivity activity;

    VehiclePaymentsClickListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("vehicle", activity.vehicle);
        activity.openActivityWithIntent(com.elvovel.activity.PaymentsActivity.class, intent);
    }
}
