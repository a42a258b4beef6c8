// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// the part of the map the view shows (here only its bounds).
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    /**
     * Unlike the library's VisibleRegion, whose constructor also takes the four corner LatLngs,
     * this one takes only the bounds.
     */
    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
