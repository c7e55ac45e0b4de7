/*
 * Opens MyGarageActivity from the vehicle listing screen when the my garage button is tapped.
 */
package com.elvovel.activity;

import android.view.View;

/**
 * Listener for the my garage button. 
 */
class OpenMyGarageListener implements View.OnClickListener {
    
    final VehicleListingActivity activity;
    
    OpenMyGarageListener(VehicleListingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // openActivity receives only the class, so no extras are passed to the garage screen.
        activity.openActivity(MyGarageActivity.class);
    }

}
