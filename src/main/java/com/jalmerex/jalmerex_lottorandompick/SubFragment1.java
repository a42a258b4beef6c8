/*
 * Lists lottery draw rounds page by page, newest first, and next to each one shows the winning
 * numbers, how many of the user's saved tickets belong to that round and, optionally, their prize
 * ranks and a prize-money bitmap. refreshLotto works out the current round from
 * MyData.StartDateStr and checks whether the local history tables are missing rounds. If they are
 * and the device is online, it starts MyHttpThread3, which reports back through progressHandler.
 * Otherwise it redraws at once. A redraw is refreshLotto_buildData, which fills myLottoData from
 * TABLE_MYLOTTO, followed by refreshLotto_print, which turns one page of rounds into list items.
 * The print step reads myLottoData by round, so the build step must have run first for the current
 * targetOrderLotto.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Sits in the parent fragment's child_fragment1 container under the tag "SubFragment1". The switch
 * methods and the item click look it up by that tag, so it must be added under that tag for them
 * to swap it out.
 */
public class SubFragment1 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    ListView listViewWithCheckbox;
    TextView textView_myLottoTotal_sf1;
    LinearLayout linearLayout_page_sf1;
    TextView textView_page_sf1;

    Button button_previous10_sf1;
    Button button_previous_sf1;
    Button button_next_sf1;
    Button button_next10_sf1;

    Button button_scrollToTop_sf1;
    Button button_scrollToBottom_sf1;

    Button button_deleteAll_sf1;
    Button button_checkAllWin_sf1;

    Button button_input_sf1;
    Button button_qrcode_sf1;
    Button button_refresh_sf1;

    FancyButton button_winMoneyInfo_sf1; //당첨금액정보 보기 on/off 2step
    SharedPreferences.Editor ed;
    /**
     * 0 means off and 1 means on. It is loaded from preferences in onCreateView and flipped by (x
     * + 1) % 2 on each click, giving 0, 1, 0 and so on.
     */
    int prefShowWinMoneyInfoOnOff2step_sf1 = 0;

    FancyButton button_previewWinResult_sf1; //당첨결과 요약보기 on/off
    boolean prefPreviewWinResult = false;

    /**
     * Page numbers start at 1. refreshLotto resets this to 1, or to 0 when there are no pages.
     */
    int pageNumCurrent;
    /**
     * Number of pages needed to hold rounds 1 to targetOrderLotto at MAX_OF_LIST per page.
     */
    int pageNumAll;
    /**
     * The value 100 is only the starting value; onCreateView overwrites it with the
     * "prefListPerPage" preference.
     */
    int MAX_OF_LIST = 100; //페이지당 표시할 회차 개수

    SubFragment1_ListViewItemCheckboxBaseAdapter listViewDataAdapter;
    List<SubFragment1_ListViewItemDTO> initItemList; //listViewWithCheckbox 의 Adapter 에 채울 List

    MyDatabase database;
    SharedPreferences prefs;

    /**
     * Indexed by round minus one. Column 0 holds the number of saved games for that round, and
     * columns 1 to 5 count the tickets that reached each rank returned by MyLib.checkWin.
     */
    int[][] myLottoData = null;
    /**
     * Becomes 1 only when a build ran with the preview on and found at least one saved row. While
     * it is 0, rank columns were not computed, so turning the preview on forces a rebuild.
     */
    int isPreCalcData = 0;
    /**
     * Computed in refreshLotto as 2 plus the whole weeks elapsed since MyData.StartDateStr.
     */
    int targetOrderLotto = 0; //이번주 회차

    /**
     * Set to 1 once the view has been wired, and set back to 0 in onDestroyView so the next view
     * gets wired again.
     */
    int just_run_one_time=0;
    /**
     * True while a MyHttpThread3 download is in flight. It blocks a second thread and blocks
     * redraws until progressHandler clears it.
     */
    boolean isRunning = false;


    public SubFragment1() { }

    /**
     * Stores both strings in the argument bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static SubFragment1 newInstance(String param1, String param2) {
        SubFragment1 fragment = new SubFragment1();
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

    /**
     * Paints the prize-money button translucent green when the setting is 1 and translucent gray
     * otherwise. Call it after every change to the setting so the color matches.
     */
    public void setshowWinMoneyInfoOnOffButton() {
        if (prefShowWinMoneyInfoOnOff2step_sf1 == 1) {
            button_winMoneyInfo_sf1.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_winMoneyInfo_sf1.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
        } else {
            button_winMoneyInfo_sf1.setBackgroundColor(Color.parseColor("#aa999999"));
            button_winMoneyInfo_sf1.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
        }
    }

    /**
     * Same coloring as the prize-money button, driven by prefPreviewWinResult.
     */
    public void setpreviewWinResultOnOffButton() {
        if (prefPreviewWinResult) {
            button_previewWinResult_sf1.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_previewWinResult_sf1.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
        } else {
            button_previewWinResult_sf1.setBackgroundColor(Color.parseColor("#aa999999"));
            button_previewWinResult_sf1.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(MyData.TAG, "SubFragment1::onCreateView");
        View rootView = inflater.inflate(R.layout.subfragment1, container, false);

        // The layout is wired up only on the first onCreateView after the previous view was
        // destroyed. A repeated call before that returns a fresh layout with no listeners, adapter
        // or data attached.
        if(just_run_one_time!=0) return rootView;
        just_run_one_time=1;

        String myData = null;
        Bundle bundle = this.getArguments();
        if (bundle!=null) {
            myData = bundle.getString("myData");
        }
        Log.d(MyData.TAG, "---myData : " + myData);
        Log.d(MyData.TAG, "---SubFragment1::onCreateView()");

        // Hides the soft keyboard left open by the previous screen, using the window token of
        // whichever view currently has focus.
        View v = getActivity().getCurrentFocus();
        if(v != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // Both toggles write through this one editor into the app-private preferences file named
        // by MyData.ProjectName.
        prefs = (getActivity().getApplicationContext()).getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // Read before refreshLotto, because it sets the page size used to compute pageNumAll and
        // the rows printed.
        MAX_OF_LIST = prefs.getInt("prefListPerPage", 100);

        listViewWithCheckbox = (ListView)rootView.findViewById(R.id.listView_001_sf1);

        //페이지 선택버튼
        linearLayout_page_sf1 = (LinearLayout)rootView.findViewById(R.id.linearLayout_page_sf1);
        textView_page_sf1 = (TextView)rootView.findViewById(R.id.textView_page_sf1);

        // The page buttons move by 1 or 10 and then clamp into the range 1 to pageNumAll. For
        // example, from page 3, pressing back 10 gives -7, which becomes 1. Each one redraws from
        // existing data without rebuilding.
        button_previous10_sf1 = (Button)rootView.findViewById(R.id.button_previous10_sf1);
        button_previous10_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageNumCurrent -= 10;
                if(pageNumCurrent < 1) pageNumCurrent = 1;
                refreshLotto_print();
            }
        });
        button_previous_sf1 = (Button)rootView.findViewById(R.id.button_previous_sf1);
        button_previous_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageNumCurrent -= 1;
                if(pageNumCurrent < 1) pageNumCurrent = 1;
                refreshLotto_print();
            }
        });
        button_next_sf1 = (Button)rootView.findViewById(R.id.button_next_sf1);
        button_next_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageNumCurrent += 1;
                if(pageNumAll < pageNumCurrent) pageNumCurrent = pageNumAll;
                refreshLotto_print();
            }
        });
        // Clamps to the last page. For example, from page 8 of 10, pressing forward 10 gives 18,
        // which becomes 10.
        button_next10_sf1 = (Button)rootView.findViewById(R.id.button_next10_sf1);
        button_next10_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageNumCurrent += 10;
                if(pageNumAll < pageNumCurrent) pageNumCurrent = pageNumAll;
                refreshLotto_print();
            }
        });


        //scroll 위/아래
        button_scrollToTop_sf1 = (Button)rootView.findViewById(R.id.button_scrollToTop_sf1);
        button_scrollToTop_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listViewWithCheckbox.setSelection(0);
            }
        });

        button_scrollToBottom_sf1 = (Button)rootView.findViewById(R.id.button_scrollToBottom_sf1);
        button_scrollToBottom_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps to the last row of the current page, not the last round overall.
                listViewWithCheckbox.setSelection(listViewDataAdapter.getCount() - 1);
            }
        });

        textView_myLottoTotal_sf1 = (TextView)rootView.findViewById(R.id.textView_myLottoTotal_sf1);

        button_deleteAll_sf1 = (Button)rootView.findViewById(R.id.button_deleteAll_sf1);
        // After confirmation, deletes every row of TABLE_MYLOTTO. It then runs a non-forced
        // refresh so the per-round counts and the total disappear from the list.
        button_deleteAll_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getActivity());
                alert_confirm.setTitle("로또번호 전체삭제")
                        .setMessage("모든 로또번호를 삭제하시겠습니까?")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
                                refreshLotto(false);
                            }
                        }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //'취소'시 작업없음
                        dialog.cancel();
                    }
                });
                AlertDialog alert = alert_confirm.create();
                alert.show();
            }
        });


        button_checkAllWin_sf1 = (Button)rootView.findViewById(R.id.button_checkAllWin_sf1);
        button_checkAllWin_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SubFragment1toSubFragment2_3();
            }
        });

        button_input_sf1 = (Button)rootView.findViewById(R.id.button_input_sf1);
        button_input_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SubFragment1toSubFragment2_2();
            }
        });

        button_qrcode_sf1 = (Button)rootView.findViewById(R.id.button_qrcode_sf1);
        button_qrcode_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SubFragment1toSubFragmentQrcode();
            }
        });

        button_refresh_sf1 = (Button)rootView.findViewById(R.id.button_refresh_sf1);
        button_refresh_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                refreshLotto(true);
            }
        });

        /***************************************************************************/
        //당첨금액정보 보기 on/off 2step
        button_winMoneyInfo_sf1 = (FancyButton)rootView.findViewById(R.id.button_winMoneyInfo_sf1);
        button_winMoneyInfo_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // (x + 1) % 2 flips 0 to 1 and 1 to 0. commit writes the preference synchronously
                // before the button is recolored and the page redrawn.
                prefShowWinMoneyInfoOnOff2step_sf1 = (prefShowWinMoneyInfoOnOff2step_sf1 + 1) % 2;
                ed.putInt("prefShowWinMoneyInfoOnOff2step_sf1", prefShowWinMoneyInfoOnOff2step_sf1);
                ed.commit();
                setshowWinMoneyInfoOnOffButton();
                refreshLotto_print();
            }
        });

        // Both settings are loaded before the two set*Button calls below, so the initial colors
        // reflect stored values rather than the field defaults.
        prefShowWinMoneyInfoOnOff2step_sf1 = prefs.getInt("prefShowWinMoneyInfoOnOff2step_sf1", 0);

        button_previewWinResult_sf1 = (FancyButton)rootView.findViewById(R.id.button_previewWinResult_sf1);
        button_previewWinResult_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prefPreviewWinResult = !prefPreviewWinResult;
                ed.putBoolean("prefPreviewWinResult", prefPreviewWinResult);
                ed.commit();
                setpreviewWinResultOnOffButton();

                // Rank counts only exist if a build ran with the preview on. When none has, the
                // data is rebuilt before printing, otherwise every rank would show as 0.
                if(isPreCalcData == 0) {
                    refreshLotto_buildData();
                }
                refreshLotto_print();
            }
        });
        prefPreviewWinResult = prefs.getBoolean("prefPreviewWinResult", false);

        setshowWinMoneyInfoOnOffButton();
        setpreviewWinResultOnOffButton();
        /***************************************************************************/

        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d(MyData.TAG, "Database is open.");
        } else {
            Log.d(MyData.TAG, "Database is not open.");
        }

        initItemList = new ArrayList<SubFragment1_ListViewItemDTO>();

        listViewDataAdapter = new SubFragment1_ListViewItemCheckboxBaseAdapter(getActivity(), initItemList);
        listViewDataAdapter.notifyDataSetChanged();

        listViewWithCheckbox.setAdapter(listViewDataAdapter);

        listViewWithCheckbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubFragment1_ListViewItemDTO item = (SubFragment1_ListViewItemDTO) parent.getAdapter().getItem(position);

                // DBno is nonzero only for rounds that have saved tickets, so clicks on other rows
                // do nothing. A clicked round replaces this fragment with a new SubFragment2 that
                // receives the round number as the "myOrder" string.
                int dbno = item.getDBno();
                if (dbno > 0) {
                    Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
                    Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
                    Log.d(MyData.TAG, "mySubFragment1=" + mySubFragment1);
                    Log.d(MyData.TAG, "mySubFragment2=" + mySubFragment2);
                    Fragment mySubFragment2000 = new SubFragment2();
                    Bundle bundle2000 = new Bundle();
                    bundle2000.putString("myData", "It's From SubFragment1");
                    bundle2000.putString("myOrder", String.valueOf(dbno));
                    mySubFragment2000.setArguments(bundle2000);
                    FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                    ft.remove(mySubFragment1);
                    ft.add(R.id.child_fragment1, mySubFragment2000, "SubFragment2");
                    ft.commit();
                }
            }

        });

        // The first fill of the list. It may start a download instead of drawing, depending on
        // connectivity and the state of the local tables.
        refreshLotto(false);

        return rootView;
    }

    /**
     * Forwards to the host activity only while attached, since onDetach clears the listener.
     */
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

    @Override
    public void onDestroyView() {
        Log.d(MyData.TAG, "SubFragment1::onDestroyView");

        // Frees the bitmaps held by the current items before dropping them, closes the database,
        // and re-arms the one-time wiring in onCreateView.
        int list_size = initItemList.size();
        for (int i = 0; i < list_size; i++) {
            Bitmap bitmap_winresult = initItemList.get(i).getWinMoneyInfoBitmap();
            if (bitmap_winresult != null) {
                bitmap_winresult.recycle();
            }
        }
        System.gc();

        initItemList.clear();

        database.close();
        just_run_one_time = 0;

        super.onDestroyView();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



    /*****************************************************************************************************************************/
    public void refreshLotto(boolean isForce) {
        // Decides whether to redraw from local data or to fetch missing rounds first. isForce
        // comes from the refresh button and requests the last ten rounds again even when nothing
        // is missing.
        String dateStr = MyData.StartDateStr;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calDate = Calendar.getInstance();

        try {
            // If parsing fails, calDate keeps the current time. betweenDays is then 0 and the
            // current round comes out as 2.
            calDate.setTime(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        /* String를 Date로 파싱 */
        long diff = (System.currentTimeMillis() - calDate.getTimeInMillis()) / 1000;
        // diff is in seconds, so dividing by 86400 gives whole days since the start date.
        long betweenDays = diff / (24 * 60 * 60);

        // Round 1 falls on the start date. For example, 20 days later gives 2 + 20 / 7 = 2 + 2 =
        // 4.
        int thisWeekOrder = (int) (2 + betweenDays / 7);
        targetOrderLotto = thisWeekOrder;

        // Rounds up so that a partial last page still counts. For example, 950 rounds at 100 per
        // page gives ceil(9.5) = 10 pages.
        pageNumAll = (int) Math.ceil( (double)targetOrderLotto / MAX_OF_LIST);
       
        if(pageNumAll > 0) {
            pageNumCurrent = 1;
        } else {
            pageNumCurrent = 0;
        }

        //최근 10분 이내에 갱신한 이력이 있으면 우선 현재 데이터로 화면 갱신
        if(!isForce) {
            // A non-forced call within 10 minutes (600000 ms) of the last stamped refresh redraws
            // from current data straight away. Older calls only restamp the time. Either way, the
            // checks below still run.
            long now = System.currentTimeMillis();
            long gap = now - MyData.timeCkecher_for_refreshLotto_of_subfragment1;
            if (gap < 10 * 60 * 1000) {
                if(!isRunning) {
                    refreshLotto_buildData();
                    refreshLotto_print();
                }
            } else {
                MyData.timeCkecher_for_refreshLotto_of_subfragment1 = now;
            }
        }


        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        //네트워크 연결 여부 checking
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Counts as online when either the Wi-Fi network or the mobile network is both available
        // and connected.
        boolean bConnect = ((mWifi != null && mWifi.isAvailable() && mWifi.isConnected())
                || (mobile != null && mobile.isAvailable() && mobile.isConnected()));


        // 당첨번호/당첨금액정보 DB 업데이트 필요 여부 확인
        Cursor cursor;
        boolean needToUpdate01 = false; //당첨번호 미업데이트시 true
        cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc");
        // Only rounds before the current one have been drawn, so targetOrderLotto - 1 rows are
        // expected. For example, a target of 950 against 948 history rows gives 949 > 948, so an
        // update is needed.
        if ((targetOrderLotto-1) > cursor.getCount()) {
            needToUpdate01 = true;
        }
        List<String> dbNoArr01 = new ArrayList<String>();
        while (cursor.moveToNext()) {
            String dbNo = cursor.getString(cursor.getColumnIndex("no"));
            dbNoArr01.add(dbNo);
        }
        cursor.close();

        boolean needToUpdate02 = false; //당첨금액정보 미업데이트시 true
        // The same count check, applied to the prize-money table.
        cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYWINMONEYINFO + " order by no desc");
        if ((targetOrderLotto-1) > cursor.getCount()) {
            needToUpdate02 = true;
        }
        List<String> dbNoArr02 = new ArrayList<String>();
        while (cursor.moveToNext()) {
            String dbNo = cursor.getString(cursor.getColumnIndex("no"));
            dbNoArr02.add(dbNo);
        }
        cursor.close();


        Log.d(MyData.TAG, "bConnect=" + bConnect + " / needToUpdate01=" + needToUpdate01+ " / needToUpdate02=" + needToUpdate02 + " / isForce=" + isForce);
        ArrayList<String> successStrList = new ArrayList<String>();
        // Three cases: online with missing rows downloads only the gaps; online with a forced
        // refresh downloads recent rounds; anything else redraws from local data.
        if (bConnect && (needToUpdate01 || needToUpdate02)) {
            //내부DB 업데이트가 필요한경우
            for (int i = 1; i < targetOrderLotto; i++) {
                // The "no" column is read as a string, so round numbers are compared as their
                // decimal strings. A round is queued if either table lacks it.
                if(!dbNoArr01.contains(String.valueOf(i)) || !dbNoArr02.contains(String.valueOf(i))) {
                    //DB에 당첨번호 or 당첨금액정보가 없는 경우에만 추가
                    successStrList.add(String.valueOf(i));
                }
            }
            Log.d(MyData.TAG, "strList.size()="+successStrList.size());
            // The isRunning check keeps a second tap from starting a parallel thread. The list is
            // not redrawn here; progressHandler redraws when the thread finishes.
            if(!isRunning && (successStrList.size() > 0)) {
                isRunning = true;
                MyHttpThread3 th = new MyHttpThread3(getActivity().getApplicationContext(), progressHandler, successStrList);
                th.start();
            }

        } else if(bConnect && isForce) {
            //수동갱신한경우: 최근 10회차까지 다시 받음

            int userdefine_n = 10;
            // With a target of 950, the range starts at 940 and the loop queues rounds 940 to 949.
            // If MyData.winMoneyInfo already holds 945 rounds, the start moves to 946, so only 946
            // to 949 are queued.
            int userdefine_m = targetOrderLotto - userdefine_n;
            if(userdefine_m < 1) {
                userdefine_m = 1;
            }
            if(userdefine_m <= MyData.winMoneyInfo.length) {
                //이미 있는 당첨금액정보 회차까지는 skip시킴
                userdefine_m = MyData.winMoneyInfo.length + 1;
            }

            for (int i = userdefine_m; i < targetOrderLotto; i++) {
                successStrList.add(String.valueOf(i));
            }
            Log.d(MyData.TAG, "strList.size()="+successStrList.size());
            if(!isRunning && (successStrList.size() > 0)) {
                isRunning = true;
                MyHttpThread3 th = new MyHttpThread3(getActivity().getApplicationContext(), progressHandler, successStrList);
                th.start();
            }
        } else {
            //MyHttpThread3 작업중에는 화면갱신하지 않음
            if(!isRunning) {
                refreshLotto_buildData();
                refreshLotto_print();
            }
        }

        cursor.close(); //close cursor
    }

    /**
     * Message 0 opens a progress dialog. Message 1 closes it, logs the list of rounds carried in
     * msg.obj, reloads the library data and redraws, then clears isRunning so later refreshes may
     * draw or fetch again.
     */
    final Handler progressHandler = new Handler() {
        ProgressDialog pDialog;
        public void handleMessage(Message msg) {
            if(msg != null){
                if(msg.what == 0){
                    pDialog = ProgressDialog.show(getParentFragment().getActivity(), "", "잠시만 기다려 주세요.");
                }else if(msg.what == 1){
                    pDialog.dismiss();
                    try {
                        ArrayList<String> successStrList = (ArrayList<String>) msg.obj;
                        Log.d(MyData.TAG, "SubFragment1:: progressHandler :: successStrList.size()=" + successStrList.size() + " / " + successStrList.toString());
                    } catch (NullPointerException ne) { }

                    // The user may have left tab 1 while the download ran: the draws are stored,
                    // and the next visit shows them.
                    if (getActivity() == null) {
                        isRunning = false;
                        return;
                    }
                    ((MainActivity) getActivity()).initMyLib();
                    refreshLotto_buildData();
                    refreshLotto_print();

                    isRunning = false;
                }
            }
        }
    };



    /**
     * Rebuilds myLottoData from scratch for rounds 1 to targetOrderLotto and updates the total
     * text. Ranks are only computed while prefPreviewWinResult is on.
     */
    public void refreshLotto_buildData() {
        //내 로또번호별로 당첨현황 미리 계산
        myLottoData = null;
        // One row per round up to the current one. A saved ticket whose "no" is beyond
        // targetOrderLotto would index past this array.
        myLottoData = new int[targetOrderLotto][6];
        isPreCalcData = 0;
        Cursor cursor = database.rawQuery("SELECT *  FROM " + MyDatabase.TABLE_MYLOTTO + " order by no asc");
        int totalNumInt = 0;
        while (cursor.moveToNext()) {
            int no = cursor.getInt(cursor.getColumnIndex("no"));
            int gameCount = cursor.getInt(cursor.getColumnIndex("gamecount"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            // Several saved rows may share a round, so their game counts add up in column 0. The
            // total across all rows goes into the header text.
            myLottoData[no-1][0] += gameCount;
            totalNumInt += gameCount;

            if (prefPreviewWinResult) {
                isPreCalcData = 1;
                Matcher matcherMyLotto = Pattern.compile(MyData.MyRegx).matcher(url);
                while (matcherMyLotto.find()) {
                    //group(3)~group(7) 의 게임만 검사함
                    //m,s,q 타입만 당첨여부를 체크하고 n타입은 체크하지 않음
                    for (int i = 3; i <= 7; i++) {
                        // Each matched game starts with a one-letter type. Only types m, s and q
                        // are checked for wins.
                        String typeStr=matcherMyLotto.group(i).substring(0,1);
                        int caseno = -1;
                        switch (typeStr) {
                            case "m": caseno=0; break;
                            case "s": caseno=1; break;
                            case "q": caseno=2; break;
                            case "n": caseno=3; break;
                            default: break;
                        }
                        switch (caseno) {
                            case 0:
                            case 1:
                            case 2:
                                // After the type letter come six two-digit numbers. For example,
                                // "m010203040506" gives 1, 2, 3, 4, 5, 6. They are sorted before
                                // the comparison.
                                int [] myLotto = {
                                        Integer.parseInt(matcherMyLotto.group(i).substring(1,3)),
                                        Integer.parseInt(matcherMyLotto.group(i).substring(3,5)),
                                        Integer.parseInt(matcherMyLotto.group(i).substring(5,7)),
                                        Integer.parseInt(matcherMyLotto.group(i).substring(7,9)),
                                        Integer.parseInt(matcherMyLotto.group(i).substring(9,11)),
                                        Integer.parseInt(matcherMyLotto.group(i).substring(11,13))
                                };
                                Arrays.sort(myLotto);
                                // Rounds without known winning numbers are skipped, so upcoming or
                                // not yet downloaded rounds add no ranks.
                                if (no <= MyLib.lottoHistory.length) {
                                    int rank = MyLib.checkWin(MyLib.lottoHistory[no - 1], myLotto);
                                    if (rank > 0) {
                                        // Column index equals rank, so the array width of 6 holds
                                        // ranks 1 to 5.
                                        myLottoData[no - 1][rank]++;
                                    }
                                }
                                break;
                            case 3: default:
                                break;
                        }
                    }
                }
            }
        }
        cursor.close();

        // A total of 0 clears the header text instead of showing "(합계:0)".
        if(totalNumInt > 0) {
            textView_myLottoTotal_sf1.setText("(합계:" + totalNumInt + ")");
        } else {
            textView_myLottoTotal_sf1.setText("");
        }

    }

    /**
     * Replaces the list contents with one page of rounds, newest first, built from myLottoData,
     * MyLib.lottoHistory and the two display settings.
     */
    public void refreshLotto_print() {
        //화면상 리스트뷰 출력

        int list_size = initItemList.size();
        // Each print makes new bitmaps for every item, so the previous ones are recycled before
        // the list is cleared.
        for (int i = 0; i < list_size; i++) {
            Bitmap bitmap_winresult = initItemList.get(i).getWinMoneyInfoBitmap();
            if (bitmap_winresult != null) {
                bitmap_winresult.recycle();
            }
        }
        System.gc();
        initItemList.clear();

        // The pager row is shown only when there is more than one page.
        if(pageNumAll > 1) {
            linearLayout_page_sf1.setVisibility(View.VISIBLE);
            textView_page_sf1.setText(pageNumCurrent + " / " + pageNumAll);
        } else {
            linearLayout_page_sf1.setVisibility(View.GONE);
        }

        int count = 0;
        // For example, with 950 rounds, 100 per page and page 2, rows run from 850 down to 751. On
        // page 10, the start is 50 and the lower bound is -50, so the > 0 test stops the loop
        // after round 1.
        int targetOrder_onThisPage = targetOrderLotto - (MAX_OF_LIST * (pageNumCurrent-1));
        while ((targetOrder_onThisPage > (targetOrderLotto - (MAX_OF_LIST * (pageNumCurrent-1))) - MAX_OF_LIST) && (0 < targetOrder_onThisPage)) {
            int winNumbers[] = new int[]{0, 0, 0, 0, 0, 0, 0};

            /********************************************************/
            if (targetOrder_onThisPage <= MyLib.lottoHistory.length) {
                winNumbers[0] = MyLib.lottoHistory[targetOrder_onThisPage-1][0];
                winNumbers[1] = MyLib.lottoHistory[targetOrder_onThisPage-1][1];
                winNumbers[2] = MyLib.lottoHistory[targetOrder_onThisPage-1][2];
                winNumbers[3] = MyLib.lottoHistory[targetOrder_onThisPage-1][3];
                winNumbers[4] = MyLib.lottoHistory[targetOrder_onThisPage-1][4];
                winNumbers[5] = MyLib.lottoHistory[targetOrder_onThisPage-1][5];
                winNumbers[6] = MyLib.lottoHistory[targetOrder_onThisPage-1][6];
            }
            /********************************************************/

            String orderNumText = String.format("%3d회:", targetOrder_onThisPage);
            String winLottoText = String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", winNumbers[0], winNumbers[1], winNumbers[2], winNumbers[3], winNumbers[4], winNumbers[5], winNumbers[6]);

            String myLottoCountText = "";
            // The count text appears only for rounds with saved games.
            if (myLottoData[targetOrder_onThisPage - 1][0] > 0) {
                myLottoCountText = "(" + myLottoData[targetOrder_onThisPage - 1][0] + "개)";
            }

            String winResultText = "";
            boolean isWin = false;
            // Builds "1등:…개, … 5등:…개" with nonzero ranks wrapped in red font tags. For example,
            // counts [0, 0, 1, 0, 2] mark 3등 and 5등 in red, with the others plain.
            for (int i = 0; i < 5; i++) {
                if (myLottoData[targetOrder_onThisPage - 1][i + 1] == 0) {
                    winResultText = winResultText + ((i + 1)) + "등:" + myLottoData[targetOrder_onThisPage - 1][i + 1] + "개";
                } else {
                    winResultText = winResultText + "<font COLOR='RED'>" + ((i + 1)) + "등:" + myLottoData[targetOrder_onThisPage - 1][i + 1] + "개</font>";
                    isWin = true;
                }
                if (i < 4) {
                    winResultText = winResultText + ", ";
                }
            }
            // When no rank is nonzero, the whole result text is dropped, so losing rounds show
            // only the date.
            if (!isWin) {
                winResultText = "";
            }


            String winDateAndResultText = "";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calDate = Calendar.getInstance();
            try {
                String dateStr = MyData.StartDateStr;
                calDate.setTime(format.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            // The draw date is the start date plus (round - 1) weeks. For example, round 4 lands
            // three weeks after the start.
            calDate.add(Calendar.WEEK_OF_YEAR, targetOrder_onThisPage-1); //기준일로부터 회차만큼 주를 더해 추첨일 계산

            String[] colorArray = {"#A4A4A4", "#BDBDBD", "#D8D8D8", "#E6E6E6", "#F2F2F2"};

            String dday = "";
            // A negative difference means the draw time is still ahead, so the date gets the
            // "(추첨전)" label.
            long diffAfter = System.currentTimeMillis() - (calDate.getTimeInMillis()); //음수이면 추첨전
            if (diffAfter < 0) {
                dday = "(추첨전)";
            }

            //당첨결과 미리보기 On/Off 설정
            if (prefPreviewWinResult) {
                winDateAndResultText = "(" + format2.format(calDate.getTime()) + dday + ")"+" "+winResultText;
            } else if (!prefPreviewWinResult && (1 <= count) && (count <= 5)) {
                winDateAndResultText = "(" + format2.format(calDate.getTime()) + dday + ")"+" <font COLOR='" + colorArray[count-1] + "'>(당첨결과 요약보기 Off)</font>";
            } else {
                winDateAndResultText = "(" + format2.format(calDate.getTime()) + dday + ")";
            }

            SubFragment1_ListViewItemDTO item = new SubFragment1_ListViewItemDTO();
            item.setOrderNumText(orderNumText);
            item.setWinLottoText(winLottoText);
            item.setMyLottoCountText(myLottoCountText);
            item.setWinDateAndResultText(winDateAndResultText);

            // A nonzero DBno is what makes the row clickable in the item click listener.
            if (myLottoData[targetOrder_onThisPage - 1][0] > 0) {
                item.setDBno(targetOrder_onThisPage);//내로또 id
            } else {
                item.setDBno(0);
            }

            // Prize-money bitmaps are made only when the setting is 1.
            if (prefShowWinMoneyInfoOnOff2step_sf1 == 1) {
                item.setShowWinMoneyInfo(true);
                if(targetOrder_onThisPage <= MyData.winMoneyInfoFromDB.length) {
                    item.setWinMoneyInfoBitmap(MyLib.make_WinMoneyInfoBitmap(MyData.winMoneyInfoFromDB[targetOrder_onThisPage - 1]));
                } else {
                    // Rounds beyond MyData.winMoneyInfoFromDB get a bitmap from a placeholder
                    // array of 18 entries, with an empty string in the seventeenth position.
                    item.setWinMoneyInfoBitmap(MyLib.make_WinMoneyInfoBitmap(
                            new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "", "0"}
                    ));
                }

                // Only the page's first row, the highest round on the page, gets the centered
                // 12-size link text. Every other row gets empty text at size 8.
                if(targetOrder_onThisPage == (targetOrderLotto - (MAX_OF_LIST * (pageNumCurrent-1)))) {
                    item.setWinMoneyInfoText("동행복권 바로가기 ▷ https://www.dhlottery.co.kr/"); //페이지 첫 항목에만 문자열 표시
                    item.setWinMoneyInfoTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    item.setWinMoneyInfoTextSize(12.0F);
                } else {
                    item.setWinMoneyInfoText("");
                    item.setWinMoneyInfoTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    item.setWinMoneyInfoTextSize(8.0F);
                }
            }

            initItemList.add(item);
            targetOrder_onThisPage--;
            count++;
        }

        // The adapter reads initItemList, so it is notified only after the whole page has been
        // added.
        listViewDataAdapter.notifyDataSetChanged();
    }
    /*****************************************************************************************************************************/


    //fragment를 switch 하기 위함
    public void SubFragment1toSubFragment2_2() {
        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_2"); //input
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1);
        Log.d(MyData.TAG, "fragment2_2=" + mySubFragment2);
        if(mySubFragment1 != null) {
            if(mySubFragment2 == null) {
                Fragment mySubFragment2new = new SubFragment2_2();
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.add(R.id.child_fragment1, mySubFragment2new, "SubFragment2_2");
                ft.commit();
            } else {
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.show(mySubFragment2);
                ft.commit();
            }
        }
    }
    //fragment를 switch 하기 위함
    public void SubFragment1toSubFragmentQrcode() {
        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1);
        Log.d(MyData.TAG, "fragmentqrcode=" + mySubFragment3);
        if(mySubFragment1 != null) {
            if(mySubFragment3 == null) {
                Fragment mySubFragment3new = new SubFragmentQrcode();
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.add(R.id.child_fragment1, mySubFragment3new, "SubFragmentQrcode");
                ft.commit();
            } else {
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.show(mySubFragment3);
                ft.commit();
            }
        }
    }
    //fragment를 switch 하기 위함
    public void SubFragment1toSubFragment2_3() {
        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_3");
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1);
        Log.d(MyData.TAG, "fragment2_3=" + mySubFragment2);
        if(mySubFragment1 != null) {
            if(mySubFragment2 == null) {
                Fragment mySubFragment2new = new SubFragment2_3();
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.add(R.id.child_fragment1, mySubFragment2new, "SubFragment2_3");
                ft.commit();
            } else {
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(mySubFragment1);
                ft.show(mySubFragment2);
                ft.commit();
            }
        }
    }


    /**
     * Sums gamecount over all saved rows off the main thread, then writes the total on the main
     * thread, using the same "(합계:…)" format and empty-on-zero rule as refreshLotto_buildData.
     */
    private class myLottoTotalAsyncTask extends AsyncTask<Void, Void, Void> {
        int myLottoTotalInt = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            myLottoTotalInt = 0;
            Cursor cursor = database.rawQuery("SELECT sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO);
            while (cursor.moveToNext()) {
                // A SQL sum over the whole table returns one row, so the loop runs once and the
                // column is found by the literal expression name "sum(gamecount)".
                myLottoTotalInt = cursor.getInt(cursor.getColumnIndex("sum(gamecount)"));
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(myLottoTotalInt > 0) {
                textView_myLottoTotal_sf1.setText("(합계:"+myLottoTotalInt+")");
            } else {
                textView_myLottoTotal_sf1.setText("");
            }
        }
    }

}
