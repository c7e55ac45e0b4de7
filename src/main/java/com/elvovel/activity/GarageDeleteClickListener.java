/*
 * Collects the garage vehicles whose checkbox has marked them as favorite. If there are any, it
 * asks for confirmation before handing them on.
 */
package com.elvovel.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Delete button click listener for vehicles garage - delete select vehicle from garage after user's confirmation dialog
 */
class GarageDeleteClickListener implements View.OnClickListener
{
    final MyGarageActivity activity;

    GarageDeleteClickListener(MyGarageActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // Until the garage load sets an adapter there is nothing to delete, so the click is
        // ignored.
        if (activity.garageAdapter != null) {

            List list = new ArrayList<Vehicle>();

            for (Vehicle vehicle : (List<Vehicle>) activity.garageAdapter.vehicles) {
                // The favorite flag mirrors the row's checkbox, which the check change listener
                // sets.
                if (vehicle.isFavorite())
                    list.add(vehicle);
            }

            // With nothing checked, the user is told to choose vehicles and no dialog appears.
            if (list.size() == 0) {
                Toast.makeText(activity, R.string.choose_vehicle_s_to_delete, Toast.LENGTH_SHORT).show();
            } else {
                // Choosing no just closes the dialog; only the yes button forwards the collected
                // list.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.are_you_sure_)
                        .setPositiveButton(android.R.string.yes, new GarageDeleteConfirmListener(this, list))
                        .setNegativeButton(android.R.string.no, null).create()
                        .show();
            }
        }
    }
}
