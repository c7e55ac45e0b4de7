/*
 * Shows a vehicle's images in a grid, taking the vehicle from retained configuration state or from
 * the "vehicle" extra. Item taps go to a GalleryGridItemClickListener. When the vehicle has no
 * medium image list, only a toast saying images are unavailable is shown.
 */
package com.elvovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.FormatUtils;

public class GalleryGridActivity extends Activity{
	
	Vehicle vehicle;
	GridView gridView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_grid);
		
		vehicle = (Vehicle) getLastNonConfigurationInstance();
		if(vehicle == null){
			vehicle = (Vehicle) FormatUtils.getExtra(getIntent(), "vehicle", null);
		}
		
		if(vehicle.getImagesMedium() != null){
			gridView = (GridView) findViewById(R.id.gridview);
	        gridView.setAdapter(new GalleryGridAdapter(this, this, vehicle.getImages()));
	        gridView.setOnItemClickListener(new GalleryGridItemClickListener(this));
		}else{
			Toast.makeText(this, R.string.sorry_images_not_available_for_this_vehicle, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override protected void onResume() {
        super.onResume();
    }
}
