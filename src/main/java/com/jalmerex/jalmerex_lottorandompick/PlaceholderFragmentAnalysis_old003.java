/*
 * Builds a lottery analysis screen with three panels that a row of 21 generated buttons switches
 * between: an HTML report view that myRefresh fills from the draw history in MyLib.mData, a
 * direct-analysis panel where the user picks six of 45 number buttons, and a prize-tax calculator.
 * The pressed button's index, kept in buttons_select, decides which panel is visible and which
 * report myRefresh renders; the lookup and reset buttons rerun the report with a typed or a
 * default round range. The direct panel keeps its picks in lottoNumState and redraws them through
 * myDirectAnalysisUpdate, and the save button stores them as encoded game URLs in the local
 * database. onCreateView must finish creating the views, bitmaps and database before any handler
 * runs, because every handler reads them; onDestroyView recycles the bitmaps and closes the
 * database.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragmentAnalysis_old003 extends Fragment {
    // 인터페이스 ======================================================================================================================
    private OnFragmentInteractionListener mListener;
    /**
     * Callbacks the host activity must provide. onAttach rejects any context that does not
     * implement this interface, and onButtonPressed forwards through onFragmentInteraction only
     * while a listener is attached.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void showInterstitialAd();
    }




    // 전역변수 ======================================================================================================================
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number copied from the arguments in onCreate; it keeps the default 0 when the
     * fragment was created without arguments.
     */
    private int mNum;

    /**
     * Index of the active analysis button, which is also its index into analysis_string and
     * analysis_buttons. myRefresh branches on it, but indexes 19 and 20 are handled by the click
     * listener, which shows a different panel instead of calling myRefresh.
     */
    int buttons_select = 0;
    /**
     * Button captions in display order. Each entry's position is the numeric code that the click
     * listener and myRefresh test, so inserting or reordering entries shifts every branch that
     * follows it.
     */
    String[] analysis_string = {
            "기본분석",
            "분포도",
            "출현횟수",
            "끝수",
            "당첨그림",
            "가로줄",
            "세로줄",
            "순서도",
            "9궁도",
            "소삼합",
            "3분법",
            "5분법",
            "9분법",
            "15분법",
            "동시출현",
            "연속수",
            "역대당번중복",
            "회귀분석",
            "당첨번호정보",
            "내번호분석",
            "세금계산기"
    };
    /**
     * Holds one button per caption, created in onCreateView; its size comes from analysis_string,
     * so both arrays keep the same length.
     */
    FancyButton[] analysis_buttons = new FancyButton[analysis_string.length];

    /**
     * Preferences handle and its editor, fetched in onCreateView from the application context
     * under MyData.ProjectName.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;




    // 액티비티 생성자 ======================================================================================================================
    public static PlaceholderFragmentAnalysis_old003 newInstance(int sectionNumber) {
        // Argument-bundle factory: the section number travels in the arguments, so it survives the
        // framework recreating the fragment, and onCreate reads it back.
        PlaceholderFragmentAnalysis_old003 fragment = new PlaceholderFragmentAnalysis_old003();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Public no-argument constructor that the framework uses when it recreates the fragment; the
     * section number arrives through the arguments instead.
     */
    public PlaceholderFragmentAnalysis_old003() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built directly with the constructor, and then
        // mNum stays 0.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onCreate");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onCreateView");
        // Inflates without attaching to the container, because the framework adds the returned
        // view itself.
        final View rootView = inflater.inflate(R.layout.placeholderfragmentanalysis, container, false);
        // The preferences come from the application context, so the handle keeps no reference to
        // the activity.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();


        // analysis_buttons 설정
        View.OnClickListener analysisListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tags are the Integer indexes set in the creation loop below, so toString and
                // parseInt turn them back into 0..20.
                buttons_select = Integer.parseInt(v.getTag().toString());
                Log.d(MyData.TAG, "v.getTag()=" + v.getTag() + " / buttons_select=" + buttons_select);

                // Resets every button to the idle colours before highlighting the pressed one, so
                // only one button shows the selected green.
                for(int i=0; i<analysis_string.length; i++) {
                    analysis_buttons[i].setBackgroundColor(Color.parseColor("#3b5998"));
                    analysis_buttons[i].setFocusBackgroundColor(Color.parseColor("#5474b8"));
                }
                analysis_buttons[buttons_select].setBackgroundColor(Color.parseColor("#7ab800"));
                analysis_buttons[buttons_select].setFocusBackgroundColor(Color.parseColor("#9bd823"));

                if(buttons_select == 20) {
                    // Index 20 shows only the tax panel (layout 005) and clears the amount.
                    // setText also notifies the TextWatcher registered below, which calls
                    // myTaxUpdate, so the result area shows the zero case for the empty input.
                    pf8_linearlayout_003.setVisibility(View.INVISIBLE);
                    pf8_linearlayout_004.setVisibility(View.INVISIBLE);
                    pf8_linearlayout_005.setVisibility(View.VISIBLE);
                    editText_winmoney_pfa.setText("");
                    myTaxUpdate();
                }
                else if(buttons_select == 19) {
                    // Index 19 shows only the direct-analysis panel (layout 004) and starts it
                    // with no numbers picked, so myDirectAnalysisUpdate draws all plain images and
                    // blanks both info texts.
                    pf8_linearlayout_003.setVisibility(View.INVISIBLE);
                    pf8_linearlayout_004.setVisibility(View.VISIBLE);
                    pf8_linearlayout_005.setVisibility(View.INVISIBLE);
                    Arrays.fill(lottoNumState, 0);
                    myDirectAnalysisUpdate();
                }
                else {
                    // Every other index is an HTML report: the report panel (layout 003) becomes
                    // visible and myRefresh(true) renders with the default round range,
                    // overwriting any range typed into the from/to fields.
                    pf8_linearlayout_003.setVisibility(View.VISIBLE);
                    pf8_linearlayout_004.setVisibility(View.INVISIBLE);
                    pf8_linearlayout_005.setVisibility(View.INVISIBLE);
                    myRefresh(true);
                }
            }
        };
        // The analysis buttons are spread over three horizontal rows inside pf8_linearlayout_002;
        // each row spans the parent width and has a 5-pixel top margin.
        pf8_linearlayout_002 = (LinearLayout) rootView.findViewById(R.id.pf8_linearlayout_002);
        LinearLayout.LayoutParams analysis_buttons_LinearLayout_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        analysis_buttons_LinearLayout_LayoutParams.setMargins(0, 5, 0, 0);
        LinearLayout analysis_buttons_LinearLayout[] = new LinearLayout[3];
        analysis_buttons_LinearLayout[0] = new LinearLayout(getActivity().getApplicationContext());
        analysis_buttons_LinearLayout[0].setLayoutParams(analysis_buttons_LinearLayout_LayoutParams);
        analysis_buttons_LinearLayout[0].setOrientation(LinearLayout.HORIZONTAL);
        pf8_linearlayout_002.addView(analysis_buttons_LinearLayout[0]);
        analysis_buttons_LinearLayout[1] = new LinearLayout(getActivity().getApplicationContext());
        analysis_buttons_LinearLayout[1].setLayoutParams(analysis_buttons_LinearLayout_LayoutParams);
        analysis_buttons_LinearLayout[1].setOrientation(LinearLayout.HORIZONTAL);
        pf8_linearlayout_002.addView(analysis_buttons_LinearLayout[1]);
        analysis_buttons_LinearLayout[2] = new LinearLayout(getActivity().getApplicationContext());
        analysis_buttons_LinearLayout[2].setLayoutParams(analysis_buttons_LinearLayout_LayoutParams);
        analysis_buttons_LinearLayout[2].setOrientation(LinearLayout.HORIZONTAL);
        pf8_linearlayout_002.addView(analysis_buttons_LinearLayout[2]);
        Log.d(MyData.TAG, "analysis_string.length=" + analysis_string.length);
        LinearLayout.LayoutParams b_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins, text size, radius and padding all scale with MyLib.zoomWidth so the buttons
        // keep their proportions across screens. The margin 1.5 * zoomWidth is truncated to int,
        // so it becomes 0 when zoomWidth is below 2/3.
        b_params.setMargins((int) (1.5 * MyLib.zoomWidth), (int)(1.5 * MyLib.zoomWidth), (int)(1.5 * MyLib.zoomWidth), (int)(1.5 * MyLib.zoomWidth));
        for(int i=0; i<analysis_string.length; i++) {
            analysis_buttons[i] = new FancyButton(getActivity().getApplicationContext());
            analysis_buttons[i].setText(analysis_string[i]);
            analysis_buttons[i].setBackgroundColor(Color.parseColor("#3b5998"));
            analysis_buttons[i].setFocusBackgroundColor(Color.parseColor("#5474b8"));
            analysis_buttons[i].setTextSize((int)(8*MyLib.zoomWidth));
            analysis_buttons[i].setRadius((int)(24*MyLib.zoomWidth));
            analysis_buttons[i].setPadding((int)(12*MyLib.zoomWidth), (int)(8*MyLib.zoomWidth), (int)(12*MyLib.zoomWidth), (int)(8*MyLib.zoomWidth));
            analysis_buttons[i].setBorderColor(Color.parseColor("#00FFFFFF"));
            // The Integer tag is what the shared click listener reads back to learn which button
            // was pressed.
            analysis_buttons[i].setTag(i);
            analysis_buttons[i].setOnClickListener(analysisListener);
            analysis_buttons[i].setLayoutParams(b_params);
            // Integer division i/8 puts eight buttons in each row: indexes 0-7 go to row 0, 8-15
            // to row 1 and 16-20 to row 2. The three rows therefore have room for at most 24
            // captions.
            analysis_buttons_LinearLayout[(int)Math.floor(i/8)].addView(analysis_buttons[i]);
        }





        pf8_edittext_from = (EditText) rootView.findViewById(R.id.pf8_edittext_from);
        pf8_edittext_to = (EditText) rootView.findViewById(R.id.pf8_edittext_to);
        pf8_button_lookup = (Button) rootView.findViewById(R.id.pf8_button_lookup);
        // Lookup reruns the current report with the range typed into the from/to fields; reset,
        // below, returns to the default range.
        pf8_button_lookup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myRefresh(false);
            }
        });
        pf8_button_reset = (Button) rootView.findViewById(R.id.pf8_button_reset);
        pf8_button_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myRefresh(true);
            }
        });
        // pf8_webview_result receives the HTML string that myRefresh builds.
        pf8_webview_result = (MyWebView) rootView.findViewById(R.id.pf8_webview_result);
        pf8_linearlayout_003 = (LinearLayout) rootView.findViewById(R.id.pf8_linearlayout_003);
        // Only the report panel starts visible. The direct-analysis and tax panels are INVISIBLE
        // rather than GONE, so they keep their space in the layout, and the click listener swaps
        // the three panels.
        pf8_linearlayout_003.setVisibility(View.VISIBLE);
        pf8_linearlayout_004 = (LinearLayout) rootView.findViewById(R.id.pf8_linearlayout_004);
        pf8_linearlayout_004.setVisibility(View.INVISIBLE);
        pf8_linearlayout_005 = (LinearLayout) rootView.findViewById(R.id.pf8_linearlayout_005);
        pf8_linearlayout_005.setVisibility(View.INVISIBLE);


        // 직접분석 방식 =============================================================
        pf8_spinner_target = (Spinner) rootView.findViewById(R.id.pf8_spinner_target);
        pf8_button_save = (Button) rootView.findViewById(R.id.pf8_button_save);
        pf8_button_random = (Button) rootView.findViewById(R.id.pf8_button_random);
        pf8_button_clear = (Button) rootView.findViewById(R.id.pf8_button_clear);
        textView_lottoNum_pfa = (TextView) rootView.findViewById(R.id.textView_lottoNum_pfa);
        linearLayout_lottoButtons_pfa = (LinearLayout) rootView.findViewById(R.id.linearLayout_lottoButtons_pfa);
        textView_lottoInfo_pfa = (TextView) rootView.findViewById(R.id.textView_lottoInfo_pfa);
        textView_lottoInfo02_pfa = (TextView) rootView.findViewById(R.id.textView_lottoInfo02_pfa);


        // 세금계산기 =============================================================
        editText_winmoney_pfa = (EditText) rootView.findViewById(R.id.editText_winmoney_pfa);
        // Every change to the amount field recomputes the tax breakdown from onTextChanged; the
        // other two callbacks are left empty.
        editText_winmoney_pfa.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { myTaxUpdate(); }
        });
        textView_winmoney_001_pfa = (TextView) rootView.findViewById(R.id.textView_winmoney_001_pfa);
        textView_winmoney_002_pfa = (TextView) rootView.findViewById(R.id.textView_winmoney_002_pfa);
        textView_winmoney_003_pfa = (TextView) rootView.findViewById(R.id.textView_winmoney_003_pfa);



        // 시작 날짜 =============================================================
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The start date is parsed with the device's default time zone. If parsing fails, the
        // calendar keeps the current time, the elapsed time is close to zero, and the round count
        // below comes out as 2.
        Calendar calStart = Calendar.getInstance();
        try {
            calStart.setTime(dFormat.parse(MyData.StartDateStr));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // 기준일과 현재일자와의 차이를 구해서 몇 회차인지를 계산한다.
        long triesTime = System.currentTimeMillis() - calStart.getTimeInMillis();
        // Whole weeks elapsed since the start date, plus 2, give the default round number. For
        // example, 10 weeks and 3 days elapsed gives 10 + 2 = 12. The week length of 604,800,000
        // ms fits in an int, and the long division drops any partial week.
        targetOrderLotto = (int) (triesTime / (60 * 60 * 24 * 1000 * 7) + (2));
        // localOrder starts at the same computed round and later follows the spinner selection.
        localOrder = targetOrderLotto;





        // 회차 스피너 표시 =============================================================
        arrayList = new ArrayList<>();
        // Entries run from the computed round down to 1, so spinner position 0 is the newest
        // round. Because the position alone does not give the round, the listener parses the
        // number back from the entry text.
        for (int i = targetOrderLotto; i > 0; i--) { arrayList.add(String.valueOf(i) + "회"); }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem, arrayList);
        pf8_spinner_target.setAdapter(dataAdapter);
        pf8_spinner_target.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An entry such as "123회" loses every run of non-digits and becomes "123". The
                // fallback to targetOrderLotto only matters when parsing fails.
                String targetOrderStr = arrayList.get(position);
                targetOrderStr = targetOrderStr.replaceAll("\\D+", "");
                try {
                    localOrder = Integer.parseInt(targetOrderStr);
                }
                catch(java.lang.NumberFormatException e) {
                    localOrder = targetOrderLotto;
                }
                // myDirectAnalysisUpdate reads lottoButton_iv and both bitmap arrays, so this
                // callback relies on makeLottoButton having run, which onCreateView does further
                // down.
                myDirectAnalysisUpdate();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





        // 번호 저장
        pf8_button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the picked numbers in ascending order, because lottoNumState is scanned
                // from index 0 (number 1) upward. Nothing is saved unless exactly six numbers are
                // picked.
                int[] stepO = new int[6];
                int stepO_cnt = 0;
                for(int i=0; i<45; i++) {
                    if(lottoNumState[i] == 1) {
                        stepO[stepO_cnt] = i+1;
                        stepO_cnt++;
                    }
                }
                if(stepO_cnt != 6) return;

                int insertFlag = 1;
                boolean stopFlag;
                String[] logStr = {"", ""};
                // Only the newest stored record for the chosen round (highest rno) is loaded. The
                // new picks are appended to that record if it has a free slot; otherwise a new
                // record is inserted further down.
                Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " where no= "+localOrder+" order by rno desc limit 1");
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int dRno = cursor.getInt(cursor.getColumnIndex("rno"));
                        int dNo = cursor.getInt(cursor.getColumnIndex("no"));
                        int dGamecount = cursor.getInt(cursor.getColumnIndex("gamecount"));
                        logStr[0] = cursor.getString(cursor.getColumnIndex("url"));

                        // The stored url column is decoded back into round, games and trStr. A
                        // record that fails to decode is skipped, insertFlag stays 1, and a fresh
                        // record is inserted instead.
                        MyLib.LottoAtoEInfo lottoAtoEInfo = MyLib.make_QRcodeURL_to_LottoAtoEInfo(logStr[0]);
                        if(lottoAtoEInfo == null) continue;

                        stopFlag = false;
                        // The starting value 5 means no empty game slot has been found yet.
                        int blankPlace = 5;
                        // 뒤에서부터 비어있는 줄을 찾고, 마지막으로 채워진 줄만 비교한다.
                        for(int g=4; g>=0; g--) {
                            // Walking from game 4 down, each empty slot (0 in column 0) lowers
                            // blankPlace, and the first filled slot ends the walk. With games 0
                            // and 1 filled, slots 4, 3 and 2 are empty, so blankPlace ends at 2.
                            // With all five filled it stays 5; with none filled it ends at 0.
                            if(lottoAtoEInfo.games[g][0]==0) blankPlace=g;
                            else {
                                // Only the most recently filled game is compared with the picks.
                                // Its six numbers are compared position by position against the
                                // ascending picks in stepO, and column 0 must be 1.
                                if((lottoAtoEInfo.games[g][0]==1)
                                        && (lottoAtoEInfo.games[g][1]==stepO[0])
                                        && (lottoAtoEInfo.games[g][2]==stepO[1])
                                        && (lottoAtoEInfo.games[g][3]==stepO[2])
                                        && (lottoAtoEInfo.games[g][4]==stepO[3])
                                        && (lottoAtoEInfo.games[g][5]==stepO[4])
                                        && (lottoAtoEInfo.games[g][6]==stepO[5])) {
                                    stopFlag = true;
                                }
                                break;
                            }
                        }
                        // blankPlace 변수의 값에 따라, 가득차지 않은 줄의 0번방에 '1'을 채우면 된다.
                        if(stopFlag==true) {
                            // A repeat of the last saved game stops here with a toast. The cursor
                            // is closed first because the return skips the close that follows the
                            // loop.
                            Toast.makeText(getActivity(), "직전에 저장된 번호입니다.", Toast.LENGTH_SHORT).show();
                            cursor.close();
                            return;
                        }
                        else {
                            // Picks are appended only when the record's trStr equals the constant
                            // this handler uses for the records it creates and a slot 0-4 is free.
                            // In any other case insertFlag stays 1 and a new record is written.
                            if(lottoAtoEInfo.trStr.equals("8888888888") && (blankPlace >= 0) && (blankPlace <= 4)) {
                                lottoAtoEInfo.games[blankPlace][0] = 1;
                                lottoAtoEInfo.games[blankPlace][1] = stepO[0];
                                lottoAtoEInfo.games[blankPlace][2] = stepO[1];
                                lottoAtoEInfo.games[blankPlace][3] = stepO[2];
                                lottoAtoEInfo.games[blankPlace][4] = stepO[3];
                                lottoAtoEInfo.games[blankPlace][5] = stepO[4];
                                lottoAtoEInfo.games[blankPlace][6] = stepO[5];

                                // QR Code URL 을 새로 만든다.
                                String qrcodeurl = MyLib.make_QRcodeURL(lottoAtoEInfo.no, lottoAtoEInfo.games, lottoAtoEInfo.trStr);
                                Log.d(MyData.TAG, "qrcodeurl_02=" + qrcodeurl);

                                // The updated games are encoded and then decoded again, so the no
                                // and gamecount written by the UPDATE come from the new URL rather
                                // than from the old row.
                                lottoAtoEInfo = MyLib.make_QRcodeURL_to_LottoAtoEInfo(qrcodeurl);
                                if(lottoAtoEInfo != null) {
                                    String queryStr = "UPDATE "+MyDatabase.TABLE_MYLOTTO+" SET no="+lottoAtoEInfo.no+", gamecount="+lottoAtoEInfo.gamecount+", url='"+qrcodeurl+"' WHERE rno="+dRno;
                                    Log.d(MyData.TAG, "queryStr="+queryStr);
                                    database.execSQL(queryStr);
                                    Toast.makeText(getActivity(), "로또번호가 저장 되었습니다.", Toast.LENGTH_SHORT).show();
                                    // Clearing insertFlag stops the insert branch below from
                                    // writing a second record for the same picks.
                                    insertFlag = 0;
                                }
                            }
                        }
                    }
                }
                cursor.close();

                if(insertFlag == 1) {
                    // insert
                    int[][] games = new int[5][7];
                    // A new record holds the picks in game 0 with marker 1. Games 1-4 stay all
                    // zeros, which the append logic above treats as empty slots.
                    games[0][0] = 1;
                    games[0][1] = stepO[0];
                    games[0][2] = stepO[1];
                    games[0][3] = stepO[2];
                    games[0][4] = stepO[3];
                    games[0][5] = stepO[4];
                    games[0][6] = stepO[5];

                    // QR Code URL 만든다.
                    String qrcodeurl = MyLib.make_QRcodeURL(localOrder, games, "8888888888");
                    // New records use the picked round localOrder and the same trStr constant that
                    // the append check looks for.
                    Log.d(MyData.TAG, "qrcodeurl=" + qrcodeurl);

                    MyLib.LottoAtoEInfo lottoAtoEInfo = MyLib.make_QRcodeURL_to_LottoAtoEInfo(qrcodeurl);
                    if(lottoAtoEInfo != null) {
                        // The insert uses a compiled statement with bound values. It also takes no
                        // and gamecount from the decoded URL, so these columns agree with the
                        // stored url.
                        String queryStr = "insert into " + MyDatabase.TABLE_MYLOTTO +
                                " (no, gamecount, url) values (?,?,?)";
                        SQLiteStatement insertStmt = database.db.compileStatement(queryStr);
                        insertStmt.bindLong(1, lottoAtoEInfo.no);
                        insertStmt.bindLong(2, lottoAtoEInfo.gamecount);
                        insertStmt.bindString(3, qrcodeurl);
                        insertStmt.executeInsert();
                        Toast.makeText(getActivity(), "로또번호가 저장 되었습니다.", Toast.LENGTH_SHORT).show();
                    }
                }


                // The record is read back only so the url before and after the change can be
                // logged; nothing on screen depends on it.
                cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " where no= "+localOrder+" order by rno desc limit 1");
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int dRno = cursor.getInt(cursor.getColumnIndex("rno"));
                        int dNo = cursor.getInt(cursor.getColumnIndex("no"));
                        int dGamecount = cursor.getInt(cursor.getColumnIndex("gamecount"));
                        logStr[1] = cursor.getString(cursor.getColumnIndex("url"));
                    }
                }
                cursor.close();

                Log.d(MyData.TAG, "logStr[0]=" + logStr[0]);
                Log.d(MyData.TAG, "logStr[1]=" + logStr[1]);
            }
        });





        // 번호생성
        pf8_button_random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuffles the indexes 0-44 and marks the first six. The array is a permutation,
                // so the six numbers are distinct; for example, a shuffle that starts 4, 17, 0
                // selects numbers 5, 18 and 1 among its six.
                int[] lottoNum = new int[45];
                for(int i=0; i<45; i++) lottoNum[i] = i;
                // 배열 섞기
                MyLib.shuffleArray(lottoNum);
                // 모두 지우기
                Arrays.fill(lottoNumState, 0);
                // 6개 선택
                for (int i=0; i < 6; i++) lottoNumState[lottoNum[i]] = 1;
                // 선택한 번호 갱신
                myDirectAnalysisUpdate();
            }
        });





        // 모두지우기
        pf8_button_clear.setOnClickListener(new View.OnClickListener() {
            // Deselects all 45 numbers and redraws. With fewer than six picked,
            // myDirectAnalysisUpdate also blanks both info texts.
            @Override
            public void onClick(View v) {
                // 모두 지우기
                Arrays.fill(lottoNumState, 0);
                // 선택한 번호 갱신
                myDirectAnalysisUpdate();
            }
        });




        // 확장버튼창 =============================================================
        linearLayout_lottoButtons_pfa.addView(makeLottoButton());







        // 데이터베이스 =============================================================
        database = new MyDatabase(getActivity().getApplicationContext());
        // The database is opened after the listeners are set and before the first report runs.
        // Among the reports, only index 16 uses it, and the save handler uses it only when
        // pressed. A failed open is only logged.
        if(database.open()) {
            Log.d(MyData.TAG, "Database is open.");
        } else {
            Log.d(MyData.TAG, "Database is not open.");
        }





        //==========================================================================================================
        buttons_select = 0;
        // Starts on report 0 with its button highlighted, the same state the click listener sets
        // for index 0.
        analysis_buttons[0].setBackgroundColor(Color.parseColor("#7ab800"));
        analysis_buttons[buttons_select].setFocusBackgroundColor(Color.parseColor("#9bd823"));
        myRefresh(true);
        return rootView;
    }
    /**
     * Forwards to the host only while attached; onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onDestroyView");
        // Recycles both bitmap sets and drops the references. makeLottoButton allocates new arrays
        // on every onCreateView, so each view releases its own set here.
        for(int i=0; i<45; i++) {
            if (lottoButtonBitmap01[i] != null) {
                lottoButtonBitmap01[i].recycle();
                lottoButtonBitmap01[i] = null;
            }
            if (lottoButtonBitmap02[i] != null) {
                lottoButtonBitmap02[i].recycle();
                lottoButtonBitmap02[i] = null;
            }
        }
        System.gc();
        // Closing here pairs with the open in onCreateView, so each view instance has its own
        // database session.
        database.close();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Once the listener is cleared, onButtonPressed does nothing until the next attach.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onDetach");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onDestroy");
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host does not implement OnFragmentInteractionListener, so attaching to
        // an unsuitable activity fails at once instead of at first use.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onAttach");
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onStart");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onResume");
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onPause");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onStop");
    }




    // 전역변수 ======================================================================================================================
    EditText pf8_edittext_from;
    /**
     * The from/to fields show the 1-based round range that myRefresh used; lookup reads them back
     * as the next range.
     */
    EditText pf8_edittext_to;
    Button pf8_button_lookup;
    Button pf8_button_reset;
    MyWebView pf8_webview_result;
    LinearLayout pf8_linearlayout_002;
    LinearLayout pf8_linearlayout_003;
    LinearLayout pf8_linearlayout_004;
    LinearLayout pf8_linearlayout_005;

    Spinner pf8_spinner_target;
    Button pf8_button_save;
    Button pf8_button_random;
    Button pf8_button_clear;
    TextView textView_lottoNum_pfa;
    LinearLayout linearLayout_lottoButtons_pfa;
    TextView textView_lottoInfo_pfa;
    TextView textView_lottoInfo02_pfa;

    /**
     * Opened in onCreateView and closed in onDestroyView; the save handler and report 16 use it.
     */
    MyDatabase database;
    /**
     * Selection flags for numbers 1-45 at indexes 0-44, where 1 means picked. The click handler,
     * the random button and the clear button are the only writers, and each leaves at most six
     * flags set.
     */
    int[] lottoNumState = new int[45];
    /**
     * Round number derived from the start date in onCreateView; it is the spinner's newest entry
     * and the fallback value for localOrder.
     */
    int targetOrderLotto = 0;
    /**
     * Round chosen in the spinner. It decides which record the save button extends and which
     * earlier draw myDirectAnalysisUpdate compares against.
     */
    int localOrder = 0;
    /**
     * Spinner entries such as "123회", newest first.
     */
    ArrayList<String> arrayList;

    EditText editText_winmoney_pfa;
    TextView textView_winmoney_001_pfa;
    TextView textView_winmoney_002_pfa;
    TextView textView_winmoney_003_pfa;
    /**
     * Plain (01) and selected (02) button images, indexed by number - 1. makeLottoButton creates
     * them and onDestroyView recycles them.
     */
    Bitmap lottoButtonBitmap01[];
    Bitmap lottoButtonBitmap02[];
    /**
     * ImageViews of the 45 number buttons. Each view's id equals its index, so the shared click
     * handler can find the matching flag.
     */
    ImageView lottoButton_iv[];




    // 함수 ======================================================================================================================
    public void myRefresh(boolean mode_normal) {
        // With no draw stored yet, such as on a first start without a network, nothing is shown.
        if (MyLib.mData.length == 0) return;
        // Renders the report chosen by buttons_select as one HTML string and loads it into
        // pf8_webview_result. mData rows are read as [round, six numbers, bonus, yyyymmdd date],
        // and round r is read from row r-1, so the range computed below doubles as 1-based round
        // numbers.
        int maxOrder = MyLib.mData[MyLib.mData.length-1][0];      // 마지막 회차 번호
        int FirstPos;			            // 시작 출력 위치
        int LastPos;                        // 종료 출력 위치

        // 시작 출력 위치, 종료 출력 위치 계산
        if(mode_normal == true) {
            // The default range is the last 21 rounds, clamped to start at 1; for example,
            // maxOrder 1000 gives 980-1000. Reports 2, 7 and 14 use the whole history, starting at
            // round 1.
            FirstPos = maxOrder-20;
            FirstPos = (FirstPos < 1) ? 1 : FirstPos;
            FirstPos = ((buttons_select == 2) || (buttons_select == 7) || (buttons_select == 14)) ? 1 : FirstPos;
            LastPos = maxOrder;
        }
        else {
            // In lookup mode the range comes from the two fields, which are parsed and clamped
            // before use.
            String from = pf8_edittext_from.getText().toString();
            // Dots are kept by this filter; input that parseInt cannot read, such as "1.5" or a
            // too-long digit string, counts as 0 and is clamped below.
            from = from.replaceAll("[^\\d.]", ""); // remove all non-digit characters
            from = (from.length() < 1) ? "0" : from;

            String to = pf8_edittext_to.getText().toString();
            to = to.replaceAll("[^\\d.]", ""); // remove all non-digit characters
            to = (to.length() < 1) ? "0" : to;

            try { FirstPos = Integer.parseInt(from); } catch (NumberFormatException e) { FirstPos = 0; }
            try { LastPos  = Integer.parseInt(to); } catch (NumberFormatException e) { LastPos = 0; }
            // An empty, zero or too-large end becomes maxOrder. A start that is out of range or
            // after the end collapses to the end. For example, from "30" and to "20" give 20-20,
            // and from "abc" and to "50" give 50-50, because the emptied start becomes 0.
            LastPos = (LastPos < 1 || maxOrder < LastPos) ? maxOrder : LastPos;
            FirstPos = (FirstPos < 1 || maxOrder < FirstPos || FirstPos > LastPos) ? LastPos : FirstPos;
        }

        // 결정된 시작 출력 위치(FirstPos), 종료 출력 위치(LastPos)를 화면에 반영한다.
        pf8_edittext_from.setText(String.valueOf(FirstPos));
        pf8_edittext_to.setText(String.valueOf(LastPos));


        // 출력 시작
        StringBuilder txt = new StringBuilder();

        // Everything is wrapped in an outer one-row table whose second cell adds right-hand
        // spacing. The wrapper is closed after the branches, so each branch writes only its inner
        // content.
        txt.append("<table style='width:100%;' cellspacing=0 cellpadding=0><tr><td>");

        // Report 0: a placeholder row for the next round (MyLib.nextNo, MyLib.nextWeek), then one
        // row per round, newest first, with decade groups, sum, AC value, low/high, odd/even, last
        // digits, twins and numbers repeated from the previous round.
        if(buttons_select == 0) {
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:633px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td style='width:70px;'>추첨일</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");
            txt.append("<td style='width:65px;'>번호대분류</td>");
            txt.append("<td style='width:30px;'>합계</td>");
            txt.append("<td style='width:30px;'>ac값</td>");
            txt.append("<td style='width:30px;'>저고</td>");
            txt.append("<td style='width:30px;'>홀짝</td>");
            txt.append("<td style='width:70px;'>끝수</td>");
            txt.append("<td style='width:55px;'>쌍둥이수</td>");
            txt.append("<td style='width:65px;'>이웃수</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td>" + MyLib.nextWeek + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                // The loop runs from row LastPos-1 down to FirstPos-1, so the newest round in
                // range prints first.
                String dateStrTmp = String.valueOf(MyLib.mData[i][8]);
                // The date is stored as an eight-digit integer and cut into yyyy-MM-dd by
                // position; a value with fewer than eight digits makes substring throw.
                String dateStrTmp2 = dateStrTmp.substring(0,4) + "-" + dateStrTmp.substring(4,6) + "-" + dateStrTmp.substring(6,8);
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");		// 회
                txt.append("<td>" + dateStrTmp2 + "</td>");		// date
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");


                // no holds the six main numbers; the bonus is left out of every statistic in this
                // row.
                int[] no = new int[6];
                no[0] = MyLib.mData[i][1];
                no[1] = MyLib.mData[i][2];
                no[2] = MyLib.mData[i][3];
                no[3] = MyLib.mData[i][4];
                no[4] = MyLib.mData[i][5];
                no[5] = MyLib.mData[i][6];
                List<Integer> noList = new ArrayList<Integer>();
                for(int n=0; n<6; n++) noList.add(no[n]);

                //------------------------------------------------------------------------------------------------------
                // <td>번호대분류</td>
                int[] NoGroup10 = {0,0,0,0,0};
                // Decade index floor(n/10) sends 1-9 to group 0 and 40-45 to group 4; numbers
                // below 23 count as low, and NoOddeven[1] counts odd numbers. For 3, 11, 22, 28,
                // 35, 41 this gives 1-1-2-1-1, low/high 3:3, odd/even 4:2 and sorted last digits
                // 1-1-2-3-5-8.
                int[] NoLowHigh = {0,0};
                int[] NoOddeven = {0,0};
                int[] Endnumber = {0,0,0,0,0,0};
                for(int q=0; q<6; q++) {
                    NoGroup10[(int)Math.floor(no[q] / 10)]++;
                    if(no[q] < 23) NoLowHigh[0]++;
                    else NoLowHigh[1]++;
                    NoOddeven[no[q]%2]++;
                    Endnumber[q] = no[q]%10;
                }
                Arrays.sort(Endnumber);
                String twinStr = "";
                String neighborStr = "&nbsp;";

                // 쌍둥이수
                int[] tmpN = {11,22,33,44};
                // Twins are the repeated-digit numbers 11, 22, 33 and 44 that occur in the draw,
                // joined with commas; substring cuts the trailing comma.
                List<Integer> tmpL = new ArrayList<Integer>();
                for(int q=0; q<4; q++) {
                    if(noList.contains(tmpN[q])) tmpL.add(tmpN[q]);
                }
                if(tmpL.size() > 0) {
                    twinStr="";
                    for(Integer i2 : tmpL)  twinStr += i2 + ",";
                    twinStr = twinStr.substring(0,twinStr.length()-1);
                } else twinStr="&nbsp;";

                // 이웃수
                if(i > 0) {
                    // Lists the numbers shared with the previous row (i-1). The oldest row, i ==
                    // 0, has no predecessor and keeps the &nbsp; placeholder.
                    int[] tmpN2 = new int[6];
                    tmpN2[0] = MyLib.mData[i-1][1];
                    tmpN2[1] = MyLib.mData[i-1][2];
                    tmpN2[2] = MyLib.mData[i-1][3];
                    tmpN2[3] = MyLib.mData[i-1][4];
                    tmpN2[4] = MyLib.mData[i-1][5];
                    tmpN2[5] = MyLib.mData[i-1][6];
                    List<Integer> tmpL2 = new ArrayList<Integer>();
                    for(int q=0; q<6; q++) {
                        if(noList.contains(tmpN2[q])) tmpL2.add(tmpN2[q]);
                    }
                    if(tmpL2.size() > 0) {
                        neighborStr="";
                        for(Integer i2 : tmpL2)  neighborStr += i2 + ",";
                        neighborStr = neighborStr.substring(0,neighborStr.length()-1);
                    } else neighborStr="&nbsp;";
                }
                txt.append("<td>"+NoGroup10[0]+"-"+NoGroup10[1]+"-"+NoGroup10[2]+"-"+NoGroup10[3]+"-"+NoGroup10[4]+"</td>");			// 번호대분류
                txt.append("<td>"+(no[0]+no[1]+no[2]+no[3]+no[4]+no[5])+"</td>");				// 합계
                txt.append("<td>"+MyLib.getAC(no)+"</td>");												// ac값
                txt.append("<td>"+NoLowHigh[0]+":"+NoLowHigh[1]+"</td>");												// 저고
                // Printed as odd:even, so index 1 (odd) comes first; the sum column above adds
                // only the six main numbers, e.g. 140 for the example draw.
                txt.append("<td>"+NoOddeven[1]+":"+NoOddeven[0]+"</td>");												// 홀짝
                txt.append("<td>"+Endnumber[0]+"-"+Endnumber[1]+"-"+Endnumber[2]+"-"+Endnumber[3]+"-"+Endnumber[4]+"-"+Endnumber[5]+"</td>");	// 끝수
                txt.append("<td>"+twinStr+"</td>");														// 쌍둥이수
                txt.append("<td>"+neighborStr+"</td>");													// 이웃수



                txt.append("</tr>");
            }
            txt.append("</table>");
        }
        else if (buttons_select == 1) {
            // Report 1: a 45-column grid, oldest round first, with each round's six numbers in
            // blue cells and its bonus in a dark red cell. It ends with an empty row for round
            // maxOrder + 1 and a repeated header.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 tr {");
            txt.append("    height:17px;");
            txt.append("    text-align:center;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#008CD2;");
            txt.append("}");
            txt.append(".bo {");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#8A0808;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:842px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px; background-color:#F8FF9F;'>회</td>");
            //----------------------------------------------------
            for (int i = 0; i < 45; i++) txt.append("<td style='width:17px;'>"+(i+1)+"</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (FirstPos-1); i <= (LastPos-1); i++) {
                // Rows run from FirstPos up to LastPos, the opposite order to most other reports.
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#F8FF9F;'>" + MyLib.mData[i][0] + "</td>");		// 회

                int[] no = new int[7];
                no[0] = MyLib.mData[i][1];
                no[1] = MyLib.mData[i][2];
                no[2] = MyLib.mData[i][3];
                no[3] = MyLib.mData[i][4];
                no[4] = MyLib.mData[i][5];
                no[5] = MyLib.mData[i][6];
                no[6] = MyLib.mData[i][7];
                for (int k = 0; k < 45; k++) {
                    // The else-if chain tests the main numbers before the bonus, so each column
                    // gets at most one mark, and the bonus colour appears only when no main number
                    // matches.
                    if (no[0] == (k+1)) txt.append("<td class='num'>" + no[0] + "</td>");
                    else if (no[1] == (k+1)) txt.append("<td class='num'>" + no[1] + "</td>");
                    else if (no[2] == (k+1)) txt.append("<td class='num'>" + no[2] + "</td>");
                    else if (no[3] == (k+1)) txt.append("<td class='num'>" + no[3] + "</td>");
                    else if (no[4] == (k+1)) txt.append("<td class='num'>" + no[4] + "</td>");
                    else if (no[5] == (k+1)) txt.append("<td class='num'>" + no[5] + "</td>");
                    else if (no[6] == (k+1)) txt.append("<td class='bo'>" + no[6] + "</td>");
                    else txt.append("<td>&nbsp;</td>");
                }
                txt.append("</tr>");
            }
            //=========================================================================================================
            txt.append("<tr style='text-align:center;'>");
            // The empty row is labelled one past the newest stored round.
            txt.append("<td style='background-color:#F8FF9F;'>" + (MyLib.mData[(MyLib.mData.length-1)][0] + 1) + "</td>");		// 회
            for (int k = 0; k < 45; k++) {
                txt.append("<td>&nbsp;</td>");
            }
            txt.append("</tr>");
            //=========================================================================================================
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='background-color:#F8FF9F;'>회</td>");
            for (int i = 0; i < 45; i++) txt.append("<td>"+(i+1)+"</td>");
            txt.append("</tr>");
            txt.append("</table>");
        }
        else if (buttons_select == 2) {
            // Report 2: counts how often each number was drawn in the range and lists the numbers
            // grouped by count, highest first, with round LastPos's numbers in red. It then shows,
            // for each of the six number positions, the lowest and highest value seen.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================

            int[] LastData = new int[9];
            // LastData is the newest round in range; its numbers are highlighted in the count
            // table and its date appears in the heading.
            LastData[0] = MyLib.mData[(LastPos-1)][0];
            LastData[1] = MyLib.mData[(LastPos-1)][1];
            LastData[2] = MyLib.mData[(LastPos-1)][2];
            LastData[3] = MyLib.mData[(LastPos-1)][3];
            LastData[4] = MyLib.mData[(LastPos-1)][4];
            LastData[5] = MyLib.mData[(LastPos-1)][5];
            LastData[6] = MyLib.mData[(LastPos-1)][6];
            LastData[7] = MyLib.mData[(LastPos-1)][7];
            LastData[8] = MyLib.mData[(LastPos-1)][8];

            String dateStrTmp = String.valueOf(LastData[8]);
            String dateStrTmp2 = dateStrTmp.substring(0,4) + "-" + dateStrTmp.substring(4,6) + "-" + dateStrTmp.substring(6,8);

            txt.append("<div style='margin:20px auto 0 auto; text-align:center; font-size:14px; border:0px solid red;'>"+LastData[0]+"회 ("+dateStrTmp2+") : "+LastData[1]+","+LastData[2]+","+LastData[3]+","+LastData[4]+","+LastData[5]+","+LastData[6]+"/"+LastData[7]+"</div>");
            txt.append("<table class='view0' style='width:303px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#eeeeee;'>");
            txt.append("<td style='width:50px;'>출현횟수</td>");
            txt.append("<td style='width:250px;'>번호</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            int[] NumbersCount1 = new int[45];
            // NumbersCount1[n-1] counts main-number appearances of n from FirstPos to LastPos
            // inclusive; the bonus is not counted.
            for (int i = (FirstPos-1); i < LastPos; i++) {
                int[] intArray = new int[6];
                intArray[0] = MyLib.mData[i][1];
                intArray[1] = MyLib.mData[i][2];
                intArray[2] = MyLib.mData[i][3];
                intArray[3] = MyLib.mData[i][4];
                intArray[4] = MyLib.mData[i][5];
                intArray[5] = MyLib.mData[i][6];
                for(int k=0; k<6; k++) NumbersCount1[intArray[k]-1]++;
            }
            //----------------------------------------------------
            Map<Integer, List<Integer>> map = new HashMap<Integer, List<Integer>>();
            // Inverts the counts into a count -> numbers map. Because j rises, each list holds its
            // numbers in ascending order, and numbers never drawn in the range land under key 0.
            for(int j=0; j<NumbersCount1.length; j++){
                if(map.containsKey(NumbersCount1[j])){
                    // Map에 Key-Value 있는 경우
                    List<Integer> tmpList = map.get(NumbersCount1[j]);
                    tmpList.add(j+1);
                    map.put(NumbersCount1[j], tmpList);
                }else{
                    // Map에 Key-Value 없는 경우(Key 미존재)
                    List<Integer> tmpList = new ArrayList<Integer>();
                    tmpList.add(j+1);
                    map.put(NumbersCount1[j], tmpList);
                }
            }
            //----------------------------------------------------
            Map<Integer, List<Integer>> sortedMap = new TreeMap<Integer, List<Integer>>(Collections.reverseOrder());
            // A TreeMap with reverseOrder sorts the keys descending, so the most frequent numbers
            // print first; for example, counts {3: [7, 12], 1: [5]} print the 3 row before the 1
            // row.
            sortedMap.putAll(map);
            //----------------------------------------------------
            int[] intArray2 = new int[6];
            intArray2[0] = LastData[1];
            intArray2[1] = LastData[2];
            intArray2[2] = LastData[3];
            intArray2[3] = LastData[4];
            intArray2[4] = LastData[5];
            intArray2[5] = LastData[6];

            List<Integer> duplicateNo = new ArrayList<Integer>();
            for(int q=0; q<6; q++)  duplicateNo.add(intArray2[q]);
            //----------------------------------------------------
            Iterator<Map.Entry<Integer, List<Integer>>> mapItr = sortedMap.entrySet().iterator();
            while (mapItr.hasNext()) {
                Map.Entry<Integer, List<Integer>> entry = mapItr.next();
                String numStr = "";
                Iterator<Integer> listItr = entry.getValue().iterator();
                while (listItr.hasNext()) {
                    Integer n = listItr.next();
                    // Each number is zero-padded to two digits and wrapped in red when it belongs
                    // to round LastPos; the trailing comma is removed after the loop.
                    numStr += (duplicateNo.contains(n)) ? ("<span style='color:red;'>" + String.format("%02d", n) + "</span>" + ",") : ((String.format("%02d", n) + ","));
                }
                numStr = (numStr.length() > 0) ? (numStr.substring(0, numStr.length()-1)) : (numStr);
                txt.append("<tr>");
                txt.append("<td style='text-align:center; background-color:#eeeeee;'>" + entry.getKey() + "</td>");
                txt.append("<td style='text-align:left;  padding-left:10px;'>" + numStr + "</td>");
                txt.append("</tr>");
                // Removing through the iterator empties sortedMap as it prints. That is the
                // iterator's own remove, so the iteration continues normally and the output is
                // unaffected.
                mapItr.remove();
            }
            txt.append("</table>");

            // 한번더함. =================================================================================
            int[][] JariSu = new int[6][2];		// 0=왼쪽, 1=오른쪽
            // JariSu[k] keeps the minimum (0) and maximum (1) of the k-th stored number across the
            // range. Drawn numbers are at least 1, so 0 means unset. If position 0 held 3, 1 and 8
            // in three rounds, its line shows 1-8.
            for (int i = (FirstPos-1); i < LastPos; i++) {
                int[] intArray = new int[6];
                intArray[0] = MyLib.mData[i][1];
                intArray[1] = MyLib.mData[i][2];
                intArray[2] = MyLib.mData[i][3];
                intArray[3] = MyLib.mData[i][4];
                intArray[4] = MyLib.mData[i][5];
                intArray[5] = MyLib.mData[i][6];
                for(int k=0; k<intArray.length; k++) {
                    // 0=왼쪽, 1=오른쪽
                    if((JariSu[k][0] == 0) || (intArray[k] < JariSu[k][0])) JariSu[k][0] = intArray[k];
                    // The first value seen fills both ends, because both slots start at 0.
                    if((JariSu[k][1] == 0) || (intArray[k] > JariSu[k][1])) JariSu[k][1] = intArray[k];
                }
            }

            txt.append("<br/>");
            txt.append("<div style='margin:0px auto 0 auto; width:250px; text-align:left; font-size:12px; border:0px solid red;'>");
            txt.append("<div style='font-size:14px; border:0px solid red;'>● "+FirstPos+"회~"+LastPos+"회 출현위치(자리수) 통계</div><br/>");
            txt.append("&nbsp;"+JariSu[0][0]+"-"+JariSu[0][1]+"&nbsp;&nbsp;&nbsp;#첫번째 자리<br/>");
            txt.append("&nbsp;"+JariSu[1][0]+"-"+JariSu[1][1]+"&nbsp;&nbsp;&nbsp;#두번째 자리<br/>");
            txt.append("&nbsp;"+JariSu[2][0]+"-"+JariSu[2][1]+"&nbsp;&nbsp;&nbsp;#세번째 자리<br/>");
            txt.append("&nbsp;"+JariSu[3][0]+"-"+JariSu[3][1]+"&nbsp;&nbsp;&nbsp;#네번째 자리<br/>");
            txt.append("&nbsp;"+JariSu[4][0]+"-"+JariSu[4][1]+"&nbsp;&nbsp;&nbsp;#다섯번째 자리<br/>");
            txt.append("&nbsp;"+JariSu[5][0]+"-"+JariSu[5][1]+"&nbsp;&nbsp;&nbsp;#여섯번째 자리<br/>");
            txt.append("</div>");
            txt.append("<br/>");
        }
        else if (buttons_select == 3) {
            // Report 3: the last digits of each draw, shown as the sorted digits, their sum, one
            // count cell per digit in the order 1..9 then 0, the numbers that share a repeated
            // digit, and a descending pattern of the counts.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:642px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='6'>당첨번호</td>");
            txt.append("<td style='width:70px;'>끝수</td>");
            txt.append("<td style='width:30px;'>합계</td>");
            txt.append("<td style='width:20px;'>1</td>");
            txt.append("<td style='width:20px;'>2</td>");
            txt.append("<td style='width:20px;'>3</td>");
            txt.append("<td style='width:20px;'>4</td>");
            txt.append("<td style='width:20px;'>5</td>");
            txt.append("<td style='width:20px;'>6</td>");
            txt.append("<td style='width:20px;'>7</td>");
            txt.append("<td style='width:20px;'>8</td>");
            txt.append("<td style='width:20px;'>9</td>");
            txt.append("<td style='width:20px;'>0</td>");
            txt.append("<td style='width:100px;'>쌍끝수</td>");
            txt.append("<td style='width:70px;'>끝수패턴</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");		// 회
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                int[] intArray = new int[6];
                intArray[0] = MyLib.mData[i][1];
                intArray[1] = MyLib.mData[i][2];
                intArray[2] = MyLib.mData[i][3];
                intArray[3] = MyLib.mData[i][4];
                intArray[4] = MyLib.mData[i][5];
                intArray[5] = MyLib.mData[i][6];

                //----------------------------------------------------
                // 끝수 만들기
                int[] NumberLastNum = new int[6];
                int[] NumberLastNum_count = new int[10];	// 0~9 까지 10개이다 : 10개의 끝수가 몇개씩 있는지 체크할 변수
                for(int q=0; q<6; q++) {
                    // For 3, 11, 22, 28, 35, 41 the digits are 3, 1, 2, 8, 5, 1, so digit 1 counts
                    // 2 and digits 2, 3, 5 and 8 count 1 each. Sorted they print 1-1-2-3-5-8, with
                    // a digit sum of 20.
                    NumberLastNum[q] = intArray[q] % 10;
                    NumberLastNum_count[NumberLastNum[q]]++;
                }
                // 배열 재정렬
                Arrays.sort(NumberLastNum);
                txt.append("<td>"+NumberLastNum[0]+"-"+NumberLastNum[1]+"-"+NumberLastNum[2]+"-"+NumberLastNum[3]+"-"+NumberLastNum[4]+"-"+NumberLastNum[5]+"</td>");		// 끝수
                //----------------------------------------------------
                txt.append("<td>"+(NumberLastNum[0]+NumberLastNum[1]+NumberLastNum[2]+NumberLastNum[3]+NumberLastNum[4]+NumberLastNum[5])+"</td>");	// 끝수의 합계

                List<Integer> LongNumber = new ArrayList<Integer>();
                String sang_numStr = "";
                for(int q=0; q<10; q++) {
                    // Column q shows digit q+1 for q 0-8 and digit 0 for q 9, which matches the
                    // header order 1..9, 0.
                    int tmpNum = (q+1 == 10) ? 0 : q+1;
                    if(NumberLastNum_count[tmpNum] > 1) {
                        // 0~9 까지 10개의 칸을 하나씩 만들면서 끝수가 중복된 갯수를 칸 색상과 함께 표시한다.
                        String colorStr = String.format("%06X", 0xD8FE9A - (NumberLastNum_count[tmpNum]-1) * 0x171021);
                        txt.append("<td bgcolor='#"+colorStr+"'>"+NumberLastNum_count[tmpNum]+"</td>");

                        // 숫자로 나열
                        sang_numStr+= "(";
                        for(int w=0; w<6; w++) {
                            // Lists every number in the draw that ends in this digit, e.g.
                            // "(11,41) " for digit 1 in the example above.
                            if((intArray[w]%10) == tmpNum) sang_numStr+=intArray[w]+",";
                        }
                        sang_numStr = sang_numStr.substring(0,sang_numStr.length()-1) + ") ";

                        // 자리수를 나열
                        LongNumber.add(NumberLastNum_count[tmpNum]);
                    }
                    else if(NumberLastNum_count[tmpNum] == 1) {
                        // 0~9 까지 10개의 칸을 하나씩 만들면서 끝수가 중복된 갯수를 칸 색상과 함께 표시한다.
                        String colorStr = String.format("%06X", 0xD8FE9A - (NumberLastNum_count[tmpNum]-1) * 0x171021);
                        txt.append("<td bgcolor='#"+colorStr+"'>"+""+"</td>");
                        // 자리수를 나열
                        LongNumber.add(NumberLastNum_count[tmpNum]);
                    }
                    else {
                        // 0~9 까지 10개의 칸이다.
                        txt.append("<td>&nbsp;</td>");
                    }
                }
                //----------------------------------------------------
                txt.append("<td>"+sang_numStr+"</td>");	// 어떤 끝에서 어떤 숫자들이 있는지 자리수를 나열한다.
                //----------------------------------------------------
                txt.append("<td style='text-align:left; padding:0 0 0 5px;'>");	// 우선 숫자를 나열할 칸을 만들어준다.


                //----------------------------------------------------
                // 여기서 부터 끝수패턴을 표시해준다.
                Collections.sort(LongNumber, Collections.reverseOrder());
                // The counts, sorted descending, form the pattern, e.g. 2-1-1-1-1. The counts add
                // up to 6, so dd reaches 6 on the last term and no trailing dash is written.
                // Counts of 3 or more are highlighted.
                int dd = 0;
                for(int q=0; q<LongNumber.size(); q++) {
                    if(LongNumber.get(q)>=3) txt.append("<span style='color:red; background-color:black;'>" +LongNumber.get(q)+"</span>");
                    else txt.append(LongNumber.get(q));
                    dd += LongNumber.get(q);
                    if(dd < 6) txt.append("-");
                }
                txt.append("</td>");



                txt.append("</tr>");
            }
            txt.append("</table>");
        }
        else if (buttons_select == 4) {
            // Report 4: for each round, newest first, a 7x7 grid of the numbers 1-45 with the
            // drawn numbers in blue and the bonus in dark red.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:10px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 tr {");
            txt.append("    height:19px;");
            txt.append("    text-align:center;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    width:17px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".normal_num{");
            txt.append("    color:black;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:white;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#008CD2;");
            txt.append("}");
            txt.append(".bo {");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#8A0808;");
            txt.append("}");
            txt.append("</style>");

            //====================================================================
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                int[] nums = new int[9];
                nums[0] = MyLib.mData[i][0];
                nums[1] = MyLib.mData[i][1];
                nums[2] = MyLib.mData[i][2];
                nums[3] = MyLib.mData[i][3];
                nums[4] = MyLib.mData[i][4];
                nums[5] = MyLib.mData[i][5];
                nums[6] = MyLib.mData[i][6];
                nums[7] = MyLib.mData[i][7];
                nums[8] = MyLib.mData[i][8];

                String dateStrTmp = String.valueOf(nums[8]);
                String dateStrTmp2 = dateStrTmp.substring(0,4) + "-" + dateStrTmp.substring(4,6) + "-" + dateStrTmp.substring(6,8);
                txt.append("<div style='margin:25px auto 0 auto; text-align:center; font-size:12px; border:0px solid red;'>"+nums[0]+"회 ("+dateStrTmp2+")</div>");	// 회
                txt.append("<table class='view0' style='width:127px;' cellspacing=0 cellpadding=0>");

                // sang walks 1..45 row by row across the 49 cells, so the last four cells of the
                // seventh row stay blank.
                int sang = 1;
                for (int r = 0; r < 7; r++) {
                    txt.append("<tr>");
                    for (int k = 0; k < 7; k++) {
                        if(sang <= 45) {
                            if (nums[1] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (nums[2] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (nums[3] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (nums[4] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (nums[5] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (nums[6] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (nums[7] == sang) txt.append("<td class='bo'>" + sang + "</td>");
                            else txt.append("<td class='normal_num'>" + sang + "</td>");
                            sang++;
                        }
                        else {
                            txt.append("<td>&nbsp;</td>");
                        }
                    }
                    txt.append("</tr>");
                }
                txt.append("</table>");
            }
        }
        else if (buttons_select == 5) {
            // Report 5: for each round, how many numbers fall into each row of a seven-wide grid:
            // 1-7, 8-14, 15-21, 22-28, 29-35, 36-42 and 43-45.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:466px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");
            txt.append("<td style='width:40px;'>1번줄</td>");
            txt.append("<td style='width:40px;'>8번줄</td>");
            txt.append("<td style='width:40px;'>15번줄</td>");
            txt.append("<td style='width:40px;'>22번줄</td>");
            txt.append("<td style='width:40px;'>29번줄</td>");
            txt.append("<td style='width:40px;'>36번줄</td>");
            txt.append("<td style='width:40px;'>43번줄</td>");
            txt.append("</tr>");
            //----------------------------------------------------

            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");

            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");

                int[] nums = new int[7];
                nums[0] = MyLib.mData[i][1];
                nums[1] = MyLib.mData[i][2];
                nums[2] = MyLib.mData[i][3];
                nums[3] = MyLib.mData[i][4];
                nums[4] = MyLib.mData[i][5];
                nums[5] = MyLib.mData[i][6];
                nums[6] = MyLib.mData[i][7];

                double[] jul = new double[7];
                for(int q=0; q<nums.length; q++) {
                    // Main numbers add 1 and the bonus (index 6) adds 0.5, so a fractional total
                    // means the bonus fell in that band; for example, two main numbers plus the
                    // bonus give 2.5.
                    double btmp = (q == 6) ? (double)0.5 : (double)1;

                    if((nums[q] >= 1) && (nums[q] <= 7)) jul[0] += btmp;
                    else if((nums[q] >= 8) && (nums[q] <= 14)) jul[1] += btmp;
                    else if((nums[q] >= 15) && (nums[q] <= 21)) jul[2] += btmp;
                    else if((nums[q] >= 22) && (nums[q] <= 28)) jul[3] += btmp;
                    else if((nums[q] >= 29) && (nums[q] <= 35)) jul[4] += btmp;
                    else if((nums[q] >= 36) && (nums[q] <= 42)) jul[5] += btmp;
                    else if((nums[q] >= 43) && (nums[q] <= 45)) jul[6] += btmp;
                }
                // Display rule shared with the other band reports: 0.5 alone prints B, whole
                // values print the count, and x.5 prints the whole part plus +B (2.5 prints 2+B).
                // The colour depends on floor(value - 1), so 1 and 1.5 share the base colour.
                for(int q=0; q<jul.length; q++) {
                    if(jul[q] == 0.5) {
                        // 보볼만 있으면 보볼이라고 표시
                        txt.append("<td>B</td>");
                    }
                    else if(jul[q] >= 1) {
                        // Math.floor(jul[q])가 1이상이면 무조건 중복된 것이고, 그 갯수만큼 표시하고 + 붙여서 보볼이있다고 표시
                        String colorStr = String.format("%06X", (int)(0xD8FE9A - Math.floor(jul[q]-1)*0x171021));
                        if(jul[q] == Math.floor(jul[q])) {
                            // 보볼이 없을때
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"</td>");
                        }
                        else {
                            // 보볼이 있을때 보볼이 붙어있다고 표시
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"+B</td>");
                        }
                    }
                    else {
                        txt.append("<td>&nbsp;</td>");
                    }
                }
                txt.append("</tr>");
            }
            txt.append("</table>");
        }
        else if (buttons_select == 6) {
            // Report 6: the same band display, grouped by column of the seven-wide grid instead of
            // by row.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:466px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");
            txt.append("<td style='width:40px;'>1번줄</td>");
            txt.append("<td style='width:40px;'>2번줄</td>");
            txt.append("<td style='width:40px;'>3번줄</td>");
            txt.append("<td style='width:40px;'>4번줄</td>");
            txt.append("<td style='width:40px;'>5번줄</td>");
            txt.append("<td style='width:40px;'>6번줄</td>");
            txt.append("<td style='width:40px;'>7번줄</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");

                int[] nums = new int[7];
                nums[0] = MyLib.mData[i][1];
                nums[1] = MyLib.mData[i][2];
                nums[2] = MyLib.mData[i][3];
                nums[3] = MyLib.mData[i][4];
                nums[4] = MyLib.mData[i][5];
                nums[5] = MyLib.mData[i][6];
                nums[6] = MyLib.mData[i][7];

                double[] jul = new double[7];
                for(int q=0; q<7; q++) {
                    double btmp = (q == 6) ? (double)0.5 : (double)1;
                    // (n-1) % 7 sends 1, 8, 15, 22, 29, 36 and 43 to column 1, and 7, 14, 21, 28,
                    // 35 and 42 to column 7.
                    jul[(nums[q]-1)%7]+=btmp;
                }
                for(int q=0; q<jul.length; q++) {
                    if(jul[q] == 0.5) {
                        // 보볼만 있으면 보볼이라고 표시
                        txt.append("<td>B</td>");
                    }
                    else if(jul[q] >= 1) {
                        // Math.floor(jul[q])가 1이상이면 무조건 중복된 것이고, 그 갯수만큼 표시하고 + 붙여서 보볼이있다고 표시
                        String colorStr = String.format("%06X", (int)(0xD8FE9A - Math.floor(jul[q]-1)*0x171021));
                        if(jul[q] == Math.floor(jul[q])) {
                            // 보볼이 없을때
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"</td>");
                        }
                        else {
                            // 보볼이 있을때 보볼이 붙어있다고 표시
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"+B</td>");
                        }
                    }
                    else {
                        txt.append("<td>&nbsp;</td>");
                    }
                }
                txt.append("</tr>");
            }
            txt.append("</table>");
        }
        else if (buttons_select == 7) {
            // Report 7: orders the 45 columns by how recently each number last appeared, then
            // draws a grid like report 1, starting from the earliest round needed to cover all 45
            // numbers.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 tr {");
            txt.append("    height:17px;");
            txt.append("    text-align:center;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#008CD2;");
            txt.append("}");
            txt.append(".bo {");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#8A0808;");
            txt.append("}");
            txt.append("</style>");
            //=========================================================================================================
            List<Integer> total_number = new ArrayList<Integer>();
            // loopOut keeps FirstPos unless every number turns up during the backward walk; in the
            // default mode FirstPos is 1.
            int loopOut = FirstPos;
            int loop_int_01 = LastPos-1;
            for(int i=loop_int_01; i >= (FirstPos-1); i--) {
                int[] number = new int[6];
                number[0] = MyLib.mData[i][1];
                number[1] = MyLib.mData[i][2];
                number[2] = MyLib.mData[i][3];
                number[3] = MyLib.mData[i][4];
                number[4] = MyLib.mData[i][5];
                number[5] = MyLib.mData[i][6];

                for(int k=0; k<number.length; k++) {
                    int nTmp = number[k];
                    if(total_number.contains(nTmp) == false) total_number.add(nTmp);
                }

                // Walking back from LastPos, each unseen main number is appended, so the list
                // begins with the newest round's numbers. Once all 45 have been seen, loopOut
                // becomes that round (i+1) and the walk stops.
                if(total_number.size() >= 45) {
                    loopOut = i+1;
                    break;
                }
            }
            // Numbers not seen in the range are appended in ascending order, so the header gets
            // its 45 columns.
            for(int i=1; i<=45; i++) {
                int iTmp = i;
                if(total_number.contains(iTmp) == false) total_number.add(iTmp);
            }
            //=========================================================================================================
            txt.append("<table class='view0' style='width:842px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px; background-color:#F8FF9F;'>회</td>");
            for(int i=0; i<45; i++) {
                txt.append("<td style='width:17px;'>"+total_number.get(i)+"</td>");
            }
            txt.append("</tr>");
            //=========================================================================================================
            for (int i = loopOut-1; i <= (LastPos-1); i++) {
                // Rows run oldest first, from loopOut to LastPos, which can cover far fewer rounds
                // than the full range.
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#F8FF9F;'>" + MyLib.mData[i][0] + "</td>");
                int[] no = new int[7];
                no[0] = MyLib.mData[i][1];
                no[1] = MyLib.mData[i][2];
                no[2] = MyLib.mData[i][3];
                no[3] = MyLib.mData[i][4];
                no[4] = MyLib.mData[i][5];
                no[5] = MyLib.mData[i][6];
                no[6] = MyLib.mData[i][7];
                for(int k=0; k<45; k++) {
                    if (no[0] == total_number.get(k)) txt.append("<td class='num'>" + no[0] + "</td>");
                    else if (no[1] == total_number.get(k)) txt.append("<td class='num'>" + no[1] + "</td>");
                    else if (no[2] == total_number.get(k)) txt.append("<td class='num'>" + no[2] + "</td>");
                    else if (no[3] == total_number.get(k)) txt.append("<td class='num'>" + no[3] + "</td>");
                    else if (no[4] == total_number.get(k)) txt.append("<td class='num'>" + no[4] + "</td>");
                    else if (no[5] == total_number.get(k)) txt.append("<td class='num'>" + no[5] + "</td>");
                    else if (no[6] == total_number.get(k)) txt.append("<td class='bo'>" + no[6] + "</td>");
                    else txt.append("<td>&nbsp;</td>");
                }
                txt.append("</tr>");
            }
            //----------------------------------------------------
            List<Integer> instantData = new ArrayList<Integer>();
            // When a newer round follows LastPos, its numbers mark the bottom header; row index
            // LastPos holds round LastPos + 1. With LastPos == maxOrder the list stays empty,
            // contains() fails first, and get(6) is not reached.
            if(LastPos < maxOrder) {
                instantData.add(MyLib.mData[LastPos][1]);
                instantData.add(MyLib.mData[LastPos][2]);
                instantData.add(MyLib.mData[LastPos][3]);
                instantData.add(MyLib.mData[LastPos][4]);
                instantData.add(MyLib.mData[LastPos][5]);
                instantData.add(MyLib.mData[LastPos][6]);
                instantData.add(MyLib.mData[LastPos][7]);
            }
            //----------------------------------------------------
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='background-color:#F8FF9F;'>회</td>");
            for(int k=0; k<45; k++) {
                if(instantData.contains(total_number.get(k)) && (instantData.get(6) == total_number.get(k)) ) {
                    txt.append("<td class='bo'>" + total_number.get(k) + "</td>");
                }
                else if(instantData.contains(total_number.get(k))) {
                    txt.append("<td class='num'>" + total_number.get(k) + "</td>");
                }
                else {
                    txt.append("<td>" + total_number.get(k) + "</td>");
                }
            }
            txt.append("</tr>");
            txt.append("</table>");
        }
        else if (buttons_select == 8) {
            // Report 8: nine groups by (n-1) % 9, so group 1 holds 1, 10, 19, 28 and 37, and group
            // 9 holds 9, 18, 27, 36 and 45.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:548px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");
            txt.append("<td style='width:40px;'>1궁</td>");
            txt.append("<td style='width:40px;'>2궁</td>");
            txt.append("<td style='width:40px;'>3궁</td>");
            txt.append("<td style='width:40px;'>4궁</td>");
            txt.append("<td style='width:40px;'>5궁</td>");
            txt.append("<td style='width:40px;'>6궁</td>");
            txt.append("<td style='width:40px;'>7궁</td>");
            txt.append("<td style='width:40px;'>8궁</td>");
            txt.append("<td style='width:40px;'>9궁</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");

                int[] nums = new int[7];
                nums[0] = MyLib.mData[i][1];
                nums[1] = MyLib.mData[i][2];
                nums[2] = MyLib.mData[i][3];
                nums[3] = MyLib.mData[i][4];
                nums[4] = MyLib.mData[i][5];
                nums[5] = MyLib.mData[i][6];
                nums[6] = MyLib.mData[i][7];

                double[] jul = new double[9];
                for(int q=0; q<7; q++) {
                    double btmp = (q == 6) ? (double)0.5 : (double)1;
                    // Uses the same main 1 / bonus 0.5 weighting as the other band reports; the
                    // legend printed after the table lists the members of each group.
                    jul[(nums[q]-1)%9]+=btmp;
                }
                for(int q=0; q<jul.length; q++) {
                    if(jul[q] == 0.5) {
                        // 보볼만 있으면 보볼이라고 표시
                        txt.append("<td>B</td>");
                    }
                    else if(jul[q] >= 1) {
                        // Math.floor(jul[q])가 1이상이면 무조건 중복된 것이고, 그 갯수만큼 표시하고 + 붙여서 보볼이있다고 표시
                        String colorStr = String.format("%06X", (int)(0xD8FE9A - Math.floor(jul[q]-1)*0x171021));
                        if(jul[q] == Math.floor(jul[q])) {
                            // 보볼이 없을때
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"</td>");
                        }
                        else {
                            // 보볼이 있을때 보볼이 붙어있다고 표시
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"+B</td>");
                        }
                    }
                    else {
                        txt.append("<td>&nbsp;</td>");
                    }
                }
                txt.append("</tr>");
            }
            txt.append("</table>");

            // The legend text is fixed; it matches the (n-1) % 9 grouping used above.
            txt.append("<div style='margin:25px auto; text-align:center; font-size:12px; border:0px solid #E0E6F8;'>");
            txt.append("<table style='margin:0 auto; padding:5px; font-size:12px; border:1px solid #E0E6F8;'>");
            txt.append("<tr>");
            txt.append("<td>");
            txt.append("1궁 : 1,10,19,28,37<br/>");
            txt.append("2궁 : 2,11,20,29,38<br/>");
            txt.append("3궁 : 3,12,21,30,39<br/>");
            txt.append("4궁 : 4,13,22,31,40<br/>");
            txt.append("5궁 : 5,14,23,32,41<br/>");
            txt.append("6궁 : 6,15,24,33,42<br/>");
            txt.append("7궁 : 7,16,25,34,43<br/>");
            txt.append("8궁 : 8,17,26,35,44<br/>");
            txt.append("9궁 : 9,18,27,36,45<br/>");
            txt.append("</td>");
            txt.append("</tr>");
            txt.append("</table>");
            txt.append("</div>");
        }
        else if (buttons_select == 9) {
            // Report 9: sorts each draw into three fixed lists, showing the main numbers in each
            // list and a band-style count that includes the bonus.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:515px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");
            txt.append("<td style='width:70px;'>소수</td>");
            txt.append("<td style='width:70px;'>3의배수</td>");
            txt.append("<td style='width:70px;'>합성수</td>");
            txt.append("<td style='width:40px;'>소</td>");
            txt.append("<td style='width:40px;'>삼</td>");
            txt.append("<td style='width:40px;'>합</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");

                int[] nums = new int[7];
                nums[0] = MyLib.mData[i][1];
                nums[1] = MyLib.mData[i][2];
                nums[2] = MyLib.mData[i][3];
                nums[3] = MyLib.mData[i][4];
                nums[4] = MyLib.mData[i][5];
                nums[5] = MyLib.mData[i][6];
                nums[6] = MyLib.mData[i][7];

                // The three lists together contain each of 1-45 exactly once (13 + 15 + 17 = 45),
                // so every number lands in exactly one list, and the three counts total 6 plus 0.5
                // for the bonus.
                List<List<Integer>> int_list = new ArrayList<>();
                int_list.add(new ArrayList<Integer>(Arrays.asList(2,5,7,11,13,17,19,23,29,31,37,41,43))); // 소수 : 2,5,7,11,13,17,19,23,29,31,37,41,43 (13개)
                int_list.add(new ArrayList<Integer>(Arrays.asList(3,6,9,12,15,18,21,24,27,30,33,36,39,42,45))); // 3의배수 : 3,6,9,12,15,18,21,24,27,30,33,36,39,42,45 (15개)
                int_list.add(new ArrayList<Integer>(Arrays.asList(1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44))); // 합성수: 1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44 (17개)

                // nums 값을 위에 3개로 분리하고, 그 중 중복된 것은 카운트
                String[] tmp = {"","",""};	//배열은 초기화를 해줘야 한다.
                // tmp collects the text of each list's numbers and subul the weighted counts, both
                // indexed like int_list.
                double[] subul = new double[3];
                for(int q=0; q<7; q++) {
                    double btmp = (q == 6) ? (double)0.5 : (double)1;
                    for(int w=0; w<3; w++) {
                        if(int_list.get(w).contains(nums[q])) {
                            // Only main numbers are listed as text; the bonus contributes only its
                            // 0.5 to the count.
                            if(q < 6) tmp[w] += nums[q] + ",";
                            subul[w] += btmp;
                        }
                    }
                }
                for(int q=0; q<3; q++) {
                    if(tmp[q].length() > 0) txt.append("<td>"+tmp[q].substring(0,tmp[q].length()-1)+"</td>");
                    else txt.append("<td>&nbsp;</td>");
                }
                for(int q=0; q<subul.length; q++) {
                    if(subul[q] == 0.5) {
                        // 보볼만 있으면 보볼이라고 표시
                        txt.append("<td>B</td>");
                    }
                    else if(subul[q] >= 1) {
                        // Math.floor(subul[q])가 1이상이면 무조건 중복된 것이고, 그 갯수만큼 표시하고 + 붙여서 보볼이있다고 표시
                        String colorStr = String.format("%06X", (int)(0xD8FE9A - Math.floor(subul[q]-1)*0x171021));
                        if(subul[q] == Math.floor(subul[q])) {
                            // 보볼이 없을때
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(subul[q]))+"</td>");
                        }
                        else {
                            // 보볼이 있을때 보볼이 붙어있다고 표시
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(subul[q]))+"+B</td>");
                        }
                    }
                    else {
                        txt.append("<td>&nbsp;</td>");
                    }
                }
                txt.append("</tr>");
            }
            txt.append("</table>");
            txt.append("<div style='margin:25px auto; text-align:center; font-size:12px; border:0px solid #E0E6F8;'>");
            txt.append("<table style='margin:0 auto; padding:5px; font-size:12px; border:1px solid #E0E6F8;'>");
            txt.append("<tr>");
            txt.append("<td>");
            txt.append("소수 : 2,5,7,11,13,17,19,23,29,31,37,41,43 (13개)<br/>");
            txt.append("3의배수 : 3,6,9,12,15,18,21,24,27,30,33,36,39,42,45 (15개)<br/>");
            txt.append("합성수: 1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44 (17개)<br/>");
            txt.append("</td>");
            txt.append("</tr>");
            txt.append("</table>");
            txt.append("</div>");
        }
        else if (buttons_select == 10 || buttons_select == 11 || buttons_select == 12 || buttons_select == 13) {
            // Reports 10-13 split 1-45 into equal zones of 45 / ronupzone numbers: 15 numbers for
            // 3 zones, 9 for 5, 5 for 9 and 3 for 15.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            int ronupall = 45;
            int ronupzone = 3;	// 3분법으로 기본 수치 설정
            int ronup_width = 70;

            // Each index sets the zone count and a column width that shrinks as the zone count
            // grows.
            if(buttons_select == 10) {
                // 3분법
                ronupzone = 3;
                ronup_width = 70;
            }
            else if(buttons_select == 11) {
                // 5분법
                ronupzone = 5;
                ronup_width = 60;
            }
            else if(buttons_select == 12) {
                // 9분법
                ronupzone = 9;
                ronup_width = 50;
            }
            else if(buttons_select == 13) {
                // 15분법
                ronupzone = 15;
                ronup_width = 40;
            }



            // The table width grows with the zone count; for 3 zones it is 70 * 3 + 170 + 3 + 8 +
            // 1 = 392 pixels.
            txt.append("<table class='view0' style='width:"+((ronup_width*ronupzone)+170+ronupzone+8+1)+"px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");

            int rd = 0;
            int rdd = 0;
            while(rd < ronupzone) {
                // The header for zone rd covers size*rd+1 to size*(rd+1); with 3 zones this gives
                // 1-15, 16-30 and 31-45.
                rdd = (int)((ronupall/ronupzone)*rd+1);
                rd++;
                txt.append("<td style='width:"+ronup_width+"px;'>"+rdd+"-"+((ronupall/ronupzone)*rd)+"</td>");
            }
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            for (int r = 0; r < ronupzone; r++) txt.append("<td>-</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");

                int[] nums = new int[7];
                nums[0] = MyLib.mData[i][1];
                nums[1] = MyLib.mData[i][2];
                nums[2] = MyLib.mData[i][3];
                nums[3] = MyLib.mData[i][4];
                nums[4] = MyLib.mData[i][5];
                nums[5] = MyLib.mData[i][6];
                nums[6] = MyLib.mData[i][7];

                double[] jul = new double[ronupzone];
                for(int q=0; q<7; q++) {
                    double btmp = (q == 6) ? (double)0.5 : (double)1;
                    // Zone index (n-1) / size sends 45 to the last zone, because 45 is a multiple
                    // of every size used. For example, with size 9, number 18 goes to 17 / 9 = 1,
                    // the second zone.
                    jul[(nums[q]-1)/(ronupall/ronupzone)]+=btmp;
                }
                for(int q=0; q<jul.length; q++) {
                    if(jul[q] == 0.5) {
                        // 보볼만 있으면 보볼이라고 표시
                        txt.append("<td>B</td>");
                    }
                    else if(jul[q] >= 1) {
                        // Math.floor(jul[q])가 1이상이면 무조건 중복된 것이고, 그 갯수만큼 표시하고 + 붙여서 보볼이있다고 표시
                        String colorStr = String.format("%06X", (int)(0xD8FE9A - Math.floor(jul[q]-1)*0x171021));
                        if(jul[q] == Math.floor(jul[q])) {
                            // 보볼이 없을때
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"</td>");
                        }
                        else {
                            // 보볼이 있을때 보볼이 붙어있다고 표시
                            txt.append("<td bgcolor='#"+colorStr+"'>"+(int)(Math.floor(jul[q]))+"+B</td>");
                        }
                    }
                    else {
                        txt.append("<td>&nbsp;</td>");
                    }
                }
                txt.append("</tr>");
            }
            txt.append("</table>");
        }
        else if (buttons_select == 14) {
            // Report 14: a symmetric 45x45 table of how often each pair of numbers was drawn
            // together; in the default mode the range starts at round 1.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 10px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 tr {");
            txt.append("    height:15px;");
            txt.append("    text-align:center;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    width:15px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#008CD2;");
            txt.append("}");
            txt.append(".bo {");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#8A0808;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:753px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='background-color:#A9BCF5;'>");
            txt.append("<td></td>");
            for(int k=0; k<45; k++) {
                txt.append("<td>"+(k+1)+"</td>");
            }
            txt.append("<td></td>");

            txt.append("</tr>");

            // OverlapNumber[a-1][b-1] counts the rounds in range where a and b were both main
            // numbers.
            int [][] OverlapNumber = new int[45][45];
            for (int i = (FirstPos-1); i <= (LastPos-1); i++) {
                // 6개의 숫자가 몇개씩 겹쳐서 출현했는지를 카운팅한다.
                int[] intArray = new int[6];
                intArray[0] = MyLib.mData[i][1];
                intArray[1] = MyLib.mData[i][2];
                intArray[2] = MyLib.mData[i][3];
                intArray[3] = MyLib.mData[i][4];
                intArray[4] = MyLib.mData[i][5];
                intArray[5] = MyLib.mData[i][6];

                for(int k=0; k<5; k++) {
                    for(int w=k+1; w<6; w++) {
                        // Each of a draw's 15 unordered pairs increments both [a][b] and [b][a],
                        // so the table reads the same from either number.
                        OverlapNumber[intArray[k] - 1][intArray[w] - 1]++;
                        OverlapNumber[intArray[w] - 1][intArray[k] - 1]++;
                    }
                }
            }

            int onMin = 0;
            int onMax = 0;
            for (int i = 0; i < 45; i++) {
                for (int w = 0; w < 45; w++) {
                    if(OverlapNumber[i][w] < onMin) onMin = (int)OverlapNumber[i][w];
                    if(OverlapNumber[i][w] > onMax) onMax = (int)OverlapNumber[i][w];
                }
            }
            //===========================================================================
            for (int q = 0; q < 45; q++) {
                txt.append("<tr>");
                txt.append("<td style='background-color:#A9BCF5;'>"+(q+1)+"</td>");
                for(int w=0; w<45; w++) {
                    // The diagonal would pair a number with itself and is shown as an empty grey
                    // cell.
                    if(q==w) txt.append("<td style='background-color:#BABABA;'>" + "" + "</td>");
                    else txt.append("<td>"+OverlapNumber[q][w]+"</td>");
                }
                txt.append("<td style='background-color:#A9BCF5;'>"+(q+1)+"</td>");
                txt.append("</tr>");
            }
            //===========================================================================
            txt.append("<tr style='background-color:#A9BCF5;'>");
            txt.append("<td></td>");
            for(int k=0; k<45; k++) {
                txt.append("<td>"+(k+1)+"</td>");
            }
            txt.append("<td></td>");

            txt.append("</tr>");


            txt.append("</table>");
        }
        else if (buttons_select == 15) {
            // Report 15: the gaps between neighbouring stored numbers, and, for gaps of 1, 2 and
            // 3, which of the five gaps match.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:503px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");
            txt.append("<td style='width:80px;'>각수의 차</td>");
            txt.append("<td style='width:80px;'>연번(1칸띄기)</td>");
            txt.append("<td style='width:80px;'>격번(2칸띄기)</td>");
            txt.append("<td style='width:80px;'>3칸띄기</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");

                int[] no = new int[6];
                no[0] = MyLib.mData[i][1];
                no[1] = MyLib.mData[i][2];
                no[2] = MyLib.mData[i][3];
                no[3] = MyLib.mData[i][4];
                no[4] = MyLib.mData[i][5];
                no[5] = MyLib.mData[i][6];

                // 이웃한 두 번호의 차
                int[] bigo = {0,0,0,0,0};
                // For 3, 4, 10, 12, 13, 20 the gaps are 1-6-2-1-7.
                bigo[0] = no[1]-no[0];
                bigo[1] = no[2]-no[1];
                bigo[2] = no[3]-no[2];
                bigo[3] = no[4]-no[3];
                bigo[4] = no[5]-no[4];
                txt.append("<td>"+bigo[0]+"-"+bigo[1]+"-"+bigo[2]+"-"+bigo[3]+"-"+bigo[4]+"</td>");

                // For gap s+1, matching positions keep the value and the rest become 0, which
                // prints as *. The example gives 1-*-*-1-* for gap 1 and *-*-2-*-* for gap 2, and
                // an empty cell for gap 3 because none of the five gaps is 3.
                for(int s=0; s<3 ; s++) {
                    int[] bigo2 = {0,0,0,0,0};
                    int cssame = 0;
                    int mm=0;
                    for(int j=0; j<5; j++) {
                        if(bigo[j] == (s+1)) {
                            bigo2[mm] = (s+1);
                            mm++;
                        }
                        else {
                            bigo2[mm] = 0;
                            mm++;
                            cssame++;
                        }
                    }
                    if(cssame == 5) {
                        // 해당 간격의 번호쌍이 하나도 없다.
                        txt.append("<td>&nbsp;</td>");
                    }
                    else {
                        // The replace affects only the zero entries, because the only other value
                        // in bigo2 is 1, 2 or 3.
                        txt.append("<td>"+(bigo2[0]+"-"+bigo2[1]+"-"+bigo2[2]+"-"+bigo2[3]+"-"+bigo2[4]).replace("0","*")+"</td>");
                    }
                }
            }
            txt.append("</table>");
        }
        else if (buttons_select == 16) {
            // DB에서 이전에 조회한 최고치를 읽어본다.
            Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCOLLISION+" order by no desc limit 1");
            // Report 16 keeps a cache table of overlaps in which the row for round r lists the
            // earlier rounds sharing 3, 4, 5 or 6 main numbers with r. The highest cached round
            // number tells how many draws are already processed.
            int dverNo = 0;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    dverNo = cursor.getInt(cursor.getColumnIndex("no"));
                }
            }
            cursor.close();

            // 여기서 대조만 하는 곳에서 상당한 시간이 소모될 수 가 있다. (횟수 만큼 모두 처리해야 하기 때문)
            // 이미 조회를 하였던 것은 두번 할 필요가 없으니, 새로 추가된것만 처리하도록 한다.
            while(dverNo < MyLib.mData.length) {
                // dverNo is both the count of cached rounds and the mData row of the next round to
                // process, so each pass adds round dverNo + 1. On an empty table the first pass
                // handles row 0, which has no earlier rounds and so records no matches.
                List<List<Integer>> collision = new ArrayList<>();
                collision.add(new ArrayList<Integer>());
                collision.add(new ArrayList<Integer>());
                collision.add(new ArrayList<Integer>());
                collision.add(new ArrayList<Integer>());

                for(int i=dverNo-1; i>=0; i--) {
                    // 해당 회차 번호를 기준으로 이전에 등장했던 번호들과 대조한다.
                    int zz = 0;
                    // Counts how many of this round's six main numbers appear among an earlier
                    // round's six; the inner break stops at the first match, so each number counts
                    // once.
                    for(int q=1; q<7; q++) {
                        for(int w=1; w<7; w++) {
                            if(MyLib.mData[dverNo][q] == MyLib.mData[i][w]) {
                                zz++;
                                break;
                            }
                        }
                    }
                    // Earlier rounds sharing fewer than 3 numbers are not recorded, and the stored
                    // values are round numbers (i + 1), not row indexes.
                    if(zz == 3) collision.get(0).add(i+1);
                    if(zz == 4) collision.get(1).add(i+1);
                    if(zz == 5) collision.get(2).add(i+1);
                    if(zz == 6) collision.get(3).add(i+1);
                }

                // Writes one row per processed round, with the four lists stored as comma-joined
                // strings that are split and parsed again when read.
                String queryStr = ("insert into " + MyDatabase.TABLE_MYCOLLISION +
                        " (no, collision_3, collision_4, collision_5, collision_6) values ") +
                        "("+(dverNo+1)+",'"+MyLib.implode(",", collision.get(0))+"','"+MyLib.implode(",", collision.get(1))+"','"+MyLib.implode(",", collision.get(2))+"','"+MyLib.implode(",", collision.get(3))+"');";
                database.execSQL(queryStr);
                dverNo++;
            }



            // 조회한다.
            List<Map<Integer, List<Integer>>> maplist = new ArrayList<>();
            maplist.add(new HashMap<Integer, List<Integer>>());
            maplist.add(new HashMap<Integer, List<Integer>>());
            maplist.add(new HashMap<Integer, List<Integer>>());
            maplist.add(new HashMap<Integer, List<Integer>>());
            int[] COUNTER = {0,0,0,0};
            // Reads every cached row back into four maps, one per overlap level, keyed by round
            // number.
            cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCOLLISION+" order by no desc");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int dNo = cursor.getInt(cursor.getColumnIndex("no"));
                    String dCollision3 = cursor.getString(cursor.getColumnIndex("collision_3"));
                    String dCollision4 = cursor.getString(cursor.getColumnIndex("collision_4"));
                    String dCollision5 = cursor.getString(cursor.getColumnIndex("collision_5"));
                    String dCollision6 = cursor.getString(cursor.getColumnIndex("collision_6"));

                    List<String> tList = new ArrayList<String>();
                    tList.add(dCollision3);
                    tList.add(dCollision4);
                    tList.add(dCollision5);
                    tList.add(dCollision6);
                    for(int q=0; q<tList.size(); q++) {
                        String strTemp = tList.get(q);
                        if(strTemp.equals("")) continue;
                        else {
                            // Each non-empty column is split on commas and parsed back to round
                            // numbers. Empty columns are skipped, so a round without matches at a
                            // level has no key in that level's map.
                            String[] strArray = strTemp.split(",");
                            List<Integer> iDataList = new ArrayList<>();
                            for(String data : strArray) {
                                int insertData = Integer.parseInt(data);
                                iDataList.add(insertData);
                            }
                            maplist.get(q).put(dNo, iDataList);
                            COUNTER[0]+=iDataList.size();
                        }
                    }
                }
            }
            cursor.close();



            // Levels 3 and 4 are totalled only over FirstPos..LastPos, while levels 5 and 6 are
            // totalled over every round, matching the captions printed below.
            int[] m345counter = {0,0,0,0}; // [0]=3개 중복, [1]=4개중복, [2]=5개 중복, [3]=6개 중복
            for(int s=0; s<4; s++) {
                int loop_c_iii = MyLib.mData.length;
                int loop_c_min=0;

                if((s==0) || (s==1)) {
                    // 3개/4개 중복은 조회 범위 안에서만 센다.
                    loop_c_min = FirstPos;
                    loop_c_iii = LastPos;
                }
                else {
                    loop_c_min = 1;
                }

                // The map keys are round numbers, so these loops run over rounds, not row indexes.
                for (int i = loop_c_iii; i >= loop_c_min; i--) {
                    if (maplist.get(s).get(i) != null) {
                        m345counter[s] += maplist.get(s).get(i).size();
                    }
                }
            }

            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append(".num3{");
            txt.append("    width:20px;");
            txt.append("    background-color:#ffffff;");
            txt.append("}");
            txt.append("</style>");

            //====================================================================
            for(int s=3; s>=0; s--) {
                // Levels are printed in the order 6, 5, 4, 3, each as its own table with its total
                // in the caption.
                if(s == 3) txt.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;"+(s+3)+"수 중복 (1등) : "+m345counter[s]+"개 (1~"+MyLib.mData.length+") ("+(s+3)+"수 중복은 항상 전체 조회 결과를 표시합니다)</span>");
                else if(s == 2) txt.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;"+(s+3)+"수 중복 (2~3등) : "+m345counter[s]+"개 (1~"+MyLib.mData.length+") ("+(s+3)+"수 중복은 항상 전체 조회 결과를 표시합니다)</span>");
                else if((s == 0) || (s == 1)) txt.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;"+(s+3)+"수 중복 ("+(5-s)+"등) : "+m345counter[s]+"개 ("+FirstPos+"~"+LastPos+") (범위 내 조회 결과 표시)</span>");
                //====================================================================
                txt.append("<table class='view0' style='width:499px;' cellspacing=0 cellpadding=0>");
                txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
                txt.append("<td style='width:30px;'>회</td>");
                txt.append("<td style='width:70px;'>추첨일</td>");
                txt.append("<td colspan='7'>당첨번호+보볼</td>");

                txt.append("<td style='width:30px;'>회</td>");
                txt.append("<td style='width:70px;'>추첨일</td>");
                txt.append("<td colspan='7'>당첨번호+보볼</td>");
                txt.append("</tr>");
                //----------------------------------------------------

                int loop_c_X = 0;
                int loop_c_I = MyLib.mData.length;

                if((s==0) || (s==1)) {
                    // 3개/4개 중복은 조회 범위 안에서만 표시한다.
                    loop_c_I = LastPos;
                    loop_c_X = FirstPos;
                }
                else {
                    loop_c_X = 1;
                }

                boolean sunt=false;
                // For each round with matches at this level, the first pair row shows the round
                // itself and later rows show dashes; the earlier round follows on the same row.
                for (int i = loop_c_I-1; i >= loop_c_X-1; i--) {
                    int[] ma = {MyLib.mData[i][0], MyLib.mData[i][1], MyLib.mData[i][2], MyLib.mData[i][3], MyLib.mData[i][4], MyLib.mData[i][5], MyLib.mData[i][6], MyLib.mData[i][7], MyLib.mData[i][8]};
                    // Row index i holds round i+1, hence the i+1 lookup.
                    if (maplist.get(s).get(i+1) == null) {
                        // 검거한 데이터가 없으니 나타내지 않음
                    } else {
                        // 검거한 데이터가 있으므로 고이 붙잡아드려야 한다.
                        int End_COUNT00 = 0;
                        for(Integer reaT1 : maplist.get(s).get(i+1)) {
                            txt.append("<tr style='text-align:center;'>");

                            // reaT1 is an earlier round number, so its row is reaT1 - 1.
                            int[] ma2 = {MyLib.mData[(reaT1-1)][0], MyLib.mData[(reaT1-1)][1], MyLib.mData[(reaT1-1)][2], MyLib.mData[(reaT1-1)][3], MyLib.mData[(reaT1-1)][4], MyLib.mData[(reaT1-1)][5], MyLib.mData[(reaT1-1)][6], MyLib.mData[(reaT1-1)][7], MyLib.mData[(reaT1-1)][8]};
                            if(End_COUNT00 == 1) {
                                txt.append("<td style='background-color:#A9BCF5;'>-</td><td>-</td>");
                                txt.append("<td class='num'>-</td>");
                                txt.append("<td class='num'>-</td>");
                                txt.append("<td class='num'>-</td>");
                                txt.append("<td class='num'>-</td>");
                                txt.append("<td class='num'>-</td>");
                                txt.append("<td class='num'>-</td>");
                                txt.append("<td class='num2'>-</td>");
                            }
                            else {
                                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[(i)][0] + "</td>");
                                String dateStrTmp = String.valueOf(MyLib.mData[(i)][8]);
                                String dateStrTmp2 = dateStrTmp.substring(0,4) + "-" + dateStrTmp.substring(4,6) + "-" + dateStrTmp.substring(6,8);
                                txt.append("<td>" + dateStrTmp2 + "</td>");
                                txt.append("<td class='num'>" + MyLib.mData[i][1] + "</td>");
                                txt.append("<td class='num'>" + MyLib.mData[i][2] + "</td>");
                                txt.append("<td class='num'>" + MyLib.mData[i][3] + "</td>");
                                txt.append("<td class='num'>" + MyLib.mData[i][4] + "</td>");
                                txt.append("<td class='num'>" + MyLib.mData[i][5] + "</td>");
                                txt.append("<td class='num'>" + MyLib.mData[i][6] + "</td>");
                                txt.append("<td class='num2'>" + MyLib.mData[i][7] + "</td>");
                                End_COUNT00 = 1;
                            }

                            txt.append("<td style='color:gray; background-color:#A9BCF5;'>"+ma2[0]+"</td>");

                            // 날짜 변환 로직
                            String dateStrTmp = String.valueOf(ma2[8]);
                            String dateStrTmp2 = dateStrTmp.substring(0,4) + "-" + dateStrTmp.substring(4,6) + "-" + dateStrTmp.substring(6,8);

                            txt.append("<td style='color:gray;'>"+dateStrTmp2+"</td>");

                            for(int cc=1; cc<=6; cc++) {
                                int BoChk = 0;
                                // sc runs over the current round's six numbers and bonus
                                // (ma[1]..ma[7]). The earlier round's number is shown in red when
                                // it matches a main number, in teal when it matches the bonus, and
                                // in grey when BoChk stays 0.
                                for(int sc=1; sc<=7; sc++) {
                                    if(ma[sc] == ma2[cc]) {
                                        BoChk = sc;
                                        break;
                                    }
                                }

                                if((1 <= BoChk) && (BoChk <=6)) {
                                    // 번호 색상
                                    txt.append("<td class='num' style='color:red;'>"+ma2[cc]+"</td>");
                                }
                                else {
                                    if(BoChk == 7) {
                                        txt.append("<td class='num' style='color:#04B4AE;'>"+ma2[cc]+"</td>");
                                    }
                                    else {
                                        txt.append("<td class='num' style='color:gray;'>"+ma2[cc]+"</td>");
                                    }
                                }
                            }
                            txt.append("<td  class='num2' style='color:gray;'>"+ma2[7]+"</td>");

                            txt.append("</tr>");
                        }

                        sunt=true;
                    }
                }
                // sunt starts false for each level, so a level without matches gets one row of
                // dashes instead of an empty table.
                if(sunt==false) {
                    txt.append("<tr style='text-align:center;'>");
                    txt.append("<td style='background-color:#A9BCF5;'>-</td><td>-</td>");
                    txt.append("<td class='num'>-</td>");
                    txt.append("<td class='num'>-</td>");
                    txt.append("<td class='num'>-</td>");
                    txt.append("<td class='num'>-</td>");
                    txt.append("<td class='num'>-</td>");
                    txt.append("<td class='num'>-</td>");
                    txt.append("<td class='num2'>-</td>");
                    txt.append("<td style='color:gray; background-color:#A9BCF5;'>-</td><td style='color:gray;'>-</td>");
                    txt.append("<td class='num' style='color:gray;'>-</td>");
                    txt.append("<td class='num' style='color:gray;'>-</td>");
                    txt.append("<td class='num' style='color:gray;'>-</td>");
                    txt.append("<td class='num' style='color:gray;'>-</td>");
                    txt.append("<td class='num' style='color:gray;'>-</td>");
                    txt.append("<td class='num' style='color:gray;'>-</td>");
                    txt.append("<td  class='num2' style='color:gray;'>-</td>");
                    txt.append("</tr>");
                }

                txt.append("</table>");
            }
        }
        else if (buttons_select == 17) {
            // Report 17: for each number, how many rounds have passed since it last appeared, in
            // two variants: one counting only main-number appearances and one counting bonus
            // appearances too.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:20px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    height:22px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    width:20px;");
            txt.append("    background-color:#eeeeee;");
            txt.append("}");
            txt.append(".num2{");
            txt.append("    width:20px;");
            txt.append("}");
            txt.append(".num3{");
            txt.append("    width:20px;");
            txt.append("    background-color:#ffffff;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            txt.append("<table class='view0' style='width:473px;' cellspacing=0 cellpadding=0>");
            txt.append("<tr style='text-align:center; background-color:#A9BCF5;'>");
            txt.append("<td style='width:30px;'>회</td>");
            txt.append("<td colspan='7'>당첨번호+보볼</td>");
            txt.append("<td colspan='7'>회귀차수<br/>(기준:당첨번호)</td>");
            txt.append("<td colspan='7'>회귀차수<br/>(기준:당첨번호+보볼)</td>");
            txt.append("</tr>");
            //----------------------------------------------------
            txt.append("<tr style='text-align:center;'>");
            txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.nextNo + "</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num'>-</td>");
            txt.append("<td class='num2'>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("<td>-</td>");
            txt.append("</tr>");

            // The gaps are computed over the whole history from the first stored round, so even
            // the first round in range has its true gap; 0 means the number had not appeared
            // before and prints as a dash.
            int[] lastNumber = new int[45];
            int[] n_lastNumber = new int[45];
            int[][] regression = new int[MyLib.mData.length][7];
            int[][] n_regression = new int[MyLib.mData.length][7];
            for(int q=0; q<MyLib.mData.length; q++) {
                int AllRotto = MyLib.mData[q][0];
                int[] tList = {MyLib.mData[q][1], MyLib.mData[q][2], MyLib.mData[q][3], MyLib.mData[q][4], MyLib.mData[q][5], MyLib.mData[q][6], MyLib.mData[q][7]};

                for(int t=0; t<7; t++) {
                    // lastNumber records only main numbers (t < 6), so the first variant measures
                    // even the bonus against earlier main appearances, while n_lastNumber also
                    // records the bonus. If 7 was drawn in rounds 100 and 103, row 103 shows 3.
                    if(lastNumber[(tList[t]-1)] != 0) regression[q][t] = AllRotto - lastNumber[(tList[t]-1)];
                    else regression[q][t] = 0;
                    if(t<6) lastNumber[(tList[t]-1)] = AllRotto;

                    if(n_lastNumber[(tList[t]-1)] != 0) n_regression[q][t] = AllRotto - n_lastNumber[(tList[t]-1)];
                    else n_regression[q][t] = 0;
                    n_lastNumber[(tList[t]-1)] = AllRotto;
                }
            }

            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                txt.append("<tr style='text-align:center;'>");
                txt.append("<td style='background-color:#A9BCF5;'>" + MyLib.mData[i][0] + "</td>");

                int[] tList = {MyLib.mData[i][1], MyLib.mData[i][2], MyLib.mData[i][3], MyLib.mData[i][4], MyLib.mData[i][5], MyLib.mData[i][6], MyLib.mData[i][7]};
                int[] checkBo = new int[7];
                for(int t=0; t<7; t++) {
                    // A gap of 1 to 5 rounds, counting bonus appearances, colours that number red
                    // (main) or teal (bonus) in both the number columns and the second gap
                    // columns.
                    if((1 <= n_regression[i][t]) && (n_regression[i][t] <= 5))  checkBo[t] = 1;
                }

                for(int t=0; t<7; t++) {
                    if((checkBo[t] == 1) && (t<6)) txt.append("<td class='num' style='color:red;'>");
                    else if((checkBo[t] == 1) && (t==6)) txt.append("<td class='num2' style='color:#04B4AE;'>");
                    else {
                        if(t<6) txt.append("<td class='num'>");
                        else txt.append("<td class='num2'>");
                    }
                    txt.append(tList[t]+"</td>");
                }
                for(int t=0; t<7; t++) {
                    // The first gap set is printed uncoloured, so only the bonus-inclusive set
                    // carries the highlight.
                    if(regression[i][t] != 0)  txt.append("<td class='num3'>"+regression[i][t]+"</td>");
                    else txt.append("<td class='num3'>-</td>");
                }
                for(int t=0; t<7; t++) {
                    if(n_regression[i][t] != 0) {
                        if((checkBo[t] == 1) && (t<6)) txt.append("<td class='num3' style='color:red;'>" + (n_regression[i][t])+"</td>");
                        else if((checkBo[t] == 1) && (t==6)) txt.append("<td class='num3' style='color:#04B4AE;'>" + (n_regression[i][t])+"</td>");
                        else  txt.append("<td class='num3'>" + (n_regression[i][t])+"</td>");
                    }
                    else txt.append("<td class='num3'>-</td>");
                }
                txt.append("</tr>");
            }
            txt.append("</table>");
        }
        else if (buttons_select == 18) {
            // Report 18: one box per round, newest first, with the 7x7 grid of report 4 on the
            // left and the text from MyLib.make_LottoInfoText on the right.
            txt.append("<style>");
            txt.append(".view0 {");
            txt.append("    font-size: 12px;");
            txt.append("    margin:10px auto;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".view0 tr {");
            txt.append("    height:19px;");
            txt.append("    text-align:center;");
            txt.append("}");
            txt.append(".view0 td {");
            txt.append("    width:17px;");
            txt.append("    border:1px solid #E0E6F8;");
            txt.append("}");
            txt.append(".normal_num{");
            txt.append("    color:black;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:white;");
            txt.append("}");
            txt.append(".num{");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#008CD2;");
            txt.append("}");
            txt.append(".bo {");
            txt.append("    color:white;");
            txt.append("    font-size:8pt;");
            txt.append("    background-color:#8A0808;");
            txt.append("}");
            txt.append("</style>");
            //====================================================================
            //----------------------------------------------------
            for (int i = (LastPos-1); i >= (FirstPos-1); i--) {
                // 연번(회차) 번호정보

                txt.append("<div style='margin:20px auto; padding:10px 5px 5px 5px; text-align:center; border:1px solid #e1e1e1; width:331;' bgcolor='#e1e1e1'>");
                // 해당 회차에 대한 아래 모든 정보를 DIV 박스로 묶는다.
                int[] orderList = new int[9];
                // orderList copies the full row: round, six numbers, bonus and date.
                orderList[0] = MyLib.mData[i][0];
                orderList[1] = MyLib.mData[i][1];
                orderList[2] = MyLib.mData[i][2];
                orderList[3] = MyLib.mData[i][3];
                orderList[4] = MyLib.mData[i][4];
                orderList[5] = MyLib.mData[i][5];
                orderList[6] = MyLib.mData[i][6];
                orderList[7] = MyLib.mData[i][7];
                orderList[8] = MyLib.mData[i][8];

                txt.append("<span style='font-weight:bold; font-size:13px;'>"+orderList[0] +"회 당첨 번호 정보</span><span style='font-size:13px;'>&nbsp;&nbsp;&nbsp;"+ String.format("%02d", orderList[1])+","+String.format("%02d",orderList[2])+","+String.format("%02d",orderList[3])+","+String.format("%02d",orderList[4])+","+String.format("%02d",orderList[5])+","+String.format("%02d",orderList[6])+"/"+String.format("%02d",orderList[7]) + "</span>");
                txt.append("<table style='margin:10px auto 0 auto; text-align:center; border:0px solid red;' cellspacing=0 cellpadding=0>");


                txt.append("<tr>");
                txt.append("<td style='width:135px; text-align:center; border:0px solid green;'>");
                String thisdateStrTmp = String.valueOf(orderList[8]);
                String thisdateStrTmp2 = thisdateStrTmp.substring(0,4) + "-" + thisdateStrTmp.substring(4,6) + "-" + thisdateStrTmp.substring(6,8);
                txt.append("<div style='margin:10px auto 0 auto; text-align:center; font-size:12px; border:0px solid blue;'>"+orderList[0]+"회 ("+thisdateStrTmp2+")</div>");	// 회

                txt.append("<table class='view0' style='width:127px;' cellspacing=0 cellpadding=0>");
                // Builds the same 49-cell layout as report 4, with four trailing blanks.
                int sang = 1;
                for (int r = 0; r < 7; r++) {
                    txt.append("<tr>");
                    for (int k = 0; k < 7; k++) {
                        if(sang <= 45) {
                            if (orderList[1] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (orderList[2] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (orderList[3] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (orderList[4] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (orderList[5] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (orderList[6] == sang) txt.append("<td class='num'>" + sang + "</td>");
                            else if (orderList[7] == sang) txt.append("<td class='bo'>" + sang + "</td>");
                            else txt.append("<td class='normal_num'>" + sang + "</td>");
                            sang++;
                        }
                        else {
                            txt.append("<td>&nbsp;</td>");
                        }
                    }
                    txt.append("</tr>");
                }
                txt.append("</table>");
                txt.append("</td>");

                txt.append("<td style='width:200px; padding:5px 0px 5px 10px; text-align:left; vertical-align:top; font-size:10px; line-height:140%; border:0px solid green;'>");

                // 여기에 당첨번호 분산정보 및 이전회차 대조하는 부분이 나오면 되겠다.
                int[] thisList = {MyLib.mData[i][1], MyLib.mData[i][2], MyLib.mData[i][3], MyLib.mData[i][4], MyLib.mData[i][5], MyLib.mData[i][6], MyLib.mData[i][7]};
                // The previous round's full row is passed in for comparison when it exists; the
                // oldest stored round gets null instead.
                if(i > 0) {
                    int[] beforeList = {MyLib.mData[i-1][0], MyLib.mData[i-1][1], MyLib.mData[i-1][2], MyLib.mData[i-1][3], MyLib.mData[i-1][4], MyLib.mData[i-1][5], MyLib.mData[i-1][6], MyLib.mData[i-1][7], MyLib.mData[i-1][8]};
                    txt.append(MyLib.make_LottoInfoText(thisList, beforeList));
                }
                else {
                    txt.append(MyLib.make_LottoInfoText(thisList, null));
                }

                txt.append("</td>");
                txt.append("</tr>");




                txt.append("</table>");
                txt.append("</div>");
            }
        }

        // Closes the outer wrapper table opened before the branches. The HTML is then loaded with
        // no base URL, and the view scrolls back to the top so a new report starts at its
        // beginning.
        txt.append("</td><td>&nbsp;&nbsp;&nbsp;</td></tr></table>");
        pf8_webview_result.loadDataWithBaseURL(null, txt.toString(), "text/html", "UTF-8", null);
        pf8_webview_result.scrollTo(0,0);
    }

    /**
     * Builds the 45 number buttons for the direct-analysis panel, with two images per number
     * (plain and selected), arranged in rows of seven. Each button toggles its flag in
     * lottoNumState and redraws through myDirectAnalysisUpdate. Every call replaces the bitmap and
     * ImageView arrays, so onDestroyView recycles only the most recent set.
     */
    public LinearLayout makeLottoButton() {
        lottoButtonBitmap01 = new Bitmap[45];
        lottoButtonBitmap02 = new Bitmap[45];
        lottoButton_iv = new ImageView[45];


        // Bitmap1 및 Bitmap2를 생성한다.
        Paint paint = new Paint();
        // Each button image is 60 x 70 scaled by the zoom factors, and the frame box takes 55% of
        // the width and 75% of the height, centred.
        float bitW = 60* MyLib.zoomWidth;   // 버튼의 너비
        float bitH = 70* MyLib.zoomHeight;  // 버튼의 높이
        float fileW = bitW * 0.55f;         // 파일의 BOX 너비
        float fileH = bitH * 0.75f;         // 파일의 BOX 높이
        for (int i = 0; i < 45; i++) {
            Bitmap bitmap = Bitmap.createBitmap((int) (bitW), (int) bitH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Bitmap bitmap2 = Bitmap.createBitmap((int) (bitW), (int) bitH, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);

            // The right and bottom edges sit one pixel inside the box, so the frame ends at left +
            // width - 1.
            RectF rectF = new RectF((bitW - fileW) / 2, (bitH - fileH) / 2, (bitW - fileW) / 2 + fileW - 1, (bitH - fileH) / 2 + fileH - 1);

            // 외부 테두리만 그리기 =============================================================
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.RED);
            // The top and bottom edges are full lines, while each side covers only its top and
            // bottom 20% of the height, leaving the middle 60% of both sides open.
            canvas.drawLine(rectF.left, rectF.top, rectF.right - 0, rectF.top, paint);
            canvas.drawLine(rectF.left, rectF.bottom - 0, rectF.right - 0, rectF.bottom - 0, paint);
            canvas.drawLine(rectF.left, rectF.top, rectF.left, rectF.top + (int) (rectF.height() * 0.20) - 0, paint);
            canvas.drawLine(rectF.left, rectF.bottom - 0, rectF.left, rectF.top + (int) (rectF.height() * 0.80) - 0, paint);
            canvas.drawLine(rectF.right - 0, rectF.top, rectF.right - 0, rectF.top + (int) (rectF.height() * 0.20) - 0, paint);
            canvas.drawLine(rectF.right - 0, rectF.bottom - 0, rectF.right - 0, rectF.top + (int) (rectF.height() * 0.80) - 0, paint);

            // 번호 글자 =============================================================
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            // The text size is 32% of the image width, and subtracting half of ascent + descent
            // from the centre line centres the glyphs vertically around bitH / 2.
            paint.setTextSize((int) (bitW / 100.0 * 32));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
            canvas.drawText(String.valueOf(i + 1), bitW / 2, bitH / 2 - (paint.ascent() + paint.descent()) / 2, paint);

            // The plain image, with its red frame and number on a transparent background, is
            // stored for index i.
            lottoButtonBitmap01[i] = Bitmap.createBitmap(bitmap);


            // 필터
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            paint.setColor(Color.BLACK);
            // The selected image is a black filled box with the plain image drawn over it, so the
            // red frame and number stay visible on black.
            canvas2.drawRect(rectF, paint);

            // bitmap 붙이기
            canvas2.drawBitmap(bitmap, 0, 0, null);

            lottoButtonBitmap02[i] = Bitmap.createBitmap(bitmap2);

            bitmap.recycle();
            bitmap2.recycle();
        }


        LinearLayout LinearLayoutA = new LinearLayout(getActivity());
        LinearLayoutA.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
        LinearLayoutA.setOrientation(LinearLayout.VERTICAL);

        LinearLayout LinearLayoutB = null;
        for(int i=0; i<45; i++) {
            // A new row starts at every multiple of 7.
            if( (i%7) == 0) {
                LinearLayoutB  = new LinearLayout(getActivity());
                LinearLayoutB.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
                LinearLayoutB.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayoutB.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            lottoButton_iv[i] = new ImageView(getActivity());
            lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            LinearLayout.LayoutParams lottoButton_iv_LinearLayout_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
            lottoButton_iv[i].setLayoutParams(lottoButton_iv_LinearLayout_LayoutParams);
            LinearLayoutB.addView(lottoButton_iv[i]);

            // The view id is the index 0-44, which the shared click handler uses as the position
            // in lottoNumState.
            lottoButton_iv[i].setId(i);
            lottoButton_iv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // A picked number is always deselected, while an unpicked one is selected only
                    // if fewer than six are picked; a seventh tap only redraws.
                    if(lottoNumState[id] == 1) {
                        lottoNumState[id] = 0;
                    }
                    else {
                        int lottoButtonChecked = 0;
                        for(int i2=0; i2<45; i2++) if(lottoNumState[i2] == 1) lottoButtonChecked++;

                        if(lottoButtonChecked < 6) {
                            lottoNumState[id] =1;
                        }
                    }

                    // 갱신하자
                    myDirectAnalysisUpdate();
                }
            });

            // A row is added to the column once it holds 7 buttons or after number 45, giving six
            // full rows and a last row of 43, 44 and 45.
            if(((i+1)%7) == 0 || i==44) LinearLayoutA.addView(LinearLayoutB);
        }

        return LinearLayoutA;
    }

    /**
     * Syncs the 45 button images with lottoNumState and shows the picks as two-digit numbers. Once
     * exactly six are picked, it fills both info texts using the draw before localOrder.
     */
    public void myDirectAnalysisUpdate() {
        int[] stepO = new int[6];
        int stepO_cnt = 0;
        String lottoNumStr = "";
        // Scanning from number 1 upward fills stepO in ascending order, and the writers of
        // lottoNumState keep at most six flags set, so stepO's six slots suffice.
        for(int i=0; i<45; i++) {
            if(lottoNumState[i] == 1) {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap02[i]);
                stepO[stepO_cnt] = i+1;
                stepO_cnt++;
            }
            else {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            }
        }
        for(int i=0; i<6; i++) {
            // Unfilled entries of stepO stay 0, which is outside 1-45 and prints as a grey 00; for
            // example, picks 3 and 17 show 03 17 00 00 00 00.
            if(1 <= stepO[i] && stepO[i] <= 45) {
                lottoNumStr += "<font color='black'>"+String.format("%02d",stepO[i])+"</font>";
            }
            else {
                lottoNumStr += "<font color='gray'>"+"00"+"</font>";
            }
            lottoNumStr += (i < 5) ? " " : "";
        }
        textView_lottoNum_pfa.setText(Html.fromHtml(lottoNumStr));

        if(stepO_cnt == 6) {
            int[] maTMP = new int[9];
            // 직전 회차가 있을 때만 그 당첨번호를 가져온다.
            if((localOrder-1) >= 1 && (localOrder-1) <= MyLib.mData.length) {
                // Row (localOrder-1)-1 holds round localOrder-1; for example, localOrder 500 reads
                // row 498, which is round 499. When that round is not stored, maTMP keeps its
                // zeros and is passed on unchanged.
                maTMP[0] = MyLib.mData[(localOrder-1)-1][0];
                maTMP[1] = MyLib.mData[(localOrder-1)-1][1];
                maTMP[2] = MyLib.mData[(localOrder-1)-1][2];
                maTMP[3] = MyLib.mData[(localOrder-1)-1][3];
                maTMP[4] = MyLib.mData[(localOrder-1)-1][4];
                maTMP[5] = MyLib.mData[(localOrder-1)-1][5];
                maTMP[6] = MyLib.mData[(localOrder-1)-1][6];
                maTMP[7] = MyLib.mData[(localOrder-1)-1][7];
                maTMP[8] = MyLib.mData[(localOrder-1)-1][8];
            }

            // Both info views receive HTML from MyLib and render it through Html.fromHtml.
            textView_lottoInfo_pfa.setText(Html.fromHtml(MyLib.make_LottoInfoText(stepO, maTMP)));
            // make_CrossCheckWin receives the chosen round number itself, not a row index.
            textView_lottoInfo02_pfa.setText(Html.fromHtml(MyLib.make_CrossCheckWin(stepO, localOrder)));
        }
        else {
            textView_lottoInfo_pfa.setText("");
            textView_lottoInfo02_pfa.setText("");
        }
    }

    /**
     * Splits a prize amount into a part taxed at 20% and a part above 300,000,000 taxed at 30%,
     * each with a further 10% of that tax added, after first setting aside 1,000. Amounts whose
     * remainder is 50,000 or less show no tax.
     */
    public void myTaxUpdate() {
        try {
            String amount = editText_winmoney_pfa.getText().toString();
            // The filter keeps dots, so input such as "1.5" reaches Long.parseLong and throws; it
            // lands in the catch block along with digit strings above Long.MAX_VALUE.
            amount = amount.replaceAll("[^\\d.]", ""); // remove all non-digit characters
            amount = (amount.length() < 1) ? "0" : amount;

            long temp02 = Long.parseLong(amount);      // 당첨금액 입력
            // The first 1,000 is deducted before the threshold check; for example, 51,000 leaves
            // 50,000, which is still untaxed, while 51,001 is taxed.
            long temp03 = temp02-1000;
            // In the untaxed case the full amount is shown as the result, with zero for both
            // taxes.
            if(temp03 <= 50000)  {
                // 비과세 구간이다.
                textView_winmoney_001_pfa.setText("0");
                textView_winmoney_002_pfa.setText("0");
                textView_winmoney_003_pfa.setText(temp02 + " - " + 0 + " - " + 0 + " = " + temp02);
            }
            else {
                // 1000원을 빼고 생각해준다.
                temp03 = temp03-300000000;
                // temp03 becomes the part above 300,000,000, floored at 0, and one is the rest of
                // the amount left after the 1,000 deduction.
                temp03 = (temp03 <= 0) ? 0 : temp03;
                long one = (temp02-1000)-temp03;
                // Each tax is truncated to a whole amount and then to a multiple of 10. For
                // 1,000,000: one = 999,000, 20% = 199,800, its 10% = 19,980, total 219,780, which
                // leaves 780,220.
                long one_tax_1 = (long)(one*0.2);
                one_tax_1 = (one_tax_1 / 10)*10;
                long one_tax_2 = (long)(one*0.2*0.1);
                one_tax_2 = (one_tax_2 / 10)*10;
                long one_taxpayment = (one_tax_1 + one_tax_2);
                textView_winmoney_001_pfa.setText("(" + one + "*0.2) + ((" + one + "*0.2)*0.1) = \n" + one_tax_1 + " + " + one_tax_2 + " = \n" + one_taxpayment);

                long two_taxpayment = 0;
                // For 500,001,000: one = 300,000,000, taxed 60,000,000 + 6,000,000, and two =
                // 200,000,000, taxed 60,000,000 + 6,000,000, so 132,000,000 is deducted and
                // 368,001,000 remains.
                if(temp03 > 0) {
                    long two = temp03;
                    long two_tax_1 = (long)(two*0.3);
                    two_tax_1 = (two_tax_1 / 10)*10;
                    long two_tax_2 = (long)(two*0.3*0.1);
                    two_tax_2 = (two_tax_2 / 10)*10;
                    two_taxpayment = (two_tax_1 + two_tax_2);
                    textView_winmoney_002_pfa.setText("(" + two + "*0.3) + ((" + two + "*0.3)*0.1) = \n" + two_tax_1 + " + " + two_tax_2 + " = \n" + two_taxpayment);
                } else {
                    textView_winmoney_002_pfa.setText("0");
                }


                // The net amount subtracts both taxes from the full prize, including the 1,000 set
                // aside, and is shown with the locale's grouping separators.
                long ResultMath = temp02 - one_taxpayment - two_taxpayment;
                NumberFormat formatter = NumberFormat.getInstance();
                textView_winmoney_003_pfa.setText(formatter.format(temp02) + " - " + formatter.format(one_taxpayment) + " - " + formatter.format(two_taxpayment) + " = " + formatter.format(ResultMath) +"  원");
            }
        }
        catch (NumberFormatException e) {
            // Unreadable or too-large input shows zeros and a hint that names Long.MAX_VALUE as
            // the upper bound.
            e.printStackTrace();
            textView_winmoney_001_pfa.setText("0");
            textView_winmoney_002_pfa.setText("0");
            long i2_max = Long.MAX_VALUE;
            long temp02 = 0;
            textView_winmoney_003_pfa.setText(temp02 + " - " + 0 + " - " + 0 + " = " + temp02 + "\n(" + i2_max + " 이하로 입력해 주세요)");

            return;
        }
    }

}
