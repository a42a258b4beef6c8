/*
 * Tests the map tab against the bundled sample shops. It renders the map view into a canvas and
 * reads the circles drawn there, so markers are checked as coloured dots. at turns a shop's
 * coordinates into view pixels from the visible bounds, which lets dotAt and touch find or tap a
 * given shop after any camera move. Each test launches the app and opens tab 5, then taps, drags
 * or presses the GPS button, checking the camera, the shop count text and dot colours. The last
 * test calls the marker-limit picker directly.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Tab 5: the shops of the sample database (src/main/assets/lottostore.db) on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends AppTest {
    // sample shops {lat, lng}: no 1, 2 (DEAL645 '2'), 3, 4, 6 lie in the first view, no 5 too but it deals
    // no Lotto 6/45 (DEAL645 '0'); no 7 (Suwon) and no 8 (west of the first view) lie outside it
    static final double[] SHOP1 = {37.5553, 126.9720}, SHOP2 = {37.5610, 126.9790}, SHOP5 = {37.5585, 126.9680},
            SHOP7 = {37.2660, 127.0000}, SHOP8 = {37.5600, 126.8200};
    /**
     * Opaque ARGB colours: red for an ordinary marker, blue for the one tapped last.
     */
    static final int RED = 0xffff0000, BLUE = 0xff0000ff;

    private GoogleMap map() {
        SupportMapFragment f = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_view);
        // A one-element array lets the callback hand back the map. Idling the main looper runs the
        // callback before returning, and map[0] stays null if it never came.
        GoogleMap[] map = new GoogleMap[1];
        f.getMapAsync(g -> map[0] = g);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    private View mapView() {
        // The map's own view is the first child of the map_view container; touches and drawing go
        // to it.
        return ((ViewGroup) activity.findViewById(R.id.map_view)).getChildAt(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Where a position shows in the map view: linear in longitude and in Mercator y between the bounds. */
    private float[] at(double[] p) {
        LatLngBounds b = map().getProjection().getVisibleRegion().latLngBounds;
        View v = mapView();
        // Latitude is not linear on screen, so both bounds and the shop go through mercatorY
        // first.
        double top = mercatorY(b.northeast.latitude), bottom = mercatorY(b.southwest.latitude);
        // x grows with longitude from the west bound, so a shop halfway between the bounds lands
        // at width / 2. y grows downward from the north bound.
        return new float[]{(float) (v.getWidth() * (p[1] - b.southwest.longitude) / (b.northeast.longitude - b.southwest.longitude)),
                (float) (v.getHeight() * (top - mercatorY(p[0])) / (top - bottom))};
    }

    private static double mercatorY(double lat) {
        // ln(tan(pi/4 + lat/2)) with lat in radians: 0 at the equator and rising toward the poles.
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    /** The marker dots the map view draws: {x, y, colour}. */
    private List<float[]> dots() {
        View v = mapView();
        // An off-screen bitmap the size of the view; only the recorded drawing calls matter, not
        // the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<float[]> dots = new ArrayList<>();
        // Every circle the view draws becomes a dot, whatever it stands for.
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent c = drawn.getDrawnCircle(i);
            dots.add(new float[]{c.centerX, c.centerY, c.paint.getColor()});
        }
        return dots;
    }

    /** The colour of the dot drawn at a shop, 0 if none is. */
    private int dotAt(double[] shop) {
        float[] p = at(shop);
        // A dot within 1 pixel of the computed point counts as the shop's, and the first match
        // wins.
        for (float[] d : dots()) if (Math.hypot(d[0] - p[0], d[1] - p[1]) < 1) return (int) d[2];
        return 0;
    }

    /** A finger down at the first point, moved through the others and lifted at the last. */
    private void touch(float[]... points) throws InterruptedException {
        View v = mapView();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point puts the finger down and the rest move it, so a single point makes a
            // tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart and all share the down time t.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        // The lift comes 20 ms after the last point, at the same place.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + points.length * 20, MotionEvent.ACTION_UP, last[0], last[1], 0));
        idle();
    }

    private void pressGps() throws InterruptedException {
        ((LinearLayout) activity.findViewById(R.id.linearLayoutGPS)).getChildAt(0).performClick();
        idle();
    }

    @Test
    public void opensAtTheDefaultCameraWithTheDealingShopsInView() throws Exception {
        launch();
        openTab(5);
        CameraPosition camera = map().getCameraPosition();
        assertEquals(37.559757, camera.target.latitude, 1e-5);
        assertEquals(126.966881, camera.target.longitude, 1e-5);
        assertEquals(11f, camera.zoom, 0f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutBoundaryLottoStoreCount).getVisibility());
        // the newest date is that of the newest dealing shop (no 1); no 5 (newer) deals no Lotto 6/45
        assertEquals("현재 영역의 로또 판매점 수: 5개 (표시제한: 100개)\n총 로또 판매점 수: 7개  (2024.05.01)",
                text(R.id.textViewBoundaryLottoStoreCount));
        // Five dots appear: shop 5 is in view but gets none, and shops 7 and 8 lie outside.
        assertEquals(5, dots().size());
        for (float[] d : dots()) assertEquals(RED, (int) d[2]);
    }

    @Test
    public void tappingAMarkerShowsItsShopAndMarksIt() throws Exception {
        launch();
        openTab(5);
        // Tapping a shop's computed position hits its marker.
        touch(at(SHOP1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutLottoStoreInfo).getVisibility());
        assertEquals("샘플복권방 서울역점\n전화번호: 02-000-0001\n주소: 서울특별시 용산구 한강대로 405 샘플상가 1층",
                text(R.id.textViewLottoStoreInfo).trim());
        assertEquals(BLUE, dotAt(SHOP1));
        // the next tap marks the other shop and unmarks the first
        touch(at(SHOP2));
        assertTrue(text(R.id.textViewLottoStoreInfo).startsWith("샘플로또 남대문점\n전화번호: 02-000-0002\n주소: 서울특별시 중구 남대문로 12"));
        assertEquals(RED, dotAt(SHOP1));
        assertEquals(BLUE, dotAt(SHOP2));
    }

    @Test
    public void draggingReloadsTheShopsAndTheNextOpeningRestoresTheCamera() throws Exception {
        launch();
        openTab(5);
        // Shop 8 starts west of the view, so it has no dot.
        assertEquals(0, dotAt(SHOP8));
        // Moving the finger 120 px right pans the camera west, bringing shop 8 at longitude 126.82
        // into view.
        touch(new float[]{100, 200}, new float[]{150, 200}, new float[]{220, 200});
        CameraPosition moved = map().getCameraPosition();
        assertTrue(moved.target.longitude < 126.9);
        assertEquals(RED, dotAt(SHOP8));
        // The count rises from 5 to 6 with shop 8 added.
        assertTrue(text(R.id.textViewBoundaryLottoStoreCount).startsWith("현재 영역의 로또 판매점 수: 6개"));

        // Leaving for tab 1 and coming back must reopen at the moved camera, not the default.
        openTab(1);
        openTab(5);
        CameraPosition restored = map().getCameraPosition();
        assertEquals(moved.target.latitude, restored.target.latitude, 1e-5);
        assertEquals(moved.target.longitude, restored.target.longitude, 1e-5);
        assertEquals(moved.zoom, restored.zoom, 0f);
        assertEquals(RED, dotAt(SHOP8));
    }

    @Test
    public void gpsButtonMovesToTheLastKnownLocation() throws Exception {
        launch();
        // Location is granted before the tab opens so the button can read the last known location.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.2665);
        here.setLongitude(127.0005);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The location lies within 0.0005 degrees of shop 7.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        openTab(5);
        pressGps();
        CameraPosition camera = map().getCameraPosition();
        assertEquals(37.2665, camera.target.latitude, 1e-9);
        assertEquals(127.0005, camera.target.longitude, 1e-9);
        // The GPS move zooms to 15, where only shop 7 is in view.
        assertEquals(15f, camera.zoom, 0f);
        assertTrue(text(R.id.textViewBoundaryLottoStoreCount).startsWith("현재 영역의 로또 판매점 수: 1개"));
        assertEquals(RED, dotAt(SHOP7));
    }

    @Test
    public void gpsButtonPressedBeforeTheMapIsReadyIsIgnored() throws Exception {
        launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((LinearLayout) activity.findViewById(R.id.linearLayout_tabs)).getChildAt(4).performClick();
        pressGps();
        assertTrue(text(R.id.textViewBoundaryLottoStoreCount).startsWith("현재 영역의 로또 판매점 수: "));
    }

    @Test
    public void gpsButtonWithNoLocationProviderSaysTheLocationIsUnknown() throws Exception {
        launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off there is no location, so the press shows a toast and the camera
        // keeps the default zoom of 11.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openTab(5);
        pressGps();
        assertEquals("현재 위치를 알 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(11f, map().getCameraPosition().zoom, 0f);
    }

    @Test
    public void onlyDealingShopsInsideTheBoundsGetMarkers() throws Exception {
        // a saved camera close around no 5: no 1 ('1') and no 2 ('2') are in view with it, the others not
        RuntimeEnvironment.getApplication().getSharedPreferences(MyData.ProjectName, 0).edit()
                .putFloat("geoLatitude", (float) SHOP5[0]).putFloat("geoLongitude", (float) SHOP5[1])
                .putFloat("zoomLevel", 14f).commit();
        launch();
        openTab(5);
        assertTrue(text(R.id.textViewBoundaryLottoStoreCount).startsWith("현재 영역의 로또 판매점 수: 2개"));
        // Only shops 1 and 2 get dots; shop 5 is in the middle of the view but deals no Lotto
        // 6/45.
        assertEquals(2, dots().size());
        assertEquals(RED, dotAt(SHOP1));
        assertEquals(RED, dotAt(SHOP2));
        assertEquals(0, dotAt(SHOP5));
        touch(at(SHOP5));
        // With no marker at shop 5, the tap selects nothing and the info panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutLottoStoreInfo).getVisibility());
    }

    @Test
    public void markerLimitPicksDistinctSortedRows() {
        PlaceholderFragmentMap f = new PlaceholderFragmentMap();
        // Picking 100 of 250 rows returns indices in ascending order.
        int[] picked = f.shuffleArrayCustom(250, 100);
        assertEquals(100, picked.length);
        // Strictly increasing order also proves there are no duplicates.
        for (int i = 1; i < picked.length; i++) assertTrue(picked[i - 1] < picked[i]);
        assertTrue(picked[0] >= 0 && picked[99] < 250);
        int[] all = new int[30];
        for (int i = 0; i < 30; i++) all[i] = i;
        // When the limit of 100 exceeds the 30 rows, every index from 0 to 29 comes back in order.
        assertArrayEquals(all, f.shuffleArrayCustom(30, 100));
    }
}
