package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

/**
 * OnClickListener for the open gallery grid button. Opens the gallery grid screen.
 */
class OpenGalleryGridClickListener implements View.OnClickListener {

    final GalleryActivityBig activity;

    OpenGalleryGridClickListener(GalleryActivityBig activity) { // NO_UCD (use default)
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent galleryIntent = new Intent();
        galleryIntent.putExtra("vehicle", activity.vehicle);
        // CLEAR_TOP returns to a grid screen already in the task instead of stacking another one
        // above the large gallery.
        galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        galleryIntent.setClass(activity, GalleryGridActivity.class);
        activity.startActivity(galleryIntent);
    }

}
