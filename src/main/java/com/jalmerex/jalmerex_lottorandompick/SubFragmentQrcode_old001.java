/*
 * Hosts a barcode scanner child fragment and turns each scanned text that fully matches
 * MyData.MyRegx into a row of the table named by MyDatabase.TABLE_MYLOTTO, playing one beep on a
 * match and another on a miss. onCreate opens the database and loads both sounds, onCreateView
 * wires the buttons and installs the scanner with its result callback, and onDestroy closes the
 * database. The callback keeps a queue of recent distinct scans and shows the newest five of them
 * on screen. The back button swaps this fragment for SubFragment1 inside the parent fragment's
 * child manager.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.Result;
import com.welcu.android.zxingfragmentlib.BarCodeScannerFragment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubFragmentQrcode_old001 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * Distinct scan texts in arrival order, filled by the scan callback and emptied each time the
     * view is built.
     */
    Queue<String> qe01=new LinkedList<String>();

    MyDatabase database;

    TextView textView_scan_msg_sfq;

    Button button_flash_sfq;
    Button button_back_sfq;

    BarCodeScannerFragment mScannerFragment;

    /**
     * Torch state last asked for by the flash button; reset to off in onCreateView, so the first
     * press after a new view asks for the torch on.
     */
    boolean torchState = false;

    SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
    /**
     * Index 0 holds the sound id for a matching scan, index 1 for a non-matching one; both are
     * filled in onCreate.
     */
    int[] focusingSound = new int[2];

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragmentQrcode.
     */
    public static SubFragmentQrcode_old001 newInstance(String param1, String param2) {
        // The two strings travel in the arguments bundle and are read back into mParam1 and
        // mParam2 in onCreate.
        SubFragmentQrcode_old001 fragment = new SubFragmentQrcode_old001();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SubFragmentQrcode_old001() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String TAG="MyDatabase";
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG,"SubFragmentQrcode::onCreate");
        // The database stays open until onDestroy closes it; a failed open is only logged.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open())
            Log.d(TAG, "Database is open.");
        else
            Log.d(TAG, "Database is not open.");

        focusingSound[0] = soundPool.load(getActivity(), R.raw.beep_24,0);
        focusingSound[1] = soundPool.load(getActivity(), R.raw.beep_10,0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG,"SubFragmentQrcode::onCreateView");

        View view = inflater.inflate(R.layout.subfragmentqrcode, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        button_flash_sfq = (Button) view.findViewById(R.id.button_flash_sfq);
        button_flash_sfq.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                torchState = !torchState;
                mScannerFragment.setTorch(torchState);
            }
        });

        button_back_sfq= (Button) view.findViewById(R.id.button_back_sfq);
        button_back_sfq.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SubFragmentQrcodetoSubFragment1();
            }
        });

        textView_scan_msg_sfq = (TextView) view.findViewById(R.id.textView_scan_msg_sfq);

        Fragment mPreviewFragment;
        // A scanner child kept by the child manager under this tag is reused rather than created
        // again, and the same tag is later used by onDestroyView to remove it.
        mPreviewFragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
        if (mPreviewFragment!=null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout_001_sfq, mPreviewFragment, "SubBarcodeFragment");
            transaction.commit();
        }else{
            mPreviewFragment= new BarCodeScannerFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout_001_sfq, mPreviewFragment, "SubBarcodeFragment");
            transaction.commit();
        }

        // Both branches leave a BarCodeScannerFragment here, so the flash button and this callback
        // act on whichever scanner is shown.
        mScannerFragment = ((BarCodeScannerFragment)(mPreviewFragment));
        mScannerFragment.setmCallBack(new BarCodeScannerFragment.IResultCallback() {
            @Override
            public void result(Result s) {

                String regex = MyData.MyRegx;

                // The whole text must match before the groups are read; the matcher below then
                // reads the groups.
                if (s.toString().matches(regex)){

                    Pattern pattern = Pattern.compile(regex);
                    Matcher macher = pattern.matcher(s.toString());

                    while (macher.find()){
                        Log.d("My Log", "Macher.group(1~x): "+macher.group(0)+" // "+macher.group(1)+" // "+macher.group(2)+" // "+macher.group(3)+" // "+macher.group(4)+" // "+macher.group(5)+" // "+macher.group(6)+" // "+macher.group(7));
                        String url=macher.group(0);
                        String no=macher.group(2);
                        // Groups 3 to 7 are five game fields, and only their first letter counts:
                        // fields starting m, s, x, q, a give gamecount 3.
                        int gamecount=0;
                        // games marked m, s or q count as played
                        for (int i=3; i<=7; i++) {
                            switch (macher.group(i).substring(0,1)){
                                case "m":
                                case "s":
                                case "q":
                                    gamecount+=1;
                                    break;
                                default:
                                    break;
                            }
                        }
                        Log.d("My Log", "gameCount = "+gamecount);
                        // A scan with no counted game, or a number that is not all digits, stores
                        // nothing.
                        if (gamecount>0 && no != null && TextUtils.isDigitsOnly(no)) {
                            // no is inlined unquoted because it passed the digits check, while url
                            // is quoted through sqlEscapeString; "or ignore" lets a row that
                            // breaks a table constraint be skipped instead of raising an error.
                            String sql = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values " + "(" + no + "," + String.valueOf(gamecount) + "," + DatabaseUtils.sqlEscapeString(url) + ");";
                            database.execSQL(sql);
                        }
                    }
                    soundPool.play(focusingSound[0],1,1,0,0,1);

                    // Trims the queue to 100 before the new entry, so it can hold 101 at most.
                    while (qe01.size()>100)
                        qe01.remove();
                    // A text already in the queue is not added again, so rescanning the same code
                    // leaves the list unchanged.
                    boolean isNew = true;
                    for (String qe: qe01){
                        if (qe.equals(s.toString())){
                            isNew=false;
                            break;
                        }
                    }
                    if (isNew==true)
                        qe01.add(s.toString());

                    Iterator<String> i = qe01.iterator();

                    // show only the last five scans
                    String data="";
                    // Only positions from size-5 onward are appended: with 8 entries j runs 0 to 7
                    // and entries 3 to 7 show; with 3 entries the bound is -2 and all show.
                    // Newlines go between entries, not after the last.
                    int j=0;
                    while (i.hasNext()) {
                        if (j>=qe01.size()-5) {
                            data += i.next();
                            if (i.hasNext())
                                data += "\n";
                        }else
                            i.next();

                        j++;
                    }

                    textView_scan_msg_sfq.setText(data);

                }else{
                    // A non-matching scan only plays the second beep and leaves the queue and the
                    // text unchanged.
                    soundPool.play(focusingSound[1],1,1,0,0,1);

                }
            }
        });


        torchState = false;

        // A new view starts with an empty recent-scan list.
        qe01.clear();

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException;
        // onButtonPressed forwards to it only while attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG,"SubFragmentQrcode::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG,"SubFragmentQrcode::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG,"SubFragmentQrcode::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG,"SubFragmentQrcode::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG,"SubFragmentQrcode::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG,"SubFragmentQrcode::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG,"SubFragmentQrcode::onDestroyView");
        // The scanner child is removed when the view goes away, so the next onCreateView finds no
        // tagged child and creates a new one; any exception from this is discarded.
        try {
            Fragment child = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (child != null)
                transaction.remove(child);
            transaction.commit();
        }catch(Exception e){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG,"SubFragmentQrcode::onDestroy");
        // Pairs with the open in onCreate.
        database.close();
    }

    public void SubFragmentQrcodetoSubFragment1(){
        Fragment subfragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment subfragmentqrcode = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");

        Log.d("My Log", "fragment1="+subfragment1);
        Log.d("My Log", "fragmentqrcode="+subfragmentqrcode);

        // Nothing happens unless this fragment is found under the tag "SubFragmentQrcode" in the
        // parent's manager; then it is removed and an existing SubFragment1 is shown, or a new one
        // is added into child_fragment1.
        if (subfragmentqrcode!=null) {
            if (subfragment1 == null) {
                SubFragment1 sf1 = new SubFragment1();
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(subfragmentqrcode);
                transaction.add(R.id.child_fragment1, sf1, "SubFragment1");
                transaction.commit();
            }else{
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(subfragmentqrcode);
                transaction.show(subfragment1);
                transaction.commit();
            }
        }

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
