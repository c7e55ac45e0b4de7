/*
 * Shows the website's dealers on a Google map. Each dealer with coordinates gets a marker and a
 * card below the map with a "Get Directions" link, and the camera frames all markers. Dealers are
 * read in onCreate, but the map is set up in onResume and only when Play Services reports success.
 * initMap does its work only while map is null, so later resumes reuse it and only a failed getMap
 * is retried.
 */
package com.elvovel.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DirectionsActivity extends BaseActivity {
	private GoogleMap map;
	private LinearLayout dealersLayout;
	/**
	 * Raw list; entries are cast to Dealer where used.
	 */
	private List dealers;
	
	/**
	 * Fits all points into a box as wide as the screen and half its height, with 100 pixels of
	 * padding. For example, a 1080x1920 screen gives 1080x960. An empty list is skipped because
	 * building bounds from no points throws.
	 */
	private void zoomToBounds(List latLngs) {
		if(!latLngs.isEmpty()){
			LatLngBounds.Builder bounds = LatLngBounds.builder();
			for (Iterator i = latLngs.iterator(); i.hasNext();) {
				bounds.include((LatLng) i.next());
			}
			LatLngBounds llb = bounds.build() ;
			map.moveCamera( CameraUpdateFactory.newLatLngBounds( llb, getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels / 2, 100) );
		}
	}
	
	private void initMap() {
		if ( map == null ) {
			SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById( R.id.map );
			// getMap may return null. In that case nothing is shown and the next onResume tries
			// again.
			map = mapFrag.getMap();

			if ( map != null ) {
				showDealers();
			}
		}
	}
	
	private void showDealers(){
		if(dealers.size() > 0) {
			addMapMarkers();
			zoomToDealers();
			addDealerCards();
		}
	}
	
	private void addMapMarkers(){
		for (Iterator i = dealers.iterator(); i.hasNext();) {
			Dealer dealer = (Dealer) i.next();
			// Dealers without coordinates are skipped here, in zoomToDealers and in
			// addDealerCards, so they never appear on this screen.
			if(dealer.getLatLng() != null){
				map.addMarker( new MarkerOptions()
					.position( dealer.getLatLng() )
					.title( dealer.getName() )
					.snippet( dealer.getAddress() )
					.icon( BitmapDescriptorFactory.defaultMarker(0.0F)));
			}
		}
	}
	
	private void addDealerCards(){
		for (Iterator i = dealers.iterator(); i.hasNext();) {
			Dealer dealer = (Dealer) i.next();
			if(dealer.getLatLng() != null){
				TextView view = new TextView(this);
				view.setPadding(5,5,5,5);
				view.setPadding(5,5,5,0);
				view.setText(dealer.getName() + "\n" + dealer.getAddress());
				view.setTextColor(Color.BLACK);
				view.setBackgroundColor(Color.WHITE);
				dealersLayout.addView(view);
				// These params apply only to the link view, so each name-and-address text and its
				// link form one card with a 1-pixel gap below.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                       LinearLayout.LayoutParams.MATCH_PARENT,
	                       LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 1);
				view = new TextView(this);
				view.setPadding(5,0,5,5);
				view.setText("Get Directions");
				view.setBackgroundColor(Color.WHITE);
				view.setTextColor(Color.BLUE);
				view.setOnClickListener(new DirectionsClickListener(this, dealer));
				dealersLayout.addView(view, params);
			}
		}
	}
	
	private void zoomToDealers(){
		List dealerPoints = new ArrayList<LatLng>();
		for(Iterator i = dealers.iterator(); i.hasNext();) {
			Dealer dealer = (Dealer) i.next();
			if(dealer.getLatLng() != null){
				dealerPoints.add(dealer.getLatLng());
			}
		}
		zoomToBounds(dealerPoints);
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.map2 );
		dealersLayout = (LinearLayout)findViewById(R.id.dealers);
		dealers = App.getAppData().getWebsite().getDealers();
	}

	@Override
	protected void onResume() {
		super.onResume();

		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable( this );

		// Play Services missing, outdated or disabled: let the user fix it
		if ( status == ConnectionResult.SUCCESS ) {
			initMap();
		} else if ( status == ConnectionResult.SERVICE_DISABLED || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || status == ConnectionResult.SERVICE_MISSING ) {
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog( status, this, 0 );
			dialog.show();
		}
	}
}
