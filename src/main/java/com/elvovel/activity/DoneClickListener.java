package com.elvovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Done button click listener on vehicles listing screen - opens inventory or returns the filter back to caller screen
 */
class DoneClickListener implements android.view.View.OnClickListener {
    final VehicleListingActivity activity;

    DoneClickListener(VehicleListingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Without the "fromHome" extra this defaults to false, so the filter goes back to the
        // caller as the result and this screen closes.
        if (activity.getIntent().getBooleanExtra("fromHome", false)) {
            activity.openActivityWithIntent(com.elvovel.activity.InventoryActivity.class, (new Intent()).putExtra("filter", activity.filter));
        } else {
            activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("filter", activity.filter));
            activity.finish();
        }
    }
}
