// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// a camera move to a target and zoom, made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
