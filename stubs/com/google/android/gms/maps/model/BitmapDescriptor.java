// Stands in for a map marker image.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
