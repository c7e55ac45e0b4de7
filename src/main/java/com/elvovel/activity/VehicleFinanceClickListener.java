/*
 * Opens the payments calculator, passing the whole vehicle object under the "vehicle" key so the
 * calculator gets the vehicle the details screen is showing.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens payments calculator screen for current vehicle
 */
class VehicleFinanceClickListener implements android.view.View.OnClickListener {

    final VehicleDetailsActivity activity;

    VehicleFinanceClickListener(VehicleDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("vehicle", activity.vehicle);
        activity.openActivityWithIntent(com.elvovel.activity.PaymentsActivity.class, intent);
    }
}
