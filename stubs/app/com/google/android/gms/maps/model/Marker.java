// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// a marker on the map: made by GoogleMap.addMarker, drawn by the map's view as a dot of its icon's hue
// (red until setIcon), which the view redraws when the icon changes.
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.view.View;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    private final View mapView;

    public Marker(MarkerOptions options, View mapView) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        this.mapView = mapView;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    /** The dot colour the map's view draws (stand-in only). */
    public int getColor() { return Color.HSVToColor(new float[]{icon.hue, 1f, 1f}); }
}
