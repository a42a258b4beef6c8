// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// the callback SupportMapFragment.getMapAsync calls once its map view has a size.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
