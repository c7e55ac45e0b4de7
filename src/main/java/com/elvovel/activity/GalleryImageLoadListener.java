/*
 * Hides the activity's single loadingBar when an Ion image load finishes.
 */
package com.elvovel.activity;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Listener to manage the progress bar while the image loads.
 */
class GalleryImageLoadListener implements FutureCallback {

    final GalleryActivityBig activity;

    GalleryImageLoadListener(GalleryActivityBig activity) { // NO_UCD (use default)
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception exception, Object result) {
        // Success and failure both end here, so the bar is hidden even when the exception is
        // non-null.
        hideProgressBar(exception, (ImageView) result);
    }

    @SuppressWarnings("javadoc")
    public void hideProgressBar(Exception ex, ImageView image) {
        activity.loadingBar.setVisibility(View.GONE);
    }

}
