/*
 * Caches the image and spinner views of one gallery grid cell. GalleryGridAdapter fills both
 * fields after construction and stores the holder in the cell's tag.
 */
package com.elvovel.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class GalleryGridViewHolder {// NO_UCD

    final GalleryGridActivity activity;

    protected GalleryGridViewHolder(GalleryGridActivity activity) {
        this.activity = activity;
    }

	protected ImageView image; // NO_UCD (use default)
	protected ProgressBar loading; // NO_UCD (use default)
}
