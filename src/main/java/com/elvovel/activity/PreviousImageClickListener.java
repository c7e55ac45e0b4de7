/*
 * Moves the large gallery back one image and wraps from the first image to the last.
 */
package com.elvovel.activity;

import android.view.View;

/**
 * Listener for previous button.
 */
class PreviousImageClickListener implements View.OnClickListener {

    final GalleryActivityBig activity;

    PreviousImageClickListener(GalleryActivityBig activity) { // NO_UCD (use private)
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentIndex--;
        // With 4 URLs, index 0 becomes -1 and is reset to 3, the last position.
        if (activity.currentIndex < 0) {
            activity.currentIndex = (activity.urls.size() - 1);
        }
        activity.showImage(activity.currentIndex);

    }

}
