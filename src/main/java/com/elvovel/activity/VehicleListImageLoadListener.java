/*
 * Each instance is bound to one row's view holder and hides that holder's loading spinner when the
 * image future it is handed completes.
 */
package com.elvovel.activity;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Listener used to manage the progress bar while the image loads.
 */
class VehicleListImageLoadListener implements FutureCallback {

    final VehicleListAdapter adapter;
    final VehicleViewHolder holder;

    VehicleListImageLoadListener(VehicleListAdapter adapter, VehicleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Runs after success and failure alike. The row's spinner is hidden either way and the
     * exception is not inspected.
     */
    @Override
    public void onCompleted(Exception exception, Object result) {
        // The result is cast to ImageView first, so the future must complete with an ImageView or
        // null; hideProgressBar then uses neither argument.
        hideProgressBar(exception, (ImageView) result);
    }

    @SuppressWarnings("javadoc")
    public void hideProgressBar(Exception ex, ImageView image) {
        holder.loading.setVisibility(View.GONE);
    }
}
