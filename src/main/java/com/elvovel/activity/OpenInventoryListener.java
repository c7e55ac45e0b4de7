package com.elvovel.activity;

import android.view.View;

/*
 * Listener used to open the inventory activity.
 */
class OpenInventoryListener implements View.OnClickListener {

    // Reference to the calling activity
    final VehicleListingActivity activity;

    /***
     * Constructor which passes the activity reference to the field
     *
     *
     * @param activity -
     *            Calling activity
     */
    OpenInventoryListener(VehicleListingActivity activity) {
        this.activity = activity;
    }

    /***
     * Opens the inventory screen when clicked
     *
     *
     * @param v -
     *            View clicked
     */
    @Override
    public void onClick(View v) {
        // Launching goes through the calling activity's openActivity helper rather than an Intent
        // built here; the listener keeps no other state.
        activity.openActivity(InventoryActivity.class);
    }
}
