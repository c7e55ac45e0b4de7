package com.elvovel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener for the grid view. Opens the large gallery at the clicked image.
 */
class GalleryGridItemClickListener implements AdapterView.OnItemClickListener {

    final GalleryGridActivity activity;

    GalleryGridItemClickListener(GalleryGridActivity activity) {// NO_UCD (use default)
        this.activity = activity;

    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent returnIntent = new Intent();
        // The large gallery starts at "current", the grid position. The grid and the gallery must
        // list photos in the same order.
        returnIntent.putExtra("current", position);
        returnIntent.putExtra("vehicle", activity.vehicle);
        returnIntent.setClass(activity, GalleryActivityBig.class);
        activity.startActivity(returnIntent);
    }

}
