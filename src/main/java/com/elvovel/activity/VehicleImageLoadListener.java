package com.elvovel.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Vehicle image loading callback - hides the loading progress bar
 */
class VehicleImageLoadListener implements com.a.a.b.g
{
    final VehicleGarageAdapter adapter;
    final GarageItemViewHolder holder;

    VehicleImageLoadListener(VehicleGarageAdapter adapter, GarageItemViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * In this class, only the error path hides the row's progress bar. a() forwards here, casting
     * obj to ImageView.
     */
    public void onImageLoadError(Exception exception, ImageView imageview)
    {
        holder.progressBar.setVisibility(View.GONE);
    }

    public void a(Exception exception, Object obj)
    {
        onImageLoadError(exception, (ImageView)obj);
    }
}
