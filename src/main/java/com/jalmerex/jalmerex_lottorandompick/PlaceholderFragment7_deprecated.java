/*
 * Shows, for every game stored in TABLE_MYLOTTO, which past draws in TABLE_MYHISTORY it would have
 * won and at what rank, as a paged list. On each view creation the database is opened and
 * RefreshDBTask compares an MD5 fingerprint of both source tables and a game count against saved
 * values; on a mismatch or a forced refresh it rebuilds TABLE_MYCHECKWIN in the background behind
 * a progress dialog. When the task ends, refreshLotto resets paging, and the scroll listener
 * starts myRunnable threads that read rowsPerOnce rows at a time and hand them to updateHandler on
 * the main thread. The flags isWorking_refresh_DB and isWorking_update_listView keep these stages
 * from overlapping, and closeDatabaseIfIdle closes the database only after the view is gone and
 * both flags are false.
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderFragment7_deprecated extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private int mNum;
    private OnFragmentInteractionListener mListener;

    TextView textView7Title;
    MyDatabase database;
    ListView listView7Result;
    MyList7Adapter myList7Adapter;
    TextView textView7etc;
    TextView myLottoTotal7;

    Button button7Refresh;
    Button button7ShowBasic;
    Button button7ShowSort;

    /**
     * Page size used as the LIMIT of each myRunnable query.
     */
    int rowsPerOnce = 100;
    /**
     * OFFSET of the next page and the source of each row's displayed sequence number; the worker
     * thread advances it once per row, and refreshLotto resets it to 0.
     */
    int itemPointer = 0;
    LinearLayout mTestLayout;
    /**
     * Row count of TABLE_MYCHECKWIN taken by refreshLotto; paging stops once itemPointer reaches
     * it.
     */
    int totalDBCount = 0;

    /**
     * true orders rows by ordernum (insertion order); false orders them by win counts, rank 1
     * first.
     */
    boolean basic_or_sort = true;
    /**
     * Set by the refresh button so the next RefreshDBTask rebuilds even when the checksum and
     * counts match; onPreExecute clears it again.
     */
    boolean forceUpdateDB = false;
    /**
     * Starts true, so neither paging nor refreshLotto runs before the first RefreshDBTask has
     * finished and cleared it.
     */
    boolean isWorking_refresh_DB = true; // 다른 작업 전에 check해야 한다.
    boolean isWorking_update_listView = false; // 다른 작업 전에 check해야 한다.
    /**
     * Tells the task and the handler whether they may still touch the list or must only close the
     * database.
     */
    boolean viewDestroyed = false;
    RefreshDBTask refreshTask;

    long startTime;
    long endTime;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    /**
     * Created only when RefreshDBTask actually rebuilds, so it stays null when the stored checksum
     * matched.
     */
    ProgressDialog mProgress;

    public static PlaceholderFragment7_deprecated newInstance(int sectionNumber) {
        PlaceholderFragment7_deprecated fragment = new PlaceholderFragment7_deprecated();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragment7_deprecated() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        Log.d(MyData.TAG, "PlaceholderFragment7::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragment7::onCreateView");

        View rootView = inflater.inflate(
                R.layout.fragment_placeholder_fragment7_deprecated, container, false);

        // The preferences hold checksum_pref, the fingerprint saved after the last completed
        // rebuild.
        prefs = this.getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // 제목
        textView7Title = (TextView) rootView.findViewById(R.id.textView7Title);
        textView7Title.setText("전체 회차 당첨 확인");

        // 토탈카운트
        myLottoTotal7 = (TextView)rootView.findViewById(R.id.myLottoTotal7);

        // 새로고침 버튼
        button7Refresh = (Button) rootView.findViewById(R.id.button7Refresh);
        // Setting forceUpdateDB before execute makes onPreExecute skip the checksum shortcut and
        // rebuild TABLE_MYCHECKWIN.
        button7Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forceUpdateDB = true;
                refreshTask = new RefreshDBTask();
                refreshTask.execute();
            }
        });

        // 기본 보기 버튼
        button7ShowBasic = (Button) rootView.findViewById(R.id.button7ShowBasic);
        // refreshLotto stores the chosen order in basic_or_sort before it checks the busy flags,
        // so the choice is kept even when it returns early.
        button7ShowBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLotto(true);
            }
        });

        // 정렬 보기 버튼
        button7ShowSort = (Button) rootView.findViewById(R.id.button7ShowSort);
        button7ShowSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLotto(false);
            }
        });

        // 리스트뷰 설정부분
        listView7Result = (ListView) rootView.findViewById(R.id.listView7Result);
        myList7Adapter = new MyList7Adapter(this.getActivity().getApplicationContext());
        listView7Result.setAdapter(myList7Adapter);
        listView7Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) { }
        });

        // 설명 텍스트
        textView7etc = (TextView) rootView.findViewById(R.id.textView7etc);

        // mTestLayout 레이아웃 맨 아래 링크
        mTestLayout = (LinearLayout) inflater.inflate(R.layout.mytext, null);
        mTestLayout.setVisibility(View.INVISIBLE);
        listView7Result.addFooterView(mTestLayout);

        listView7Result.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 스크롤이 끝-끝에 도달하면서, 이미 insert한 카운트가 아직 다 안 끝났을 경우에만 Thread를 한번 더 가동한다.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalDBCount > itemPointer && !isWorking_refresh_DB && !isWorking_update_listView) {
                    // The flag is set here on the main thread before the thread starts, so further
                    // onScroll calls arriving before message 0 is handled do not start a second
                    // loader.
                    isWorking_update_listView = true;
                    Thread t = new Thread(new myRunnable());
                    t.start();
                }
            }
        });

        // DB open
        viewDestroyed = false;
        // This connection is shared by the task, the loader thread and refreshLotto, and is closed
        // only through closeDatabaseIfIdle.
        database = new MyDatabase(this.getActivity().getApplicationContext());
        if (database.open()) Log.d("MyDatabase", "Database is open.");
        else                 Log.d("MyDatabase", "Database is not open.");

        // The title shows how many draws TABLE_MYHISTORY holds, e.g. "(1~1000회)" for 1000 rows.
        Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
        if (cursor.getCount() > 0) {
            textView7Title.setText("전체 회차 당첨 확인 (1~" + cursor.getCount() + "회)");
        }
        cursor.close();

        // AsyncTask는 중도 Cancel도 가능하다는 장점이 있다.
        refreshTask = new RefreshDBTask();
        refreshTask.execute();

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
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "PlaceholderFragment7::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        Log.d(MyData.TAG, "PlaceholderFragment7::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(MyData.TAG, "PlaceholderFragment7::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(MyData.TAG, "PlaceholderFragment7::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(MyData.TAG, "PlaceholderFragment7::onPause");
    }


    @Override
    public void onStop() {
        super.onStop();

        Log.d(MyData.TAG, "PlaceholderFragment7::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(MyData.TAG, "PlaceholderFragment7::onDestroyView");
        viewDestroyed = true;
        // cancel(false) does not interrupt the thread; doInBackground notices isCancelled at the
        // next TABLE_MYLOTTO row, and onCancelled then clears the flag and closes the database.
        if (refreshTask != null) refreshTask.cancel(false);
        if (mProgress != null) mProgress.dismiss();
        // The database is opened in onCreateView, so it is closed here to pair with the view's
        // lifetime, or once the running work has ended.
        closeDatabaseIfIdle();
    }

    /**
     * Called from onDestroyView, from handler message 1, and from the task's end callbacks, so
     * whichever of these happens last closes the database.
     */
    private void closeDatabaseIfIdle() {
        if (viewDestroyed && !isWorking_refresh_DB && !isWorking_update_listView) {
            database.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(MyData.TAG, "PlaceholderFragment7::onDestroy");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Prepares a fresh listing without reading any rows itself: it counts TABLE_MYCHECKWIN, resets
     * the offset and empties the adapter, and the scroll listener then loads the first page. It
     * does nothing while a rebuild or a page load is running.
     */
    public void refreshLotto(boolean BorS) {
        basic_or_sort = BorS;

        if (isWorking_refresh_DB) return; // 다른 작업 전에 check해야 한다.
        if (isWorking_update_listView) return; // 다른 작업 전에 check해야 한다.

        // 전체 카운트 처리 부분
        Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYCHECKWIN);
        if (cursor.getCount() > 0) {
            totalDBCount = cursor.getCount();
            myLottoTotal7.setText("(총합:" + cursor.getCount() + ")");
        } else {
            totalDBCount = 0;
            myLottoTotal7.setText("(총합:0)");
        }
        Log.d(MyData.TAG, "totalDBCount="+totalDBCount);
        cursor.close();

        // The offset must return to 0 together with clearing the adapter, or the next page would
        // continue from the old position of the earlier listing.
        itemPointer = 0;
        myList7Adapter.clear();
        myList7Adapter.notifyDataSetChanged();

        // 상단 설명 처리
        if (basic_or_sort) {
            textView7etc.setText("기본보기: 최근 회차 순으로 출력");
        } else {
            textView7etc.setText("정렬보기: 최고 등수 순으로 출력");
        }
    }

    /**
     * Same reset as refreshLotto, except that totalDBCount is not updated, so paging keeps
     * whatever total was last stored.
     */
    public void refreshLotto_old002(boolean BorS) {
        basic_or_sort = BorS;

        if (isWorking_refresh_DB) return; // 다른 작업 전에 check해야 한다.
        if (isWorking_update_listView) return; // 다른 작업 전에 check해야 한다.

        itemPointer = 0;
        myList7Adapter.clear();
        myList7Adapter.notifyDataSetChanged();

        // 상단 설명 처리
        if (basic_or_sort) {
            textView7etc.setText("기본보기: 최근 회차 순으로 출력");
        } else {
            textView7etc.setText("정렬보기: 최고 등수 순으로 출력");
        }

        // 전체 카운트 처리 부분
        Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYCHECKWIN);
        if (cursor.getCount() > 0) {
            myLottoTotal7.setText("(총합:" + cursor.getCount() + ")");
        } else {
            myLottoTotal7.setText("(총합:0)");
        }
        cursor.close();
    }

    /**
     * Loads every TABLE_MYCHECKWIN row at once on the calling thread, numbering the rows from 1,
     * and shows the total without the "총합:" prefix.
     */
    public void refreshLotto_old001(boolean BorS) {
        if (isWorking_refresh_DB) return;

        myList7Adapter.clear();

        Cursor cursor;
        // BorS true keeps insertion order; false sorts by the number of rank-1 wins, then by rank
        // 2 to 5 win counts, with ordernum breaking ties.
        if (BorS)
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by ordernum asc");
        else
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by win1 desc, win2 desc, win3 desc, win4 desc, win5 desc, ordernum asc");

        if (cursor.getCount() > 0)  {
            int count = 1;
            while (cursor.moveToNext()) {
                int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
                int no = cursor.getInt(cursor.getColumnIndex("no"));

                String num = String.format("%02d,%02d,%02d,%02d,%02d,%02d",
                        cursor.getInt(cursor.getColumnIndex("num1")),
                        cursor.getInt(cursor.getColumnIndex("num2")),
                        cursor.getInt(cursor.getColumnIndex("num3")),
                        cursor.getInt(cursor.getColumnIndex("num4")),
                        cursor.getInt(cursor.getColumnIndex("num5")),
                        cursor.getInt(cursor.getColumnIndex("num6")));

                String[] winstext = {     cursor.getString(cursor.getColumnIndex("win1text")),
                                          cursor.getString(cursor.getColumnIndex("win2text")),
                                          cursor.getString(cursor.getColumnIndex("win3text")),
                                          cursor.getString(cursor.getColumnIndex("win4text")),
                                          cursor.getString(cursor.getColumnIndex("win5text"))};

                // Builds five lines joined by <br/>; for example {"", "12, 40", "", "", ""}
                // becomes "1등: -<br/>2등: 12, 40<br/>3등: -<br/>4등: -<br/>5등: -".
                String winstextall = "";
                for(int j=0; j<5; j++) {
                    if (winstext[j].equals("")) { // 당첨처리에서 당첨이 되지 않았으면 -(빼기)로 표시한다.
                        winstextall += (j+1) + "등: " + "-";
                    } else {
                        winstextall += (j+1) + "등: " + winstext[j];
                    }

                    if (j<5-1) winstextall += "<br/>"; // 등수 사이 줄바꿈
                }

                myList7Adapter.addItem(new MyList7Item(String.valueOf(ordernum),
                                                       String.format("%4d.", count),
                                                       String.format("%4d회:", no),
                                                       num,
                                                       winstextall));
                myList7Adapter.notifyDataSetChanged();

                count++;
            }
        }
        cursor.close();
        myList7Adapter.notifyDataSetChanged();

        // 전체 카운트 처리 부분
        cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYCHECKWIN);
        if (cursor.getCount() > 0) {
            myLottoTotal7.setText("(" + cursor.getCount() + ")");
        } else {
            myLottoTotal7.setText("(0)");
        }
        cursor.close();
    }

    // 목록 끝에 도달할 때마다 rowsPerOnce개씩 다음 행을 읽어 Handler로 넘긴다.
    public class myRunnable implements Runnable {
        /**
         * Runs on a worker thread: it signals start, reads one page, posts one message per row and
         * then signals the end, all through updateHandler, so the adapter is changed only on the
         * handler's thread.
         */
        @Override
        public synchronized void run() {
            Message msg;
            // Message 0 shows the loading footer before the query starts.
            msg = updateHandler.obtainMessage(0);
            updateHandler.sendMessage(msg);

            // SQL Sorting
            // rowsPerOnce개씩 규격화시켜서 조회한다.
            Cursor cursor;
            // The same ORDER BY as the listing plus LIMIT/OFFSET; with itemPointer 100 this
            // returns rows 101 to 200 of that order.
            if (basic_or_sort)
                cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by ordernum asc"
                                            + " LIMIT " + rowsPerOnce + " OFFSET " + itemPointer);
            else
                cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by win1 desc, win2 desc, win3 desc, win4 desc, win5 desc, ordernum asc"
                                            + " LIMIT " + rowsPerOnce + " OFFSET " + itemPointer);

            Log.d("MyDatabase", "myRunnable::cursor.getCount() = " + cursor.getCount());
            if (cursor.getCount() > 0)  {
                while (cursor.moveToNext()) {
                    int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));

                    int no = 0;
                    no = cursor.getInt(cursor.getColumnIndex("no"));

                    String num = "";
                    num = String.format("%02d,%02d,%02d,%02d,%02d,%02d",
                            cursor.getInt(cursor.getColumnIndex("num1")),
                            cursor.getInt(cursor.getColumnIndex("num2")),
                            cursor.getInt(cursor.getColumnIndex("num3")),
                            cursor.getInt(cursor.getColumnIndex("num4")),
                            cursor.getInt(cursor.getColumnIndex("num5")),
                            cursor.getInt(cursor.getColumnIndex("num6")));

                    String[] winstext = {     cursor.getString(cursor.getColumnIndex("win1text")),
                                              cursor.getString(cursor.getColumnIndex("win2text")),
                                              cursor.getString(cursor.getColumnIndex("win3text")),
                                              cursor.getString(cursor.getColumnIndex("win4text")),
                                              cursor.getString(cursor.getColumnIndex("win5text"))};

                    String winstextall = "";
                    for(int j=0; j<5; j++) {
                        if (winstext[j].equals("")) { // 당첨처리에서 당첨이 되지 않았으면 -(빼기)로 표시한다.
                            winstextall += (j+1) + "등: " + "-";
                        } else {
                            winstextall += (j+1) + "등: ";

                            String myTarget = "";
                            // Splitting on runs of non-digits turns "3, 17" into ["3", "17"]; any
                            // draw number equal to this game's no is wrapped in a red font tag.
                            String[] myTempArray = winstext[j].split("[^0-9]+");

                            for(int k=0; k<myTempArray.length; k++) {
                                int myChkNum = Integer.parseInt(myTempArray[k]);

                                if (no == myChkNum) myTarget += "<font COLOR='RED'>" + myChkNum + "</font>";
                                else {
                                    myTarget += myChkNum;
                                }

                                if (k<myTempArray.length-1)
                                    myTarget += ", ";
                            }

                            winstextall += myTarget;
                        }

                        if (j<5-1) winstextall += "<br/>"; // 등수 사이 줄바꿈
                    }

                    // Message 2 carries five strings for one row; the label uses itemPointer + 1,
                    // so the first row of the second page reads " 101.".
                    msg = updateHandler.obtainMessage(2,
                            new String[] { String.valueOf(ordernum),
                                           String.format("%4d.", itemPointer + 1),
                                           String.format("%4d회:", no),
                                           num,
                                           winstextall });
                    updateHandler.sendMessage(msg);

                    // Advancing per row makes the next page's OFFSET start right after the rows
                    // already posted.
                    itemPointer++;
                }
            }
            cursor.close();

            // Message 1 is sent even when the page was empty, so the busy flag is always cleared.
            msg = updateHandler.obtainMessage(1);
            updateHandler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument constructor, the handler runs on the Looper of the thread that
     * constructs the fragment, and its messages are handled in the order sent: 0, then each 2,
     * then 1.
     */
    final Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // 작업시작
                isWorking_update_listView = true;
                mTestLayout.setVisibility(View.VISIBLE);
            } else
            if (msg.what == 1) {
                // 작업 종료
                mTestLayout.setVisibility(View.INVISIBLE);
                myList7Adapter.notifyDataSetChanged();

                // The flag is cleared before closeDatabaseIfIdle, so a close postponed by
                // onDestroyView happens after the last page finishes.
                isWorking_update_listView = false;
                closeDatabaseIfIdle();
            } else
            if (msg.what == 2) {
                // 작업 처리
                myList7Adapter.addItem(new MyList7Item(((String[]) msg.obj)[0],     // ordernum
                                                       ((String[]) msg.obj)[1],
                                                       ((String[]) msg.obj)[2],
                                                       ((String[]) msg.obj)[3],
                                                       ((String[]) msg.obj)[4]));
                myList7Adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * onPreExecute runs on the main thread and decides whether a rebuild is needed, doInBackground
     * rewrites TABLE_MYCHECKWIN, and onPostExecute or onCancelled clears the flag and reloads the
     * list or closes the database. The cursor field is reused across these phases.
     */
    private class RefreshDBTask extends AsyncTask<Void, Integer, Void> {

        Cursor cursor;
        /**
         * myLottoTotalInt_01 is the sum of gamecount over TABLE_MYLOTTO, myLottoTotalInt_02 the
         * row count of TABLE_MYCHECKWIN, and ccc the number of progress steps.
         */
        int myLottoTotalInt_01;
        int myLottoTotalInt_02;
        int ccc;
        String checksum_db;
        boolean needToRun_doInBackground = true;

        /**
         * Runs on the main thread before doInBackground, so the queries and hashing here block the
         * UI, and the dialog can be built here.
         */
        @Override
        protected void onPreExecute() {
            // RefreshDBTask가 동작할 동안에는 Screen touch로 다른 동작들이 실행이 되지 않도록 조치한다.
            isWorking_refresh_DB = true;

            checksum_db = "";

            // => 반드시 TABLE_MYLOTTO의 갯수와 TABLE_MYCHECKWIN가 일치해야 한다.
            cursor = database.rawQuery("SELECT sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO);
            // Stays 0 when the sum query yields no row.
            myLottoTotalInt_01 = 0;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    myLottoTotalInt_01 = cursor.getInt(cursor.getColumnIndex("sum(gamecount)"));
                }
            }
            cursor.close();

            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCHECKWIN + " order by ordernum asc");
            myLottoTotalInt_02 = cursor.getCount();
            cursor.close();


            // DB 내용으로 MD5 MessageDigest 생성
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc");
            if (cursor.getCount() > 0)  {
                StringBuilder sb = new StringBuilder();
                while (cursor.moveToNext()) {
                    for (int i=0; i<cursor.getColumnCount(); i++) {
                        sb.append(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i))));
                    }
                }
                String aa = sb.toString();
                String checksum_dbTB1 = md5(aa);
                checksum_db += checksum_dbTB1;
                Log.d(MyData.TAG, "TABLE_MYLOTTO / resultStr.length()=" + aa.length() + " / "+ checksum_dbTB1);
            }
            cursor.close();
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
            // The history row count is kept for the guard below, since rank checks need at least
            // one draw.
            int myLottoTotalInt_03 = cursor.getCount();
            if (cursor.getCount() > 0)  {
                StringBuilder sb = new StringBuilder();
                while (cursor.moveToNext()) {
                    for (int i=0; i<cursor.getColumnCount(); i++) {
                        sb.append(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i))));
                    }
                }
                String bb = sb.toString();
                String checksum_dbTB2 = md5(bb);
                checksum_db += checksum_dbTB2;
                Log.d(MyData.TAG, "TABLE_MYLOTTO / resultStr.length()=" + bb.length() + " / "+ checksum_dbTB2);
            }
            cursor.close();
            Log.d(MyData.TAG, "checksum_db=" + checksum_db);

            String checksum_pref = prefs.getString("checksum_pref", "");
            Log.d(MyData.TAG, "checksum_pref=" + checksum_pref);

            // The rebuild is skipped only when the fingerprint equals the saved one, the game
            // total equals the stored row count (which a cancelled rebuild leaves at 0), and no
            // refresh was forced.
            if (checksum_pref.equals(checksum_db) && myLottoTotalInt_01 == myLottoTotalInt_02 && !forceUpdateDB) {
                // 문제 없슴
                needToRun_doInBackground = false;
            } else {
                // 변경이 있거나 새로고침 요청이 있으면 다시 계산한다.
                forceUpdateDB = false;

                // 기존 DB를 삭제하자.
                database.execSQL("delete from " + MyDatabase.TABLE_MYCHECKWIN);

                // The old rows are already deleted at this point, so with either source table
                // empty the result stays empty and doInBackground does nothing.
                if (myLottoTotalInt_01 > 0 && myLottoTotalInt_03 > 0) { // 모든 DB 비교시 값이 존재하지 않으면 아래 핵심로직을 수행하지 않도록 조치한다.
                    // 전체 게임 수
                    int maxValue = myLottoTotalInt_01;

                    // ProgressDialog 사용하기
                    mProgress = new ProgressDialog(getActivity());
                    mProgress.setCancelable(false);
                    mProgress.setButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // cancel(true) marks the task cancelled, so the insert loop stops and
                            // the transaction ends without being marked successful.
                            cancel(true);
                        }
                    });
                    mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgress.setMax(maxValue);
                    mProgress.setProgress(0);
                    mProgress.setMessage("잠시만 기다려 주세요.");
                    mProgress.show();

                    // ccc caps how many progress updates the rebuild posts; see myCalc02.
                    ccc = myCalc02(maxValue);
                    needToRun_doInBackground = true;
                } else {
                    needToRun_doInBackground = false;
                }
            }

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            // publishProgress is called only during a rebuild, which is also the only case where
            // mProgress has been created.
            mProgress.setProgress(progresses[0]);
            super.onProgressUpdate(progresses);
        }

        @Override
        protected Void doInBackground(Void... averse) {
            // Does nothing when onPreExecute found no change or found an empty source table.
            if (needToRun_doInBackground) {
                startTime = System.currentTimeMillis();

                int myLottoTotalInt_04 = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc").getCount();
                // Each draw row is stored at index no - 1, so draw numbers must run from 1 to the
                // row count without gaps. Column 0 holds the draw number, columns 1 to 6 the main
                // numbers and column 7 the bonus.
                int[][] myLottoHistory = new int[myLottoTotalInt_04][8];
                cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][0] = cursor.getInt(cursor.getColumnIndex("no"));
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][1] = cursor.getInt(cursor.getColumnIndex("num1"));
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][2] = cursor.getInt(cursor.getColumnIndex("num2"));
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][3] = cursor.getInt(cursor.getColumnIndex("num3"));
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][4] = cursor.getInt(cursor.getColumnIndex("num4"));
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][5] = cursor.getInt(cursor.getColumnIndex("num5"));
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][6] = cursor.getInt(cursor.getColumnIndex("num6"));
                        myLottoHistory[cursor.getInt(cursor.getColumnIndex("no")) - 1][7] = cursor.getInt(cursor.getColumnIndex("num7"));
                    }
                }
                cursor.close();

                String myRegx = MyData.MyRegx;

                cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc");
                int count = 0;
                if (cursor.getCount() > 0)  {
                    // All inserts share one transaction, so a cancelled rebuild leaves no partial
                    // rows once endTransaction runs without setTransactionSuccessful.
                    database.db.beginTransaction();

                    int myOrdernum = 0;
                    int cnt = 0;

                    // Cancellation is checked once per TABLE_MYLOTTO row, so the current row's
                    // games finish before the loop stops.
                    while (cursor.moveToNext() && !isCancelled()) {
                        int no = cursor.getInt(cursor.getColumnIndex("no"));
                        String url = cursor.getString(cursor.getColumnIndex("url"));

                        Pattern p = Pattern.compile(myRegx);
                        Matcher m = p.matcher(url);
                        // Groups 3 to 7 of each match are separate game strings; only those whose
                        // first character is m, s or q are kept.
                        while (m.find()) {
                            for (int i=3; i<=7; i++) {
                                String temp = m.group(i);

                                // 이 부분은 자체적으로 게임을 하지 않았다면 제외시킨다.
                                String gameMode = m.group(i).substring(0, 1);
                                boolean myChk = gameMode.equals("m") || gameMode.equals("s") || gameMode.equals("q");
                                if (!myChk) continue;

                                // After the mode character come six two-digit numbers; for example
                                // "q051122334445" yields 5, 11, 22, 33, 44 and 45.
                                int num1 = Integer.parseInt(temp.substring( 1,  3));
                                int num2 = Integer.parseInt(temp.substring( 3,  5));
                                int num3 = Integer.parseInt(temp.substring( 5,  7));
                                int num4 = Integer.parseInt(temp.substring( 7,  9));
                                int num5 = Integer.parseInt(temp.substring( 9, 11));
                                int num6 = Integer.parseInt(temp.substring(11, 13));

                                int win1 = 0;
                                int win2 = 0;
                                int win3 = 0;
                                int win4 = 0;
                                int win5 = 0;

                                String win1text = "";
                                String win2text = "";
                                String win3text = "";
                                String win4text = "";
                                String win5text = "";

                                // Each draw is passed as the seven-number argument (with its
                                // bonus) and the game as the six numbers; for each rank the number
                                // of wins is counted and the draw numbers are collected as "n, ".
                                for (int j=0; j<myLottoHistory.length; j++) {
                                    int pr = checkWin(new int[] {myLottoHistory[j][1],
                                                                 myLottoHistory[j][2],
                                                                 myLottoHistory[j][3],
                                                                 myLottoHistory[j][4],
                                                                 myLottoHistory[j][5],
                                                                 myLottoHistory[j][6],
                                                                 myLottoHistory[j][7]},
                                                      new int[] {num1, num2, num3, num4, num5, num6});
                                    if      (pr == 1) { win1 += 1; win1text += myLottoHistory[j][0] + ", "; }
                                    else if (pr == 2) { win2 += 1; win2text += myLottoHistory[j][0] + ", "; }
                                    else if (pr == 3) { win3 += 1; win3text += myLottoHistory[j][0] + ", "; }
                                    else if (pr == 4) { win4 += 1; win4text += myLottoHistory[j][0] + ", "; }
                                    else if (pr == 5) { win5 += 1; win5text += myLottoHistory[j][0] + ", "; }
                                }

                                // Removes the trailing separator, so "12, 40, " becomes "12, 40";
                                // strings with no wins stay empty.
                                if (win1text != null && win1text.length() > 0 && win1text.substring(win1text.length() - 2).equals(", ")) win1text = win1text.substring(0, win1text.length() - 2);
                                if (win2text != null && win2text.length() > 0 && win2text.substring(win2text.length() - 2).equals(", ")) win2text = win2text.substring(0, win2text.length() - 2);
                                if (win3text != null && win3text.length() > 0 && win3text.substring(win3text.length() - 2).equals(", ")) win3text = win3text.substring(0, win3text.length() - 2);
                                if (win4text != null && win4text.length() > 0 && win4text.substring(win4text.length() - 2).equals(", ")) win4text = win4text.substring(0, win4text.length() - 2);
                                if (win5text != null && win5text.length() > 0 && win5text.substring(win5text.length() - 2).equals(", ")) win5text = win5text.substring(0, win5text.length() - 2);

                                // DB insert 처리과정
                                myOrdernum += 1;
                                String sql = "insert into " + MyDatabase.TABLE_MYCHECKWIN + " "
                                        + "(ordernum, no, num1, num2, num3, num4, num5, num6, win1, win2, win3, win4, win5, win1text, win2text, win3text, win4text, win5text) values "
                                        + "(" + myOrdernum + "," + no + "," + num1 + "," + num2 + "," + num3 + "," + num4 + "," + num5 + "," + num6 + ","
                                        + win1 + "," + win2 + "," + win3 + "," + win4 + "," + win5 + ","
                                        + "'" + win1text + "'," + "'" + win2text + "'," + "'" + win3text + "'," + "'" + win4text + "'," + "'" + win5text + "');";

                                database.execSQL(sql);


                                // 갱신 내용이 바뀔때만 갱신을 걸어주자. 처리속도를 개선하기 위해서..
                                int chk5Times = (int) Math.floor((double)myOrdernum / (double)myLottoTotalInt_01 * (double)ccc);
                                if (cnt != chk5Times) {
                                    count += 1;

                                    publishProgress(myOrdernum);
                                    cnt = chk5Times;
                                }
                            }
                        }
                    }

                    // Only a loop that was not cancelled commits the inserts.
                    if(!isCancelled()){
                        database.db.setTransactionSuccessful();
                    }
                    database.db.endTransaction();
                }
                cursor.close();

                Log.d(MyData.TAG, "myLottoTotalInt_01=" + myLottoTotalInt_01
                        + " / publishProgress 호출횟수=" +count + "회");

                endTime = System.currentTimeMillis();
                Log.d(MyData.TAG, "time=" + (endTime - startTime));
            }


            return null;
        }

        // 작업이 끝나고 나면 이 곳이 실행된다.
        @Override
        protected void onPostExecute(Void o) {
            // The checksum is saved only after a completed rebuild, so a cancelled or skipped run
            // never marks the tables as up to date.
            if (needToRun_doInBackground) {
                // 진행중이던 작업 처리
                if (mProgress != null) {
                    mProgress.dismiss();
                }

                // 이 자리에서 비로소 새로운 checksum값으로 갱신되어야 한다.
                ed.putString("checksum_pref", checksum_db);
                ed.commit();
            }

            // The flag must be cleared before refreshLotto, which returns immediately while it is
            // set.
            isWorking_refresh_DB = false;

            if (viewDestroyed) closeDatabaseIfIdle();
            else refreshLotto(true);

            super.onPostExecute(o);
        }

        /**
         * Runs instead of onPostExecute after cancel; the pref is left unchanged, so the next task
         * sees a count mismatch and rebuilds.
         */
        @Override
        protected void onCancelled(){
            if (needToRun_doInBackground) {
                // 분리된 테이블 내용 전체를 삭제.
                database.execSQL("delete from " + MyDatabase.TABLE_MYCHECKWIN);

                // 진행중이던 작업 처리
                if(mProgress!=null){
                    mProgress.dismiss();
                }
            }
            isWorking_refresh_DB = false;
            if (viewDestroyed) closeDatabaseIfIdle();
            else refreshLotto(true);
            super.onCancelled();
        }

        // 진행률 갱신 횟수: 1000개 이하면 그대로, 그 이상은 2000까지 완만하게 증가한다.
        private int myCalc02(int myMax) {
            // myMaxPer is the starting slope, 2000 divided by 8144060. Above 1000 games the result
            // is 1000 + myMaxPer·a + ½·b·a², a quadratic that reaches 2000 with zero slope at a =
            // 8144060 and is capped at 2000 beyond that. For example, 5000 games gives about
            // 1000.98, which is truncated to 1000.
            double myMaxPer = 1000 * 2.0 / 8144060;
            int a = (int) (myMax - 1000);

            int ccc;
            if (a > 8144060) {
                ccc = 2000;
            } else {
                if (a <= 0) ccc = myMax; // 0이하는 myMax를 반환
                else {
                    double b = (1000 - myMaxPer * 8144060) * (double) 2 / Math.pow(8144060, 2);
                    double c = myMaxPer * a + 0.5 * b * Math.pow(a, 2);
                    ccc = 1000 + (int) c;
                }
            }

            Log.d("MyLog", "myMax="+myMax + " / ccc="+ccc);

            return ccc;
        }
    }

    /**
     * Each digest byte becomes one or two hex digits with no zero padding (0x0a becomes "a"), so
     * the result can be shorter than 32 characters. The bytes come from the platform default
     * charset, and the method returns "" if MD5 is unavailable.
     */
    public static String md5(String msg){
        try {
            // create MessageDigest instance for MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            //Add message bytes to digest
            md.update(msg.getBytes());
            //Get the hash's bytes
            byte[] bytes = md.digest();
            //This bytes[] has bytes in decimal format;
            //Convert it to hexadecimal format
            StringBuffer sb = new StringBuffer();
            for(int i=0; i< bytes.length ;i++)
            {
                sb.append(Integer.toHexString(bytes[i] & 0xFF));
            }

            //Get complete hash in hex format
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Hashes the UTF-8 bytes and zero-pads each byte, always giving 64 lowercase hex characters;
     * any failure is rethrown as a RuntimeException.
     */
    public static String sha256(String base) {
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a rank from 1 to 5, or 0 for no prize or invalid input. main_numbers counts how many
     * of mine[0..5] appear among winning_numbers, and bonus counts whether mine[6] does. For
     * example, mine {1,2,3,4,5,6,7} against {1,2,3,4,5,7} gives 5 main and 1 bonus, so rank 2.
     */
    public static int checkWin(int[] mine, int[] winning_numbers) {
        int wins = 0;
        // mine holds 6 numbers plus a bonus number, winning_numbers holds 6 numbers.
        // Numbers must be between 1 and 45.
        // Neither array may contain the same number twice.

        // mine must have 7 numbers and none of them may repeat
        for (int a = 0; a < 7; a++) {
            if (mine[a] < 1 || 45 < mine[a]) return 0;
            // The last element has no later element to compare with, so it is only range-checked.
            if (a == 6) break;
            for (int b = a + 1; b < 7; b++) {
                if (mine[a] == mine[b]) return 0;
            }
        }

        // winning_numbers must have 6 numbers and none of them may repeat
        for (int c = 0; c < 6; c++) {
            if (winning_numbers[c] < 1 || 45 < winning_numbers[c]) return 0;
            if (c == 5) break;
            for (int d = c + 1; d < 6; d++) {
                if (winning_numbers[c] == winning_numbers[d]) return 0;
            }
        }

        // check how many main numbers hit
        int main_numbers = 0;
        int bonus = 0;
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                if (mine[i] == winning_numbers[j]) {
                    if (i == 6) {
                        bonus++;
                    } else {
                        main_numbers++;
                    }
                }
            }
        }

        // count wins
        if (main_numbers >= 3) wins = 5;
        if (main_numbers == 4) wins = 4;
        if (main_numbers == 5 && bonus == 0) wins = 3;
        if (main_numbers == 5 && bonus == 1) wins = 2;
        // With six main hits the bonus cannot also match, since the seven numbers must all differ.
        if (main_numbers == 6) wins = 1;

        return wins;
    }
}
