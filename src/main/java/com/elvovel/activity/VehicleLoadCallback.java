/*
 * Stores a loaded vehicle on the details activity, logs a view event and fills the screen.
 */
package com.elvovel.activity;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.model.Vehicle;
import com.google.android.apps.analytics.easytracking.EasyTracker;

/**
 * Loading vehicle details callback
 */
class VehicleLoadCallback implements Continuation
{
    final VehicleDetailsActivity activity;

    VehicleLoadCallback(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public Object then(Task apiresult)
    {
        if (apiresult.isFaulted()) {
            activity.showError(apiresult.getError());
        } else
        {
            activity.vehicle = (Vehicle)apiresult.getResult();
            // Copying the dealer into the activity's own intent lets later reads of the "dealer"
            // extra find it.
            activity.getIntent().putExtra("dealer", activity.vehicle.getDealer());

            EasyTracker.getTracker().trackEvent("Vehicle", "View", activity.vehicle.toJson().toString(), 0);

            // Views are populated only after the vehicle field and the dealer extra have been set.
            activity.populateViews();
            activity.hideProgress();
        }

        return null;
    }
}
