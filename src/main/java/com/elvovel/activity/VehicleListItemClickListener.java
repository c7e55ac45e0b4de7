/*
 * Click listener for one vehicle row that opens the details screen through the adapter's activity
 * and passes the vehicle's vuid. It holds its vehicle, so each row needs its own instance.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.elvovel.model.Vehicle;

class VehicleListItemClickListener implements View.OnClickListener {

    final VehicleListAdapter adapter;
    final Vehicle vehicle;

    VehicleListItemClickListener(VehicleListAdapter adapter, Vehicle vehicle) {
        this.adapter = adapter;
        this.vehicle = vehicle;
    }


    /**
     * Opens the vehicle details screen for the clicked vehicle.
     */
    @Override
    public void onClick(View v) {
        // The intent names no component; openActivityWithIntent receives the target class as a
        // separate argument.
        Intent vehicleIntent = new Intent();
        // The details screen gets the vehicle through its "vuid" extra. The target class comes
        // from app data, not a fixed class.
        vehicleIntent.putExtra("vuid", vehicle.getVuid());
        adapter.activity.openActivityWithIntent(App.getAppData().getVehicleDetailsClass(),
                vehicleIntent);
    }

}
