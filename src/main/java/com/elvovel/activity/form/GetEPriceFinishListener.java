/*
 * Return-button handler for the e-price success view; a click finishes the activity and leaves the
 * form screen.
 */
package com.elvovel.activity.form;

import android.view.View;

class GetEPriceFinishListener implements View.OnClickListener {
    final GetEPriceActivity activity;

    GetEPriceFinishListener(GetEPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
