/*
 * Shows lottery retail stores on a Google map, drawing a random sample of at most prefMarkerLimit
 * of the stores inside the visible area. onCreateView opens the bundled store database through the
 * helper, places a SupportMapFragment in the layout and asks for the map asynchronously.
 * onMapReady then registers this fragment for camera and marker events, restores the last saved
 * camera position from SharedPreferences and runs the first redraw. Later, each time the camera
 * settles while userDrag is set, myMoveFinished saves the camera, clears the map, queries the
 * stores within the visible bounds and adds markers for the rows picked by shuffleArrayCustom. The
 * userDrag flag, shared by the gesture, GPS button and idle callbacks, decides whether a settled
 * camera triggers a redraw.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The fragment implements the map callbacks itself, so onMapReady registers this one instance for
 * camera and marker events.
 */
public class PlaceholderFragmentMap extends Fragment implements
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback{


    /**
     * Bundle key under which newInstance stores the section number that onCreate reads back into
     * mNum.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Editor over prefs, created in onCreateView and used by myMoveFinished to save the camera
     * position and zoom.
     */
    SharedPreferences.Editor ed;
    private int mNum;

    /**
     * Upper bound on markers drawn per redraw; shuffleArrayCustom lowers it to the number of
     * stores found when fewer exist.
     */
    int prefMarkerLimit = 100;
    /**
     * Chooses where marker details appear: 1 lets the map show its own info window, and any other
     * value fills the status panel, as handled in onMarkerClick.
     */
    int prefShowInfoType = 0;
    int viewMode = 0;   // 0: 일반지도, 1: 위성지도

    // Default map position and zoom levels
    static final double defaultLagtitude = 37.559757, defaultLongitude = 126.966881, defaultZoomLevel = 11, defaultZoomLevel2 = 15;
    /**
     * Set by gestures and by the GPS button, and cleared by myMoveFinished; onCameraIdle redraws
     * the markers only while it is true.
     */
    public boolean userDrag = true;
    /**
     * Marker currently highlighted in blue; reset to null on each redraw because mMap.clear()
     * removes every marker.
     */
    private Marker prevMarker = null;

    LinearLayout linearLayoutBoundaryLottoStoreCount, linearLayoutLottoStoreInfo, linearLayoutGPS;
    TextView textViewBoundaryLottoStoreCount, textViewLottoStoreInfo;
    ImageButton imageButtonGPS;
    Bitmap gpsbutton_green, gpsbutton_grey;

    /**
     * Host activity, captured in onAttach and cleared in onDetach; onButtonPressed forwards to it
     * only while attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Null until onMapReady runs; the GPS handler checks for null because the button can be
     * clicked before the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Opened in onCreateView and closed in onDestroyView, so queries work only between those two
     * callbacks.
     */
    public PlaceholderFragmentMap_DataBaseHelper myDBHelper;

    SharedPreferences prefs;


    public PlaceholderFragmentMap() {
        // Required empty public constructor
    }

    /**
     * Passes the section number through the arguments Bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static PlaceholderFragmentMap newInstance(int sectionNumber) {
        PlaceholderFragmentMap fragment = new PlaceholderFragmentMap();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the bare constructor, leaving
        // mNum at 0.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        Log.d(MyData.TAG, "PlaceholderFragmentMap::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onCreateView");

        View rootView = inflater.inflate(R.layout.placeholderfragmentmap, container, false);

        // Constructing the helper copies the bundled database into place if needed; openDataBase
        // must follow before myMoveFinished can query.
        myDBHelper = new PlaceholderFragmentMap_DataBaseHelper(getActivity().getApplicationContext());

        try {
            myDBHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // The map fragment goes into R.id.map_view through the activity's fragment manager;
        // getMapAsync later calls onMapReady on this fragment, which starts the first marker load.
        SupportMapFragment map = new SupportMapFragment();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.map_view, map);
        ft.commit();
        map.getMapAsync(this);

        // Mode 0 is Context.MODE_PRIVATE; the database helper opens the same preferences file to
        // store its dbVersion.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, 0);
        ed = prefs.edit();

        linearLayoutBoundaryLottoStoreCount = (LinearLayout)rootView.findViewById(R.id.linearLayoutBoundaryLottoStoreCount);
        textViewBoundaryLottoStoreCount = (TextView)rootView.findViewById(R.id.textViewBoundaryLottoStoreCount);
        linearLayoutLottoStoreInfo = (LinearLayout)rootView.findViewById(R.id.linearLayoutLottoStoreInfo);
        textViewLottoStoreInfo = (TextView)rootView.findViewById(R.id.textViewLottoStoreInfo);

        linearLayoutGPS = (LinearLayout)rootView.findViewById(R.id.linearLayoutGPS);
        // The GPS button is created in code and added to linearLayoutGPS rather than declared in
        // the layout.
        imageButtonGPS = new ImageButton(getActivity());

        gpsbutton_green = BitmapFactory.decodeResource(getResources(), R.drawable.gpsbutton_green01);
        gpsbutton_grey =  BitmapFactory.decodeResource(getResources(), R.drawable.gpsbutton_grey01);

        imageButtonGPS.setBackgroundColor(Color.TRANSPARENT);
        imageButtonGPS.setImageBitmap(gpsbutton_green);

        linearLayoutGPS.addView(imageButtonGPS);

        imageButtonGPS.setOnClickListener(new ImageButton.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With neither fine nor coarse location granted, the click does nothing; no
                // permission request is made here.
                if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }

                // Starts from the default coordinates, which are kept if no provider yields a last
                // known location.
                double dLat = defaultLagtitude;
                double dLng = defaultLongitude;

                //----- LocationManager 객체를 얻어온다  ----- 
                LocationManager lm;
                lm = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

                Location l = null;

                if (lm != null) {

                    //----- GPS 프로바이더가 사용가능한지 조사 -----
                    boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

                    //----- NetworkProvider 프로바이더가 사용가능한지 조사 -----
                    boolean isNetworkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                    // With both providers off, a toast is shown and the camera stays where it is.
                    if (!isGPSEnabled && !isNetworkEnabled) {
                        Toast.makeText(getActivity(), "현재 위치를 알 수 없습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        //NetworkProvider
                        if (isNetworkEnabled != false) {
                            // The network provider's last fix is tried first; GPS is consulted
                            // only when that fix is null.
                            l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (l != null) {
                                dLat = l.getLatitude();
                                dLng = l.getLongitude();
                            }
                        }

                        //GPS Provider
                        if (isGPSEnabled != false) {
                            if (l == null) {
                                l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (l != null) {
                                    dLat = l.getLatitude();
                                    dLng = l.getLongitude();
                                }
                            }
                        }

                        // If the map is not ready yet, the click ends without moving.
                        if (mMap == null) {
                            return;
                        }
                        // Setting the flag before the move makes the next onCameraIdle call
                        // myMoveFinished, so markers are redrawn around the new position.
                        userDrag = true;
                        // Zoom 15 is applied here regardless of the stored zoom level.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dLat, dLng), (float) 15.0));

                        if (l != null) {
                            Log.d(MyData.TAG, String.format("imageButtonGPS::onClick() -- " + l.toString()));
                        }
                    }
                }
            }
        });


        return rootView;
    }


    //-------------------------------------
    // Fragment 간 통신
    //-------------------------------------
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host fails at
        // once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onDestroyView");
        // Closes the database opened in onCreateView; a recreated view builds and opens a new
        // helper.
        myDBHelper.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentMap::onDestroy");
    }

    // Callbacks - Google Maps
    @Override
    public void onCameraIdle() {
        // Idle events after moves that did not set userDrag are ignored; myMoveFinished clears the
        // flag again.
        if (userDrag) {
            myMoveFinished();
        }
    }

    @Override
    public void onCameraMove() {

    }

    @Override
    public void onCameraMoveCanceled() {

    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only gestures set the flag; API and developer animations leave it unchanged.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            userDrag = true;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Highlight the clicked marker in blue and reset the previous one to red

        if (prevMarker != null)
            prevMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

        // Clicking the marker that is already blue leaves it red, because the reset above has
        // already recoloured it and this guard skips the highlight.
        if (!marker.equals(prevMarker)) {
            marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
            prevMarker = marker;
        }
        prevMarker = marker;


        // Returning false keeps the map's default handling, which opens the info window built in
        // onMapReady; returning true consumes the click.
        if (prefShowInfoType==1) {      // -- Showing Info on Pop Up Window
            return false;
        } else {        // Showing Info on Status Area
            linearLayoutLottoStoreInfo.setVisibility(View.VISIBLE);
            // Title and snippet are rendered as HTML; the snippet holds a <br/> between phone and
            // address, as built in myMoveFinished.
            textViewLottoStoreInfo.setText(Html.fromHtml("<b>" + marker.getTitle()+"</b><br/>"+marker.getSnippet()));
        }
        return true;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setOnCameraMoveCanceledListener(this);
        mMap.setOnMarkerClickListener(this);

        // getInfoWindow returns null so the default frame is kept, and getInfoContents fills it
        // with a bold centred title over a grey HTML snippet; this appears only when onMarkerClick
        // returns false.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                LinearLayout linear = new LinearLayout(getActivity().getApplicationContext());
                linear.setOrientation(LinearLayout.VERTICAL);

                TextView textTitle = new TextView(getActivity().getApplicationContext());
                textTitle.setTextColor(Color.BLACK);
                textTitle.setGravity(Gravity.CENTER);
                textTitle.setTypeface(null, Typeface.BOLD);
                textTitle.setText(marker.getTitle());

                TextView textSub = new TextView(getActivity().getApplicationContext());
                textSub.setTextColor(Color.GRAY);
                textSub.setText(Html.fromHtml(marker.getSnippet()));

                linear.addView(textTitle);
                linear.addView(textSub);

                return linear;
            }
        });

        if (viewMode==0)
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        else if (viewMode==1)
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);


        // Restores the centre saved by the last myMoveFinished, falling back to the default
        // coordinates when nothing is stored yet.
        float lat = prefs.getFloat("geoLatitude", (float) defaultLagtitude);
        float lng = prefs.getFloat("geoLongitude", (float) defaultLongitude);

        float zoomLevel = (float) defaultZoomLevel;
        // getFloat throws ClassCastException if the key holds a non-float value; the default zoom
        // is kept in that case.
        try {
            zoomLevel = prefs.getFloat("zoomLevel", (float) defaultZoomLevel);
        } catch (ClassCastException y) {
        }

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), (float) zoomLevel));

        // Draws the first markers right after the restore move, without waiting for a camera idle
        // event.
        myMoveFinished();
    }


    //-------------------------------------
    // After loading maps and moving, adding markers by functions
    //-------------------------------------
    public void myMoveFinished() {

        // Clearing the flag first means the next idle event is ignored unless a gesture or the GPS
        // button sets it again.
        userDrag = false;
        prevMarker = null;

        // Reapplies the map type chosen by viewMode when the map currently shows a different one.
        if ((viewMode==0) && (mMap.getMapType()!=GoogleMap.MAP_TYPE_NORMAL)) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if ((viewMode==1) && (mMap.getMapType()!=GoogleMap.MAP_TYPE_SATELLITE)) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }


        CameraPosition mCP = mMap.getCameraPosition();
        Log.d(MyData.TAG, "myMoveFinished::mCP:" + mCP.toString());

        LatLng lL = mMap.getCameraPosition().target;
        float mZ = mMap.getCameraPosition().zoom;

        // Target and zoom are saved on every redraw so that onMapReady can reopen the map at the
        // same place.
        ed.putFloat("geoLatitude", (float) lL.latitude);
        ed.putFloat("geoLongitude", (float) lL.longitude);
        ed.putFloat("zoomLevel", (float) mZ);
        ed.commit();


        linearLayoutLottoStoreInfo.setVisibility(View.GONE);


        // Removes all markers, which is why prevMarker was reset above.
        mMap.clear();


            // The query keeps stores whose DEAL645 is '1' or '2' and whose coordinates lie
            // strictly between the southwest and northeast corners of the visible bounds. Ordering
            // by no fixes each row's position for the sampled indices.
            VisibleRegion projection = mMap.getProjection().getVisibleRegion();
            LatLngBounds latlngb = projection.latLngBounds;

            String dbCond = "";
            String strTmp = "";
            dbCond = "select * from store_new where (DEAL645='1' or DEAL645='2')";
            dbCond += " and LATITUDE>" + latlngb.southwest.latitude;
            dbCond += " and LONGITUDE>" + latlngb.southwest.longitude;
            dbCond += " and LATITUDE<" + latlngb.northeast.latitude;
            dbCond += " and LONGITUDE<" + latlngb.northeast.longitude;
            dbCond += " order by no asc";

            Cursor cursor01=myDBHelper.rawQuery(dbCond);
            if (cursor01.getCount()>0) {
                strTmp = "현재 영역의 로또 판매점 수: " + cursor01.getCount() + "개";
                Log.d(MyData.TAG, "cursor01.getCount()="+cursor01.getCount());

                // For example, 250 stores with a limit of 100 give 100 sorted positions between 0
                // and 249, while 40 stores give every position from 0 to 39.
                int numListArray[] = shuffleArrayCustom(cursor01.getCount(), (int) prefMarkerLimit);
                Log.d(MyData.TAG, "numListArray.length="+numListArray.length);

                // i is the current row position and j indexes the next sampled position; because
                // the positions are sorted, one pass over the cursor meets them in order, e.g.
                // positions [1, 4] draw rows 1 and 4 and the loop stops when j reaches 2.
                int i = 0, j = 0;
                while((cursor01.moveToNext())) {
                    if (i == numListArray[j]) {
                        double latitude = cursor01.getDouble(cursor01.getColumnIndex("LATITUDE"));
                        double longitude = cursor01.getDouble(cursor01.getColumnIndex("LONGITUDE"));
                        // The snippet starts with the phone number, and each non-empty address
                        // part is then appended with a trailing space.
                        String compName = "전화번호: " + cursor01.getString(cursor01.getColumnIndex("RTLRSTRTELNO"));
                        String compAddr = "주소: ";

                        if (!"".equals(cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC1"))))
                            compAddr += cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC1"))+" ";
                        if (!"".equals(cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC2"))))
                            compAddr += cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC2"))+" ";
                        if (!"".equals(cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC3"))))
                            compAddr += cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC3"))+" ";
                        if (!"".equals(cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC4"))))
                            compAddr += cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLC4"))+" ";
                        if (!"".equals(cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLCDTLADRES"))))
                            compAddr += cursor01.getString(cursor01.getColumnIndex("BPLCLOCPLCDTLADRES"))+" ";

                        compName = compName + "<br/>" + compAddr;

                        MarkerOptions marker = new MarkerOptions().position(new LatLng(latitude, longitude)).title(cursor01.getString(cursor01.getColumnIndex("FIRMNM"))).snippet(compName);
                        mMap.addMarker(marker);

                        i++;
                        j++;

                        if (j==numListArray.length) break;
                    } else {
                        i++;
                    }
                }
                cursor01.close();

            } else {
                strTmp = "현재 영역의 로또 판매점 수: 0개";
                cursor01.close();
            }

            // The marker limit is appended to the status text whether or not stores were found.
            strTmp = strTmp + " " + "(표시제한: "+(int)prefMarkerLimit+"개)";


        // This query counts all stores regardless of the visible area, and only its first row is
        // read, to show the newest datetime.
        String dbCond2 = "select * from store_new where DEAL645='1' or DEAL645='2' order by datetime desc";
        Cursor cursor02=myDBHelper.rawQuery(dbCond2);
        if (cursor02.getCount()>0) {
            strTmp += String.format("\n총 로또 판매점 수: %d개 ", cursor02.getCount());
            while((cursor02.moveToNext())) {
                // datetime holds seconds; multiplying by a long gives milliseconds for Date
                // without int overflow, e.g. 1,000 seconds becomes 1,000,000 ms.
                strTmp += " (" + DateFormat.format("yyyy.MM.dd", new Date(cursor02.getInt(cursor02.getColumnIndex("datetime")) * (long)1000)).toString() + ")";
                break;
            }
        } else {
            strTmp += "\n총 로또 판매점 수: 0개";
        }
        cursor02.close();



        textViewBoundaryLottoStoreCount.setText(strTmp);
        linearLayoutBoundaryLottoStoreCount.setVisibility(View.VISIBLE);
    }



    //-------------------------------------
    // Picks resultNum distinct random indices below baseNum, sorted ascending
    //-------------------------------------
    public int[] shuffleArrayCustom(int baseNum, int resultNum) {
        // A non-positive count or limit returns null; myMoveFinished calls this only after
        // checking that the count is positive.
        if (baseNum<=0) return null;
        if (resultNum<=0) return null;
        // A limit above the count is lowered, so every index gets chosen.
        if (baseNum<resultNum) { resultNum = baseNum; }
        // Sparse Fisher-Yates: changed maps a position to the value that a virtual swap moved
        // there, so no array of baseNum entries is needed.
        Map<Integer, Integer> changed = new HashMap<Integer, Integer>();
        int[] c = new int[resultNum];

        Random rand = new Random();
        for (int i = 0; i < resultNum; i++) {
            // With baseNum 3 and resultNum 2: i=0 picks s=2, giving c[0]=2 and changed {2:0}; i=1
            // picks s=2, giving c[1]=0 and changed {2:1}; after sorting, c is [0, 2].
            int s = rand.nextInt((baseNum - i)) + i;
            if(changed.containsKey(s)){
                c[i] = changed.get(s);
            } else {
                c[i] = s;
            }
            // Moves the value held at position i into s; position i is not drawn again, since
            // later picks are at least i+1.
            if(changed.containsKey(i)){
                changed.put(s, changed.get(i));
                changed.remove(i);
            } else {
                changed.put(s, i);
            }
        }
        // Sorting lets myMoveFinished match the positions in one forward pass over the cursor.
        Arrays.sort(c);

        return c;
    }

    /**
     * In-place Fisher-Yates: each position i is swapped with a random position from i to the end,
     * so every ordering is equally likely.
     */
    public void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++)
        {
            int index = rnd.nextInt((ar.length-i)) + i;
            // Simple swap
            int temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
        }
    }


    // Fragment 간 통신
    public interface OnFragmentInteractionListener {
        /**
         * Implemented by the host activity; onButtonPressed passes a Uri through it.
         */
        void onFragmentInteraction(Uri uri);
    }

}
