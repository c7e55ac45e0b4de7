package com.elvovel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elvovel.metrohonda.R;
import com.koushikdutta.ion.Ion;

import java.util.List;

/**
 * Adapter used to display all the vehicle images in the gallery grid view.
 */
public class GalleryGridAdapter extends BaseAdapter {

	final GalleryGridActivity activity;

	private Context context;
	private List photoUrls;

	/**
	 * photoUrls must hold Strings, since getView casts each entry.
	 */
	public GalleryGridAdapter(GalleryGridActivity activity, Context context, List photoUrls) {
		this.activity = activity;

		this.context = context;
		this.photoUrls = photoUrls;
	}

	@Override
	public int getCount() {
		return photoUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return photoUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids follow positions rather than photos.
		return position;
	}

	/**
	 * Recycles convertView through its tagged holder, sizes the tile, shows the spinner and starts
	 * the load. GalleryGridImageLoadListener hides the spinner when the load finishes.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		GalleryGridViewHolder holder;
		int tileWidth = 0;

		// If there is no view
		if (v == null) {

			// Get inflater service
			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflate xml layout
			v = vi.inflate(R.layout.gallery_grid_item, null);

			// Instantiate holder
			holder = new GalleryGridViewHolder(activity);

			// Holder gets references
			holder.image = (ImageView) v.findViewById(R.id.image);
			holder.loading = (ProgressBar) v.findViewById(R.id.loading);

			// Tag set
			v.setTag(holder);
		} else {

			// Grab holder from tag
			holder = (GalleryGridViewHolder) v.getTag();
		}

		// Grab the image url
		String url = (String) photoUrls.get(position);

		// Portrait
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait fits three tiles per row. A 340 px grid gives (340 - 40) / 3 = 100 px.
			tileWidth = (activity.gridView.getWidth() - 40) / 3;
		}

		// Landscape
		else {
			// Landscape fits five tiles per row. A 660 px grid gives (660 - 60) / 5 = 120 px.
			tileWidth = (activity.gridView.getWidth() - 60) / 5;
		}

		// Width and height are both tileWidth, so every tile is square.
		FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(tileWidth, tileWidth);

		holder.image.setLayoutParams(layoutParams);

		// Set loading bar visibility to true
		holder.loading.setVisibility(View.VISIBLE);

		// Start loading image
		Ion.with(context)
				.load(url).withBitmap()
				.placeholder(R.drawable.no_photo).intoImageView(holder.image).setCallback(
				new GalleryGridImageLoadListener(this, holder));

		// Return view
		return v;
	}

}
