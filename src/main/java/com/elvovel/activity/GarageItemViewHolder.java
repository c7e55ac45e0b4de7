/*
 * Caches the child views of one garage list row. The adapter looks them up once per inflated row
 * and reuses them when the row is recycled.
 */
package com.elvovel.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * View holder for my garage vehicle list item
 */
public class GarageItemViewHolder
{
    /**
     * The adapter fills every field below when it inflates a new row.
     */
    protected ImageView imageView;
    protected TextView yearModelText;
    protected TextView priceText;
    protected TextView stockNumberText;
    protected TextView colorEngineText;
    protected TextView transmissionMilesText;
    protected CheckBox checkBox;
    protected ProgressBar progressBar;
    protected TextView circleText;

    final VehicleGarageAdapter adapter;

    protected GarageItemViewHolder(VehicleGarageAdapter adapter)
    {
        this.adapter = adapter;
    }
}
