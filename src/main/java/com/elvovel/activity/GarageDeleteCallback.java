/*
 * Finishes a garage delete request. On success it drops the deleted entries from the stored garage
 * collection, removes each selected vehicle from the list adapter with one analytics event per
 * vehicle, and toasts a confirmation. When the adapter is left empty, the list and the delete
 * button are hidden and the empty layout is shown.
 */
package com.elvovel.activity;

import android.view.View;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import java.util.Iterator;
import java.util.List;

/**
 * Callback for remove vehicles from garage operation - this is place where vehicles will be actually deleted from local garage
 */
class GarageDeleteCallback implements Continuation
{
    /**
     * Entries removed from the app's stored garage collection.
     */
    final List vehicles;
    /**
     * Vehicle objects removed from the adapter, each with its own analytics event.
     */
    final List selectedVehicles;
    final MyGarageActivity activity;

    GarageDeleteCallback(MyGarageActivity activity, List vehicles, List selectedVehicles)
    {
        this.activity = activity;
        this.vehicles = vehicles;
        this.selectedVehicles = selectedVehicles;
    }

    /**
     * Nothing is changed when the task is faulted; its error is shown instead.
     */
    public Object then(Task apiresult)
    {
        if (apiresult.isFaulted()) {
            activity.showError(apiresult.getError());
        } else
        {
            // removeAll drops every element of the stored collection that equals any entry in
            // vehicles.
            App.getAppData().getWebsite().getVehiclesInGarage().removeAll(vehicles);

            for (Iterator iterator = selectedVehicles.iterator(); iterator.hasNext();)
            {
                Vehicle vehicle = (Vehicle)iterator.next();
                activity.garageAdapter.remove(vehicle);

                // Send to analytics
                EasyTracker.getTracker().trackEvent("Garage", "Delete", vehicle.toJson().toString(), 0);
            }

            String s = activity.getString(R.string.vehicle_s_successfully_deleted_from_garage);
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();

            // The count is checked after the removals, so deleting the last vehicle switches the
            // screen to the empty state.
            if (activity.garageAdapter.getCount() < 1)
            {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.vehicleListView.setVisibility(View.GONE);
                activity.deleteButton.setVisibility(View.GONE);
            }

            activity.hideProgress();
        }

        return null;
    }
}
