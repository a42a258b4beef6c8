/*
 * Shows, for every stored lottery game, which past draws it would have matched and at which rank
 * from 1 to 5. The results live in a cache table that is rebuilt only when the source data
 * changes. RefreshDBTask fingerprints the game and draw tables with MD5 and compares that with the
 * value kept in shared preferences. When they differ, the row counts disagree or a refresh is
 * forced, it recomputes every game against every draw inside one transaction. When the task ends,
 * refreshLotto resets the list, and the scroll listener then starts myRunnable on a new thread to
 * read the next page of cached rows, handing each row to updateHandler as a message. The flags
 * isWorking_refresh_DB, isWorking_update_listView and viewDestroyed are shared by these paths:
 * they keep paging from overlapping a rebuild or another page, and let the database close only
 * once the view is gone and all work is idle.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubFragment2_3 extends Fragment {
    /**
     * Set in onAttach from the host, which must implement OnFragmentInteractionListener, and
     * cleared in onDetach; onButtonPressed forwards to it only while it is set.
     */
    private OnFragmentInteractionListener mListener;

    MyList7Adapter myList7Adapter;
    ListView listView_001_sf23;
    TextView textView_title_sf23, testView_lottoTotal_sf23, textView_showMode_sf23;
    Button button_showBasic_sf23, button_showSort_sf23, button_refresh_sf23, button_back_sf23;
    MyDatabase database;
    /**
     * Guard for the setup in onCreateView: 0 means the views, listeners, database and first
     * refresh have not yet been set up for the current view.
     */
    int just_run_one_time = 0;
    /**
     * Page size: each myRunnable run reads at most this many cached rows, starting at itemPointer.
     */
    int rowsPerOnce = 100;
    /**
     * Number of rows already added to the adapter. It is the OFFSET of the next page and, plus
     * one, the position label of each new row; refreshLotto sets it back to 0.
     */
    int itemPointer = 0;
    /**
     * Row count of TABLE_MYCHECKWIN taken in refreshLotto; paging stops once itemPointer reaches
     * it.
     */
    int totalDBCount = 0;
    /**
     * true lists cached rows by ordernum ascending; false lists them by the win1..win5 counts
     * descending, so games with more top-rank hits come first, with ordernum breaking ties.
     */
    boolean basic_or_sort = true;
    ProgressDialog mProgress;

    /**
     * Read from the prefListPerPage preference in onCreateView, with 100 when the preference is
     * missing.
     */
    int MAX_OF_LIST = 100;
    LinearLayout mTestLayout;
    /**
     * Set by the refresh button so RefreshDBTask rebuilds even when the checksum and counts match;
     * cleared in onPreExecute once a rebuild is chosen.
     */
    boolean forceUpdateDB = false;
    /**
     * Starts true so the scroll listener cannot page in rows before the first RefreshDBTask has
     * finished; onPreExecute sets it again and onPostExecute or onCancelled set it to false.
     */
    boolean isWorking_refresh_DB = true;
    /**
     * true while a page load runs, from the scroll listener that starts it until handler message 1
     * arrives.
     */
    boolean isWorking_update_listView = false;
    /**
     * Set in onDestroyView; tells the end-of-work callbacks to close the database instead of
     * reloading the list.
     */
    boolean viewDestroyed = false;
    /**
     * Most recent refresh task, kept so onDestroyView can cancel it.
     */
    RefreshDBTask refreshTask;
    SharedPreferences prefs;
    /**
     * Editor used by onPostExecute to store the fingerprint of the data the cache was built from.
     */
    SharedPreferences.Editor ed;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    public SubFragment2_3() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle, which the Fragment framework keeps across
     * re-creation; onCreate reads them back.
     */
    public static SubFragment2_3 newInstance(String param1, String param2) {
        SubFragment2_3 fragment = new SubFragment2_3();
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
        Log.d(MyData.TAG, "SubFragment2_3::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment2_3::onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.subfragment2_3_crosscheck, container, false);
        // The block runs once for each new view; onDestroyView clears just_run_one_time.
        if (just_run_one_time == 0) {
            just_run_one_time = 1;
            // Opened under MyData.ProjectName; this fragment reads prefListPerPage there and reads
            // and writes checksum_pref.
            prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
            ed = prefs.edit();
            MAX_OF_LIST = prefs.getInt("prefListPerPage", 100); // prefListPerPage

            textView_title_sf23 = (TextView) view.findViewById(R.id.textView_title_sf23);
            textView_title_sf23.setText("전체 회차 당첨 확인");
            testView_lottoTotal_sf23 = (TextView) view.findViewById(R.id.testView_lottoTotal_sf23);

            button_refresh_sf23 = (Button) view.findViewById(R.id.button_refresh_sf23);
            // Forces a full rebuild of the cache even if nothing changed; the new task replaces
            // the reference that onDestroyView cancels.
            button_refresh_sf23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forceUpdateDB = true;
                    refreshTask = new RefreshDBTask();
                    refreshTask.execute();
                }
            });

            // Both view buttons only reset the list in the chosen order; the scroll listener then
            // loads the first page.
            button_showBasic_sf23 = (Button) view.findViewById(R.id.button_showBasic_sf23);
            button_showBasic_sf23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshLotto(true);
                }
            });
            button_showSort_sf23 = (Button) view.findViewById(R.id.button_showSort_sf23);
            button_showSort_sf23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshLotto(false);
                }
            });
            // Returns to SubFragment1 through the parent fragment's child fragment manager.
            button_back_sf23 = (Button) view.findViewById(R.id.button_back_sf23);
            button_back_sf23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubFragment2_3toSubFragment1();
                }
            });

            listView_001_sf23 = (ListView) view.findViewById(R.id.listView_001_sf23);
            myList7Adapter = new MyList7Adapter(getActivity().getApplicationContext());
            listView_001_sf23.setAdapter(myList7Adapter);
            listView_001_sf23.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                }
            });

            textView_showMode_sf23 = (TextView) view.findViewById(R.id.textView_showMode_sf23);

            // Footer shown by handler message 0 and hidden by message 1 while a page loads; as a
            // footer it also counts in totalItemCount in the scroll listener.
            mTestLayout = (LinearLayout) inflater.inflate(R.layout.mytext, null);
            mTestLayout.setVisibility(View.INVISIBLE);
            listView_001_sf23.addFooterView(mTestLayout);
            listView_001_sf23.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // True when the last item, footer included, is visible. With an empty adapter
                    // only the footer is present: first 0 plus visible 1 equals total 1, so a
                    // freshly reset list starts loading its first page.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        // Loads only if rows remain, no rebuild runs and no page load is in
                        // progress. The flag is set here on the UI thread before the thread
                        // starts, so repeated scroll callbacks cannot start a second loader.
                        if (totalDBCount > itemPointer) {
                            if (!isWorking_refresh_DB) {
                                if (!isWorking_update_listView) {
                                    isWorking_update_listView = true;
                                    myRunnable r = new myRunnable();
                                    Thread t = new Thread(r);
                                    t.start();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }
            });

            viewDestroyed = false;
            // Opened once per view and closed by closeDatabaseIfIdle after the view is destroyed.
            database = new MyDatabase(getActivity().getApplicationContext());
            if (database.open()) {
                Log.d("MyDatabase", "Database is open.");
            } else {
                Log.d("MyDatabase", "Database is not open.");
            }

            // The title shows the draw range as 1 to the number of draw rows, e.g. 1~1000 for 1000
            // rows; it keeps the plain title when the table is empty.
            Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
            if (cursor.getCount() > 0) {
                textView_title_sf23.setText("전체 회차 당첨 확인 (1~" + cursor.getCount() + "회)");
            }
            cursor.close();

            // First refresh for this view. It either rebuilds the cache or keeps it, and then
            // calls refreshLotto(true), unless the view has been destroyed by then.
            refreshTask = new RefreshDBTask();
            refreshTask.execute();

        }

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
        // Any Context that does not implement OnFragmentInteractionListener makes attaching fail
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragment2_3::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragment2_3::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment2_3::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment2_3::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment2_3::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment2_3::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragment2_3::onDestroyView");
        viewDestroyed = true;
        just_run_one_time = 0;
        // cancel(false) does not interrupt doInBackground; the insert loop checks isCancelled and
        // stops, and onCancelled runs afterwards.
        if (refreshTask != null) refreshTask.cancel(false);
        // The dialog is created from getActivity(), so it is dismissed here rather than left to
        // the task's callbacks.
        if (mProgress != null) mProgress.dismiss();
        // The database is opened in onCreateView, so it is closed with the view, or once the
        // running work has ended.
        closeDatabaseIfIdle();
    }

    /**
     * Closes the database only when the view is gone and neither a rebuild nor a page load is
     * running. It is called from onDestroyView and again where that work ends (the task callbacks
     * and handler message 1), so whichever finishes last does the close.
     */
    private void closeDatabaseIfIdle() {
        if (viewDestroyed && !isWorking_refresh_DB && !isWorking_update_listView) {
            database.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment2_3::onDestroy");
    }

    /**
     * Reads one page of up to rowsPerOnce cached rows at offset itemPointer in the current order,
     * on a thread started by the scroll listener. Each row is formatted and sent as message 2,
     * between message 0 before and message 1 after. The handler therefore shows the footer, adds
     * the rows in order, then hides it and clears isWorking_update_listView. itemPointer advances
     * once per row, so the next run continues where this one stopped.
     */
    public class myRunnable implements Runnable {
        public synchronized void run() {
            Message msg_update = updateHandler.obtainMessage(0);
            updateHandler.sendMessage(msg_update);
            String query_str = null;
            if (basic_or_sort) {
                // Basic order follows ordernum, the order in which the rebuild processed the
                // games. Example: itemPointer 200 with rowsPerOnce 100 reads rows 201 to 300.
                query_str = "SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by ordernum asc LIMIT " + rowsPerOnce + " OFFSET " + itemPointer;
            } else {
                // Rank order: most rank-1 hits first, then rank 2 and so on, with the same page
                // limits.
                query_str = "SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by win1 desc, win2 desc, win3 desc, win4 desc, win5 desc, ordernum asc LIMIT " + rowsPerOnce + " OFFSET " + itemPointer;
            }
            Cursor cursor = database.rawQuery(query_str);
            Log.d("MyDatabase", "myRunnable::cursor.getCount() = " + cursor.getCount());
            if (cursor.getCount() > 0) {
                int tmpInt_ordernum, tmpInt_01;
                String num_str, tmpStr_win;
                while (cursor.moveToNext()) {
                    tmpInt_ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
                    tmpInt_01 = cursor.getInt(cursor.getColumnIndex("no")); // 추첨번호

                    // 1~6. 추첨 당첨번호
                    num_str = String.format("%02d,%02d,%02d,%02d,%02d,%02d",
                            cursor.getInt(cursor.getColumnIndex("num1")),
                            cursor.getInt(cursor.getColumnIndex("num2")),
                            cursor.getInt(cursor.getColumnIndex("num3")),
                            cursor.getInt(cursor.getColumnIndex("num4")),
                            cursor.getInt(cursor.getColumnIndex("num5")),
                            cursor.getInt(cursor.getColumnIndex("num6")));

                    // 7. 당첨현황
                    tmpStr_win = "";
                    // Each winNtext column holds the draw numbers won at rank N, joined by a comma
                    // and a space, or an empty string for none, as written by the rebuild.
                    String[] sss = {
                            cursor.getString(cursor.getColumnIndex("win1text")),
                            cursor.getString(cursor.getColumnIndex("win2text")),
                            cursor.getString(cursor.getColumnIndex("win3text")),
                            cursor.getString(cursor.getColumnIndex("win4text")),
                            cursor.getString(cursor.getColumnIndex("win5text"))
                    };
                    // Builds five HTML lines, one per rank. Example: a row for draw 345 with
                    // win3text "12, 345" gives "3등: 12, <font COLOR='RED'>345</font>", and an
                    // empty win1text gives "1등: -". Lines are joined by <br/>, with none after
                    // rank 5.
                    for (int j = 0; j < 5; j++) {
                        int tmp_2 = j + 1;
                        if (sss[j].equals("")) {
                            tmpStr_win += tmp_2 + "등: -";
                        } else {
                            tmpStr_win += tmp_2 + "등: ";
                            // String.split(regx) 사용시 regx 제일 처음에 나타나는 '|'에 주의한다.
                            // String.split(regx) 사용시에는 항상 로그를 찍어서 확인해 보는게 좋다.
                            String[] tmp_int_no = sss[j].split("[^0-9]+");
                            String tmpStr_win_no = "";
                            for(int z=0; z<tmp_int_no.length; z++){
                                int tmp_no = Integer.parseInt(tmp_int_no[z]);
                                // A hit in the game's own draw, equal to column no, is wrapped in
                                // a red font tag.
                                if(tmpInt_01 == tmp_no){
                                    // 본인 회차
                                    tmpStr_win_no += "<font COLOR='RED'>"+tmp_no+"</font>";
                                }else{
                                    tmpStr_win_no += tmp_no;
                                }
                                if(z<(tmp_int_no.length-1)){
                                    tmpStr_win_no += ", ";
                                }
                            }
                            tmpStr_win += tmpStr_win_no;
                        }
                        if (j < 4) {
                            tmpStr_win += "<br/>"; // 줄바꿈 태그
                        }
                    }

                    // Message 2 carries ordernum, the 1-based position in the current order
                    // (itemPointer + 1, e.g. "   1."), the draw number, the six numbers as
                    // zero-padded pairs and the HTML win lines. The position uses itemPointer
                    // before it is incremented below.
                    Message msg = updateHandler.obtainMessage(2,
                            new String[]{
                                    String.valueOf(tmpInt_ordernum),
                                    String.format("%4d.", itemPointer + 1),
                                    String.format("%4d회:", tmpInt_01),
                                    num_str,
                                    tmpStr_win
                            });
                    updateHandler.sendMessage(msg);
                    itemPointer++;
                }
            }
            cursor.close();

            // Sent after every page, even an empty one, so the footer is hidden and
            // isWorking_update_listView cleared.
            Message msg_update2 = updateHandler.obtainMessage(1);
            updateHandler.sendMessage(msg_update2);
        }
    }

    /**
     * Decides in onPreExecute, on the UI thread, whether the cached win table is stale; if so, it
     * empties the table and shows a progress dialog. doInBackground then refills it, and
     * onPostExecute or onCancelled clear isWorking_refresh_DB and either reload the list or close
     * the database.
     */
    private class RefreshDBTask extends AsyncTask<Void, Integer, Void> {
        Cursor cursor;
        int myLottoTotalInt_01 = 0;
        int myLottoTotalInt_02 = 0;
        long startTime, time_update;
        String checksum_db;
        /**
         * Set in onPreExecute. false means the cache is current or there is nothing to compute, so
         * doInBackground returns at once and no checksum is saved.
         */
        boolean needToRun_doInBackground = true;

        @Override
        protected void onPreExecute() {
            isWorking_refresh_DB = true;
            checksum_db = "";

            // Total games over all ticket rows. The cache holds one row per game, so this is the
            // expected cache size and the progress maximum; e.g. rows with gamecount 5 and 3 give
            // 8.
            cursor = database.rawQuery("SELECT sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO);
            myLottoTotalInt_01 = 0;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    myLottoTotalInt_01 = cursor.getInt(cursor.getColumnIndex("sum(gamecount)"));
                }
            }
            cursor.close();
            // Current cache row count, compared with the game total below.
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by ordernum asc");
            myLottoTotalInt_02 = cursor.getCount();
            cursor.close();
            // Fingerprint: every column of every row, read as text and appended in a fixed order,
            // is hashed with MyLib.md5; an empty table adds nothing to checksum_db.
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc");
            if (cursor.getCount() > 0) {
                StringBuilder sb = new StringBuilder();
                while (cursor.moveToNext()) {
                    for(int i=0; i<cursor.getColumnCount(); i++) {
                        sb.append(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i))));
                    }
                }
                String resultStr = sb.toString();
                String checksum_001 = MyLib.md5(resultStr);
                checksum_db += checksum_001;
                Log.d(MyData.TAG, "TABLE_MYLOTTO / resultStr.length()="+resultStr.length()+" / " + checksum_001);
            }
            cursor.close();
            // The same fingerprint for the draw table is appended after the ticket hash, so a
            // change to either table changes checksum_db.
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
            int myHistoryTotalInt_02 = cursor.getCount();
            if (cursor.getCount() > 0) {
                StringBuilder sb = new StringBuilder();
                while (cursor.moveToNext()) {
                    for(int i=0; i<cursor.getColumnCount(); i++) {
                        sb.append(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i))));
                    }
                }
                String resultStr = sb.toString();
                String checksum_001 = MyLib.md5(resultStr);
                checksum_db += checksum_001;
                Log.d(MyData.TAG, "TABLE_MYHISTORY / resultStr.length()="+resultStr.length()+" / " + checksum_001);
            }
            cursor.close();

            Log.d(MyData.TAG, "checksum_db="+checksum_db);
            String checksum_pref = prefs.getString("checksum_pref", "");
            Log.d(MyData.TAG, "checksum_pref="+checksum_pref);

            // The cache is reused only if the fingerprint matches the one saved after the last
            // finished rebuild, the cache has one row per game and no refresh was forced. A
            // cancelled rebuild saves no checksum and leaves the cache empty, so the count check
            // fails next time whenever games exist.
            if(checksum_pref.equals(checksum_db) && (myLottoTotalInt_01 == myLottoTotalInt_02) && !forceUpdateDB){
                // 이미 DB 업데이트 완료된 상태
                needToRun_doInBackground = false;

            }else{
                // DB refresh 필요
                forceUpdateDB = false;
                // The cache is emptied before the check below, so with no games or no draws
                // nothing is computed and the list shows a total of 0.
                database.execSQL("delete from " + MyDatabase.TABLE_MYCHECKWIN);
                if(myLottoTotalInt_01 > 0 && myHistoryTotalInt_02 > 0){
                    // The dialog cannot be dismissed by touch; its Cancel button calls
                    // cancel(true), which leads to onCancelled.
                    mProgress = new ProgressDialog(getActivity());
                    mProgress.setCancelable(false);
                    mProgress.setButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            cancel(true);
                        }
                    });
                    mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgress.setMax(myLottoTotalInt_01);
                    mProgress.setProgress(0);
                    mProgress.setMessage("잠시만 기다려 주세요.");
                    mProgress.show();

                    needToRun_doInBackground = true;
                }else{
                    needToRun_doInBackground = false;
                }
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if(!needToRun_doInBackground){
                return null;
            }

            startTime = System.currentTimeMillis();
            time_update = startTime;

            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
            // Holds all draws in memory at row index no-1, so draw numbers must run from 1 to N
            // without gaps for every row to fit the N-row array. Column 0 keeps the draw number
            // and columns 1 to 7 the seven stored numbers.
            int[][] myHistoryInt = new int[cursor.getCount()][8]; // 0~7
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][0] = cursor.getInt(cursor.getColumnIndex("no"));
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][1] = cursor.getInt(cursor.getColumnIndex("num1"));
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][2] = cursor.getInt(cursor.getColumnIndex("num2"));
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][3] = cursor.getInt(cursor.getColumnIndex("num3"));
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][4] = cursor.getInt(cursor.getColumnIndex("num4"));
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][5] = cursor.getInt(cursor.getColumnIndex("num5"));
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][6] = cursor.getInt(cursor.getColumnIndex("num6"));
                    myHistoryInt[cursor.getInt(cursor.getColumnIndex("no"))-1][7] = cursor.getInt(cursor.getColumnIndex("num7"));
                }
            }
            cursor.close();

            String MyRegx = MyData.MyRegx;

            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc");
            if (cursor.getCount() > 0) {
                // All inserts share one transaction, committed only if the task was not cancelled;
                // endTransaction without setTransactionSuccessful rolls them back.
                database.db.beginTransaction();
                int tmp_count = 0;
                // isCancelled is checked once per ticket row, so a cancel takes effect before the
                // next row, not in the middle of one.
                while (cursor.moveToNext() && !isCancelled()) {
                    int tmpCount = cursor.getInt(cursor.getColumnIndex("no")); // 추첨 회차
                    String str_url = cursor.getString(cursor.getColumnIndex("url"));
                    // Each ticket row's url text is matched against MyData.MyRegx; groups 3 to 7
                    // of every match are read as one game each.
                    Matcher matcher = Pattern.compile(MyRegx).matcher(str_url);
                    while (matcher.find()) {
                        for(int j=3; j<=7; j++){
                            // A group counts as a game only if its first character is m, s or q;
                            // any other group adds no cache row. The next twelve characters are
                            // six two-digit numbers, e.g. "m010203040506" gives {1, 2, 3, 4, 5,
                            // 6}.
                            String type = (matcher.group(j)).substring(0,1);
                            if(type.equals("m") || type.equals("s") || type.equals("q")){
                                int[] tmpInt_000 = new int[]{
                                        Integer.parseInt((matcher.group(j)).substring(1,3)),
                                        Integer.parseInt((matcher.group(j)).substring(3,5)),
                                        Integer.parseInt((matcher.group(j)).substring(5,7)),
                                        Integer.parseInt((matcher.group(j)).substring(7,9)),
                                        Integer.parseInt((matcher.group(j)).substring(9,11)),
                                        Integer.parseInt((matcher.group(j)).substring(11,13))
                                };

                                // tmp_count numbers the games across all ticket rows, taken in
                                // descending ticket no, and becomes ordernum; it also drives the
                                // progress bar.
                                tmp_count++;
                                int[] win = new int[]{0,0,0,0,0}; // 1~5등 당첨 회수 기록
                                String[] win_str = new String[5]; // 1~5등 당첨 회차 기록
                                Arrays.fill(win_str, ""); // 1~5등 당첨 회차 기록 초기화
                                // Checks the game against every draw. A positive MyLib.checkWin
                                // result is used as the rank: it adds one to win[rank-1] and
                                // appends the draw number and a separator to win_str[rank-1].
                                for(int t=0; t<myHistoryInt.length; t++){
                                    int[] myHistoryInt_999 = new int[] { // 0~7
                                            myHistoryInt[t][1], // myHistoryInt[t][0]: 회차번호
                                            myHistoryInt[t][2],
                                            myHistoryInt[t][3],
                                            myHistoryInt[t][4],
                                            myHistoryInt[t][5],
                                            myHistoryInt[t][6],
                                            myHistoryInt[t][7]
                                    };
                                    int cc = MyLib.checkWin(myHistoryInt_999, tmpInt_000);
                                    if(cc > 0){
                                        // 당첨이다
                                        win[cc-1]++; // 해당 등수 +1
                                        win_str[cc-1] += myHistoryInt[t][0]+", "; // +회차번호 기록
                                    }
                                }
                                // Drops the trailing separator, so "12, 345, " becomes "12, 345";
                                // empty strings stay empty, and the list shows those as "-".
                                for(int u=0; u<5; u++){
                                    if(win_str[u] != null && win_str[u].length() > 0){
                                        String tmp_str001 = win_str[u].substring(win_str[u].length()-2);
                                        if(tmp_str001.equals(", ")){
                                            win_str[u] = win_str[u].substring(0, win_str[u].length()-2);
                                        }
                                    }
                                }
                                // Writes one cache row per game: its ordernum, ticket number, six
                                // numbers, the five per-rank counts used by rank order, and the
                                // five draw lists shown as text.
                                String sqlstr = "insert into " + MyDatabase.TABLE_MYCHECKWIN
                                        + " (ordernum, no, num1, num2, num3, num4, num5, num6, win1, win2, win3, win4, win5, win1text, win2text, win3text, win4text, win5text)"
                                        + " values "
                                        + "("
                                        + tmp_count + ","
                                        + tmpCount + ","
                                        + tmpInt_000[0] + ","
                                        + tmpInt_000[1] + ","
                                        + tmpInt_000[2] + ","
                                        + tmpInt_000[3] + ","
                                        + tmpInt_000[4] + ","
                                        + tmpInt_000[5] + ","
                                        + win[0] + ","
                                        + win[1] + ","
                                        + win[2] + ","
                                        + win[3] + ","
                                        + win[4] + ","
                                        + "'"+win_str[0]+"'" + ","
                                        + "'"+win_str[1]+"'" + ","
                                        + "'"+win_str[2]+"'" + ","
                                        + "'"+win_str[3]+"'" + ","
                                        + "'"+win_str[4]+"'"
                                        + ");";
                                database.execSQL(sqlstr);

                                long time_2 = System.currentTimeMillis();
                                long time_loop = time_2 - time_update;
                                // Progress is published only when more than 50 ms have passed
                                // since the last update, which keeps dialog updates infrequent on
                                // long runs.
                                if(time_loop > 50){
                                    time_update = time_2;
                                    publishProgress(tmp_count);
                                }
                            }
                        }
                    }
                }
                if (!isCancelled()) {
                    database.db.setTransactionSuccessful();
                }
                database.db.endTransaction();
            }
            cursor.close();
            Log.d(MyData.TAG, "time="+(System.currentTimeMillis()-startTime));
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Reached only after a rebuild was chosen, and that is also when the dialog was
            // created.
            mProgress.setProgress(progress[0]);
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onCancelled() {
            // When a rebuild was under way, the cache is emptied again and the dialog closed, so
            // no partial result remains; no checksum is saved.
            if(needToRun_doInBackground) {
                database.execSQL("delete from " + MyDatabase.TABLE_MYCHECKWIN);
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
            isWorking_refresh_DB = false;
            // Same ending as onPostExecute: close the database if the view is gone, otherwise
            // reload the list in basic order.
            if (viewDestroyed) closeDatabaseIfIdle();
            else refreshLotto(true);
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if(needToRun_doInBackground) {
                if (mProgress != null) {
                    mProgress.dismiss();
                }

                // Saving the fingerprint only after a finished rebuild lets the next onPreExecute
                // skip the work when neither table has changed.
                ed.putString("checksum_pref", checksum_db);
                ed.commit();
            }

            isWorking_refresh_DB = false;
            if (viewDestroyed) closeDatabaseIfIdle();
            else refreshLotto(true);

            super.onPostExecute(aVoid);
        }

        private int myCalc02(int myMax) {
            double a = 1000;
            double myMax_dynamic = 8144060;
            double b = 2 * a / myMax_dynamic;
            double c = (a - b*myMax_dynamic)*2 / Math.pow(myMax_dynamic,2);
            int xxx = myMax-1000;
            int myMax_target = (int) ((long) a + b*(xxx) + c*0.5*Math.pow(xxx,2));
            if(xxx > 8144060){
                myMax_target = (int) a*2;
            }else if(xxx <= 0){
                myMax_target = myMax;
            }
            Log.d("MyLog", "myMax=" + myMax + " / ccc=" + myMax_target);
            return myMax_target;
        }

    }

    // Handler 부분
    final Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper of the thread that created the fragment, so adapter and view
            // changes requested by myRunnable happen there. what 0 shows the footer, 2 appends one
            // row, and 1 hides the footer, refreshes the adapter, ends the page load and closes
            // the database if the view is gone.
            if (msg.what == 0) {
                // 목록을 띄우기 직전
                isWorking_update_listView = true;
                mTestLayout.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) {
                mTestLayout.setVisibility(View.INVISIBLE);
                myList7Adapter.notifyDataSetChanged();
                isWorking_update_listView = false;
                closeDatabaseIfIdle();
            } else if (msg.what == 2) {
                String[] item = (String[]) msg.obj;
                myList7Adapter.addItem(new MyList7Item(item[0], item[1], item[2], item[3], item[4]));
                myList7Adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Resets the list for the chosen order without reading rows itself: it records the mode,
     * counts cache rows into totalDBCount, clears the adapter and itemPointer and updates the
     * labels, and the scroll listener then loads the pages. The mode is stored before the busy
     * checks; while a rebuild or page load runs, the call does nothing else.
     */
    public void refreshLotto(boolean BorS){
        basic_or_sort = BorS;
        if(isWorking_refresh_DB){
            // DB 업데이트 작업 중이므로 여기서 멈추자.
            return;
        }
        if(isWorking_update_listView){
            // listView 이미 업데이트 작업 중이므로 여기서 멈추자.
            return;
        }

        // 총합 갯수 확인
        Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYCHECKWIN);
        if (cursor.getCount() > 0) {
            // totalDBCount caps paging: with 250 rows and pages of 100, loads run at itemPointer
            // 0, 100 and 200, then stop once itemPointer reaches 250.
            totalDBCount = cursor.getCount();
            testView_lottoTotal_sf23.setText("(총합:" + cursor.getCount() + ")");
        }else{
            totalDBCount = 0;
            testView_lottoTotal_sf23.setText("(총합:" + 0 + ")");
        }
        Log.d(MyData.TAG, "totalDBCount="+totalDBCount);
        cursor.close();

        // Clearing the adapter leaves only the footer, which makes the scroll listener start the
        // first page.
        itemPointer = 0;
        myList7Adapter.clear();
        myList7Adapter.notifyDataSetChanged();

        if (basic_or_sort) {
            textView_showMode_sf23.setText("기본보기: 최근 회차 순으로 출력");
        } else {
            textView_showMode_sf23.setText("정렬보기: 최고 등수 순으로 출력");
        }

    }
    /**
     * Same reset as refreshLotto, but with the labels set before the count, which is shown without
     * being stored in totalDBCount.
     */
    public void refreshLotto_old002(boolean BorS){
        basic_or_sort = BorS;
        if(isWorking_refresh_DB){
            // DB 업데이트 작업 중이므로 여기서 멈추자.
            return;
        }
        if(isWorking_update_listView){
            // listView 이미 업데이트 작업 중이므로 여기서 멈추자.
            return;
        }
        itemPointer = 0;
        myList7Adapter.clear();
        myList7Adapter.notifyDataSetChanged();

        if (basic_or_sort) {
            textView_showMode_sf23.setText("기본보기: 최근 회차 순으로 출력");
        } else {
            textView_showMode_sf23.setText("정렬보기: 최고 등수 순으로 출력");
        }
        Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYCHECKWIN);
        if (cursor.getCount() > 0) {
            testView_lottoTotal_sf23.setText("(총합:" + cursor.getCount() + ")");
        }else{
            testView_lottoTotal_sf23.setText("(총합:" + 0 + ")");
        }
        cursor.close();
    }

    /**
     * Fills the whole list at once on the calling thread. It adds every cache row in the chosen
     * order, numbered from 1 by tmp_rank, with the win lists shown as stored text without
     * highlighting, then shows the total in parentheses.
     */
    public void refreshLotto_old001(boolean BorS) {
        if(isWorking_refresh_DB){
            return;
        }
        myList7Adapter.clear();

        String tmp_query = null;

        boolean testBoolean_001 = BorS;
        if (testBoolean_001) {
            tmp_query = "SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN
                    + " order by ordernum asc";
        } else {
            // ORDER BY 여러개 이상 선언할때
            // 1. 모두 ASC 또는 모두 DESC 선언은 마지막에만 적으면 된다.
            // 2. 각 항목별 속성을 선언한다: ASC 또는 DESC
            tmp_query = "SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN
                    + " order by win1 desc, win2 desc, win3 desc, win4 desc, win5 desc, ordernum asc";
        }

        Cursor cursor = database.rawQuery(tmp_query);
        if (cursor.getCount() > 0) {
            int tmpInt_ordernum, tmpInt_01;
            String num_str, tmpStr_win;
            int tmp_rank = 1;
            while (cursor.moveToNext()) {
                tmpInt_ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
                tmpInt_01 = cursor.getInt(cursor.getColumnIndex("no")); // 추첨번호

                // 1~6. 추첨 당첨번호
                num_str = String.format("%02d,%02d,%02d,%02d,%02d,%02d",
                        cursor.getInt(cursor.getColumnIndex("num1")),
                        cursor.getInt(cursor.getColumnIndex("num2")),
                        cursor.getInt(cursor.getColumnIndex("num3")),
                        cursor.getInt(cursor.getColumnIndex("num4")),
                        cursor.getInt(cursor.getColumnIndex("num5")),
                        cursor.getInt(cursor.getColumnIndex("num6")));

                // 7. 당첨현황
                tmpStr_win = "";
                String[] sss = {
                        cursor.getString(cursor.getColumnIndex("win1text")),
                        cursor.getString(cursor.getColumnIndex("win2text")),
                        cursor.getString(cursor.getColumnIndex("win3text")),
                        cursor.getString(cursor.getColumnIndex("win4text")),
                        cursor.getString(cursor.getColumnIndex("win5text"))
                };
                for (int j = 0; j < 5; j++) {
                    int tmp_2 = j + 1;
                    if (sss[j].equals("")) {
                        tmpStr_win += tmp_2 + "등: -";
                    } else {
                        tmpStr_win += tmp_2 + "등: " + sss[j];
                    }
                    if (j < 4) {
                        tmpStr_win += "<br/>";
                    }
                }

                myList7Adapter.addItem(new MyList7Item(
                        String.valueOf(tmpInt_ordernum),
                        String.format("%4d.", tmp_rank),
                        String.format("%4d회:", tmpInt_01),
                        num_str,
                        tmpStr_win
                ));
                myList7Adapter.notifyDataSetChanged();
                tmp_rank++;
            }
        }
        cursor.close();
        myList7Adapter.notifyDataSetChanged();

        Cursor cursor_001 = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYCHECKWIN);
        if (cursor_001.getCount() > 0) {
            testView_lottoTotal_sf23.setText("(" + cursor_001.getCount() + ")");
        }else{
            testView_lottoTotal_sf23.setText("(0)");
        }
        cursor_001.close();
    }


    /**
     * Looks up this fragment and SubFragment1 by tag in the parent's child fragment manager. This
     * fragment is removed and SubFragment1 is shown, or created in R.id.child_fragment1 if it is
     * not there yet. If this fragment is not found under its tag, nothing happens.
     */
    public void SubFragment2_3toSubFragment1(){
        Fragment fragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1"); //그다음페이지 프래그먼트를 가져와서
        Fragment fragment2_3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_3");
        Log.d("My Log", "fragment1="+fragment1);
        Log.d("My Log", "fragment2_3="+fragment2_3);
        if(fragment2_3 != null){
            if(fragment1 == null){
                Fragment my_SubFragment1 = new SubFragment1();
                FragmentTransaction tr = getParentFragment().getChildFragmentManager().beginTransaction();
                tr.remove(fragment2_3);
                tr.add(R.id.child_fragment1, my_SubFragment1, "SubFragment1");
                tr.commit();
            }else{
                FragmentTransaction tr = getParentFragment().getChildFragmentManager().beginTransaction();
                tr.remove(fragment2_3);
                tr.show(fragment1);
                tr.commit();
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
