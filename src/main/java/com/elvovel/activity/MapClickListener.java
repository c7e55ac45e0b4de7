package com.elvovel.activity;

import android.view.View;

/**
 * On-click action that opens dialog for calling to dealership
 */
class MapClickListener implements android.view.View.OnClickListener
{
    final VehicleDetailsActivity activity;

    MapClickListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // Needs the vehicle and its dealer loaded, and passes the dealer's phone to the call
        // prompt.
        activity.showCallConfirm(activity.vehicle.getDealer().getMainPhone());
    }
}
