package com.elvovel.activity;

import android.view.View;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.metrohonda.R;
import com.google.android.apps.analytics.easytracking.EasyTracker;

/**
 * Callback for add vehicle to garage operation
 */
class AddToGarageCallback implements Continuation
{
    final AddToGarageClickListener clickListener;

    AddToGarageCallback(AddToGarageClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public Object then(Task apiresult)
    {
        if (apiresult.isFaulted())
        {
            clickListener.activity.showError(apiresult.getError());
            return null;
        }

        // The result must be a Boolean here. False still reaches the toast with the failure text, but
        // leaves the stored vuids and the buttons unchanged.
        boolean added = (Boolean) apiresult.getResult();

        if (added)
        {
            // On success the vuid is recorded and the delete button replaces the save button.
            App.getAppData().getWebsite().getVehiclesInGarage().add(clickListener.activity.vehicle.getVuid());

            clickListener.activity.deleteButton.setVisibility(View.VISIBLE);
            clickListener.activity.saveButton.setVisibility(View.GONE);

            EasyTracker.getTracker().trackEvent("Garage", "Add", clickListener.activity.vehicle.toJson().toString(), 0);
        }

        String message;
        if (added) {
            message = clickListener.activity.getString(R.string.vehicle_successfully_added_to_garage);
        } else
            message = clickListener.activity.getString(R.string.can_t_add_vehicle_to_garage);

        Toast.makeText(clickListener.activity, message, Toast.LENGTH_SHORT).show();
        clickListener.activity.hideProgress();

        return null;
    }
}
