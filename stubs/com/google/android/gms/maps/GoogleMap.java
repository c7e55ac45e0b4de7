// Stands in for the map: keeps the markers added and the bounds of the last camera update.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private LatLngBounds cameraBounds;

	/**
	 * Only kept here; the real map draws the marker and returns it.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		cameraBounds = update.bounds;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	/** The bounds of the last camera update, or null. */
	public LatLngBounds getCameraBounds() {
		return cameraBounds;
	}
}
