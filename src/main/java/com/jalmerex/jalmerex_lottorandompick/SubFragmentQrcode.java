/*
 * Hosts a barcode scanner child fragment, checks each scan against MyData.MyRegx, records new
 * matching codes in the database and lists the latest scans on screen. onCreate opens the database
 * and loads two beeps; onCreateView wires the flash and back buttons, adds or reuses the scanner
 * under the tag SubBarcodeFragment, registers the result callback and creates scanList. The
 * callback plays one beep for a match and another for a miss, skips repeats seen since the view
 * was built, counts games from groups 3 to 7 and inserts one row per code with at least one game.
 * onDestroyView clears the list and removes the scanner; onDestroy closes the database.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SubFragmentQrcode.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SubFragmentQrcode#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubFragmentQrcode extends Fragment {

    /**
     * Flash flag flipped by the flash button; it is reset to false in onCreateView, so each new
     * view starts with it off.
     */
    boolean torchState;
    /**
     * Number of most recent scans shown in the message view; 5 from the constructor.
     */
    private int MaxScanListCount;

    Button button_back_sfq;
    Button button_flash_sfq;
    TextView textView_scan_msg_sfq;

    SoundPool soundPool;
    /**
     * SoundPool sample ids filled in onCreate: index 0 plays for a matching scan, index 1 for one
     * that does not match.
     */
    int[] focusingSound = new int[2];

    /**
     * Set only in onCreateView; the flash button calls setTorch on it, so the view must be built
     * before that button can work.
     */
    BarCodeScannerFragment mScannerFragment;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    MyDatabase database;

    /**
     * Codes accepted during the current view, in arrival order; used both to skip repeats and to
     * build the on-screen list.
     */
    List<String> scanList;

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * With one stream on the notification channel, a new beep may cut off one still playing;
     * samples are loaded later in onCreate, once an activity is available.
     */
    public SubFragmentQrcode() {
        // Required public no-arg constructor
        torchState = false;
        MaxScanListCount = 5;
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragmentQrcode.
     */
    public static SubFragmentQrcode newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle, which onCreate reads back into mParam1 and
        // mParam2.
        SubFragmentQrcode fragment = new SubFragmentQrcode();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the plain constructor is used, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        Log.d(MyData.TAG, "SubFragmentQrcode::onCreate");

        // Uses the application context so the database does not hold on to the activity. The same
        // handle is closed in onDestroy.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        // load returns a sample id at once while the sound is read in the background.
        focusingSound[0] = soundPool.load(getActivity(), R.raw.beep_24, 0);
        focusingSound[1] = soundPool.load(getActivity(), R.raw.beep_10, 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        Log.d(MyData.TAG, "SubFragmentQrcode::onCreateView");

        View rootView = inflater.inflate(R.layout.subfragmentqrcode, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        button_flash_sfq = (Button) rootView.findViewById(R.id.button_flash_sfq);
        button_flash_sfq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag is flipped first and then pushed to the scanner, keeping the two
                // in step.
                torchState = !torchState;
                mScannerFragment.setTorch(torchState);
            }
        });

        button_back_sfq = (Button) rootView.findViewById(R.id.button_back_sfq);
        button_back_sfq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragmentQrcodetoSubFragment1();
            }
        });

        textView_scan_msg_sfq = (TextView) rootView.findViewById(R.id.textView_scan_msg_sfq);

        // The child manager may still hold a scanner under this tag, for example after a
        // configuration change, so it is reused rather than doubled; both branches replace
        // whatever sits in the frame with the chosen instance.
        Fragment mScannerFragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
        if (mScannerFragment != null) {
            FragmentTransaction mFragTransaction = getChildFragmentManager().beginTransaction();
            mFragTransaction.replace(R.id.frameLayout_001_sfq, mScannerFragment, "SubBarcodeFragment");
            mFragTransaction.commit();
        } else {
            // add the fragment
            mScannerFragment = new BarCodeScannerFragment();
            FragmentTransaction mFragTransaction = getChildFragmentManager().beginTransaction();
            mFragTransaction.replace(R.id.frameLayout_001_sfq, mScannerFragment, "SubBarcodeFragment");
            mFragTransaction.commit();
        }
        // The local variable shadows the field, so the field is set only here; commit is
        // asynchronous, so the scanner may not be attached yet when the callback is registered.
        this.mScannerFragment = (BarCodeScannerFragment) mScannerFragment;
        this.mScannerFragment.setmCallBack(new BarCodeScannerFragment.IResultCallback() {
            @Override
            public void result(final Result lastResult) {
                //get the scan result from last result
                String str_regex = MyData.MyRegx;

                // A whole-string match chooses between the accept beep and the reject beep; only
                // matching text goes further.
                if (lastResult.toString().matches(str_regex)) {

                    soundPool.play(focusingSound[0], 1, 1, 0, 0, 1);

                    // Stays 1 unless the linear search finds an equal string, so a code scanned
                    // twice in one view is stored once, though the accept beep still plays.
                    int scannedbefore = 1;
                    for (String s : scanList) {
                        if (s.equals(lastResult.toString())) {
                            scannedbefore = 0;
                            break;
                        }
                    }
                    if (scannedbefore == 1) {
                        scanList.add(lastResult.toString());

                        // The same regex is run again with find() to reach its capture groups:
                        // group 0 is stored as the url, group 2 as the number, and groups 3 to 7
                        // are the game slots.
                        Pattern mPattern = Pattern.compile(str_regex);
                        Matcher mMatcher = mPattern.matcher(lastResult.toString());

                        while (mMatcher.find()) {
                            Log.d("My Log", "Macher.group(1~x): " + mMatcher.group(0)
                                    + " // " + mMatcher.group(1) + " // " + mMatcher.group(2)
                                    + " // " + mMatcher.group(3) + " // " + mMatcher.group(4)
                                    + " // " + mMatcher.group(5) + " // " + mMatcher.group(6)
                                    + " // " + mMatcher.group(7));

                            String qrcodeUrl = mMatcher.group(0);
                            String qrcodeNo = mMatcher.group(2);
                            int gameCount = 0;

                            // A slot counts as a game when its first character is m, s or q; slots
                            // starting with m, q, s and two other letters give gameCount 3. Each
                            // of groups 3 to 7 must hold at least one character, or substring or
                            // the switch throws.
                            for (int i = 3; i <= 7; i++) {
                                switch (mMatcher.group(i).substring(0, 1)) {
                                    case "m":
                                    case "s":
                                    case "q": {
                                        gameCount++;
                                        break;
                                    }
                                }
                            }
                            Log.d("My Log", "gameCount = " + gameCount);
                            // A code with no counted game stays in scanList but gets no table row.
                            if (gameCount > 0) {
                                String str_sql = "insert into " + database.TABLE_MYLOTTO + " (no, gamecount, url) values ";
                                // qrcodeNo goes in unquoted, so it must be a numeric literal; the
                                // url passes through sqlEscapeString, which wraps it in single
                                // quotes and doubles any quote inside it.
                                str_sql = str_sql + "(" + qrcodeNo + "," + String.valueOf(gameCount) + "," + DatabaseUtils.sqlEscapeString(qrcodeUrl) + ");";
                                database.execSQL(str_sql);
                            }

                        }


                        String str_list = "";

                        // Shows the tail of scanList: with 7 scans and a limit of 5 the loop runs
                        // from index 2 to 6; with 3 scans max() clamps the start to 0.
                        for (int i = Math.max((scanList.size() - MaxScanListCount), 0); i < scanList.size(); i++) {
                            str_list = str_list + scanList.get(i) + "\n";
                        }
                        textView_scan_msg_sfq.setText(str_list);

                    }
                } else {
                    soundPool.play(focusingSound[1], 1, 1, 0, 0, 1);
                }
            }
        });

        torchState = false;
        // The list must exist before the first result arrives; it is rebuilt with each view, so
        // repeats are detected only within one view's lifetime.
        scanList = new ArrayList<String>();

        return rootView;
    }

    /**
     * Forwards the uri to the host only while it is attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "SubFragmentQrcode::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        Log.d(MyData.TAG, "SubFragmentQrcode::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(MyData.TAG, "SubFragmentQrcode::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(MyData.TAG, "SubFragmentQrcode::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(MyData.TAG, "SubFragmentQrcode::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d(MyData.TAG, "SubFragmentQrcode::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(MyData.TAG, "SubFragmentQrcode::onDestroyView");

        // Clears the session list and removes the scanner child.
        scanList.clear();

        // Removing the scanner here keeps onCreateView from finding an old one by tag; any
        // exception from the transaction, such as a commit after the state was saved, is swallowed
        // so teardown goes on.
        try {
            Fragment mFragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
            FragmentTransaction mFragment_final = getChildFragmentManager().beginTransaction();
            // The transaction is still committed when no scanner is found, and it is then empty.
            if (mFragment != null)
                mFragment_final.remove(mFragment);
            mFragment_final.commit();
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(MyData.TAG, "SubFragmentQrcode::onDestroy");
        // Closes the handle opened in onCreate, once per fragment instance.
        database.close();

    }

    /**
     * Returns the parent's child area to SubFragment1: this fragment, found by the tag
     * SubFragmentQrcode, is removed, and SubFragment1 is shown if it already exists or created and
     * added to child_fragment1 otherwise. A parent fragment is required, and nothing happens when
     * this fragment was not added under that tag.
     */
    public void SubFragmentQrcodetoSubFragment1() {

        // response 1. SubFragment1 화면으로 전환.
        Fragment mFragment_tobe_switched = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mFragment_being_switched = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");
        Log.d("My Log", "fragment1=" + mFragment_tobe_switched);
        Log.d("My Log", "fragmentqrcode=" + mFragment_being_switched);

        if (mFragment_being_switched != null) {
            if (mFragment_tobe_switched == null) {
                SubFragment1 fragment1 = new SubFragment1();

                FragmentTransaction transPopup = getParentFragment().getChildFragmentManager().beginTransaction();
                transPopup.remove(mFragment_being_switched);
                transPopup.add(R.id.child_fragment1, fragment1, "SubFragment1");
                transPopup.commit();
            } else {
                FragmentTransaction transPopup = getParentFragment().getChildFragmentManager()
                        .beginTransaction();
                transPopup.remove(mFragment_being_switched);
                transPopup.show(mFragment_tobe_switched);
                transPopup.commit();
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
        /**
         * Called from onButtonPressed with the uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
