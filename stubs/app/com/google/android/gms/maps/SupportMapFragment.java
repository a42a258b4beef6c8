// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// a fragment showing a plain map view (MapCanvasView); getMapAsync hands its GoogleMap to the callback
// once the view has been laid out, since the visible region depends on the view's size.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapCanvasView view = new MapCanvasView(inflater.getContext(), this::deliver);
        map = view.map;
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (map != null && map.view.getWidth() > 0) new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        while (!callbacks.isEmpty()) callbacks.remove(0).onMapReady(map);
    }
}
