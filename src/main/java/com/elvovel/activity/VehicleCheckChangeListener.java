package com.elvovel.activity;

import android.widget.CompoundButton;

import com.elvovel.model.Vehicle;

/**
 * Check box change listener for vehicles garage list - marks/unmarks vehicle as favorite to be removed from garage later
 */
class VehicleCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final VehicleGarageAdapter adapter;
    final Vehicle vehicle;

    VehicleCheckChangeListener(VehicleGarageAdapter adapter, Vehicle vehicle)
    {
        this.adapter = adapter;
        this.vehicle = vehicle;
    }

    /**
     * The favorite flag doubles as the delete selection read by GarageDeleteClickListener. Nothing
     * is saved here.
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        vehicle.setFavorite(flag);
    }
}
