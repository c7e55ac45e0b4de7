/*
 * Ion completion callback for the e-price vehicle image; on success or failure alike it hides the
 * activity's loadingBar, which onCreate showed before starting the load.
 */
package com.elvovel.activity.form;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

class GetEPriceImageListener implements FutureCallback {
    final GetEPriceActivity activity;

    GetEPriceImageListener(GetEPriceActivity activity) {
        this.activity = activity;
    }

    public void hideLoading(Exception exception, ImageView imageView) {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onCompleted(Exception exception, Object target) {
        hideLoading(exception, (ImageView) target);
    }
}
