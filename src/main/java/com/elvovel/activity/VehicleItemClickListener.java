/*
 * Opens the vehicle details screen for the vehicle in a garage row.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.elvovel.model.Vehicle;

/**
 * Vehicle item click listener for my garage vehicles list
 */
class VehicleItemClickListener implements View.OnClickListener
{
    final VehicleGarageAdapter adapter;
    final Vehicle vehicle;

    VehicleItemClickListener(VehicleGarageAdapter adapter, Vehicle vehicle)
    {
        this.adapter = adapter;
        this.vehicle = vehicle;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        // Only the vuid is passed, and the details screen class comes from app data, so this
        // listener opens whichever details screen the app data names.
        intent.putExtra("vuid", vehicle.getVuid());
        adapter.activity.openActivityWithIntent(App.getAppData().getVehicleDetailsClass(), intent);
    }
}
