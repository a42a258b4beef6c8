// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// makes the camera updates GoogleMap.moveCamera takes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
