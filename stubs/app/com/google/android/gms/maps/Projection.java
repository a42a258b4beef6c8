// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// the visible region of the map's camera over the size of its view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.view.getWidth(), h = map.view.getHeight();
        return new VisibleRegion(new LatLngBounds(map.latLngAt(0, h), map.latLngAt(w, 0)));
    }
}
