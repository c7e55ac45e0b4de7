/*
 * Handles the result of removing the viewed vehicle from the garage. On success it drops the
 * vehicle's vuid from the stored garage ids, swaps the delete button for the save button and logs
 * an analytics event. Whether or not the removal succeeded, it toasts the outcome and hides
 * progress.
 */
package com.elvovel.activity;

import android.view.View;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.metrohonda.R;
import com.google.android.apps.analytics.easytracking.EasyTracker;

/**
 * Callback for delete vehicle from garage operation
 */
class RemoveFromGarageCallback implements Continuation
{
    final RemoveFromGarageClickListener clickListener;

    RemoveFromGarageCallback(RemoveFromGarageClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public Object then(Task apiresult)
    {
        // A faulted task returns before hideProgress, so the user sees only the error display.
        if (apiresult.isFaulted())
        {
            clickListener.activity.showError(apiresult.getError());
            return null;
        }

        // The task result must be a Boolean. False leaves the stored ids and the buttons as they
        // were but still shows the failure toast.
        boolean removed = (Boolean) apiresult.getResult();

        if (removed) {
            App.getAppData().getWebsite().getVehiclesInGarage().remove(clickListener.activity.vehicle.getVuid());

            clickListener.activity.deleteButton.setVisibility(View.GONE);
            clickListener.activity.saveButton.setVisibility(View.VISIBLE);

            EasyTracker.getTracker().trackEvent("Garage", "Delete", clickListener.activity.vehicle.toJson().toString(), 0);
        }

        String message;
        if (removed) {
            message = clickListener.activity.getString(R.string.vehicle_successfully_deleted_from_garage);
        } else
            message = clickListener.activity.getString(R.string.can_t_delete_vehicle_from_garage);

        Toast.makeText(clickListener.activity, message, Toast.LENGTH_SHORT).show();
        clickListener.activity.hideProgress();

        return null;
    }
}
