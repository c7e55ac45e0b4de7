/*
 * Binds garage vehicles to list rows and reuses recycled rows through a view holder kept in each
 * row's tag. Each bind starts a scaled image load whose callback controls the row's spinner, fills
 * the text fields and shows an owners badge. It also replaces the row's click and checkbox
 * listeners so they refer to the vehicle now shown.
 */
package com.elvovel.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.DisplayScale;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.List;

/**
 * Vehicles list adapter for my garage
 */
class VehicleGarageAdapter extends ArrayAdapter
{
    final MyGarageActivity activity;

    /**
     * The same list given to the superclass, kept here so other classes can read the vehicles
     * directly.
     */
    List vehicles;

    VehicleGarageAdapter(MyGarageActivity activity, Context context, int vehicleGarageItem, List list)
    {
        super(context, vehicleGarageItem, list);
        this.activity = activity;
        vehicles = list;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        GarageItemViewHolder holder;

        if(convertView == null)
        {
            // Inflate vehicle garage item layout
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, since the list view attaches it itself.
            convertView = inflater.inflate(R.layout.vehicle_garage_item, null);

            holder = new GarageItemViewHolder(this);

            holder.imageView = (ImageView)convertView.findViewById(R.id.image);
            holder.yearModelText = (TextView)convertView.findViewById(R.id.year_model);
            holder.priceText = (TextView)convertView.findViewById(R.id.price);
            holder.stockNumberText = (TextView)convertView.findViewById(R.id.stock_number);
            holder.colorEngineText = (TextView)convertView.findViewById(R.id.color_engine);
            holder.transmissionMilesText = (TextView)convertView.findViewById(R.id.transmission_miles);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox_vehicle);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.loading);
            holder.circleText = (TextView) convertView.findViewById(R.id.circle);

            // The holder is stored in the tag so recycled rows skip findViewById.
            convertView.setTag(holder);

        } else {
            holder = (GarageItemViewHolder)convertView.getTag();
        }

        Vehicle vehicle = (Vehicle) vehicles.get(position);

        if(vehicle != null)
        {
            // Show loading progress bar
            holder.progressBar.setVisibility(View.VISIBLE);

            // Load image for current vehicle
            Builders.Any.BF request = Ion.with(activity).load(DisplayScale.scaleUrl(vehicle.getMainImageUrl(), 106f, 80f)).withBitmap().placeholder(R.drawable.no_photo);
            // The URL is scaled for a 106 by 80 thumbnail, with a placeholder until the bitmap
            // arrives; the callback hides the spinner when the load completes.
            request.intoImageView(holder.imageView).setCallback(new VehicleImageLoadListener(this, holder));

            holder.yearModelText.setText(vehicle.getYearMakeModelTrim());
            holder.priceText.setText(vehicle.getPriceText());
            holder.stockNumberText.setText(String.format(activity.getString(R.string.stock_), vehicle.getStockNumber()));
            holder.colorEngineText.setText(vehicle.getSpecSummary());
            holder.transmissionMilesText.setText(vehicle.getMilesText());

            if (vehicle.getGarageOwners() > 0)
            {
                holder.circleText.setVisibility(View.VISIBLE);
                // A one-digit count is padded with spaces, so 3 becomes " 3 ", while 12 is shown
                // as is.
                holder.circleText.setText(vehicle.getGarageOwners() > 9 ? ("" + vehicle.getGarageOwners()) : (" " + vehicle.getGarageOwners() + " "));
            }
            else
            {
                // The badge is hidden explicitly because a recycled row may still show the
                // previous vehicle's badge.
                holder.circleText.setVisibility(View.GONE);
            }
        }

        // Assign item's click action
        convertView.setOnClickListener(new VehicleItemClickListener(this, vehicle));

        // Check box action
        holder.checkBox.setOnCheckedChangeListener(new VehicleCheckChangeListener(this, vehicle));
        // The new listener is attached before setChecked, so the change event updates this vehicle
        // rather than the one the recycled row showed before.
        holder.checkBox.setChecked(vehicle.isFavorite());

        return convertView;
    }

}
