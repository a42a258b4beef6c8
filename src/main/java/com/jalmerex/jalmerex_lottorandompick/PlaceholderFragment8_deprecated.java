/*
 * Shows statistics over a stored history of draws in a web view. onCreateView loads every row of
 * the history table into mData and builds 19 report buttons. Each report button, the lookup button
 * and the reset button call myRefresh, which builds one HTML page for the selected report and
 * round range and loads it into pf8_webview_result. mData, nextNo and nextWeek are filled once in
 * onCreateView and read by the reports, while buttons_select and the two range fields carry the
 * user's choice from one call to the next. myRefresh reads the last row of mData, so onCreateView
 * must have loaded at least one row before it runs. The report at index 16 also appends rows to a
 * second table and then reads that table back.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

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
 * Keeps the view widgets, the database handle and the loaded history in fields, so the report
 * builder can read them on every click without querying the history again. The database handle
 * opened in onCreateView stays open until onDestroyView.
 */
public class PlaceholderFragment8_deprecated extends Fragment {
    // the fragment initialization parameters, e.g. ARG_SECTION_NUMBER
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number from the arguments bundle, set in onCreate when newInstance supplied one; it
     * keeps its default of 0 otherwise.
     */
    private int mNum;

    /**
     * Host activity cast in onAttach and cleared in onDetach; onButtonPressed checks it for null
     * because it is absent outside that window.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Opened in onCreateView and closed in onDestroyView; the report at index 16 also queries and
     * writes through it, so it must stay open whenever myRefresh can run.
     */
    MyDatabase database;
    /**
     * Receives the finished HTML from each myRefresh call; every call replaces the whole page.
     */
    MyWebView pf8_webview_result;
    /**
     * Fetched from the application context under MyData.ProjectName with mode 0, which is
     * Context.MODE_PRIVATE; ed is the editor opened on it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    Button pf8_button_lookup;
    Button pf8_button_reset;
    /**
     * Range fields. myRefresh(false) reads the round numbers typed here, and every myRefresh call
     * writes the clamped range back, so after a refresh they show the range that was actually
     * rendered.
     */
    EditText pf8_edittext_from;
    EditText pf8_edittext_to;
    /**
     * Container from the layout that receives the three horizontal button rows built in
     * onCreateView.
     */
    LinearLayout pf8_linearlayout_002;

    /**
     * Built in onCreateView, one button per label in analysis_string at the same index; myRefresh
     * recolours all of them on every call.
     */
    FancyButton[] analysis_buttons;
    /**
     * Labels of the report buttons. A label's index is the value buttons_select takes when that
     * button is clicked, and myRefresh picks its branch by that value. Reordering the labels
     * without reordering the branches would put labels on the wrong reports.
     */
    String[] analysis_string ={"기본분석","분포도","출현횟수","끝수","당첨그림","가로줄","세로줄","순서도","9궁도","소삼합","3분법","5분법","9분법","15분법","동시출현","연속수","역대당번중복","회귀분석","당첨번호정보"};
    /**
     * Index of the selected report into analysis_string and analysis_buttons; set to 0 before the
     * first myRefresh and afterwards only by the report button click listener.
     */
    int buttons_select;

    /**
     * Round number shown on the dash-filled first line of most reports: the history row count plus
     * one.
     */
    int nextNo;
    /**
     * Date one week after the date derived for the last history row, formatted yyyy-MM-dd.
     */
    String nextWeek;
    /**
     * One row per history record in ascending round order. Column 0 is the round number, 1 to 6
     * the six main numbers, 7 the seventh number, and 8 the derived date as a yyyyMMdd integer.
     * Reports look up round r at index r-1, which relies on rounds running 1, 2, 3 and so on
     * without gaps. The field stays null when the history table is empty.
     */
    int[][] mData = null;

    /**
     * Public no-argument constructor that the framework uses to re-create the fragment; arguments
     * go through newInstance instead.
     */
    public PlaceholderFragment8_deprecated() {
    }

    /**
     * Factory that puts the section number in the arguments bundle, which the framework keeps when
     * it re-creates the fragment; onCreate reads the number back from there.
     */
    public static PlaceholderFragment8_deprecated newInstance(int sectionNumber) {
        PlaceholderFragment8_deprecated fragment = new PlaceholderFragment8_deprecated();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance; mNum then keeps its default of 0.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragment8::onCreate");
    }

    /**
     * Builds the button rows, wires the three listeners, opens the database, loads the whole
     * history into mData and renders report 0 for its default range. The steps run in this order
     * because the final myRefresh call recolours analysis_buttons, writes the range fields and
     * reads mData, so all three must exist before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragment8::onCreateView");

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_placeholder_fragment8_deprecated, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, 0);
        ed = prefs.edit();

        // 화면 버튼 생성(각각...)
        final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            // Each report button carries its index as an Integer tag set in the creation loop, so
            // parsing the tag's string recovers the report index. The refresh uses the default
            // range because reports differ in their default start round.
            public void onClick(View v) {
                buttons_select = Integer.parseInt(v.getTag().toString());
                Log.d(MyData.TAG,"v.getTag()="+v.getTag()+" / buttons_select="+buttons_select);
                myRefresh(true);
            }
        };
        pf8_linearlayout_002 = (LinearLayout) rootView.findViewById(R.id.pf8_linearlayout_002);
        // One LayoutParams instance is shared by all three rows: full width, a height that wraps
        // the buttons, and a 5-pixel top margin between rows.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(0,5,0,0);
        // Three rows are enough for 19 buttons at seven per row, giving rows of 7, 7 and 5
        // buttons; more than 21 labels would index past this array in the placement below.
        LinearLayout[] linear = new LinearLayout[3];
        for(int k=0;k<linear.length;k++){
            linear[k] = new LinearLayout(getActivity().getApplicationContext());
            linear[k].setLayoutParams(p);
            linear[k].setOrientation(LinearLayout.HORIZONTAL);
            pf8_linearlayout_002.addView(linear[k]);
        }

        // Sized from the labels so analysis_buttons and analysis_string keep matching indices.
        analysis_buttons =new FancyButton[analysis_string.length];
        Log.d(MyData.TAG,"analysis_string.length="+analysis_string.length);

        for(int i=0;i<analysis_string.length;i++){
            analysis_buttons[i]=new FancyButton(getActivity().getApplicationContext());
            analysis_buttons[i].setText(analysis_string[i]);
            analysis_buttons[i].setBackgroundColor(Color.parseColor("#3b5998"));
            analysis_buttons[i].setFocusBackgroundColor(Color.parseColor("#5474b8"));
            analysis_buttons[i].setTextSize(10);
            analysis_buttons[i].setRadius(40);
            analysis_buttons[i].setPadding(20, 15, 20, 15);
            analysis_buttons[i].setBorderWidth(5);
            analysis_buttons[i].setBorderColor(Color.parseColor("#00FFFFFF"));
            // The tag is the button's own index; the shared click listener reads it back as the
            // report to show.
            analysis_buttons[i].setTag(i);
            analysis_buttons[i].setOnClickListener(mOnClickListener);

            // Integer division already truncates, so e3 equals i/7. Buttons 0 to 6 go to row 0, 7
            // to 13 to row 1, and 14 to 18 to row 2.
            int e3 = (int)Math.floor(i/7);

            linear[e3].addView(analysis_buttons[i]);
        }

        pf8_edittext_from = (EditText) rootView.findViewById(R.id.pf8_edittext_from);
        pf8_edittext_to = (EditText) rootView.findViewById(R.id.pf8_edittext_to);
        pf8_button_lookup = (Button) rootView.findViewById(R.id.pf8_button_lookup);
        // Lookup renders the current report over the range typed into the two fields, after
        // myRefresh clamps that range.
        pf8_button_lookup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myRefresh(false);
            }
        });
        pf8_button_reset = (Button) rootView.findViewById(R.id.pf8_button_reset);
        // Reset re-renders the current report over its default range and overwrites whatever the
        // fields held.
        pf8_button_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myRefresh(true);
            }
        });
        pf8_webview_result = (MyWebView) rootView.findViewById(R.id.pf8_webview_result);

        // A failed open is only logged; the query below runs either way.
        database = new MyDatabase(getActivity().getApplicationContext());
        if(database.open()==true) Log.d(MyData.TAG,"Database is open.");
        else Log.d(MyData.TAG,"Database is not open.");

        // Rows come back in ascending round order, so mData index i holds the (i+1)-th row, and
        // the dates derived below advance one week per row.
        Cursor cursor = database.rawQuery("SELECT  * FROM "+MyDatabase.TABLE_MYHISTORY+" order by no asc");
        if(cursor.getCount()>0){
            // The first row's date comes from MyData.StartDateStr, parsed with a 24-hour pattern.
            // If parsing fails, the exception is printed and cal keeps the current time, so every
            // derived date starts from now instead.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//24시간
            Calendar cal=Calendar.getInstance();
            try {
                cal.setTime(sdfDate.parse(MyData.StartDateStr)); // Start Date
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");

            mData = new int[cursor.getCount()][9];
            int i=0;
            while(cursor.moveToNext()) {
                // Column indexes are looked up by name on every row. All nine values are copied
                // into mData so the cursor can be closed right after the loop.
                mData[i][0] = cursor.getInt(cursor.getColumnIndex("no"));
                mData[i][1] = cursor.getInt(cursor.getColumnIndex("num1"));
                mData[i][2] = cursor.getInt(cursor.getColumnIndex("num2"));
                mData[i][3] = cursor.getInt(cursor.getColumnIndex("num3"));
                mData[i][4] = cursor.getInt(cursor.getColumnIndex("num4"));
                mData[i][5] = cursor.getInt(cursor.getColumnIndex("num5"));
                mData[i][6] = cursor.getInt(cursor.getColumnIndex("num6"));
                mData[i][7] = cursor.getInt(cursor.getColumnIndex("num7"));
                // The date column is not read from the table: it is the running calendar value
                // formatted as yyyy-MM-dd, stripped to its digits and parsed. It becomes the
                // integer yyyyMMdd, which the reports later split back into parts at offsets 4 and
                // 6.
                String cs = fm.format(cal.getTime());
                cs = cs.replace("-", "");
                mData[i][8] = Integer.parseInt(cs);

                // Advancing only after the row is stored means row 0 gets the start date and row i
                // gets the start date plus i weeks.
                cal.add(Calendar.WEEK_OF_YEAR, 1); // 다음주 추첨일

                i++;
            }
            cursor.close();

            // Row count plus one: the round after the last stored one, which matches mData's last
            // round number plus one when rounds have no gaps.
            nextNo=cursor.getCount()+1;
            // cal was advanced once more after the last row, so this value is already one week
            // past the last row's date.
            nextWeek=fm.format(cal.getTime());
        }

        // The first page shown is report 0 over its default range.
        buttons_select = 0;
        myRefresh(true);

        return rootView;
    }

    /**
     * Forwards a URI to the host when one is attached; between onDetach and the next onAttach it
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    /**
     * The host activity must implement OnFragmentInteractionListener; any other host stops the
     * attach with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment8::onAttach");
    }

    /**
     * Dropping the listener reference keeps the fragment from holding the old activity after
     * detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment8::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment8::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment8::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment8::onPause");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment8::onStop");
    }

    /**
     * Closes the database opened in onCreateView. A later onCreateView opens a new handle, so open
     * and close stay paired per view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment8::onDestroyView");
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment8::onDestroy");
    }

    /**
     * Contract the host activity implements; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
        public void showInterstitialAd();
    }

    /**
     * Renders the selected report into the web view. It highlights the chosen button, works out
     * the round range min..max, either the default or the clamped field values, and writes that
     * range back to the fields. Then one branch per buttons_select value appends a style block and
     * HTML tables to data. Rounds are 1-based and mData index i is round i+1, so the branches loop
     * over indexes min-1 to max-1.
     */
    public void myRefresh(boolean mode_normal) {
        // 화면 버튼 색 설정
        for(int i=0;i<analysis_string.length;i++){
            analysis_buttons[i].setBackgroundColor(Color.parseColor("#3b5998"));
            analysis_buttons[i].setFocusBackgroundColor(Color.parseColor("#5474b8"));
        }
        // The selected button is repainted after the loop has reset every button, so it alone ends
        // up in the highlight colours.
        analysis_buttons[buttons_select].setBackgroundColor(Color.parseColor("#7ab800"));
        analysis_buttons[buttons_select].setFocusBackgroundColor(Color.parseColor("#9bd823"));

        // max starts at the last stored round number, which equals mData.length when rounds have
        // no gaps.
        int max=mData[mData.length-1][0];
        int min,m1;

        if(mode_normal==true){
            // The default range covers 21 rounds, max-20 through max: with max 100 that is rounds
            // 80 to 100. With fewer than 21 rounds stored, the start is held at 1.
            m1=max-20; // 디폴트 20회
            if(m1<1) m1=1;
            // Reports 2, 7 and 14 count over the whole history by default, so their range starts
            // from round 1.
            if(buttons_select==2 || buttons_select==7 || buttons_select==14)
                // 출현횟수/순서도/동시출현
                m1=1; // 1회부터
            min=m1;
        }else{
            // Keeps only digits and dots. A value that Integer.parseInt cannot read, such as
            // "3.5" or a too-long digit string, counts as 0 and is clamped below.
            String tmp=pf8_edittext_from.getText().toString().replaceAll("[^\\d.]",""); // 연산자글자 뺀 숫자만
            // An empty field becomes "0" here, and the clamping below turns that into a valid
            // round.
            if(tmp.length()<1) tmp="0";

            String tmp2=pf8_edittext_to.getText().toString().replaceAll("[^\\d.]",""); // 연산자글자 뺀 숫자만
            if(tmp2.length()<1) tmp2="0";

            try { min=Integer.parseInt(tmp); } catch (NumberFormatException e) { min=0; }
            try { max=Integer.parseInt(tmp2); } catch (NumberFormatException e) { max=0; }

            // Clamping rules. An end below 1 or past the last round becomes the last round. A
            // start below 1, past the last round or after the end becomes the end. Typing 50 and
            // 30 gives max 30 and then min 30, so the report shows a single round.
            if(max<1 || max>mData[mData.length-1][0]) max=mData[mData.length-1][0];
            if(min<1 || min>mData[mData.length-1][0] || min>max) min=max;
        }
        // Writing the clamped range back shows the user what was rendered; the default branch also
        // passes through here, so reset fills the fields too.
        pf8_edittext_from.setText(String.valueOf(min));
        pf8_edittext_to.setText(String.valueOf(max));

        StringBuilder data = new StringBuilder();
        // Outer one-row table that the chosen branch fills; after the branches it is closed with
        // an extra spacer cell.
        data.append("<table style='width:100%;' cellspacing=0 cellpadding=0><tr><td>");
        // Report 0 shows, per round, the draw and its date with derived values: numbers per tens
        // band, sum, AC value, low:high, odd:even, sorted last digits, which of 11, 22, 33 and 44
        // were drawn, and the main numbers shared with the previous round.
        if(buttons_select==0){ // 기본분석
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}</style>");
            data.append("<table class='view0' style='width:633px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td style='width:70px;'>추첨일</td><td colspan='7'>당첨번호+보볼</td><td style='width:65px;'>번호대분류</td><td style='width:30px;'>합계</td><td style='width:30px;'>ac값</td><td style='width:30px;'>저고</td><td style='width:30px;'>홀짝</td><td style='width:70px;'>끝수</td><td style='width:55px;'>쌍둥이수</td><td style='width:65px;'>이월수</td></tr>");
            // First line is the next round with its expected date and dashes, since that round has
            // no draw yet.
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td>"+nextWeek+"</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num2'>-</td>");
            data.append("<td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");
            // Rows run newest first, from index max-1 down to min-1, which are rounds max down to
            // min.
            for(int i=max-1;i>=min-1;i--){
                String tmp = String.valueOf(mData[i][8]);
                // Splits the yyyyMMdd integer from column 8 back into yyyy-MM-dd by character
                // offsets, which relies on the year having four digits.
                String tmpDate = tmp.substring(0,4)+"-"+tmp.substring(4,6)+"-"+tmp.substring(6,8);
                data.append("<tr style='text-align:center;'>"
                        +"<td style='background-color:#A9BCF5;'>"+mData[i][0]+"</td>"
                        +"<td>"+tmpDate+"</td>" // 추첨일
                        +"<td class='num'>"+mData[i][1]+"</td>"
                        +"<td class='num'>"+mData[i][2]+"</td>"
                        +"<td class='num'>"+mData[i][3]+"</td>"
                        +"<td class='num'>"+mData[i][4]+"</td>"
                        +"<td class='num'>"+mData[i][5]+"</td>"
                        +"<td class='num'>"+mData[i][6]+"</td>"
                        +"<td class='num2'>"+mData[i][7]+"</td>");

                // Only the six main numbers feed the statistics; the seventh is displayed but not
                // counted.
                int nums[]=new int[6];
                nums[0]=mData[i][1];
                nums[1]=mData[i][2];
                nums[2]=mData[i][3];
                nums[3]=mData[i][4];
                nums[4]=mData[i][5];
                nums[5]=mData[i][6];
                List<Integer> nums2=new ArrayList<Integer>();
                for(int k=0;k<nums.length;k++){
                    nums2.add(nums[k]);
                }

                // Counters for this round: bunho by tens band, hol low (below 23) and high, zk
                // indexed by parity, and att for the last digits.
                int bunho[]={0,0,0,0,0};
                int hol[]={0,0};
                int zk[]={0,0};
                int att[]={0,0,0,0,0,0};
                for(int k=0;k<nums.length;k++){
                    // Integer division n/10 gives the band: 9 lands in 0, 10 in 1 and 45 in 4.
                    // Numbers 40 to 45 share band 4, and a number above 49 would index past the
                    // five counters.
                    bunho[(int)Math.floor(nums[k]/10)]++; //0(1~9),1(10~19),2(20~29),3(30~39),4(40~45)
                    if(nums[k]<23) hol[0]++; //저
                    else hol[1]++; //고

                    // n%2 puts even numbers at index 0 and odd numbers at 1. The cell below prints
                    // zk[1]:zk[0], so three odd and three even prints 3:3, and four odd prints
                    // 4:2.
                    zk[nums[k]%2]++; //0(짝수), 1(홀수)

                    att[k]=nums[k]%10; // 끝수
                }
                // Sorting puts the last digits in ascending order for display: 13, 21, 7, 30, 45,
                // 38 give 3, 1, 7, 0, 5, 8 and then print as 0-1-3-5-7-8.
                Arrays.sort(att);

                // Numbers whose two digits are equal. Each one drawn in this round is listed in
                // the cell; if none was drawn, the cell gets a non-breaking space.
                int peop[]={11,22,33,44};
                List<Integer> pep_a=new ArrayList<Integer>();
                for(int k=0;k<peop.length;k++){
                    if(nums2.contains(peop[k])==true){
                        pep_a.add(peop[k]);
                    }
                }
                String pep_s="";
                if(pep_a.size()>0){
                    for(int k:pep_a){
                        pep_s+=k+",";
                    }
                    // Drops the trailing comma, so a list of 11 and 33 becomes "11,33".
                    pep_s=pep_s.substring(0,pep_s.length()-1);
                }else{
                    pep_s="&nbsp;";
                }

                // 이전 회차에서 이월된 번호
                String pep_prev_s = "";
                List<Integer> pep_prev_a=new ArrayList<Integer>();
                // Index i-1 is the previous round, and each of its six main numbers that also
                // appears in this round is listed. Index 0 has no earlier round, so it gets a
                // blank cell.
                if(i>0){
                    int nums3[]=new int[6];
                    nums3[0]=mData[i-1][1];
                    nums3[1]=mData[i-1][2];
                    nums3[2]=mData[i-1][3];
                    nums3[3]=mData[i-1][4];
                    nums3[4]=mData[i-1][5];
                    nums3[5]=mData[i-1][6];
                    for(int k=0;k<nums3.length;k++){
                        if(nums2.contains(nums3[k])==true){
                            pep_prev_a.add(nums3[k]);
                        }
                    }
                    if(pep_prev_a.size()>0){
                        for(int k:pep_prev_a){
                            pep_prev_s+=k+",";
                        }
                        pep_prev_s=pep_prev_s.substring(0,pep_prev_s.length()-1);
                    }else{
                        pep_prev_s="&nbsp;";
                    }
                }else{
                    pep_prev_s="&nbsp;";
                }

                data.append("<td>"+bunho[0]+"-"+bunho[1]+"-"+bunho[2]+"-"+bunho[3]+"-"+bunho[4]+"</td>");
                data.append("<td>"+(nums[0]+nums[1]+nums[2]+nums[3]+nums[4]+nums[5])+"</td>");
                // getAC counts the distinct pair differences of the six numbers; its ordering
                // precondition is described at getAC.
                data.append("<td>"+getAC(nums)+"</td>");
                data.append("<td>"+hol[0]+":"+hol[1]+"</td>");
                data.append("<td>"+zk[1]+":"+zk[0]+"</td>");
                data.append("<td>"+att[0]+"-"+att[1]+"-"+att[2]+"-"+att[3]+"-"+att[4]+"-"+att[5]+"</td>");
                data.append("<td>"+pep_s+"</td>");
                data.append("<td>"+pep_prev_s+"</td></tr>");

            }
            data.append("</table>");

        }else if(buttons_select==1){ // 분포도
            // Report 1 is a grid with one column per number 1 to 45 and one row per round, oldest
            // first. Drawn main numbers get class num and the seventh number gets class bo.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 tr {    height:17px;    text-align:center;}.view0 td {    border:1px solid #E0E6F8;}.num{    color:white;    font-size:8pt;    background-color:#008CD2;}.bo {    color:white;    font-size:8pt;    background-color:#8A0808;}</style>");
            data.append("<table class='view0' style='width:842px;' cellspacing=0 cellpadding=0>");
            data.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px; background-color:#F8FF9F;'>회</td>");
            for(int i=0;i<45;i++) data.append("<td style='width:17px;'>"+(i+1)+"</td>");
            data.append("</tr>");
            // Rows run oldest to newest here, the opposite of most other reports.
            for(int i=min-1;i<=max-1;i++) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#F8FF9F;'>" + mData[i][0] + "</td>");

                int[] nums = new int[7];
                nums[0] = mData[i][1];
                nums[1] = mData[i][2];
                nums[2] = mData[i][3];
                nums[3] = mData[i][4];
                nums[4] = mData[i][5];
                nums[5] = mData[i][6];
                nums[6] = mData[i][7];

                // Each column is checked against the seven numbers in order, and the first match
                // picks the class, so a column gets at most one marked cell per row and the rest
                // stay blank.
                for (int k = 1; k <= 45; k++) {
                    if (nums[0] == k) {
                        data.append("<td class='num'>" + nums[0] + "</td>");
                    } else if (nums[1] == k) {
                        data.append("<td class='num'>" + nums[1] + "</td>");
                    } else if (nums[2] == k) {
                        data.append("<td class='num'>" + nums[2] + "</td>");
                    } else if (nums[3] == k) {
                        data.append("<td class='num'>" + nums[3] + "</td>");
                    } else if (nums[4] == k) {
                        data.append("<td class='num'>" + nums[4] + "</td>");
                    } else if (nums[5] == k) {
                        data.append("<td class='num'>" + nums[5] + "</td>");
                    } else if (nums[6] == k) {
                        data.append("<td class='bo'>" + nums[6] + "</td>");
                    } else {
                        data.append("<td>&nbsp;</td>");
                    }
                }

                data.append("</tr>");
            }
            // The trailing empty row is labelled with the round after the last stored one, not the
            // round after max, and a repeat of the header row follows it.
            data.append("<tr style='text-align:center;'><td style='background-color:#F8FF9F;'>"+(mData[mData.length-1][0]+1)+"</td>");
            for(int i=0;i<45;i++) {
                data.append("<td>&nbsp;</td>");
            }
            data.append("</tr>");
            data.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='background-color:#F8FF9F;'>회</td>");
            for(int i=0;i<45;i++) data.append("<td>"+(i+1)+"</td>");
            data.append("</tr>");

            data.append("</table>");

        }else if(buttons_select==2){ // 출현횟수
            // Report 2 counts how often each number was drawn among the six main numbers of rounds
            // min to max and groups the numbers by count. It then shows the smallest and largest
            // value seen at each of the six stored positions.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}</style>");
            int[] nums = new int[9];
            // The heading shows round max, the last round of the range, and its numbers are the
            // ones highlighted in the count table.
            nums[0] = mData[max-1][0];
            nums[1] = mData[max-1][1];
            nums[2] = mData[max-1][2];
            nums[3] = mData[max-1][3];
            nums[4] = mData[max-1][4];
            nums[5] = mData[max-1][5];
            nums[6] = mData[max-1][6];
            nums[7] = mData[max-1][7];
            nums[8] = mData[max-1][8];

            String tmp = String.valueOf(nums[8]);
            String tmpDate = tmp.substring(0,4)+"-"+tmp.substring(4,6)+"-"+tmp.substring(6,8);
            data.append("<div style='margin:20px auto 0 auto; text-align:center; font-size:14px; border:0px solid red;'>"+nums[0]+"회 ("+tmpDate+") : "+nums[1]+","+nums[2]+","+nums[3]+","+nums[4]+","+nums[5]+","+nums[6]+"/"+nums[7]+"</div>");
            data.append("<table class='view0' style='width:303px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#eeeeee;'><td style='width:50px;'>출현횟수</td><td style='width:250px;'>번호</td></tr>");

            // cnt[n-1] counts number n over the six main numbers of each round in the range; the
            // seventh number is left out.
            int[] cnt=new int[45]; // 번호별 출현횟수
            for(int i=min-1;i<max;i++){
                for(int k=1;k<=6;k++){
                    cnt[mData[i][k]-1]++;
                }
            }

            // 출현횟수별 번호 목록 (횟수 내림차순)
            Map<Integer, List<Integer>> cntMap = new HashMap<Integer, List<Integer>>();
            // Inverts the counts into count -> numbers. Numbers are visited from 1 to 45, so each
            // list is ascending, and numbers never drawn in the range end up under count 0.
            for(int k=0;k<45;k++){
                if(!cntMap.containsKey(cnt[k])) cntMap.put(cnt[k], new ArrayList<Integer>());
                cntMap.get(cnt[k]).add(k+1);
            }
            // Reverse order puts the highest count first: counts 5:[3], 4:[12, 40] and 0:[...]
            // print as 5, then 4, then 0.
            Map<Integer, List<Integer>> sortedMap = new TreeMap<Integer, List<Integer>>(Collections.<Integer>reverseOrder());
            sortedMap.putAll(cntMap);

            List<Integer> lastNums=new ArrayList<Integer>();
            for(int k=1;k<=6;k++){
                lastNums.add(nums[k]);
            }

            Iterator<Map.Entry<Integer, List<Integer>>> iter = sortedMap.entrySet().iterator();
            while(iter.hasNext()){
                Map.Entry<Integer, List<Integer>> entry = iter.next();
                String str="";
                for(int n:entry.getValue()){
                    // Numbers drawn in round max are shown in red. Every number is padded to two
                    // digits, so 7 prints as 07.
                    if(lastNums.contains(n)) str+="<span style='color:red;'>"+String.format("%02d", n)+"</span>,";
                    else str+=String.format("%02d", n)+",";
                }
                // Every list in the map holds at least one number, so there is always a trailing
                // comma to drop here.
                if(str.length()>0) str=str.substring(0,str.length()-1);
                data.append("<tr><td style='text-align:center; background-color:#eeeeee;'>"+entry.getKey()+"</td><td style='text-align:left;  padding-left:10px;'>"+str+"</td></tr>");
                // Removing through the iterator empties sortedMap as it is printed; the map is
                // local, so nothing reads it afterwards.
                iter.remove();
            }
            data.append("</table>");

            // pos[k][0] and pos[k][1] are the smallest and largest value seen at stored position
            // k+1 over the range. 0 marks "not set yet", which works because drawn numbers start
            // at 1.
            int[][] pos=new int[6][2]; // 자리별 최소/최대 번호
            for(int i=min-1;i<max;i++){
                for(int k=0;k<6;k++){
                    int v=mData[i][k+1];
                    if(pos[k][0]==0 || v<pos[k][0]) pos[k][0]=v;
                    if(pos[k][1]==0 || v>pos[k][1]) pos[k][1]=v;
                }
            }
            data.append("<br/>");
            data.append("<div style='margin:0px auto 0 auto; width:250px; text-align:left; font-size:12px; border:0px solid red;'>");
            data.append("<div style='font-size:14px; border:0px solid red;'>● "+min+"회~"+max+"회 출현위치(자리수) 통계</div><br/>");
            data.append("&nbsp;"+pos[0][0]+"-"+pos[0][1]+"&nbsp;&nbsp;&nbsp;#첫번째 자리<br/>");
            data.append("&nbsp;"+pos[1][0]+"-"+pos[1][1]+"&nbsp;&nbsp;&nbsp;#두번째 자리<br/>");
            data.append("&nbsp;"+pos[2][0]+"-"+pos[2][1]+"&nbsp;&nbsp;&nbsp;#세번째 자리<br/>");
            data.append("&nbsp;"+pos[3][0]+"-"+pos[3][1]+"&nbsp;&nbsp;&nbsp;#네번째 자리<br/>");
            data.append("&nbsp;"+pos[4][0]+"-"+pos[4][1]+"&nbsp;&nbsp;&nbsp;#다섯번째 자리<br/>");
            data.append("&nbsp;"+pos[5][0]+"-"+pos[5][1]+"&nbsp;&nbsp;&nbsp;#여섯번째 자리<br/>");
            data.append("</div>");
            data.append("<br/>");

        }else if(buttons_select==3){ // 끝수
            // Report 3 analyses last digits per round. It shows the sorted last digits and their
            // sum, one cell per digit 1 to 9 and 0 with how many numbers end in it, the groups of
            // numbers sharing a digit, and the group sizes in descending order.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}</style>");
            data.append("<table class='view0' style='width:642px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='6'>당첨번호</td><td style='width:70px;'>끝수</td><td style='width:30px;'>합계</td><td style='width:20px;'>1</td><td style='width:20px;'>2</td><td style='width:20px;'>3</td><td style='width:20px;'>4</td><td style='width:20px;'>5</td><td style='width:20px;'>6</td><td style='width:20px;'>7</td><td style='width:20px;'>8</td><td style='width:20px;'>9</td><td style='width:20px;'>0</td><td style='width:100px;'>쌍끝수</td><td style='width:70px;'>끝수패턴</td></tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td>");
            data.append("<td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");
            for(int i=max-1;i>=min-1;i--){
                data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[i][0]+"</td>"
                        +"<td class='num'>"+mData[i][1]+"</td>"
                        +"<td class='num'>"+mData[i][2]+"</td>"
                        +"<td class='num'>"+mData[i][3]+"</td>"
                        +"<td class='num'>"+mData[i][4]+"</td>"
                        +"<td class='num'>"+mData[i][5]+"</td>"
                        +"<td class='num'>"+mData[i][6]+"</td>");

                int nums[]=new int[6];
                nums[0]=mData[i][1];
                nums[1]=mData[i][2];
                nums[2]=mData[i][3];
                nums[3]=mData[i][4];
                nums[4]=mData[i][5];
                nums[5]=mData[i][6];

                // att holds each number's last digit, and attA[d] counts how many of the six
                // numbers end in d; the ten counts add up to 6.
                int att[]=new int[6];
                int attA[]=new int[10];
                for(int k=0;k<nums.length;k++){
                    att[k]=nums[k]%10; //끝수
                    attA[att[k]]++;
                }
                Arrays.sort(att);

                data.append("<td>"+att[0]+"-"+att[1]+"-"+att[2]+"-"+att[3]+"-"+att[4]+"-"+att[5]+"</td>");
                data.append("<td>"+(att[0]+att[1]+att[2]+att[3]+att[4]+att[5])+"</td>");

                List<Integer> ll=new ArrayList<Integer>();
                int tp=0;
                String tstr="";
                // tp runs 1 to 9 and then 0, matching the header order 1..9, 0.
                for(int k=0;k<10;k++){
                    tp=k+1;
                    if(tp==10) tp=0;
                    // A digit shared by two or more numbers gets a cell showing the count. Its
                    // shade comes from subtracting a fixed step from the base colour for each
                    // number beyond the first, so a count of 2 shifts one step and a count of 3
                    // shifts two. A digit with exactly one number gets the unshifted base colour
                    // and no text.
                    if(attA[tp]>1)
                    {
                        String tmpcolor = "#D8FE9A";
                        int color = Integer.parseInt(tmpcolor.substring(1), 16);
                        color -= (attA[tp] - 1) * 1511457;
                        String hex = String.format("%06X", color);
                        data.append("<td bgcolor='#"+hex+"'>"+attA[tp]+"</td>");

                        // Lists the numbers sharing the digit in stored order, so 3, 13 and 23
                        // give "(3,13,23) ". The group has at least two members here, so there is
                        // always a final comma to replace.
                        tstr+="(";
                        for(int i2=0;i2<6;i2++){
                            if(nums[i2]%10==tp) tstr+=nums[i2]+",";
                        }
                        tstr=tstr.substring(0,tstr.length()-1)+") ";

                        // ll collects the size of every non-empty digit group, groups of 1
                        // included, for the pattern cell.
                        ll.add(attA[tp]);
                    }else if(attA[tp]==1){
                        String tmpcolor = "#D8FE9A";
                        int color = Integer.parseInt(tmpcolor.substring(1), 16);
                        color -= (attA[tp]-1) * 1511457;
                        String hex = String.format("%06X", color);
                        data.append("<td bgcolor='#"+hex+"'></td>");
                        ll.add(attA[tp]);
                    }else{
                        data.append("<td>&nbsp;</td>");
                    }
                }
                data.append("<td>"+tstr+"</td>");

                int yyy=0;
                data.append("<td style='text-align:left; padding:0 0 0 5px;'>");
                // Sizes are printed largest first and joined by dashes. Since they add up to 6,
                // the running total yyy reaches 6 on the last size, which suppresses the final
                // dash: sizes 2, 1, 1, 1, 1 print 2-1-1-1-1. Groups of three or more are shown red
                // on black.
                Collections.sort(ll, Collections.<Integer>reverseOrder());
                for(int i3=0;i3<ll.size();i3++){
                    if(ll.get(i3)>=3)
                        data.append("<span style='color:red; background-color:black;'>"+ll.get(i3)+"</span>");
                    else
                        data.append(ll.get(i3));
                    yyy+=ll.get(i3);
                    if(yyy<6) data.append("-");
                }
                data.append("</td>");
                data.append("</tr>");
            }

            data.append("</table>");

        }else if(buttons_select==4){ // 당첨그림
            // Report 4 draws, for each round newest first, a 7 by 7 grid holding 1 to 45 in
            // reading order, with the drawn numbers coloured.
            data.append("<style>.view0 {    font-size: 12px;    margin:10px auto;    border:1px solid #E0E6F8;}.view0 tr {    height:19px;    text-align:center;}.view0 td {    width:17px;    border:1px solid #E0E6F8;}.normal_num{    color:black;    font-size:8pt;    background-color:white;}.num{    color:white;    font-size:8pt;    background-color:#008CD2;}.bo {    color:white;    font-size:8pt;    background-color:#8A0808;}</style>");
            for(int i=max-1;i>=min-1;i--) {
                int[] nums = new int[9];
                nums[0] = mData[i][0];
                nums[1] = mData[i][1];
                nums[2] = mData[i][2];
                nums[3] = mData[i][3];
                nums[4] = mData[i][4];
                nums[5] = mData[i][5];
                nums[6] = mData[i][6];
                nums[7] = mData[i][7];
                nums[8] = mData[i][8];

                String tmp = String.valueOf(nums[8]);
                String tmpDate = tmp.substring(0,4)+"-"+tmp.substring(4,6)+"-"+tmp.substring(6,8);
                data.append("<div style='margin:25px auto 0 auto; text-align:center; font-size:12px; border:0px solid red;'>"+nums[0]+"회 ("+tmpDate+")</div>");
                data.append("<table class='view0' style='width:127px;' cellspacing=0 cellpadding=0>");

                // cnt walks 1 to 45 across the 49 cells; the last four cells, reached after cnt
                // has passed 45, stay blank.
                int cnt=1;
                for(int y=0;y<7;y++){
                    data.append("<tr>");
                    for(int x=0;x<7;x++){
                        if(cnt<=45){
                            if (nums[1] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[2] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[3] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[4] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[5] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[6] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[7] == cnt) {
                                data.append("<td class='bo'>" + cnt + "</td>");
                            } else {
                                data.append("<td class='normal_num'>" + cnt + "</td>");
                            }
                            cnt++;
                        }else{
                            data.append("<td>&nbsp;</td>");
                        }
                    }
                    data.append("</tr>");
                }
                data.append("</table>");
            }

        }else if(buttons_select==5){ // 가로줄
            // Report 5 counts the drawn numbers per row of the 7-wide grid from report 4, that is
            // bands 1-7, 8-14 and so on up to 43-45, with the seventh number counted as 0.5.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}</style>");
            data.append("<table class='view0' style='width:466px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:40px;'>1번줄</td><td style='width:40px;'>8번줄</td><td style='width:40px;'>15번줄</td><td style='width:40px;'>22번줄</td><td style='width:40px;'>29번줄</td><td style='width:40px;'>36번줄</td><td style='width:40px;'>43번줄</td></tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num2'>-</td>"
                    +"<td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");
            for(int i=max-1;i>=min-1;i--) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#A9BCF5;'>" + mData[i][0] + "</td>"
                        + "<td class='num'>" + mData[i][1] + "</td>"
                        + "<td class='num'>" + mData[i][2] + "</td>"
                        + "<td class='num'>" + mData[i][3] + "</td>"
                        + "<td class='num'>" + mData[i][4] + "</td>"
                        + "<td class='num'>" + mData[i][5] + "</td>"
                        + "<td class='num'>" + mData[i][6] + "</td>"
                        + "<td class='num2'>" + mData[i][7] + "</td>");

                int nums[]=new int[7];
                nums[0]=mData[i][1];
                nums[1]=mData[i][2];
                nums[2]=mData[i][3];
                nums[3]=mData[i][4];
                nums[4]=mData[i][5];
                nums[5]=mData[i][6];
                nums[6]=mData[i][7];

                double[] nums4={0,0,0,0,0,0,0};
                double ta;
                for(int i3=0;i3<nums.length;i3++){
                    // The seventh number adds 0.5 and the others add 1, so a fractional total
                    // shows that the seventh number fell in that band.
                    if(i3==(nums.length-1)) ta=0.5;
                    else ta=1;

                    if(nums[i3]>=1 && nums[i3]<=7) nums4[0]+=ta;
                    else if(nums[i3]>=8 && nums[i3]<=14) nums4[1]+=ta;
                    else if(nums[i3]>=15 && nums[i3]<=21) nums4[2]+=ta;
                    else if(nums[i3]>=22 && nums[i3]<=28) nums4[3]+=ta;
                    else if(nums[i3]>=29 && nums[i3]<=35) nums4[4]+=ta;
                    else if(nums[i3]>=36 && nums[i3]<=42) nums4[5]+=ta;
                    else if(nums[i3]>=43 && nums[i3]<=45) nums4[6]+=ta;
                }
                for(int i2=0;i2<nums4.length;i2++){
                    // Cell text: exactly 0.5 means only the seventh number and shows B; 2.5 means
                    // two main numbers plus the seventh and shows 2+B; whole totals print as they
                    // are. The shade moves floor(total-1) steps from the base colour, so totals of
                    // 1 and 1.5 share the base colour and 2.5 is one step away.
                    if(nums4[i2]==0.5) data.append("<td>B</td>");
                    else if(nums4[i2]>=1){
                        String tmpcolor = "#D8FE9A";
                        int color = Integer.parseInt(tmpcolor.substring(1), 16);
                        // The compound assignment computes in double and casts back to int, so
                        // color is a whole value again before it is formatted as six hex digits.
                        color -= (Math.floor(nums4[i2]-1) * 1511457);
                        String hex = String.format("%06X", color);
                        if(nums4[i2]!=Math.floor(nums4[i2]))
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "+B</td>");
                        else
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "</td>");
                    }
                    else data.append("<td>&nbsp;</td>");
                }
                data.append("</tr>");
            }
            data.append("</table>");

        }else if(buttons_select==6){ // 세로줄
            // Report 6 counts drawn numbers per column of the same 7-wide grid, with the seventh
            // number weighted 0.5 as in report 5.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}</style>");
            data.append("<table class='view0' style='width:466px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:40px;'>1번줄</td><td style='width:40px;'>2번줄</td><td style='width:40px;'>3번줄</td><td style='width:40px;'>4번줄</td><td style='width:40px;'>5번줄</td><td style='width:40px;'>6번줄</td><td style='width:40px;'>7번줄</td></tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num2'>-</td>"
                    +"<td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");
            for(int i=max-1;i>=min-1;i--) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#A9BCF5;'>" + mData[i][0] + "</td>"
                        + "<td class='num'>" + mData[i][1] + "</td>"
                        + "<td class='num'>" + mData[i][2] + "</td>"
                        + "<td class='num'>" + mData[i][3] + "</td>"
                        + "<td class='num'>" + mData[i][4] + "</td>"
                        + "<td class='num'>" + mData[i][5] + "</td>"
                        + "<td class='num'>" + mData[i][6] + "</td>"
                        + "<td class='num2'>" + mData[i][7] + "</td>");

                int nums[]=new int[7];
                nums[0]=mData[i][1];
                nums[1]=mData[i][2];
                nums[2]=mData[i][3];
                nums[3]=mData[i][4];
                nums[4]=mData[i][5];
                nums[5]=mData[i][6];
                nums[6]=mData[i][7];

                double[] nums4= new double[7];
                double ta;
                for(int i3=0;i3<nums.length;i3++){
                    if(i3==(nums.length-1)) ta=0.5;
                    else ta=1;
                    // (n-1)%7 puts 1, 8, 15, 22, 29, 36 and 43 in column 0; 45 goes to column 2,
                    // since 44%7 is 2.
                    nums4[(nums[i3]-1)%7]+=ta;
                }
                for(int i2=0;i2<nums4.length;i2++){
                    if(nums4[i2]==0.5) data.append("<td>B</td>");
                    else if(nums4[i2]>=1){
                        String tmpcolor = "#D8FE9A";
                        int color = Integer.parseInt(tmpcolor.substring(1), 16);
                        color -= (Math.floor(nums4[i2]-1) * 1511457);
                        String hex = String.format("%06X", color);
                        if(nums4[i2]!=Math.floor(nums4[i2]))
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "+B</td>");
                        else
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "</td>");                    }
                    else data.append("<td>&nbsp;</td>");
                }
                data.append("</tr>");
            }
            data.append("</table>");

        }else if(buttons_select==7){ // 순서도
            // Report 7 orders its columns by recency. Scanning back from round max, each main
            // number is appended the first time it is seen, so nnn starts with the newest round's
            // numbers. The scan stops at the round where all 45 numbers have appeared, and the
            // grid shows the rounds from there to max.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 tr {    height:17px;    text-align:center;}.view0 td {    border:1px solid #E0E6F8;}.num{    color:white;    font-size:8pt;    background-color:#008CD2;}.bo {    color:white;    font-size:8pt;    background-color:#8A0808;}</style>");

            List<Integer> nnn = new ArrayList<Integer>();
            int rrr=min;
            for(int i=max-1;i>=min-1;i--){
                int nums[]=new int[6];
                nums[0]=mData[i][1];
                nums[1]=mData[i][2];
                nums[2]=mData[i][3];
                nums[3]=mData[i][4];
                nums[4]=mData[i][5];
                nums[5]=mData[i][6];

                for(int k=0;k<nums.length;k++){
                    if(nnn.contains(nums[k])==false){
                        nnn.add(nums[k]);
                    }
                }
                // rrr becomes the round in which the 45th distinct number appeared. If the range
                // never covers all 45, rrr stays at min and the grid starts there.
                if(nnn.size()>=45){ // 45개 번호가 모두 나온 회차 구함
                    rrr=i+1;
                    break;
                }
            }
            // Numbers not seen in the scanned rounds are appended in ascending order, so nnn has
            // 45 entries for the header and grid.
            for(int i=0;i<45;i++){
                if(nnn.contains(i+1)==false){
                    nnn.add(i+1);
                }
            }

            data.append("<table class='view0' style='width:842px;' cellspacing=0 cellpadding=0>");
            data.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px; background-color:#F8FF9F;'>회</td>");
            for(int i=0;i<45;i++) data.append("<td style='width:17px;'>"+nnn.get(i)+"</td>");
            data.append("</tr>");
            // Grid rows run oldest to newest from round rrr to max, with columns in nnn order.
            for(int i=rrr-1;i<=max-1;i++) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#F8FF9F;'>" + mData[i][0] + "</td>");

                int[] nums = new int[7];
                nums[0] = mData[i][1];
                nums[1] = mData[i][2];
                nums[2] = mData[i][3];
                nums[3] = mData[i][4];
                nums[4] = mData[i][5];
                nums[5] = mData[i][6];
                nums[6] = mData[i][7];

                // nums[0] to nums[6] are ints, so comparing them with the Integer from nnn unboxes
                // it and compares values.
                for(int j=0;j<45;j++){
                    if (nums[0] == nnn.get(j)) {
                        data.append("<td class='num'>" + nums[0] + "</td>");
                    } else if (nums[1] == nnn.get(j)) {
                        data.append("<td class='num'>" + nums[1] + "</td>");
                    } else if (nums[2] == nnn.get(j)) {
                        data.append("<td class='num'>" + nums[2] + "</td>");
                    } else if (nums[3] == nnn.get(j)) {
                        data.append("<td class='num'>" + nums[3] + "</td>");
                    } else if (nums[4] == nnn.get(j)) {
                        data.append("<td class='num'>" + nums[4] + "</td>");
                    } else if (nums[5] == nnn.get(j)) {
                        data.append("<td class='num'>" + nums[5] + "</td>");
                    } else if (nums[6] == nnn.get(j)) {
                        data.append("<td class='bo'>" + nums[6] + "</td>");
                    } else {
                        data.append("<td>&nbsp;</td>");
                    }
                }
                data.append("</tr>");
            }

            // Index max holds round max+1, the round just after the range, and its seven numbers
            // are marked in the footer. When max is the last stored round there is no such row,
            // and the footer stays unmarked.
            int xxx[]=new int[7];
            List<Integer> xxx2 = new ArrayList<Integer>();
            if(max<mData[mData.length-1][0]){ // 마지막이면 건너뜀
                xxx[0]=mData[max][1];
                xxx[1]=mData[max][2];
                xxx[2]=mData[max][3];
                xxx[3]=mData[max][4];
                xxx[4]=mData[max][5];
                xxx[5]=mData[max][6];
                xxx[6]=mData[max][7];
                for(int i=0;i<xxx.length;i++) xxx2.add(xxx[i]);
            }
            // 조회 범위 다음 회차의 번호 표시
            data.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='background-color:#F8FF9F;'>회</td>");
            for(int i=0;i<45;i++){
                // contains is tested first, so get(6) is reached only when xxx2 was filled. The
                // seventh number gets class bo and the other matches get class num.
                if(xxx2.contains(nnn.get(i))==true && xxx2.get(6)==nnn.get(i))
                    data.append("<td class='bo'>" + nnn.get(i) + "</td>");
                else if(xxx2.contains(nnn.get(i))==true)
                    data.append("<td class='num'>" + nnn.get(i) + "</td>");
                else
                    data.append("<td>" + nnn.get(i) + "</td>");
            }
            data.append("</tr>");

            data.append("</table>");

        }else if(buttons_select==8) { // 9궁도
            // Report 8 counts drawn numbers per group of nine by (n-1)%9, with the seventh number
            // weighted 0.5; the legend below lists each group's members.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}</style>");
            data.append("<table class='view0' style='width:548px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:40px;'>1궁</td><td style='width:40px;'>2궁</td><td style='width:40px;'>3궁</td><td style='width:40px;'>4궁</td><td style='width:40px;'>5궁</td><td style='width:40px;'>6궁</td><td style='width:40px;'>7궁</td><td style='width:40px;'>8궁</td><td style='width:40px;'>9궁</td></tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>" + nextNo + "</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num2'>-</td>");
            data.append("<td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");
            for (int i = max - 1; i >= min - 1; i--) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#A9BCF5;'>" + mData[i][0] + "</td>"
                        + "<td class='num'>" + mData[i][1] + "</td>"
                        + "<td class='num'>" + mData[i][2] + "</td>"
                        + "<td class='num'>" + mData[i][3] + "</td>"
                        + "<td class='num'>" + mData[i][4] + "</td>"
                        + "<td class='num'>" + mData[i][5] + "</td>"
                        + "<td class='num'>" + mData[i][6] + "</td>"
                        + "<td class='num2'>" + mData[i][7] + "</td>");

                int nums[] = new int[7];
                nums[0] = mData[i][1];
                nums[1] = mData[i][2];
                nums[2] = mData[i][3];
                nums[3] = mData[i][4];
                nums[4] = mData[i][5];
                nums[5] = mData[i][6];
                nums[6] = mData[i][7];

                double[] nums4 = {0, 0, 0, 0, 0, 0, 0, 0, 0};
                double ta;
                for (int i3 = 0; i3 < nums.length; i3++) {
                    if (i3 == (nums.length - 1)) ta = 0.5;
                    else ta = 1;
                    // (n-1)%9 sends 1, 10, 19, 28 and 37 to group 0, and 45 to group 8, since 44%9
                    // is 8.
                    nums4[(nums[i3] - 1) % 9] += ta;
                }
                for (int i2 = 0; i2 < nums4.length; i2++) {
                    if(nums4[i2]==0.5) data.append("<td>B</td>");
                    else if(nums4[i2]>=1){
                        String tmpcolor = "#D8FE9A";
                        int color = Integer.parseInt(tmpcolor.substring(1), 16);
                        color -= (Math.floor(nums4[i2]-1) * 1511457);
                        String hex = String.format("%06X", color);
                        if(nums4[i2]!=Math.floor(nums4[i2]))
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "+B</td>");
                        else
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "</td>");                    }
                    else data.append("<td>&nbsp;</td>");
                }
                data.append("</tr>");
            }
            data.append("</table>");

            data.append("<div style='margin:25px auto; text-align:center; font-size:12px; border:0px solid #E0E6F8;'>");
            data.append("<table style='margin:0 auto; padding:5px; font-size:12px; border:1px solid #E0E6F8;'><tr><td>");
            data.append("1궁 : 1,10,19,28,37<br/>2궁 : 2,11,20,29,38<br/>3궁 : 3,12,21,30,39<br/>4궁 : 4,13,22,31,40<br/>5궁 : 5,14,23,32,41<br/>6궁 : 6,15,24,33,42<br/>7궁 : 7,16,25,34,43<br/>8궁 : 8,17,26,35,44<br/>9궁 : 9,18,27,36,45<br/>");
            data.append("</td></tr></table>");
            data.append("</div>");

        }else if(buttons_select==9) { // 소삼합
            // Report 9 sorts each round's numbers into three fixed lists. It shows the main
            // numbers of each list and counts them, with the seventh number counted as 0.5.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}</style>");
            data.append("<table class='view0' style='width:515px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:70px;'>소수</td><td style='width:70px;'>3의배수</td><td style='width:70px;'>합성수</td><td style='width:40px;'>소</td><td style='width:40px;'>삼</td><td style='width:40px;'>합</td></tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>" + nextNo + "</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num2'>-</td>");
            data.append("<td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");
            for (int i = max - 1; i >= min - 1; i--) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#A9BCF5;'>" + mData[i][0] + "</td>"
                        + "<td class='num'>" + mData[i][1] + "</td>"
                        + "<td class='num'>" + mData[i][2] + "</td>"
                        + "<td class='num'>" + mData[i][3] + "</td>"
                        + "<td class='num'>" + mData[i][4] + "</td>"
                        + "<td class='num'>" + mData[i][5] + "</td>"
                        + "<td class='num'>" + mData[i][6] + "</td>"
                        + "<td class='num2'>" + mData[i][7] + "</td>");

                int nums[] = new int[7];
                nums[0] = mData[i][1];
                nums[1] = mData[i][2];
                nums[2] = mData[i][3];
                nums[3] = mData[i][4];
                nums[4] = mData[i][5];
                nums[5] = mData[i][6];
                nums[6] = mData[i][7];
                List<String[]> nums2 = new ArrayList<String[]>();
                // The three lists hold 13, 15 and 17 numbers and together contain each of 1 to 45
                // exactly once, so every drawn number lands in exactly one list.
                String dump[] = {"2","5","7","11","13","17","19","23","29","31","37","41","43"}; //소수
                nums2.add(dump);
                dump=new String[]{"3","6","9","12","15","18","21","24","27","30","33","36","39","42","45"}; //3의배수
                nums2.add(dump);
                dump=new String[]{"1","4","8","10","14","16","20","22","25","26","28","32","34","35","38","40","44"}; //합성수
                nums2.add(dump);

                String[] tmp={"","",""};
                double[] tmp2={0,0,0};
                double ta;

                for (int i3 = 0; i3 < nums.length; i3++) {
                    if (i3 == (nums.length - 1)) ta = 0.5;
                    else ta = 1;

                    for(int i2=0;i2<nums2.size();i2++){ // 소수, 3의배수, 합성수 체크
                        // Membership is tested as strings, so the lists must spell numbers without
                        // leading zeros.
                        if(Arrays.asList(nums2.get(i2)).contains(String.valueOf(nums[i3]))==true){
                            // The seventh number adds 0.5 to its list's count but is left out of
                            // the listed numbers.
                            if(i3<(nums.length-1)) tmp[i2]+=nums[i3]+",";
                            tmp2[i2]+=ta;
                        }
                    }
                }

                for(int i3=0;i3<tmp.length;i3++){
                    if(tmp[i3].length()>0) data.append("<td>"+tmp[i3].substring(0,tmp[i3].length()-1)+"</td>");
                    else data.append("<td>&nbsp;</td>");
                }
                for(int i2=0;i2<tmp2.length;i2++){
                    if(tmp2[i2]==0.5) data.append("<td>B</td>");
                    else if(tmp2[i2]>=1){
                        String tmpcolor = "#D8FE9A";
                        int color = Integer.parseInt(tmpcolor.substring(1), 16);
                        color -= (Math.floor(tmp2[i2]-1) * 1511457);
                        String hex = String.format("%06X", color);
                        if(tmp2[i2]!=Math.floor(tmp2[i2]))
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(tmp2[i2]) + "+B</td>");
                        else
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(tmp2[i2]) + "</td>");                    }
                    else data.append("<td>&nbsp;</td>");
                }
                data.append("</tr>");
            }
            data.append("</table>");

            data.append("<div style='margin:25px auto; text-align:center; font-size:12px; border:0px solid #E0E6F8;'>");
            data.append("<table style='margin:0 auto; padding:5px; font-size:12px; border:1px solid #E0E6F8;'><tr><td>");
            data.append("소수 : 2,5,7,11,13,17,19,23,29,31,37,41,43 (13개)<br/>3의배수 : 3,6,9,12,15,18,21,24,27,30,33,36,39,42,45 (15개)<br/>합성수: 1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44 (17개)<br/>");
            data.append("</td></tr></table>");
            data.append("</div>");

        }else if(buttons_select==10 || buttons_select==11 || buttons_select==12 || buttons_select==13){ // 3/5/9/15분법
            // Reports 10 to 13 split 1..45 into w2 equal bands of 45/w2 numbers each: 3 bands of
            // 15, 5 of 9, 9 of 5 or 15 of 3, each column w pixels wide.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}</style>");

            int w=0;
            int w2=0;
            if(buttons_select==10){
                w=70; // 사이즈
                w2=3; // 등분
            }else if(buttons_select==11){
                w=60; // 사이즈
                w2=5; // 등분
            }else if(buttons_select==12){
                w=50; // 사이즈
                w2=9; // 등분
            }else if(buttons_select==13){
                w=40; // 사이즈
                w2=15; // 등분
            }
            // Table width is 170, plus 8+w2+1, plus w times w2; for w2=3 and w=70 that is
            // 170+12+210 = 392.
            int tt=170+(8+w2+1)+(w*w2);
            data.append("<table class='view0' style='width:"+tt+"px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td>");
            for(int i=0;i<w2;i++){
                // Header label per band: with w2=5 the band size is 9, so the labels read 1-9,
                // 10-18, 19-27, 28-36 and 37-45. Each w2 divides 45, so the last band ends exactly
                // at 45.
                int i3=45/w2;
                int i4=i3*i+1;
                i3=45/w2*(i+1);

                data.append("<td style='width:"+w+"px;'>"+i4+"-"+i3+"</td>");
            }
            data.append("</tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num'>-</td>"
                    +"<td class='num2'>-</td>");
            for(int i=0;i<w2;i++) data.append("<td>-</td>");
            data.append("</tr>");

            for (int i = max - 1; i >= min - 1; i--) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#A9BCF5;'>" + mData[i][0] + "</td>"
                        + "<td class='num'>" + mData[i][1] + "</td>"
                        + "<td class='num'>" + mData[i][2] + "</td>"
                        + "<td class='num'>" + mData[i][3] + "</td>"
                        + "<td class='num'>" + mData[i][4] + "</td>"
                        + "<td class='num'>" + mData[i][5] + "</td>"
                        + "<td class='num'>" + mData[i][6] + "</td>"
                        + "<td class='num2'>" + mData[i][7] + "</td>");

                int nums[] = new int[7];
                nums[0] = mData[i][1];
                nums[1] = mData[i][2];
                nums[2] = mData[i][3];
                nums[3] = mData[i][4];
                nums[4] = mData[i][5];
                nums[5] = mData[i][6];
                nums[6] = mData[i][7];

                double[] nums4 = new double[w2];
                double ta;
                for (int i3 = 0; i3 < nums.length; i3++) {
                    if (i3 == (nums.length - 1)) ta = 0.5;
                    else ta = 1;
                    int i5=45/w2;
                    // (n-1) divided by the band size picks the band: with w2=15 the size is 3, so
                    // 1 to 3 go to band 0 and 45 goes to band 14.
                    nums4[(nums[i3] - 1) / i5] += ta;
                }

                for (int i2 = 0; i2 < nums4.length; i2++) {
                    if(nums4[i2]==0.5) data.append("<td>B</td>");
                    else if(nums4[i2]>=1){
                        String tmpcolor = "#D8FE9A";
                        int color = Integer.parseInt(tmpcolor.substring(1), 16);
                        color -= (Math.floor(nums4[i2]-1) * 1511457);
                        String hex = String.format("%06X", color);
                        if(nums4[i2]!=Math.floor(nums4[i2]))
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "+B</td>");
                        else
                            data.append("<td bgcolor='#" + hex + "'>" + (int)Math.floor(nums4[i2]) + "</td>");                    }
                    else data.append("<td>&nbsp;</td>");

                }
                data.append("</tr>");
            }
            data.append("</table>");

        }else if(buttons_select==14){ // 동시출현
            // Report 14 is a symmetric 45 by 45 table where cell (a, b) counts the rounds in the
            // range that drew both a and b among their six main numbers.
            data.append("<style>.view0 {    font-size: 10px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 tr {    height:15px;    text-align:center;}.view0 td {    width:15px;    border:1px solid #E0E6F8;}.num{    color:white;    font-size:8pt;    background-color:#008CD2;}.bo {    color:white;    font-size:8pt;    background-color:#8A0808;}</style>");
            data.append("<table class='view0' style='width:753px;' cellspacing=0 cellpadding=0>");
            data.append("<tr style='background-color:#A9BCF5;'>");
            data.append("<td></td>");
            for(int i=0;i<45;i++) data.append("<td>"+(i+1)+"</td>");
            data.append("<td></td>");
            data.append("</tr>");

            int[][] pep=new int[45][45];

            for(int i=min-1;i<=max-1;i++) {
                int nums[] = new int[6];
                nums[0] = mData[i][1];
                nums[1] = mData[i][2];
                nums[2] = mData[i][3];
                nums[3] = mData[i][4];
                nums[4] = mData[i][5];
                nums[5] = mData[i][6];

                // Each of the 15 unordered pairs per round is visited once and counted in both
                // cells, which keeps the table symmetric; the diagonal stays 0.
                for (int i3 = 0; i3 < 5; i3++) {
                    for (int i2 = i3 + 1; i2 < 6; i2++) {
                        pep[nums[i3]-1][nums[i2]-1]++;
                        pep[nums[i2]-1][nums[i3]-1]++;
                    }
                }
            }

            // 최소값, 최대값 구함
            int mina=0,mina2=0;
            for(int i=0;i<45;i++){
                for(int i2=0;i2<45;i2++) {
                    if(pep[i][i2]<mina) mina=pep[i][i2];
                    if(pep[i][i2]>mina2) mina2=pep[i][i2];
                }
            }

            for(int i=0;i<45;i++){
                data.append("<tr>");
                data.append("<td style='background-color:#A9BCF5;'>"+(i+1)+"</td>");
                for(int i2=0;i2<45;i2++) {
                    // Diagonal cells would pair a number with itself, so they are greyed out
                    // instead of showing a count.
                    if(i==i2) data.append("<td style='background-color:#BABABA;'></td>");
                    else{
                        data.append("<td>"+pep[i][i2]+"</td>");
                    }
                }
                data.append("<td style='background-color:#A9BCF5;'>"+(i+1)+"</td>");
                data.append("</tr>");
            }
            data.append("<tr style='background-color:#A9BCF5;'>");
            data.append("<td></td>");
            for(int i=0;i<45;i++) data.append("<td>"+(i+1)+"</td>");
            data.append("<td></td>");
            data.append("</tr>");
            data.append("</table>");

        }else if(buttons_select==15) { // 연속수
            // Report 15 shows the five gaps between neighbouring stored numbers. For gap sizes 1,
            // 2 and 3 it then shows a pattern that keeps the gaps of that size and prints the
            // others as *.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}</style>");
            data.append("<table class='view0' style='width:503px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:80px;'>각수의 차</td><td style='width:80px;'>연번(1칸띄기)</td><td style='width:80px;'>격번(2칸띄기)</td><td style='width:80px;'>3칸띄기</td></tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>" + nextNo + "</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num2'>-</td>");
            data.append("<td>-</td><td>-</td><td>-</td><td>-</td></tr>");

            for (int i = max - 1; i >= min - 1; i--) {
                data.append("<tr style='text-align:center;'>"
                        + "<td style='background-color:#A9BCF5;'>" + mData[i][0] + "</td>"
                        + "<td class='num'>" + mData[i][1] + "</td>"
                        + "<td class='num'>" + mData[i][2] + "</td>"
                        + "<td class='num'>" + mData[i][3] + "</td>"
                        + "<td class='num'>" + mData[i][4] + "</td>"
                        + "<td class='num'>" + mData[i][5] + "</td>"
                        + "<td class='num'>" + mData[i][6] + "</td>"
                        + "<td class='num2'>" + mData[i][7] + "</td>");

                int nums[] = new int[6];
                nums[0] = mData[i][1];
                nums[1] = mData[i][2];
                nums[2] = mData[i][3];
                nums[3] = mData[i][4];
                nums[4] = mData[i][5];
                nums[5] = mData[i][6];
                int[] tmp={0,0,0,0,0};
                tmp[0]=nums[1]-nums[0];
                tmp[1]=nums[2]-nums[1];
                tmp[2]=nums[3]-nums[2];
                tmp[3]=nums[4]-nums[3];
                tmp[4]=nums[5]-nums[4];
                data.append("<td>"+tmp[0]+"-"+tmp[1]+"-"+tmp[2]+"-"+tmp[3]+"-"+tmp[4]+"</td>");
                // For gaps 1-5-1-2-10, size 1 gives 1-*-1-*-*, size 2 gives *-*-*-2-*, and size 3
                // matches nothing, so hex2 reaches 5 and the cell is left blank. replace only hits
                // zeros, because a kept gap is 1, 2 or 3.
                for(int i2=0;i2<3;i2++){
                    int[] tmp2={0,0,0,0,0};
                    int i3=0;
                    int hex2=0;
                    for(int i4=0;i4<5;i4++){
                        if(tmp[i4]==(i2+1)) {
                            tmp2[i3]=(i2+1);
                            i3++;
                        }else{
                            tmp2[i3]=0;
                            i3++;
                            hex2++;
                        }
                    }
                    if(hex2==5) data.append("<td>&nbsp;</td>");
                    else
                        data.append("<td>"+(tmp2[0]+"-"+tmp2[1]+"-"+tmp2[2]+"-"+tmp2[3]+"-"+tmp2[4]).replace("0","*")+"</td>");
                }
            }
            data.append("</table>");

        }else if(buttons_select==16) { // 역대당번중복
            // Report 16 lists, for each round, the earlier rounds sharing 3, 4, 5 or 6 of its main
            // numbers. Results are kept in TABLE_MYCOLLISION: only rounds after the highest one
            // stored there are computed and inserted, then the whole table is read back and shown
            // newest first.
            Cursor cursor = database.rawQuery("SELECT  * FROM "+MyDatabase.TABLE_MYCOLLISION+" order by no desc limit 1");
            int startN=0;
            if(cursor.getCount()>0){
                while(cursor.moveToNext()) {
                    // The query returns at most one row, the highest stored round; with an empty
                    // table startN stays 0 and every round is computed.
                    startN=cursor.getInt(cursor.getColumnIndex("no")); // 저장된 마지막 회차 다음부터 계산
                }
            }
            cursor.close();

            // Index i is round i+1, compared with every earlier index, so the first pass is
            // quadratic in the history length and later passes only cover newly added rounds.
            for(int i=startN;i<mData.length;i++) {
                List<List<Integer>> aa = new ArrayList<List<Integer>>();
                aa.add(new ArrayList<Integer>());
                aa.add(new ArrayList<Integer>());
                aa.add(new ArrayList<Integer>());
                aa.add(new ArrayList<Integer>());

                for (int i2 = i-1; i2 >= 0; i2--) {
                    int ccc=0;
                    for (int i3 =1; i3 <7; i3++) {
                        for (int i4=1; i4<7; i4++) {
                            // The break stops after the first match for number i3, so each of the
                            // six numbers of round i counts at most once toward ccc.
                            if (mData[i][i3]==mData[i2][i4]) {
                                ccc++;
                                break;
                            }
                        }
                    }
                    // Earlier rounds are stored as 1-based round numbers; overlaps of 0 to 2
                    // numbers are not kept.
                    if(ccc==3) aa.get(0).add(i2+1); // 회차 저장
                    if(ccc==4) aa.get(1).add(i2+1);
                    if(ccc==5) aa.get(2).add(i2+1);
                    if(ccc==6) aa.get(3).add(i2+1);
                }

                // DB에 기록
                String sql = "insert into "+MyDatabase.TABLE_MYCOLLISION+" (no, collision_3, collision_4, collision_5, collision_6) values ";
                // Each of the four lists is joined with commas, and an empty list is stored as an
                // empty string.
                sql+="("+(i+1)+",'"+implode(",",aa.get(0))+"'"+",'"+implode(",",aa.get(1))+"'"+",'"+implode(",",aa.get(2))+"'"+",'"+implode(",",aa.get(3))+"'"+");";
                database.execSQL(sql);
            }

            // ----> Table을 읽어서 map 에 저장하는 작업
            List<Map<Integer, List<Integer>>> result_list = new ArrayList<Map<Integer, List<Integer>>>();
            result_list.add(new HashMap<Integer, List<Integer>>());
            result_list.add(new HashMap<Integer, List<Integer>>());
            result_list.add(new HashMap<Integer, List<Integer>>());
            result_list.add(new HashMap<Integer, List<Integer>>());
            int x_size=0;
            int x_cnt_00=0;
            int x_cnt_01=0;
            int x_cnt_02=0;
            int x_cnt_03=0;

            Cursor cursor2 = database.rawQuery("SELECT  * FROM "+MyDatabase.TABLE_MYCOLLISION+" order by no desc");
            if(cursor2.getCount()>0){
                while(cursor2.moveToNext()) {
                    int num=cursor2.getInt(cursor2.getColumnIndex("no")); // 회차
                    String a1=cursor2.getString(cursor2.getColumnIndex("collision_3"));
                    String a2=cursor2.getString(cursor2.getColumnIndex("collision_4"));
                    String a3=cursor2.getString(cursor2.getColumnIndex("collision_5"));
                    String a4=cursor2.getString(cursor2.getColumnIndex("collision_6"));
                    List<String> a=new ArrayList<String>();
                    a.add(a1);
                    a.add(a2);
                    a.add(a3);
                    a.add(a4);

                    for(int i2=0;i2<a.size();i2++){
                        String aa2=a.get(i2);
                        // An empty string means no matching rounds and leaves no map entry, so a
                        // missing key below means none.
                        if(aa2.equals("")==false){
                            String[] aa=aa2.split(",");
                            List<Integer> resultlist = new ArrayList<Integer>();

                            for(String temp : aa) {
                                resultlist.add(Integer.parseInt(temp));
                            }

                            // result_list.get(k) maps a round number to the earlier rounds that
                            // share k+3 of its main numbers.
                            result_list.get(i2).put(num,resultlist);
                            x_size += resultlist.size();
                        }
                    }
                }
            }
            cursor2.close();

            // Totals for overlaps of 3 and 4 cover only rounds min to max; overlaps of 5 and 6
            // cover the whole history, as the headings below state.
            for (int i=0;i<4;i++){
                int ma=mData.length;
                int mi=1;
                if(i==0 || i==1){
                    ma=max;
                    mi=min;
                }

                int cnt=0;
                for (int i2=ma;i2>=mi;i2--){ // 회차 역순회전
                    if(result_list.get(i).get(i2)!=null){
                        cnt+=result_list.get(i).get(i2).size();
                    }
                }
                if(i==0) x_cnt_00=cnt;
                if(i==1) x_cnt_01=cnt;
                if(i==2) x_cnt_02=cnt;
                if(i==3) x_cnt_03=cnt;
            }

            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}.num3{    width:20px;    background-color:#ffffff;}</style>");
            for(int i3=3;i3>=0;i3--) {
                if (i3 == 3)
                    data.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;" + (i3 + 3) + "수 중복 (1등) : " + x_cnt_03 + "개 "+ "(1~" + mData.length + ") (" + (i3 + 3) + "수 중복은 항상 전체 조회 결과를 표시합니다)</span>");
                else if (i3 == 2)
                    data.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;" + (i3 + 3) + "수 중복 (2~3등) : " + x_cnt_02 + "개 "+ "(1~" + mData.length + ") (" + (i3 + 3) + "수 중복은 항상 전체 조회 결과를 표시합니다)</span>");
                else if(i3==0 || i3==1){
                    int sum=0;
                    if(i3==0) sum=x_cnt_00;
                    if(i3==1) sum=x_cnt_01;
                    // 5-i3 gives the number shown in the heading: overlap 3 (i3=0) prints 5 and
                    // overlap 4 (i3=1) prints 4.
                    data.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;" + (i3 + 3) + "수 중복 (" +(5-i3) + "등) : " + sum + "개 ("+min+"~"+max+") (범위 내 조회 결과 표시)</span>");
                }
                data.append("<table class='view0' style='width:499px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td style='width:70px;'>추첨일</td><td colspan='7'>당첨번호+보볼</td><td style='width:30px;'>회</td><td style='width:70px;'>추첨일</td><td colspan='7'>당첨번호+보볼</td></tr>");

                // Same range rule as the totals: ml down to mu is max down to min for overlaps 3
                // and 4, and the whole history otherwise.
                int ml=mData.length;
                int mu=1;
                if(i3==0 || i3==1){
                    ml=max;
                    mu=min;
                }
                // ck records whether this table received any row; if it received none, a single
                // dashed row is added after the loop.
                boolean ck=false;
                for(int i=ml;i>=mu;i--) {
                    int[] nums=new int[9];
                    nums[0]=mData[i-1][0];
                    nums[1]=mData[i-1][1];
                    nums[2]=mData[i-1][2];
                    nums[3]=mData[i-1][3];
                    nums[4]=mData[i-1][4];
                    nums[5]=mData[i-1][5];
                    nums[6]=mData[i-1][6];
                    nums[7]=mData[i-1][7];
                    nums[8]=mData[i-1][8];

                    // A null entry means no earlier round shares this many numbers with round i,
                    // so nothing is printed for it.
                    if(result_list.get(i3).get(i)!=null){
                        // 기준 회차는 첫 줄에만 표시
                        boolean ck2=false;
                        for(int i2:result_list.get(i3).get(i)) {
                            ck=true;
                            data.append("<tr style='text-align:center;'>");
                            int nums2[]=new int[9];
                            nums2[0]=mData[i2-1][0]; // 회차
                            nums2[1]=mData[i2-1][1];
                            nums2[2]=mData[i2-1][2];
                            nums2[3]=mData[i2-1][3];
                            nums2[4]=mData[i2-1][4];
                            nums2[5]=mData[i2-1][5];
                            nums2[6]=mData[i2-1][6];
                            nums2[7]=mData[i2-1][7];
                            nums2[8]=mData[i2-1][8];
                            // The base round is printed on its first matching line only; further
                            // matches for the same round get dashes in those columns.
                            if(ck2==false){
                                String tmp = String.valueOf(nums[8]);
                                String tmpDate = tmp.substring(0,4)+"-"+tmp.substring(4,6)+"-"+tmp.substring(6,8);

                                data.append("<td style='background-color:#A9BCF5;'>"+nums[0]+"</td><td>"+tmpDate+"</td>" // 추첨일
                                        +"<td class='num'>"+nums[1]+"</td>"
                                        +"<td class='num'>"+nums[2]+"</td>"
                                        +"<td class='num'>"+nums[3]+"</td>"
                                        +"<td class='num'>"+nums[4]+"</td>"
                                        +"<td class='num'>"+nums[5]+"</td>"
                                        +"<td class='num'>"+nums[6]+"</td>"
                                        +"<td class='num2'>"+nums[7]+"</td>");
                                ck2=true;
                            }else
                                data.append("<td style='background-color:#A9BCF5;'>-</td><td>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td>");

                            String tmp = String.valueOf(nums2[8]);
                            String tmpDate = tmp.substring(0,4)+"-"+tmp.substring(4,6)+"-"+tmp.substring(6,8);

                            data.append("<td style='color:gray; background-color:#A9BCF5;'>"+nums2[0]+"</td><td style='color:gray;'>"+tmpDate+"</td>"); // 추첨일
                            for(int i5=1;i5<=6;i5++) {
                                // Each number of the earlier round is looked up among the base
                                // round's seven numbers. A match with one of the six main numbers
                                // shows red, a match with the seventh shows teal, and no match
                                // shows grey.
                                int qw = 0;
                                // 중복 색상 설정
                                for (int i4=1;i4<=7;i4++) {
                                    if(nums[i4]==nums2[i5]) {
                                        qw = i4;
                                        break;
                                    }
                                }
                                if(qw>=1 && qw<=6) data.append("<td class='num' style='color:red;'>"+nums2[i5]+"</td>");
                                else if(qw==7) data.append("<td class='num' style='color:#04B4AE;'>"+nums2[i5]+"</td>");
                                else data.append("<td class='num' style='color:gray;'>"+nums2[i5]+"</td>");
                            }
                            data.append("<td  class='num2' style='color:gray;'>"+nums[7]+"</td>");
                            data.append("</tr>");
                        }
                    }
                }
                if(ck==false){
                    data.append("<tr style='text-align:center;'>");
                    data.append("<td style='background-color:#A9BCF5;'>-</td><td>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td>");
                    data.append("<td style='color:gray; background-color:#A9BCF5;'>-</td><td style='color:gray;'>-</td>"); // 추첨일
                    data.append("<td class='num' style='color:gray;'>-</td>");
                    data.append("<td class='num' style='color:gray;'>-</td>");
                    data.append("<td class='num' style='color:gray;'>-</td>");
                    data.append("<td class='num' style='color:gray;'>-</td>");
                    data.append("<td class='num' style='color:gray;'>-</td>");
                    data.append("<td class='num' style='color:gray;'>-</td>");
                    data.append("<td  class='num2' style='color:gray;'>-</td>");
                    data.append("</tr>");

                }
                data.append("</table>");
            }

        }else if(buttons_select==17) { // 회귀분석
            // Report 17 shows, for each drawn number, how many rounds have passed since it last
            // appeared. ncnt measures from its last appearance among the six main numbers, and
            // scnt from its last appearance among all seven; 0 means no earlier appearance.
            data.append("<style>.view0 {    font-size: 12px;    margin:20px auto;    border:1px solid #E0E6F8;}.view0 td {    height:22px;    border:1px solid #E0E6F8;}.num{    width:20px;    background-color:#eeeeee;}.num2{    width:20px;}.num3{    width:20px;    background-color:#ffffff;}</style>");
            data.append("<table class='view0' style='width:473px;' cellspacing=0 cellpadding=0><tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td colspan='7'>회귀차수<br/>(기준:당첨번호)</td><td colspan='7'>회귀차수<br/>(기준:당첨번호+보볼)</td></tr>");
            data.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>" + nextNo + "</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num'>-</td>"
                    + "<td class='num2'>-</td>");
            data.append("<td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");

            // aaa[n-1] and abb[n-1] hold the last round in which n appeared, with 0 meaning not
            // yet. The pass runs over the whole history, so gaps are correct even when the
            // displayed range starts late.
            int aaa[] =new int[45];
            int abb[] =new int[45];
            int ncnt[][]=new int[mData.length][7];
            int scnt[][]=new int[mData.length][7];
            for(int i=0;i<mData.length;i++) {
                int aaaa = mData[i][0]; // 회차
                int bbbb[] = {mData[i][1], mData[i][2], mData[i][3], mData[i][4], mData[i][5], mData[i][6], mData[i][7]};

                for(int i2=0;i2<7;i2++){ // 보너스 번호 포함
                    // The gap is computed before the updates below, so it measures from an earlier
                    // round: number 7 drawn in round 10 and again in round 13 gives 3.
                    if(aaa[bbbb[i2]-1]!=0) ncnt[i][i2]=(aaaa-aaa[bbbb[i2]-1]); // 회귀차수(본번포함)1
                    else ncnt[i][i2]=0;
                    // Only the six main numbers update aaa, so an appearance as the seventh number
                    // does not reset the main-number gap; abb is updated for all seven.
                    if(i2<6) aaa[bbbb[i2]-1]=aaaa;

                    if(abb[bbbb[i2]-1]!=0) scnt[i][i2]=(aaaa-abb[bbbb[i2]-1]); // 회귀차수(본번+보볼)2
                    else scnt[i][i2]=0;
                    abb[bbbb[i2]-1]=aaaa;
                }
            }

            for(int i3=max-1;i3>=min-1;i3--){
                data.append("<tr style='text-align:center;'>");
                data.append("<td style='background-color:#A9BCF5;'>"+mData[i3][0]+"</td>");

                int[]nums = new int[7];
                nums[0]=mData[i3][1];
                nums[1]=mData[i3][2];
                nums[2]=mData[i3][3];
                nums[3]=mData[i3][4];
                nums[4]=mData[i3][5];
                nums[5]=mData[i3][6];
                nums[6]=mData[i3][7];

                // 회귀차수(본번+보볼) 1~5 강조
                int ccc[]={0,0,0,0,0,0,0};
                for(int i4=0;i4<7;i4++){
                    // A gap of 1 to 5 rounds in scnt marks the number for colouring, red for the
                    // six main numbers and teal for the seventh, in both the number cells and the
                    // scnt cells.
                    if(scnt[i3][i4]>=1 && scnt[i3][i4]<=5) ccc[i4]=1;
                }

                for(int i2=0;i2<7;i2++){ // 당첨번호+보볼
                    if(ccc[i2]==1 && i2<6)
                        data.append("<td class='num' style='color:red;'>");
                    else if(ccc[i2]==1 && i2==6)
                        data.append("<td class='num2' style='color:#04B4AE;'>");
                    else{
                        if(i2<6) data.append("<td class='num'>");
                        else data.append("<td class='num2'>");
                    }
                    data.append(nums[i2]+"</td>");
                }

                for(int i2=0;i2<7;i2++){ // 회귀차수 본번
                        if(ncnt[i3][i2]!=0)
                            data.append("<td class='num3'>"+ncnt[i3][i2]+"</td>");
                        else data.append("<td class='num3'>-</td>");
                }
                for(int i2=0;i2<7;i2++){ // 회귀차수 본번+보볼
                    if(scnt[i3][i2]!=0){
                        if(ccc[i2]==1 && i2<6)
                            data.append("<td class='num3' style='color:red;'>"+scnt[i3][i2]+"</td>");
                        else if(ccc[i2]==1 && i2==6)
                            data.append("<td class='num3' style='color:#04B4AE;'>"+scnt[i3][i2]+"</td>");
                        else
                            data.append("<td class='num3'>"+scnt[i3][i2]+"</td>");
                    }
                    else data.append("<td class='num3'>-</td>");
                }
                data.append("</tr>");
            }
            data.append("</table>");

        }else if(buttons_select==18) { // 당첨번호정보
            // Report 18 builds one card per round, newest first, with the 7 by 7 grid from report
            // 4 and a text block of statistics over the six main numbers.
            data.append("<style>.view0 {    font-size: 12px;    margin:10px auto;    border:1px solid #E0E6F8;}.view0 tr {    height:19px;    text-align:center;}.view0 td {    width:17px;    border:1px solid #E0E6F8;}.normal_num{    color:black;    font-size:8pt;    background-color:white;}.num{    color:white;    font-size:8pt;    background-color:#008CD2;}.bo {    color:white;    font-size:8pt;    background-color:#8A0808;}</style>");
            for(int i=max-1;i>=min-1;i--) {
                data.append("<div style='margin:20px auto; padding:10px 5px 5px 5px; text-align:center; border:1px solid #e1e1e1; width:331;' bgcolor='#e1e1e1'>");

                int nums[] = new int[9];
                nums[0] = mData[i][0];
                nums[1] = mData[i][1];
                nums[2] = mData[i][2];
                nums[3] = mData[i][3];
                nums[4] = mData[i][4];
                nums[5] = mData[i][5];
                nums[6] = mData[i][6];
                nums[7] = mData[i][7];
                nums[8] = mData[i][8];
                String tmp = String.valueOf(nums[8]);
                String tmpDate = tmp.substring(0,4)+"-"+tmp.substring(4,6)+"-"+tmp.substring(6,8);

                data.append("<span style='font-weight:bold; font-size:13px;'>"+nums[0]+"회 당첨 번호 정보</span>");
                data.append("<span style='font-size:13px;'>&nbsp;&nbsp;&nbsp;" +nums[1]+","+nums[2]+","+nums[3]+","+nums[4]+","+nums[5]+","+nums[6]+"/"+nums[7]+"</span>");

                data.append("<table style='margin:10px auto 0 auto; text-align:center; border:0px solid red;' cellspacing=0 cellpadding=0>");
                data.append("<tr>");

                data.append("<td style='width:131px; text-align:center; border:0px solid green;'>");
                data.append("<div style='margin:10px auto 0 auto; text-align:center; font-size:12px; border:0px solid blue;'>"+nums[0]+"회 ("+tmpDate+")</div>");
                data.append("<table class='view0' style='width:127px;' cellspacing=0 cellpadding=0>");

                int cnt=1;
                for(int y=0;y<7;y++){
                    data.append("<tr>");
                    for(int x=0;x<7;x++){
                        if(cnt<=45){
                            if (nums[1] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[2] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[3] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[4] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[5] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[6] == cnt) {
                                data.append("<td class='num'>" + cnt + "</td>");
                            } else if (nums[7] == cnt) {
                                data.append("<td class='bo'>" + cnt + "</td>");
                            } else {
                                data.append("<td class='normal_num'>" + cnt + "</td>");
                            }
                            cnt++;
                        }else{
                            data.append("<td>&nbsp;</td>");
                        }
                    }
                    data.append("</tr>");
                }
                data.append("</table>");
                data.append("</td>");

                data.append("<td style='width:200px; padding:5px 0px 5px 10px; text-align:left; vertical-align:top; font-size:12px; line-height:140%; border:0px solid green;'>");

                int[] numsDataInt= new int[6];
                numsDataInt[0]=mData[i][1];
                numsDataInt[1]=mData[i][2];
                numsDataInt[2]=mData[i][3];
                numsDataInt[3]=mData[i][4];
                numsDataInt[4]=mData[i][5];
                numsDataInt[5]=mData[i][6];

                int num4[]={0,0,0,0,0}; // 번호대분류
                int num5[]={0,0,0,0,0}; // 5분법
                int num6[]={0,0,0,0,0,0,0,0,0}; // 9분법
                int num7[]={0,0,0,0,0,0,0,0,0}; // 9궁
                int num8[]={0,0,0,0,0,0,0,0,0,0}; // 끝수별 개수
                int num2=0;
                int num7_ck=0;
                int hol[]={0,0};
                int uk1=0;
                int uk2=0;
                int uk3=0;
                int hi=0;
                int low=0;
                int denum=0;
                int denum5=0;
                int denum9=0;

                for(int i3=0;i3<6;i3++){
                    num2+=numsDataInt[i3];

                    hol[numsDataInt[i3]%2]++;

                    // 23 is the split between low and high, the same threshold as report 0.
                    if(numsDataInt[i3]>=23) hi++;
                    else low++;

                    // Multiple counts: uk3 counts multiples of 3, denum multiples of 5, denum5
                    // multiples of 7 and uk1 multiples of 4.
                    if(numsDataInt[i3]%3==0) uk3++;
                    if(numsDataInt[i3]%5==0) denum++;
                    if(numsDataInt[i3]%7==0) denum5++;
                    if(numsDataInt[i3]%4==0) uk1++;

                    // uk2 and denum9 use the same first and third lists as report 9; with uk3
                    // covering the multiples of 3, the three counts give that report's three-way
                    // split.
                    if(numsDataInt[i3]==2 || numsDataInt[i3]==5 || numsDataInt[i3]==7 || numsDataInt[i3]==11 || numsDataInt[i3]==13 || numsDataInt[i3]==17 || numsDataInt[i3]==19 || numsDataInt[i3]==23 || numsDataInt[i3]==29 || numsDataInt[i3]==31 || numsDataInt[i3]==37 || numsDataInt[i3]==41 || numsDataInt[i3]==43) uk2++; // 소수

                    if(numsDataInt[i3]==1 || numsDataInt[i3]==4 || numsDataInt[i3]==8 || numsDataInt[i3]==10 || numsDataInt[i3]==14 || numsDataInt[i3]==16 || numsDataInt[i3]==20 || numsDataInt[i3]==22 || numsDataInt[i3]==25 || numsDataInt[i3]==26 || numsDataInt[i3]==28 || numsDataInt[i3]==32 || numsDataInt[i3]==34 || numsDataInt[i3]==35 || numsDataInt[i3]==38 || numsDataInt[i3]==40 || numsDataInt[i3]==44) denum9++; // 합성수


                    // Band indexes: num4 by tens (n/10, bands 0 to 4), num5 by (n-1)/9 into five
                    // bands of nine, and num6 by (n-1)/5 into nine bands of five. For 45 those are
                    // 4, 4 and 8.
                    num4[(int) Math.floor(numsDataInt[i3]/10)]++;
                    num5[(int) Math.floor((numsDataInt[i3]-1)/9)]++;
                    num6[(int) Math.floor((numsDataInt[i3]-1)/5)]++;
                    // (n-1)%9 matches the grouping in the 9-group view, so index 0 holds 1, 10,
                    // 19 and so on.
                    num7[(numsDataInt[i3]-1)%9]++;
                    num8[numsDataInt[i3]%10]++;
                }
                // num7_ck counts the digits 0 to 9 that no number ends in, so numss = 10 - num7_ck
                // is the number of distinct last digits.
                for(int i3=0;i3<10;i3++){ // 안 나온 끝수
                    if(num8[i3]==0) num7_ck++;
                }

                int[] nums9={numsDataInt[1]-numsDataInt[0],numsDataInt[2]-numsDataInt[1],numsDataInt[3]-numsDataInt[2],numsDataInt[4]-numsDataInt[3],numsDataInt[5]-numsDataInt[4]}; // 옆번호차이
                int numss=10-num7_ck; // 끝수 개수

                int[] nums7={numsDataInt[0]%10,numsDataInt[1]%10,numsDataInt[2]%10,numsDataInt[3]%10,numsDataInt[4]%10,numsDataInt[5]%10}; // 끝수 ***
                int nums7_2=nums7[0]+nums7[1]+nums7[2]+nums7[3]+nums7[4]+nums7[5]; //  끝수 합

                // 쌍끝 수(끝수 중복개수)
                int[] nums8={0,0,0,0,0,0};
                int nums0=0;
                // nums8[c] counts the digits shared by exactly c numbers, and nums0 counts the
                // digits used at all. No digit can be shared by six numbers, because at most five
                // values in 1..45 end in the same digit.
                for(int i3=0;i3<10;i3++){
                    if(num8[i3]==5) nums8[5]++;
                    if(num8[i3]==4) nums8[4]++;
                    if(num8[i3]==3) nums8[3]++;
                    if(num8[i3]==2) nums8[2]++;
                    if(num8[i3]>0) nums0++;
                }

                String nums8_s="";
                // The digit-group sizes split 6 into parts of at most 5. These cases name every
                // such split except six distinct digits, which falls to the last branch. Last
                // digits 1, 1, 3, 3, 3, 8 give nums8[3]=1, nums8[2]=1 and nums0=3, which fails the
                // earlier tests and matches the 3-and-2 case.
                if(nums8[2]==1 && nums0==5) nums8_s="2쌍";
                else if(nums8[2]==2 && nums0==4) nums8_s="2쌍-2쌍";
                else if(nums8[3]==1 && nums0==4) nums8_s="3쌍";
                else if(nums8[2]==3 && nums0==3) nums8_s="2쌍-2쌍-2쌍";
                else if(nums8[3]==1 && nums8[2]==1 && nums0==3) nums8_s="3쌍-2쌍";
                else if(nums8[4]==1 && nums0==3) nums8_s="4쌍";
                else if(nums8[5]==1 && nums0==2) nums8_s="5쌍";
                else if(nums8[4]==1 && nums0==2) nums8_s="4쌍-2쌍";
                else if(nums8[3]==2 && nums0==2) nums8_s="3쌍-3쌍";
                else nums8_s="없음";

                // The int implode joins each counter array with dashes, and getAC receives the six
                // main numbers in stored order.
                String text="번호대분류: "+implode("-",num4)+" &nbsp;&nbsp;&nbsp;AC값: "+getAC(numsDataInt)
                        +"<br />5분법분류: "+implode("-",num5)+" &nbsp;소삼합: "+uk2+"-"+uk3+"-"+denum9
                        +"<br />합계: "+num2
                        +" &nbsp;&nbsp;&nbsp;홀짝: "+hol[1]+":"+hol[0]
                        +" &nbsp;&nbsp;&nbsp;저고: "+low+":"+hi
                        +"<br />4배수: "+uk1+"개 &nbsp;&nbsp;&nbsp;5배수: "+denum+"개 &nbsp;&nbsp;&nbsp;7배수: "+denum5+"개<br />"
                        +"옆번호차이: "+implode("-",nums9)
                        +"<br />9분법: "+implode("-",num6)+"<br />9궁: "+implode("-",num7)
                        +"<br />끝수: "+implode("-",nums7)+" &nbsp;&nbsp;&nbsp;끝수합: "+nums7_2
                        +"<br />쌍끝수: "+nums8_s+" &nbsp;&nbsp;&nbsp;끝수개수: "+numss+"개<br />끝수2: "+implode("-",num8)+"<br />";

                data.append(text);
                data.append("</td>");

                data.append("</tr>");
                data.append("</table>");
                data.append("</div>");
            }

        }
        // Closes the outer table opened before the branches and adds a spacer cell to its right.
        data.append("</td><td>&nbsp;&nbsp;&nbsp;</td></tr></table>");
        // The page is passed as a string with UTF-8 encoding and no base URL, since the generated
        // HTML refers to no outside files.
        pf8_webview_result.loadDataWithBaseURL(null, data.toString(), "text/html", "UTF-8",null);
        // Scrolls back to the top so a new report does not open at the previous scroll position.
        pf8_webview_result.scrollTo(0, 0);
    }

    /**
     * Joins parts with delimiter. A part before the last that is empty or only spaces is skipped,
     * and the last part is trimmed, so ("-", "a", " ", "b") gives a-b. Expects at least one part,
     * since parts.length-1 indexes the last one.
     */
    public String implode(String delimiter, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            if(!parts[i].matches(" *")) {
                sb.append(parts[i]);
                sb.append(delimiter);
            }
        }
        return sb.append(parts[parts.length - 1].trim()).toString();
    }

    /**
     * Int version of the join. String.valueOf of an int is never empty or spaces, so every value
     * is written, and {1, 0, 2} gives 1-0-2. Expects at least one value.
     */
    public String implode(String delimiter, int... parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            String str=String.valueOf(parts[i]);
            if(!str.matches(" *")) {
                sb.append(str);
                sb.append(delimiter);
            }
        }
        String str2=String.valueOf(parts[parts.length - 1]);
        return sb.append(str2.trim()).toString();
    }

    /**
     * Counts the distinct differences among the 15 pairs of the first six numbers and subtracts 5.
     * Expects six numbers in ascending order within 1 to 45, so every difference indexes newnums
     * in range. 1, 2, 3, 4, 5, 6 has only the differences 1 to 5, giving 0; six numbers whose 15
     * differences are all different give the maximum of 10.
     */
    public int getAC(int num[]) {
        int cnt=0;
        int[] newnums=new int[45];
        for(int i=0;i<5;i++){
            for(int j=i+1;j<6;j++){
                newnums[num[j]-num[i]]=1;
            }
        }
        for(int i=0;i<45;i++){
            if(newnums[i]>0) cnt++;
        }
        return cnt-5;
    }
    /**
     * Joins items with separator, with none before the first item or after the last; an empty list
     * gives "", which report 16 stores for rounds with no matches, and a list of 3 and 17 gives
     * "3,17".
     */
    public static String implode(String separator, List<?> data) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> iter = data.iterator();
        while (iter.hasNext()) {
            sb.append(iter.next());
            if (iter.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
