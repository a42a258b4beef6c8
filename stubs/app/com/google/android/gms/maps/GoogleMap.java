// Stand-in for play-services-maps (the served library needs Google Play services on the device, which no
// machine here has, so its map never becomes ready): 
// the map: camera (target, zoom), map type, markers and listeners.
// Positions are Web Mercator with 256 px tiles: the world is 256 * 2^zoom px wide and the camera target sits
// at the centre of the map's view.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final View view;
    final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int mapType = MAP_TYPE_NORMAL;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveCanceledListener moveCanceledListener; // kept: no move here is ever cancelled
    private OnCameraIdleListener idleListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter; // kept: an info window shows only when a click isn't consumed

    GoogleMap(View view) {
        this.view = view;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { moveStartedListener = l; }

    public void setOnCameraMoveListener(OnCameraMoveListener l) { moveListener = l; }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener l) { moveCanceledListener = l; }

    public void setOnCameraIdleListener(OnCameraIdleListener l) { idleListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() { return mapType; }

    public CameraPosition getCameraPosition() { return new CameraPosition(target, zoom); }

    public Projection getProjection() { return new Projection(this); }

    public void moveCamera(CameraUpdate update) {
        startMove(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        setCamera(update.target, update.zoom);
        finishMove();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    void startMove(int reason) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
    }

    void setCamera(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        if (moveListener != null) moveListener.onCameraMove();
        view.invalidate();
    }

    /** The camera comes to rest: the idle listener hears of it after the current event, as on a device. */
    void finishMove() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    /** Drags the map by (dx, dy) px: the point under the finger stays under it. */
    void dragBy(float dx, float dy) {
        setCamera(latLngAt(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy), zoom);
    }

    /** A tap at (x, y): the marker whose dot is nearest, if within radius px, gets the click. */
    void tap(float x, float y, float radius) {
        Marker hit = null;
        double best = radius;
        for (Marker marker : markers) {
            PointF p = toScreen(marker.getPosition());
            double d = Math.hypot(p.x - x, p.y - y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null) markerClickListener.onMarkerClick(hit);
    }

    double worldSize() { return 256 * Math.pow(2, zoom); }

    private double worldX(double lng) { return (lng + 180) / 360 * worldSize(); }

    private double worldY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize();
    }

    PointF toScreen(LatLng p) {
        return new PointF((float) (worldX(p.longitude) - worldX(target.longitude) + view.getWidth() / 2.0),
                (float) (worldY(p.latitude) - worldY(target.latitude) + view.getHeight() / 2.0));
    }

    LatLng latLngAt(float x, float y) {
        double wx = worldX(target.longitude) + x - view.getWidth() / 2.0;
        double wy = worldY(target.latitude) + y - view.getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new LatLng(lat, wx / worldSize() * 360 - 180);
    }
}
