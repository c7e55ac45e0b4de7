package com.elvovel.activity;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Vehicle image loading callback - hides the loading progress bar
 */
class VehicleImageLoadListener implements FutureCallback
{
    final VehicleGarageAdapter adapter;
    final GarageItemViewHolder holder;

    VehicleImageLoadListener(VehicleGarageAdapter adapter, GarageItemViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * In this class, only the error path hides the row's progress bar. onCompleted() forwards here, casting
     * obj to ImageView.
     */
    public void onImageLoadError(Exception exception, ImageView imageview)
    {
        holder.progressBar.setVisibility(View.GONE);
    }

    public void onCompleted(Exception exception, Object obj)
    {
        onImageLoadError(exception, (ImageView)obj);
    }
}
