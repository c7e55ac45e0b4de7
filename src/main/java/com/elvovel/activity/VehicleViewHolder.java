package com.elvovel.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById. One instance is stored as the tag
 * of each inflated row.
 */
public class VehicleViewHolder { // NO_UCD (use default)
    
    final VehicleListAdapter adapter;    
    
    protected VehicleViewHolder(VehicleListAdapter adapter) {
        this.adapter = adapter;
    }
    
    protected TextView stockNumber;// NO_UCD (use default)
    protected TextView colorEngine;// NO_UCD (use default)
    protected ImageView image;// NO_UCD (use default)
    protected TextView yearModel;// NO_UCD (use default)
    protected TextView price;// NO_UCD (use default)
    protected ProgressBar loading;// NO_UCD (use default)
    protected TextView photoCount;// NO_UCD (use default)
    protected TextView transmissionMiles;// NO_UCD (use default)

}
