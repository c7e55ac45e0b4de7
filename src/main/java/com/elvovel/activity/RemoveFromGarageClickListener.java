package com.elvovel.activity;

import android.view.View;



/**
 * Remove vehicle from garage button click listener
 */
class RemoveFromGarageClickListener implements android.view.View.OnClickListener
{
    final VehicleDetailsActivity activity;

    RemoveFromGarageClickListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The spinner is shown first, and the callback hides it unless the task is faulted.
        activity.showLoading();
        App.getAppData().getApi().removeVehicleFromGarage(activity, activity.vehicle).continueWith(new RemoveFromGarageCallback(this));
    }
}
