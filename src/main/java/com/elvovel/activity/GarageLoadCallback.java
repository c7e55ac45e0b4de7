/*
 * Builds a new garage adapter from the vehicles list in a successful load result and attaches it
 * to the list view.
 */
package com.elvovel.activity;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.metrohonda.R;

import java.util.List;
import java.util.Map;

/**
 * Callback for load garage vehicles operation
 */
class GarageLoadCallback implements Continuation
{
    final MyGarageActivity activity;

    GarageLoadCallback(MyGarageActivity activity)
    {
        this.activity = activity;
    }

    public Object then(Task apiresult)
    {
        if (apiresult.isFaulted()) {
            activity.showError(apiresult.getError());
        } else {

            Map map = (Map)apiresult.getResult();
            // The result map holds the list under "vehicles". If that entry is absent, no adapter
            // is set and the list view keeps what it showed before.
            List vehicles = (List)map.get("vehicles");

            if (vehicles != null)
            {
                activity.garageAdapter = new VehicleGarageAdapter(activity, activity, R.layout.vehicle_garage_item, vehicles);
                activity.vehicleListView.setAdapter(activity.garageAdapter);
            }

            // Progress is hidden after every successful load, even when no list came back.
            activity.hideProgress();
        }

        return null;
    }
}
