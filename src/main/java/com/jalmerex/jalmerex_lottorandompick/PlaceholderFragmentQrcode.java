/*
 * Hosts a barcode-scanner child fragment and handles each decoded result in a callback set in
 * onCreateView. A result whose text matches MyData.MyRegx is parsed into a number and five slot
 * groups, and the slots are counted as games. The result is inserted into TABLE_MYLOTTO only when
 * it has at least one game and its text is not already in recentResults, and then a beep plays. A
 * result that does not match plays a different beep and changes nothing. The recentResults queue
 * serves both as the duplicate check and as the source for the last five texts shown in
 * textViewInfo, while the database is opened in onCreate and closed in onDestroy.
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

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A fragment that scans lottery QR codes and stores them in the database.
 */
public class PlaceholderFragmentQrcode extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while a host is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    // the fragment initialization parameter
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number taken from the arguments written by newInstance; it stays 0 when the fragment
     * was built without arguments.
     */
    private int mNum;
    MyDatabase database;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    TextView textViewInfo;
    BarCodeScannerFragment mScannerFragment;
    /**
     * Holds matching scan texts in arrival order, each text at most once. It is trimmed to 100 at
     * the start of each callback, so after an add it can briefly hold 101.
     */
    Queue<String> recentResults = new LinkedList<String>();
    Button mToggleButton;
    boolean torchState = false;
    /**
     * With one stream, at most one beep plays at a time.
     */
    SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION,0);
    /**
     * Index 0 is the match beep and index 1 the no-match beep, both loaded in onCreate.
     */
    int[] focusingSound = new int[2];

    public PlaceholderFragmentQrcode() {
    }

    /**
     * The section number goes into the fragment arguments, the standard Fragment way to pass
     * values that survive recreation.
     */
    public static PlaceholderFragmentQrcode newInstance(int sectionNumber) {
        PlaceholderFragmentQrcode fragment = new PlaceholderFragmentQrcode();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onCreate");
        //----- Load SQLite database
        database =  new MyDatabase(getActivity().getApplicationContext());
        if(database.open()) Log.d("MyDatabase", "Database is open.");
        else Log.d("MyDatabase", "Database is not open.");

        // SoundPool.load is asynchronous, so a scan that arrives before loading finishes may play
        // no sound.
        focusingSound[0] = soundPool.load(getActivity(),R.raw.beep_24,0);
        focusingSound[1] = soundPool.load(getActivity(),R.raw.beep_10,0);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onCreateView");
        View rootView = inflater.inflate(R.layout.placeholderfragmentqrcode, container, false);
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        editor = prefs.edit();

        //----- Setup the button to toggle the flash
         mToggleButton = rootView.findViewById(R.id.button_flash);
        mToggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The torch state is kept only here and is never read back from the scanner, so
                // this flag and the camera stay in step only through this button.
                torchState = !torchState;
                mScannerFragment.setTorch(torchState);
            }
        });
        //----- Text area for recent scan results
        textViewInfo = rootView.findViewById(R.id.textViewInfo);
        // Looks up a scanner kept under the tag after recreation, so a second scanner is not
        // created. Both branches place the fragment into R.id.child_fragment under the same tag.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");;

        if(fragment!=null){
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.child_fragment, fragment, "SubBarcodeFragment");
            transaction.commit();

        }else{
            fragment = new BarCodeScannerFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.child_fragment, fragment, "SubBarcodeFragment");
            transaction.commit();
        }


        // The callback is attached on every onCreateView, whether the scanner was reused or newly
        // created.
        mScannerFragment=(BarCodeScannerFragment)fragment;
        mScannerFragment.setmCallBack(new BarCodeScannerFragment.IResultCallback() {
            @Override
                public void result(Result mResult) {
                int loopcntstr = 100;
                while(recentResults.size() > loopcntstr){
                    recentResults.remove();
                }
                // tmpbool becomes false when the exact text was seen before. That blocks both the
                // database insert and a second add to recentResults.
                boolean tmpbool = true;
                for(String recentresult : recentResults){
                    if(recentresult.equals(mResult.toString())) {
                        tmpbool = false;
                        break;
                    }
                }
                // matches() requires the whole text to fit the pattern; find() then walks each
                // occurrence of the same pattern in the text.
                if(mResult.toString().matches(MyData.MyRegx)){
                    String numbers="";
                    String pattern=MyData.MyRegx;
                    Matcher m = Pattern.compile(pattern).matcher(mResult.toString());
                    while(m.find()){
                        Log.d("My Log","Macher.group(1~x): "+m.group(0)+" // "+m.group(1)+" // "+m.group(2)+" // "+m.group(3)+" // "+m.group(4)+" // "
                                +m.group(5)+" // "+m.group(6)+" // "+m.group(7));

                        // Group 0, the whole match, is stored as url and group 2 as the number.
                        // Groups 3 to 7 are the five slots, so the pattern must define at least
                        // seven groups.
                        String url=m.group(0);
                        String no = m.group(2);
                        int mygamecount=0;
                        for(int i=3;i<8;i++){
                            // Only the first character of each slot is examined. Example: slots
                            // starting with s, q, n, n and n give mygamecount 2, because "n" and
                            // any other letter add nothing.
                            String gamestr=m.group(i).substring(0,1);
                            int mode=-1;
                            // only slots starting with s, q or m count as games
                            switch(gamestr){
                                case "s":
                                case "q":
                                case "m":
                                    mode=0;
                                    break;
                                case "n":
                                    mode=1;
                                    break;
                            }
                            if(mode==0){
                                mygamecount++;
                            }

                        }
                        Log.d("My Log","gameCount = "+mygamecount);

                        //게임이 1개 이상일때만 로또저장
                        if(mygamecount>0 && tmpbool){
                            long lottoNo;
                            try {
                                // A number that cannot be parsed skips this occurrence with no
                                // insert, but the match beep still plays and the text is still
                                // recorded.
                                lottoNo = Long.parseLong(no);
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            // A code already in recentResults (tmpbool false) is not stored again,
                            // so a ticket the camera keeps seeing gives one row.
                            String sqlquery =
                                    "insert or ignore into " + MyDatabase.TABLE_MYLOTTO+" (no, gamecount, url) values ";
                            String nogamecount;
                            // The url is quoted and escaped with sqlEscapeString, while lottoNo
                            // and the count are numbers and are concatenated directly. With
                            // "insert or ignore", SQLite skips a row that would break a table
                            // constraint instead of failing.
                            nogamecount="("+lottoNo+","+String.valueOf(mygamecount)+","+DatabaseUtils.sqlEscapeString(url)+");";
                            sqlquery=sqlquery+nogamecount;

                            database.execSQL(sqlquery);

                        }
                    }
                    //해당부분매치, qrdecode 정보 밑에 출력
                    soundPool.play(focusingSound[0],1,1,0,0,1);
                }
                else{ // no match: only play the error beep
                    soundPool.play(focusingSound[1],1,1,0,0,1);
                    return;
                }

                // Only new matching texts reach here, because a text that does not match returned
                // earlier.
                if(tmpbool==true) recentResults.add(mResult.toString());



                //loopcnt번 돌려서 qrdecodeinfo
                int num=0;
                // Shows the last five entries, oldest first. Example: with 7 entries, num 0 and 1
                // are skipped and entries 2 to 6 are joined by newlines. The final entry has no
                // following element, so no trailing newline is added.
                int loopcnt = 5;
                String tmpstr = "";
                Iterator<String> iter = recentResults.iterator();
                while(iter.hasNext()) {
                    if(num>=recentResults.size()-loopcnt){
                        tmpstr=tmpstr+iter.next();
                        if(iter.hasNext())
                            tmpstr=tmpstr+"\n";
                    }
                    else iter.next();
                    num++;
                }

                textViewInfo.setText(tmpstr);

            }
        });

        // The flash flag is reset to match the initial state, and the history is cleared, so a new
        // view starts with an empty display and no duplicate memory.
        torchState = false;
        recentResults.clear();
        return rootView;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof PlaceholderFragmentQrcode.OnFragmentInteractionListener) {
            mListener = (PlaceholderFragmentQrcode.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentQrcode::onDestroy");
        // The database is closed before the scanner child is removed.
        database.close();
        // Any exception from the lookup or commit is swallowed so that onDestroy always completes.
        try{
            Fragment fragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.commit();
        } catch (Exception ex) {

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
         * Invoked by onButtonPressed with the Uri it receives.
         */
        void onFragmentInteraction(Uri uri);
    }
}
