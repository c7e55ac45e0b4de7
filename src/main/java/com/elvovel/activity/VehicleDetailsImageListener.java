package com.elvovel.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Vehicle image loading callback
 */
class VehicleDetailsImageListener implements com.a.a.b.g
{
    final VehicleDetailsActivity activity;

    VehicleDetailsImageListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Hides the shared loading spinner on error. a() forwards here with obj cast to ImageView.
     */
    public void onImageLoadError(Exception exception, ImageView imageview)
    {
        activity.loadingProgress.setVisibility(View.GONE);
    }

    public void a(Exception exception, Object obj)
    {
        onImageLoadError(exception, (ImageView)obj);
    }
}
