/*
 * Shows the user's lottery rounds as a list, newest first, with each round's winning numbers, draw
 * date, ticket count and how many stored tickets hit each prize rank. refreshAll works out the
 * current round from the weeks elapsed since MyData.StartDateStr. If the device is online and the
 * history table is short of rows, it starts MyHttpThread3 with the missing round numbers, and
 * progressHandler resets the list when that finishes. Rows are loaded 100 at a time by myRunnable
 * on a worker thread whenever the list is scrolled to its end, and updateHandler applies them on
 * the UI side. The shared isRunning flag keeps loads and downloads from overlapping. The buttons
 * swap this fragment for sibling fragments inside the parent fragment's child container.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubFragment1_old001 extends Fragment {

    /**
     * Bundle keys used by newInstance to store the two string arguments that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach from the hosting context and cleared in onDetach, so onButtonPressed
     * forwards nothing while the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    public SubFragment1_old001() {    }

    /**
     * Puts the two parameters into the argument Bundle rather than into fields, so they are still
     * there when onCreate reads them after the fragment is recreated.
     */
    public static SubFragment1_old001 newInstance(String param1, String param2) {
        SubFragment1_old001 fragment = new SubFragment1_old001();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragment1::onCreate");
    }

    @Override
    public void onDestroyView() {
        Log.d(MyData.TAG, "SubFragment1::onDestroyView");
        super.onDestroyView();
    }

    /**
     * Upper bound on rows a single myRunnable pass sends to the adapter.
     */
    int rowsPerOnce = 100;
    /**
     * Count of rounds already emitted since the last reset; targetOrderLotto minus this value is
     * the next round myRunnable lists, and it is advanced on the worker thread.
     */
    int itemPointer = 0;
    /**
     * Round number computed in refreshAll from elapsed weeks; myRunnable lists rounds from here
     * down to 1.
     */
    int targetOrderLotto = 0;
    ListView listViewLotto;
    MyList1Adapter myList1Adapter;
    /**
     * Footer row that is made visible while a page is loading and hidden again when the load ends.
     */
    LinearLayout mTestLayout;
    Button buttonInput;
    Button button_qrcode_sf1;
    Button buttonCheckAllWin;
    Button refreshButton;
    Button buttonDeleteAll;
    TextView myLottoTotal;
    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment1::onCreateView");

        View view = inflater.inflate(R.layout.fragment_sub_fragment1_old001, container, false);

        String myData = null;
        // Only logged; the value comes from a "myData" argument put there by whoever created the
        // fragment, not by newInstance.
        Bundle args = getArguments();
        if(args!=null){
            myData = args.getString("myData");


        }
        Log.d(MyData.TAG,"---myData : " + myData);
        Log.d(MyData.TAG, "---SubFragment1::onCreateView()");

        // Hides the soft keyboard if a view of the activity still holds focus, for example when
        // arriving from an input screen.
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),0);

        }

        buttonDeleteAll = (Button) view.findViewById(R.id.buttonDeleteAll);
        buttonDeleteAll.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
                alert.setTitle("로또번호 전체삭제")
                        .setMessage("모든 로또번호를 삭제하시겠습니까?")
                        .setCancelable(true)
                        .setPositiveButton("확인",new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog,int whichButton){
                                // Removes every stored ticket for all rounds, then
                                // refreshAll(false) rebuilds the list and the total, so counts and
                                // ranks disappear from the rows.
                                database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
                                refreshAll(false);

                            }
                        })
                        .setNegativeButton("취소",new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog,int whichButton){
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog=alert.create();
                alertDialog.show();


            }
        });

        refreshButton = (Button) view.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passing false leaves isRunning as it is, so a refresh while a load or download
                // is active neither clears the list nor starts a second download.
                refreshAll(false);
            }
        });

        buttonInput =  (Button) view.findViewById(R.id.buttonInput);
        buttonInput.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                SubFragment1toSubFragment2_2();
            }
        });

        button_qrcode_sf1 = (Button) view.findViewById(R.id.button_qrcode_sf1);

        button_qrcode_sf1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                SubFragment1toSubFragmentQrcode();

            }
        });

        buttonCheckAllWin =  (Button) view.findViewById(R.id.buttonCheckAllWin);
        buttonCheckAllWin.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                SubFragment1toSubFragment2_3();
            }
        });

        myLottoTotal = (TextView)view.findViewById(R.id.myLottoTotal);

        listViewLotto = (ListView) view.findViewById(R.id.listViewLotto);

        myList1Adapter = new MyList1Adapter(getActivity()) ;

        // The footer is added before setAdapter, which older Android versions require for footer
        // views.
        mTestLayout = (LinearLayout)inflater.inflate(R.layout.mytext, null);
        mTestLayout.setVisibility(View.INVISIBLE);
        listViewLotto.addFooterView(mTestLayout);


        listViewLotto.setAdapter(myList1Adapter);


        listViewLotto.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A null row item or a missing parent fragment ends in the caught
                // NullPointerException, so such a click only prints a stack trace.
                try {
                    MyList1Item item = (MyList1Item) parent.getAdapter().getItem(position);
                    // Only rows whose field at index 3 is non-empty open the detail fragment.
                    if(!item.getData(3).equals("")) {
                        //call SubFragment2
                        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
                        Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
                        Log.d(MyData.TAG, "mySubFragment1=" + mySubFragment1);
                        Log.d(MyData.TAG, "mySubFragment2=" + mySubFragment2);

                        Fragment fragment = new SubFragment2();

                        Bundle bundle = new Bundle();
                        bundle.putString("myData", "It's From SubFragment1");
                        bundle.putString("myOrder", item.getId());
                        fragment.setArguments(bundle);

                        // This fragment is removed and SubFragment2 is added to the same
                        // container, with the clicked row's id passed as "myOrder".
                        FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                        ft.remove(mySubFragment1);
                        ft.add(R.id.child_fragment1, fragment, "SubFragment2");
                        ft.commit();
                    }
                } catch (NullPointerException NPex) {
                    NPex.printStackTrace();

                }
            }
        });

        listViewLotto.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so the check is true once the footer row is
                // on screen.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // Loads only while unlisted rounds remain (itemPointer below targetOrderLotto)
                    // and no load or download holds isRunning; setting the flag here, before the
                    // thread starts, stops repeated scroll callbacks from starting a second
                    // thread.
                    if (targetOrderLotto > itemPointer && isRunning == false) {
                        isRunning = true;
                        Runnable r = new myRunnable();
                        Thread t = new Thread(r);
                        t.start();
                    }
                }
            }
        });

        // The database must be opened before refreshAll(true) below, because refreshAll queries it
        // straight away.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        // The first call clears isRunning, which starts out true, so scroll-triggered loads are
        // blocked until this point.
        refreshAll(true);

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
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "SubFragment1::onAttach");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragment1::onDetach");


    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment1::onStart");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment1::onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment1::onPause");


    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment1::onStop");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment1::onDestroy");

    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Opened in onCreateView and used by the UI thread, by myRunnable's worker thread and by the
     * AsyncTask.
     */
    MyDatabase database;
    /**
     * Guard shared by the scroll listener, refreshAll and both handlers; true means a page load or
     * history download is in progress.
     */
    boolean isRunning= true;
    /**
     * Recomputes the current round and either downloads the missing history rounds or resets the
     * list for reloading, then recounts the stored tickets in the background. isFirst forces the
     * guard open, which onCreateView relies on.
     */
    public void refreshAll(boolean isFirst) {
        if(isFirst) {
            isRunning= false;
        }
        Log.d(MyData.TAG,"isRunning = " + isRunning);

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cl = Calendar.getInstance();
        try
        {
            // If parsing fails, the Calendar keeps the current time, so the elapsed time comes out
            // near zero and the target round is 2.
            cl.setTime(fmt.parse(MyData.StartDateStr));
        }catch(ParseException e)
        {
            e.printStackTrace();
        }

        long StartTimeMill = cl.getTimeInMillis();
        long CurrentTimeMill = System.currentTimeMillis();

        long DifferenceDay = CurrentTimeMill - StartTimeMill;
        long DifferenceInMinutes = 604800000;
        // 604800000 ms is seven days, so this is the number of whole weeks since the start date
        // plus 2; for example 10 weeks and 3 days gives 10 + 2 = 12.
        targetOrderLotto = (int) (((DifferenceDay ) / DifferenceInMinutes) + 2);

        boolean bConnect = false;
        ConnectivityManager cm = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Counts as online if either Wi-Fi or mobile data reports both available and connected.
        if(wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected() || mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected() ) {
            bConnect = true;
        }
        boolean needToUpdate = false;

        Cursor cursor;
        cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY  + " order by no desc");
        // With targetOrderLotto 12, rounds 1 to 11 are expected, so a history table with fewer
        // than 11 rows triggers an update.
        if(targetOrderLotto-1 > cursor.getCount()) {
            needToUpdate = true;
        }
        Log.d(MyData.TAG,"bConnect=" + bConnect + " / needToUpdate=" + needToUpdate);

        ArrayList<String> strList= new ArrayList<String>();

        if(bConnect && needToUpdate) {
            // Builds the candidate list "1" up to targetOrderLotto-1, for example "1".."11" when
            // the target is 12.
            for (int i = 1; i < targetOrderLotto; i++) {
                strList.add(String.valueOf(i));
            }
            while (cursor.moveToNext()) {
                // remove(Object) drops rounds already stored by string equality, so only the
                // missing round numbers go to the download thread.
                strList.remove(cursor.getString(cursor.getColumnIndex("no")));
            }
            Log.d(MyData.TAG,"strList.size()=" + strList.size());



            // Downloads only when nothing else holds isRunning; progressHandler releases the flag
            // and resets the list once the thread reports completion.
            if(isRunning == false) {
                isRunning = true;
                MyHttpThread3 myHttpThread = new MyHttpThread3(getActivity().getApplicationContext(), progressHandler, strList);
                myHttpThread.start();
            }



        } else {
            // Resetting itemPointer and emptying the adapter makes the scroll listener's
            // end-of-list check load again from the newest round.
            if(isRunning == false) {
                itemPointer = 0;
                myList1Adapter.clear();
                myList1Adapter.notifyDataSetChanged();
            }
        }

        cursor.close();

        // Runs on every refresh so the ticket total label follows deletions and downloads.
        myLottoTotalAsyncTask asyncTask = new myLottoTotalAsyncTask();
        asyncTask.execute();

    }

    /**
     * Swaps this fragment for SubFragment2_2 in the same container, creating it the first time and
     * showing the existing instance afterwards; nothing happens if no fragment is tagged
     * "SubFragment1".
     */
    public void SubFragment1toSubFragment2_2() {

        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragment2_2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_2");
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1);
        Log.d(MyData.TAG, "fragment2_2=" + mySubFragment2_2);

        if(mySubFragment1 != null) {
            if(mySubFragment2_2 == null) {

                Fragment fragment = new SubFragment2_2();

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.add(R.id.child_fragment1, fragment, "SubFragment2_2");
                ft.commit();

            } else {

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.show(mySubFragment2_2);
                ft.commit();

            }
        }
    }

    /**
     * Same swap as SubFragment1toSubFragment2_2, targeting the fragment tagged
     * "SubFragmentQrcode".
     */
    public void SubFragment1toSubFragmentQrcode() {

        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragmentQrcode = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1);
        Log.d(MyData.TAG, "fragmentqrcode=" + mySubFragmentQrcode);

        if(mySubFragment1 != null) {
            if(mySubFragmentQrcode == null) {

                Fragment fragment = new SubFragmentQrcode();

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.add(R.id.child_fragment1, fragment, "SubFragmentQrcode");
                ft.commit();

            } else {

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.show(mySubFragmentQrcode);
                ft.commit();

            }
        }
    }

    /**
     * Same swap as SubFragment1toSubFragment2_3's siblings, targeting the fragment tagged
     * "SubFragment2_3".
     */
    public void SubFragment1toSubFragment2_3() {

        Fragment mySubFragment1= getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragment2_3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_3");
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1);
        Log.d(MyData.TAG, "fragment2_3=" + mySubFragment2_3);

        if(mySubFragment1 != null) {
            if(mySubFragment2_3 == null) {

                Fragment fragment = new SubFragment2_3();

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.add(R.id.child_fragment1, fragment, "SubFragment2_3");
                ft.commit();

            } else {

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.show(mySubFragment2_3);
                ft.commit();

            }
        }
    }

    /**
     * Walks round numbers downward from targetOrderLotto-itemPointer, matching them against
     * history rows read newest first. For each round it posts one row to updateHandler, either
     * with the stored winning numbers and rank summary or as a placeholder when no history row
     * exists for it.
     */
    public class myRunnable implements Runnable {
        /**
         * Each scroll creates a new instance, so this lock never serializes two loads; exclusion
         * comes from isRunning.
         */
        @Override
        public synchronized void run() {


            // Message 0 shows the footer on the UI thread before any rows arrive.
            Message msg = updateHandler.obtainMessage(0);
            updateHandler.sendMessage(msg);


            int rightItemCount = rowsPerOnce;
            int historyNo = 0;
            String rownum = "";
            String numStr = "";
            String rightAnswer = "";
            String myLottoCount = "";

            Cursor cursor;

            String table_custom = MyDatabase.TABLE_MYHISTORY;

            // The subquery attaches the summed gamecount of the user's tickets to each history row
            // as mylottocount.
            String readHistoryQuery = "SELECT  hi.no, hi.num1, hi.num2, hi.num3, hi.num4, hi.num5, hi.num6, hi.num7, (Select sum(gamecount) From " + MyDatabase.TABLE_MYLOTTO + " Where no = hi.no) AS mylottocount FROM " + table_custom  + " as hi order by no desc";
            cursor = database.rawQuery(readHistoryQuery);


            // startCount is the round being listed; for example, target 12 with itemPointer 100
            // resumes at round -88 only if that many rounds exist, otherwise the loop condition
            // ends the pass.
            int startCount = targetOrderLotto-itemPointer;
            while(startCount >0 && rightItemCount > 0) {

                itemPointer++;

                // A new history row is fetched only when the previous one has been used (historyNo
                // 0); a pending row stays in place while placeholder rounds above it are emitted.
                if(cursor.getCount() > 0 && historyNo == 0) {

                    if(cursor.moveToNext()) {

                        // The query restarts on each pass, so rows newer than startCount (already
                        // listed) are skipped; when the cursor runs out it is left on the last
                        // row.
                        while (startCount < cursor.getInt(cursor.getColumnIndex("no"))) {
                            if(cursor.moveToNext() == false) { cursor.moveToLast(); break; }
                        }

                        historyNo = cursor.getInt(cursor.getColumnIndex("no"));

                        rownum = String.format("%3d회:", cursor.getInt(cursor.getColumnIndex("no")));
                        numStr = String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", cursor.getInt(cursor.getColumnIndex("num1")),cursor.getInt(cursor.getColumnIndex("num2")),cursor.getInt(cursor.getColumnIndex("num3")),cursor.getInt(cursor.getColumnIndex("num4")),cursor.getInt(cursor.getColumnIndex("num5")),cursor.getInt(cursor.getColumnIndex("num6")),cursor.getInt(cursor.getColumnIndex("num7")));
                        myLottoCount = "";
                        if(cursor.getInt(cursor.getColumnIndex("mylottocount")) > 0) {
                            myLottoCount = "(" + cursor.getString(cursor.getColumnIndex("mylottocount")) + "개)";
                        }
                    }
                }

                // 당첨번호가 없는 회차를 표시한 뒤 이전 회차 정보로 되돌리기 위해 보관
                String savedRownum = rownum;
                String savedNumStr = numStr;
                int orderNo;
                String orderLottoCount;

                // Example: target 12 with history 1..10 gives placeholders for 12 and 11, keeps
                // row 10 pending, matches it at startCount 10, and then fetches row 9.
                if (startCount == historyNo) {

                    // Ranks are worked out only for rounds where the user has tickets, that is,
                    // where a count label was built.
                    if(myLottoCount != "") {
                        // Six winning numbers plus the bonus number from the history row, in that
                        // order, for MyLib.checkWin.
                        int[] myLottoNum = {0, 0, 0, 0, 0, 0, 0};

                        myLottoNum[0] = cursor.getInt(cursor.getColumnIndex("num1"));
                        myLottoNum[1] = cursor.getInt(cursor.getColumnIndex("num2"));
                        myLottoNum[2] = cursor.getInt(cursor.getColumnIndex("num3"));
                        myLottoNum[3] = cursor.getInt(cursor.getColumnIndex("num4"));
                        myLottoNum[4] = cursor.getInt(cursor.getColumnIndex("num5"));
                        myLottoNum[5] = cursor.getInt(cursor.getColumnIndex("num6"));
                        myLottoNum[6] = cursor.getInt(cursor.getColumnIndex("num7"));

                        // Hits per prize rank 1 to 5; index rank-1.
                        int[] rankCount = {0,0,0,0,0};

                        int[] rightNum = {0,0,0,0,0,0};




                        // Every stored ticket record for this round; each holds a url string that
                        // the MyData.MyRegx pattern splits into games.
                        Cursor qrCursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO +" where no=" + historyNo);

                        final String key = MyData.MyRegx;

                        while (qrCursor.moveToNext()) {


                            String gameUrl = qrCursor.getString(qrCursor.getColumnIndex("url"));

                            Pattern pattern = Pattern.compile(key);
                            Matcher matcher = pattern.matcher(gameUrl);

                            // Groups 3 to 7 of each match are treated as up to five games; each is
                            // read as one leading game-type character followed by six two-digit
                            // numbers.
                            while (matcher.find()) {
                                for(int lottocount=3; lottocount<=7; lottocount++) {
                                    String matchStr = matcher.group(lottocount);
                                    switch (matchStr.substring(0, 1)) {   // 게임 구분 문자로 판별
                                        case "s":
                                        case "m":
                                        case "q":
                                            // For example a group "q071203254144" gives 7, 12, 3,
                                            // 25, 41 and 44; characters other than s, m and q skip
                                            // the group.
                                            rightNum[0] = Integer.parseInt(matcher.group(lottocount).substring(1, 3));
                                            rightNum[1] = Integer.parseInt(matcher.group(lottocount).substring(3, 5));
                                            rightNum[2] = Integer.parseInt(matcher.group(lottocount).substring(5, 7));
                                            rightNum[3] = Integer.parseInt(matcher.group(lottocount).substring(7, 9));
                                            rightNum[4] = Integer.parseInt(matcher.group(lottocount).substring(9, 11));
                                            rightNum[5] = Integer.parseInt(matcher.group(lottocount).substring(11, 13));


                                            // Sorted ascending before checkWin, so 7,12,3,25,41,44
                                            // becomes 3,7,12,25,41,44.
                                            Arrays.sort(rightNum);

                                            // Skips the check when the first winning number read
                                            // is 0.
                                            if(myLottoNum[0] != 0) {
                                                int rankOrder = MyLib.checkWin(myLottoNum, rightNum);
                                                if(rankOrder > 0) {
                                                    rankCount[rankOrder - 1]++;
                                                }
                                            }

                                            break;
                                    }
                                }
                            }
                        }
                        qrCursor.close();

                        rightAnswer = "";
                        int rankTotal = 0;
                        // Builds a summary such as "1등:0개, 2등:0개, 3등:0개, 4등:1개, 5등:2개", where
                        // ranks with hits are wrapped in a red font tag for the adapter to render.
                        for (int k = 0; k < 5; k++) {
                            if(rankCount[k] == 0) {
                                rightAnswer = rightAnswer + (k + 1) + "등:" + rankCount[k] + "개";
                            } else {
                                rankTotal++;
                                rightAnswer = rightAnswer + "<font COLOR='RED'>" + (k + 1) + "등:" + rankCount[k] + "개</font>";
                            }
                            if(k < 4) {
                                rightAnswer = rightAnswer + ", ";
                            }
                        }

                        // rankTotal counts ranks with at least one hit, not tickets, so the
                        // summary is blanked only when no ticket won anything.
                        if(rankTotal==0) {
                            rightAnswer = "";
                        }


                    } else {
                        rightAnswer = "";
                    }

                    orderNo = historyNo;
                    orderLottoCount = myLottoCount;

                    // Marks the history row as used so the next iteration fetches the following
                    // one.
                    historyNo = 0;

                } else {

                    // No history row exists for this round, so a label is built from startCount
                    // itself.
                    rownum = String.format("%3d회:", startCount);

                    // The ticket count is still looked up, so rounds not yet drawn or downloaded
                    // can show how many games the user stored.
                    Cursor mylottoCursor = database.rawQuery("Select sum(gamecount) AS mylottocount From " + MyDatabase.TABLE_MYLOTTO + " Where no = " + startCount);
                    orderLottoCount = "";
                    if(mylottoCursor.getCount() > 0) {
                        if(mylottoCursor.moveToNext()) {
                            if (mylottoCursor.getInt(mylottoCursor.getColumnIndex("mylottocount")) > 0) {
                                orderLottoCount = "(" + mylottoCursor.getString(mylottoCursor.getColumnIndex("mylottocount")) + "개)";
                            }
                        }
                    }
                    mylottoCursor.close();


                    // Placeholder numbers for a round without winning numbers.
                    numStr = "00,00,00,00,00,00/00";
                    rightAnswer = "";
                    orderNo = startCount;

                }


                // 추첨일
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar cl = Calendar.getInstance();
                try
                {
                    cl.setTime(fmt.parse(MyData.StartDateStr));
                }catch(ParseException e)
                {
                    e.printStackTrace();
                }
                SimpleDateFormat fmt3 = new SimpleDateFormat("yyyy-MM-dd");
                // A draw date for round N is the start date plus N-1 weeks, so round 1 falls on
                // the start date itself.
                cl.add(java.util.Calendar.WEEK_OF_YEAR, orderNo - 1);

                String dateStr = "";




                long StartTimeMill = cl.getTimeInMillis();
                long CurrentTimeMill = System.currentTimeMillis();

                long DifferenceDay = CurrentTimeMill - StartTimeMill;
                // A date still in the future gets the "(추첨전)" marker appended inside the
                // parentheses, giving "(yyyy-MM-dd(추첨전))".
                if(DifferenceDay < 0) {
                    dateStr = "(추첨전)";

                }
                dateStr = "(" + fmt3.format(cl.getTime()) + dateStr + ")";

                rightAnswer = dateStr + " " + rightAnswer;

                // Fields are passed in MyList1Item constructor order: round number, label,
                // numbers, date plus rank summary, ticket count.
                String strArray[] = {String.valueOf(orderNo), rownum, numStr, rightAnswer, orderLottoCount};
                Message msg2 = updateHandler.obtainMessage(2, strArray);
                updateHandler.sendMessage(msg2);



                // Both counters move one round down; together with itemPointer++ above, a pass
                // ends after 100 rows or once round 1 is done.
                rightItemCount--;
                startCount--;
                rownum = savedRownum;
                numStr = savedNumStr;
            }

            cursor.close();

            // Message 1 hides the footer, refreshes the list and releases isRunning.
            msg = updateHandler.obtainMessage(1);
            updateHandler.sendMessage(msg);

        }
    }



    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; myRunnable posts here so only that thread touches the views and adapter.
     */
    final android.os.Handler updateHandler = new android.os.Handler() {
        public void handleMessage(Message msg) {

            if(msg.what == 0) {
                isRunning = true;
                mTestLayout.setVisibility(View.VISIBLE);
            } else if(msg.what == 1) {

                mTestLayout.setVisibility(View.INVISIBLE);

                myList1Adapter.notifyDataSetChanged();

                isRunning = false;
            } else if(msg.what == 2) {

                // Payload from message 2 in myRunnable, already in MyList1Item constructor order.
                String[] strMsg = (String[])msg.obj;
                myList1Adapter.addItem(new MyList1Item(strMsg[0], strMsg[1], strMsg[2], strMsg[3], strMsg[4])) ;
                myList1Adapter.notifyDataSetChanged();

            }
        }

    };

    /**
     * Adds up gamecount over all stored tickets off the UI thread and shows the result in
     * myLottoTotal.
     */
    private class myLottoTotalAsyncTask extends AsyncTask<Void, Void, Void> {

        int myLottoTotalInt;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
                myLottoTotalInt = 0;
                // The unaliased sum column is read back by its expression text; on an empty table
                // SQL sum is NULL, which getInt reads as 0.
                Cursor qrCursor = database.rawQuery("SELECT sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO);

                while (qrCursor.moveToNext()) {
                    myLottoTotalInt = qrCursor.getInt(qrCursor.getColumnIndex("sum(gamecount)"));

                }
            qrCursor.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A total of zero clears the label instead of showing "(합계:0)".
            super.onPostExecute(aVoid);
            // 여기서 결과적으로 UI 쓰레드에서 진행해야 하는 부분을 수행
            if (myLottoTotalInt > 0) {
                myLottoTotal.setText("(합계:" + String.valueOf(myLottoTotalInt) + ")");
            } else {
                myLottoTotal.setText("");
            }
        }
    }

    /**
     * Passed to MyHttpThread3, which reports the download here: what 0 opens a progress dialog and
     * claims isRunning, and what 1 ends the download.
     */
    final android.os.Handler progressHandler = new android.os.Handler() {
        ProgressDialog pDialog;
        public void handleMessage(Message msg) {

            if(msg.what == 0) {
                isRunning = true;

                pDialog = ProgressDialog.show(getParentFragment().getActivity(), "", "잠시만 기다려 주세요.");
            } else if(msg.what == 1) {
                // pDialog was set by the message 0 handling, so message 1 depends on a message 0
                // having arrived first.
                pDialog.dismiss();

                // Index 0 of the boolean array reports a network error, which is shown as a toast.
                boolean[] result = (boolean[])msg.obj;
                if(result[0]) {
                    Toast.makeText(getParentFragment().getActivity(), "네트워크 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
                }

                ((MainActivity)getActivity()).initMyLib();

                // After new history is stored, MainActivity reloads its data and the list is
                // emptied, so the scroll listener's end-of-list check loads again from the newest
                // round with the new rows.
                itemPointer = 0;
                myList1Adapter.clear();
                myList1Adapter.notifyDataSetChanged();

                isRunning = false;
            }
        }

    };

}
