package com.elvovel.activity;

import android.view.View;



/**
 * Add vehicle to garage button click listener
 */
class AddToGarageClickListener implements android.view.View.OnClickListener {
    final VehicleDetailsActivity activity;

    AddToGarageClickListener(VehicleDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The spinner is shown first, and the callback calls hideProgress unless the task is faulted.
        activity.showLoading();
        App.getAppData().getApi().addVehicleToGarage(activity, activity.vehicle).continueWith(new AddToGarageCallback(this));
    }
}
