package com.elvovel.activity;

import android.view.View;

/**
 * Vehicles listing paging next button click listener
 * Requests more items after the ones already listed
 */
class PagingNextClickListener implements android.view.View.OnClickListener {
    final VehicleListingActivity activity;

    PagingNextClickListener(VehicleListingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The offset is the number of rows already shown, so with 10 rows the next request starts
        // at 10 and asks for 5.
        activity.filter.limitStart = activity.listingAdapter.getCount();
        activity.filter.limitEnd = 5;
        activity.clearCurrentActivity();
    }
}
