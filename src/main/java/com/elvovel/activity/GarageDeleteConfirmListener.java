package com.elvovel.activity;

import android.content.DialogInterface;

import java.util.List;

/**
 * Positive button listener for confirmation dialog with delete selected vehicles action - actual delete will be done after click this button
 */
class GarageDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final GarageDeleteClickListener garageDeleteClickListener;

    final List vehicles;

    GarageDeleteConfirmListener(GarageDeleteClickListener g, List list) {
        garageDeleteClickListener = g;
        vehicles = list;
    }

    /**
     * Registered only as the positive button, so whichButton is ignored. The list is the selection
     * captured when the dialog opened.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        garageDeleteClickListener.activity.onVehiclesLoaded(vehicles);
    }
}
