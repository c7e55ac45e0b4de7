package com.elvovel.activity;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Vehicle image loading callback
 */
class VehicleDetailsImageListener implements FutureCallback
{
    final VehicleDetailsActivity activity;

    VehicleDetailsImageListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Hides the shared loading spinner on error. onCompleted() forwards here with obj cast to ImageView.
     */
    public void onImageLoadError(Exception exception, ImageView imageview)
    {
        activity.loadingProgress.setVisibility(View.GONE);
    }

    public void onCompleted(Exception exception, Object obj)
    {
        onImageLoadError(exception, (ImageView)obj);
    }
}
