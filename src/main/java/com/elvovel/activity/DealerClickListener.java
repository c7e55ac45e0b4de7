/*
 * Opens the dealer details screen for the dealer of the vehicle being shown.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens dealer details screen
 */
class DealerClickListener implements android.view.View.OnClickListener {

    final VehicleDetailsActivity activity;

    DealerClickListener(VehicleDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        // The dealer object goes under the "dealer" key, and the target screen class comes from
        // the app data rather than being fixed here.
        intent.putExtra("dealer", activity.vehicle.getDealer());
        activity.openActivityWithIntent(App.getAppData().getDealerDetailsClass(), intent);
    }
}
