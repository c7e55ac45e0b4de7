/*
 * Closes the inventory screen when the back button is tapped, by finishing the activity.
 */
package com.elvovel.activity;

import android.view.View;

/**
 * Listener for back button.
 */
class FinishClickListener implements View.OnClickListener {

    final InventoryActivity activity;

    FinishClickListener(InventoryActivity activity) { 
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
