/*
 * Forwards a tap on the directions button to the activity, which opens directions to the dealer
 * fixed at construction.
 */
package com.elvovel.activity;

import android.view.View;

import com.elvovel.model.Dealer;

/**
 * Listener for directions button
 */
class DirectionsClickListener implements View.OnClickListener {

    final DirectionsActivity activity;
    final Dealer dealer;

    /**
     * Each listener is bound to one dealer, so a list of dealers needs one listener per row.
     */
    DirectionsClickListener(DirectionsActivity activity, Dealer dealer) {
        this.activity = activity;
        this.dealer = dealer;
    }

    @Override
    public void onClick(View v) {
        activity.openDirections(dealer);
    }

}
