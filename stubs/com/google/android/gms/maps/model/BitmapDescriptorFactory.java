// Stands in for the map marker image factory.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
	/**
	 * The hue is ignored here.
	 */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}
}
