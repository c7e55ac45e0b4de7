package com.elvovel.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.DisplayScale;
import com.koushikdutta.ion.Ion;

import java.util.List;

/**
 * Adapter that displays inventory vehicles in the listing view.
 */
class VehicleListAdapter extends ArrayAdapter {
    
    final VehicleListingActivity activity;    

    private Context context;
    private List vehicles;

    /**
     * @param p -
     *            Calling activity
     * @param context -
     *            Current context
     * @param textViewResourceId -
     *            Item layout resource
     * @param objects -
     *            List of vehicles
     */
    VehicleListAdapter(VehicleListingActivity activity, Context context,
            int textViewResourceId, List objects) {
        // getView reads from vehicles. Rows added through ArrayAdapter.add appear only while both
        // refer to the same list.
        super(context, textViewResourceId, objects);
        this.activity = activity;
        this.context = context;
        this.vehicles = objects;

    }

    /**
     * Recycles convertView and reuses the holder stored in its tag. It shows the spinner, starts
     * an image load scaled to 106 by 80, and binds the text fields. VehicleListImageLoadListener
     * hides the spinner again when the load finishes.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        VehicleViewHolder holder;

        // Input vehicle
        Vehicle vehicle = null;

        // If there is no view
        if (v == null) {

            // Get inflater service
            LayoutInflater vi = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflate xml layout
            v = vi.inflate(R.layout.vehicle_listing_item, null);

            // Create a new holder
            holder = new VehicleViewHolder(this);

            // Grab all xml references
            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.yearModel = (TextView) v.findViewById(R.id.year_model);
            holder.price = (TextView) v.findViewById(R.id.price);
            holder.stockNumber = (TextView) v.findViewById(R.id.stock_number);
            holder.colorEngine = (TextView) v.findViewById(R.id.color_engine);
            holder.transmissionMiles = (TextView) v
                    .findViewById(R.id.transmission_miles);
            holder.loading = (ProgressBar) v.findViewById(R.id.loading);
            holder.photoCount = (TextView) v.findViewById(R.id.circle);

            // Tag the view with the holder
            v.setTag(holder);
        } else {

            // If there is a view, grab the holder reference
            holder = (VehicleViewHolder) v.getTag();
        }

        // Get the vehicle at the position
        vehicle = (Vehicle) vehicles.get(position);
        // If the vehicle is not null
        if (vehicle != null) {

            // Get the first url of the vehicle images
            String imageUrl = vehicle.getMainImageUrl();

            // Show the loading indicator
            holder.loading.setVisibility(View.VISIBLE);

            // Load the images
            Ion
                    .with(context)
                    .load(DisplayScale.scaleUrl(imageUrl, 106.0F, 80.0F))
                    .withBitmap()
                    .placeholder(R.drawable.no_photo)
                    .intoImageView(holder.image)
                    .setCallback(new VehicleListImageLoadListener(this, holder));

            // Load the text onto the text views
            holder.yearModel.setText(vehicle.getYearMakeModelTrim());
            holder.price.setText(vehicle.getPriceText());
            // The stock_ format string receives the vehicle's stock number as its argument.
            holder.stockNumber.setText(String.format(activity.getString(R.string.stock_),
                    vehicle.getStockNumber()));
            holder.colorEngine.setText(vehicle.getSpecSummary());
            holder.transmissionMiles.setText(vehicle.getMilesText());
            // The badge shows the garage owner count. Single digits get a space on each side, so 3
            // becomes " 3", while 12 stays "12".
            if (vehicle.getGarageOwners() > 0) {
                holder.photoCount.setVisibility(View.VISIBLE);
                holder.photoCount.setText((vehicle.getGarageOwners() > 9) ? ""+vehicle.getGarageOwners()
                        : " "+vehicle.getGarageOwners()+" ");
            } else {
                holder.photoCount.setVisibility(View.GONE);
            }
        }

        // Create an onclicklistener for the view
        v.setOnClickListener(new VehicleListItemClickListener(this, vehicle));
        // A fresh click listener is attached on every bind. A recycled row then opens the vehicle
        // now at this position, not the one it showed before.
        return v;
    }
}
