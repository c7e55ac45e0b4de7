/*
 * Sends the shown vehicle's dealer to the activity's directions helper on click, so navigation is
 * aimed at that dealer's location.
 */
package com.elvovel.activity;

import android.view.View;

/**
 * Open navigation to dealer location
 */
class DealerInfoClickListener implements android.view.View.OnClickListener
{
    final VehicleDetailsActivity activity;

    DealerInfoClickListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.openDirections(activity.vehicle.getDealer());
    }
}
