/*
 * Moves the large gallery forward one image and wraps past the last URL back to the first.
 */
package com.elvovel.activity;

import android.view.View;

/**
 * Listener for next button.
 */
class NextImageClickListener implements View.OnClickListener {

    final GalleryActivityBig activity;

    NextImageClickListener(GalleryActivityBig activity) { // NO_UCD (use default)
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentIndex++;
        // With 4 URLs, index 3 becomes 4, which is greater than 3, so it resets to 0.
        if (activity.currentIndex > (activity.urls.size() - 1)) {
            activity.currentIndex = 0;
        }
        activity.showImage(activity.currentIndex);

    }

}
