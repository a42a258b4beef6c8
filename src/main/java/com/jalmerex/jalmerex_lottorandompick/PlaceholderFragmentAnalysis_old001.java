/*
 * Loads a history of draws (round number, six main numbers and a seventh, bonus number) from the
 * database into mData and renders one of nineteen HTML analyses of a chosen round range into a web
 * view. onCreateView builds three rows of FancyButtons whose tags hold their index. A click stores
 * that index in buttons_select and calls myRefresh. Each row's date is computed from a fixed start
 * date plus one week per row, not read from the table. myRefresh clamps the range, writes it back
 * into the two text fields, builds the page in one StringBuilder with one branch per analysis
 * index, and loads it. The database is opened in onCreateView and closed in onDestroyView, so
 * myRefresh may only run between those two calls.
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

public class PlaceholderFragmentAnalysis_old001 extends Fragment {
    /**
     * Bundle key under which newInstance stores the section number and onCreate reads it back into
     * mNum.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Section number taken from the fragment arguments in onCreate; it stays 0 when the fragment
     * was created without arguments.
     */
    private int mNum;

    /**
     * Preferences file named by MyData.ProjectName in private mode, fetched together with its
     * editor each time onCreateView runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * A new instance is created and opened in every onCreateView and closed in onDestroyView;
     * myRefresh reads it and, for analysis 16, also inserts rows into it.
     */
    MyDatabase database;


    /**
     * Target of every rendered result: myRefresh replaces its whole content on each call instead
     * of appending.
     */
    MyWebView pf8_webview_result;

    Button pf8_button_lookup;
    Button pf8_button_reset;
    LinearLayout pf8_linearlayout_002;
    
    EditText pf8_edittext_from;
    EditText pf8_edittext_to;
    
    /**
     * Labels of the nineteen analyses; each label's array index is the button tag, and myRefresh
     * chooses its HTML branch by that index, so reordering this array changes which analysis a
     * button shows. Indexes 2, 7 and 14 also get a default range that starts at round 1.
     */
    String[] analysis_string = {"기본분석","분포도","출현횟수","끝수","당첨그림","가로줄","세로줄","순서도","9궁도","소삼합","3분법","5분법","9분법","15분법","동시출현","연속수","역대당번중복","회귀분석","당첨번호정보"};
    /**
     * Sized from the label array so both arrays always have the same length; filled in
     * onCreateView and recoloured by myRefresh.
     */
    FancyButton[] analysis_buttons = new FancyButton[analysis_string.length];

    /**
     * Row count plus one, shown as the round number of the empty placeholder row at the top of
     * several tables; stays 0 when the history table is empty.
     */
    int nextNo;
    /**
     * Date one week after the last loaded row, formatted as yyyy-MM-dd and shown in the same
     * placeholder row; stays null when the history is empty.
     */
    String nextWeek;

    /**
     * One row per history record in ascending round order: column 0 round number, 1 to 6 the main
     * numbers, 7 the bonus number, 8 the date as an eight-digit yyyyMMdd integer. myRefresh uses
     * round numbers directly as row indexes (round n is row n-1), so the code relies on rounds
     * numbered 1 to N without gaps. Null until onCreateView finds at least one row.
     */
    int[][] mData;

    /**
     * Index of the analysis to render, 0 to 18; set from a button tag and read by every branch of
     * myRefresh.
     */
    int buttons_select;

    /**
     * Host activity captured in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Stores the section number in an argument Bundle rather than a constructor parameter, so the
     * value survives when the system recreates the fragment through the empty constructor.
     */
    public static PlaceholderFragmentAnalysis_old001 newInstance(int sectionNumber) {
        PlaceholderFragmentAnalysis_old001 fragment = new PlaceholderFragmentAnalysis_old001();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragmentAnalysis_old001() {
        // Required empty public constructor
    }

    /**
     * Only reads the section number; views, preferences and data are all set up later in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor instead of
        // newInstance, leaving mNum at 0.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onCreateView");
        View rootView = inflater.inflate(R.layout.placeholderfragmentanalysis, container, false);

        // The application context is used so the preferences object does not hold on to the
        // activity.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // One listener shared by all nineteen analysis buttons; it tells them apart only by the
        // Integer tag set in the creation loop below.
        View.OnClickListener listenerButtons = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The tag is an Integer, so toString followed by parseInt gives back the button
                // index, for example tag 14 selects index 14.
                buttons_select = Integer.parseInt(v.getTag().toString());
                Log.d(MyData.TAG, "v.getTag()="+v.getTag()+" / buttons_select="+buttons_select);

                // Passing true discards whatever range the user typed and recomputes the default
                // range for the newly selected analysis.
                myRefresh(true);

            }

        };

        pf8_linearlayout_002 = (LinearLayout)rootView.findViewById(R.id.pf8_linearlayout_002);


        // One LayoutParams object with a 5 pixel top margin is shared by all three button rows;
        // they all have the same size rules.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, 5, 0, 0);
        // Three horizontal rows hold the buttons, seven per row, so they fit up to 21 labels; with
        // 19 labels the last row holds five buttons.
        LinearLayout new_button_layout[] = new LinearLayout[3];

        new_button_layout[0] = new LinearLayout(getActivity().getApplicationContext());
        new_button_layout[0].setLayoutParams(lp1);
        new_button_layout[0].setOrientation(LinearLayout.HORIZONTAL);
        pf8_linearlayout_002.addView(new_button_layout[0]);

        new_button_layout[1] = new LinearLayout(getActivity().getApplicationContext());
        new_button_layout[1].setLayoutParams(lp1);
        new_button_layout[1].setOrientation(LinearLayout.HORIZONTAL);
        pf8_linearlayout_002.addView(new_button_layout[1]);

        new_button_layout[2] = new LinearLayout(getActivity().getApplicationContext());
        new_button_layout[2].setLayoutParams(lp1);
        new_button_layout[2].setOrientation(LinearLayout.HORIZONTAL);
        pf8_linearlayout_002.addView(new_button_layout[2]);

        Log.d(MyData.TAG, "analysis_string.length="+analysis_string.length);

        // Creates, styles and tags one button per label, then places it in row i/7.
        for( int i=0 ; i<analysis_string.length ; i++ ) {

            analysis_buttons[i] = new FancyButton(getActivity().getApplicationContext());
            analysis_buttons[i].setText(analysis_string[i]);
            analysis_buttons[i].setBackgroundColor(Color.parseColor("#3b5998"));
            analysis_buttons[i].setFocusBackgroundColor(Color.parseColor("#5474b8"));
            analysis_buttons[i].setTextSize(10);
            analysis_buttons[i].setRadius(40);
            analysis_buttons[i].setPadding(20, 15, 20, 15);
            analysis_buttons[i].setBorderWidth(5);
            // parseColor reads #AARRGGBB, and an alpha of 00 makes this border fully transparent,
            // so the 5 pixel border only adds spacing.
            analysis_buttons[i].setBorderColor(Color.parseColor("#00FFFFFF"));
            // The index stored here is what the shared listener reads back to pick the analysis.
            analysis_buttons[i].setTag(i);

            analysis_buttons[i].setOnClickListener(listenerButtons);

            // i/7 is already integer division, so Math.floor does not change it: indexes 0 to 6 go
            // to row 0, 7 to 13 to row 1, 14 to 18 to row 2.
            new_button_layout[(int) Math.floor(i/7)].addView(analysis_buttons[i]);

        }



        pf8_edittext_from = (EditText)rootView.findViewById(R.id.pf8_edittext_from);
        pf8_edittext_to = (EditText)rootView.findViewById(R.id.pf8_edittext_to);

        pf8_button_lookup = (Button)rootView.findViewById(R.id.pf8_button_lookup);
        // Lookup uses the range typed into the two text fields; myRefresh clamps it and writes the
        // clamped values back.
        pf8_button_lookup.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                myRefresh(false);
            }
        });

        pf8_button_reset = (Button)rootView.findViewById(R.id.pf8_button_reset);
        // Reset ignores the text fields and restores the default range for the current analysis.
        pf8_button_reset.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                myRefresh(true);
            }
        });



        pf8_webview_result = (MyWebView)rootView.findViewById(R.id.pf8_webview_result);

        // A failed open is only logged; the query below still runs on the same object.
        database = new MyDatabase(getActivity().getApplicationContext());
        if( database.open() ) {
            Log.d(MyData.TAG, "Database is open.");
        } else {
            Log.d(MyData.TAG, "Database is not open.");
        }

        // Ascending order by round is needed because each row's index becomes its position in
        // mData, and every later lookup computes row indexes from round numbers.
        Cursor cursor02 = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc" );
        if( cursor02.getCount() > 0 ) {

            // The first row's date comes from MyData.StartDateStr; if that string fails to parse,
            // joinDate keeps the current time and the dates start from today.
            SimpleDateFormat joinDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar joinDate = Calendar.getInstance();
            try {
                joinDate.setTime(joinDateFormat.parse(MyData.StartDateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat NewformatWeek = new SimpleDateFormat("yyyy-MM-dd");


            // Nine columns per row: round, seven numbers and the derived date.
            mData = new int[cursor02.getCount()][9];

            int icnt = 0;
            // Copies each cursor row into mData in query order; icnt is both the row counter and
            // the mData index.
            while( cursor02.moveToNext() ) {

                mData[icnt][0] = cursor02.getInt( cursor02.getColumnIndex("no") );
                mData[icnt][1] = cursor02.getInt( cursor02.getColumnIndex("num1") );
                mData[icnt][2] = cursor02.getInt( cursor02.getColumnIndex("num2") );
                mData[icnt][3] = cursor02.getInt( cursor02.getColumnIndex("num3") );
                mData[icnt][4] = cursor02.getInt( cursor02.getColumnIndex("num4") );
                mData[icnt][5] = cursor02.getInt( cursor02.getColumnIndex("num5") );
                mData[icnt][6] = cursor02.getInt( cursor02.getColumnIndex("num6") );
                mData[icnt][7] = cursor02.getInt( cursor02.getColumnIndex("num7") );

                // The date is formatted as yyyy-MM-dd and the hyphens are stripped, so a date
                // written YYYY-MM-DD becomes the integer YYYYMMDD; myRefresh later cuts it back
                // apart at character positions 4 and 6.
                String tempFormatWeek = NewformatWeek.format(joinDate.getTime()).replace("-", "");
                mData[icnt][8] = Integer.parseInt(tempFormatWeek);

                // Each row's date is exactly one week after the previous row's, so the dates
                // assume one draw per week with none skipped.
                joinDate.add(Calendar.WEEK_OF_YEAR, 1);

                icnt++;

            }
            cursor02.close();


            // After the loop joinDate has moved one week past the last row, so nextWeek is the
            // date of the round after the last stored one; nextNo is its round number under the
            // 1-to-N numbering.
            nextNo = cursor02.getCount() + 1;
            nextWeek = NewformatWeek.format(joinDate.getTime());


        }

        // Starts on analysis 0 with the default range, so the result view is filled as soon as the
        // view exists.
        buttons_select = 0;
        myRefresh(true);

        return rootView;
    }

    /**
     * Forwards the URI to the host when one is attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface; attaching to any other context throws a
        // RuntimeException at once rather than failing later on a call.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referencing the activity after detaching.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onDetach");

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onDestroyView");

        // Closes the instance opened in onCreateView; if the view is created again, onCreateView
        // opens a new one, so myRefresh must not run between these two points.
        database.close();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentAnalysis::onDestroy");


    }

    /**
     * The host contract; of its two methods, only onFragmentInteraction is called from this file.
     */
    public interface OnFragmentInteractionListener {
        void showInterstitialAd();
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Redraws the result view for the selected analysis. When mode_normal is true, the range is
     * recomputed from the latest draw. When it is false, the range comes from the two text fields.
     * When mData is not filled yet, only the buttons are updated.
     */
    public void myRefresh(boolean mode_normal) {
        // All buttons first get the default colours and then the selected one is recoloured, so
        // exactly one button stays highlighted after each call.
        for (int i = 0; i < analysis_string.length; i++) {
            analysis_buttons[i].setBackgroundColor(Color.parseColor("#3b5998"));
            analysis_buttons[i].setFocusBackgroundColor(Color.parseColor("#5474b8"));
        }

        // buttons_select must be a valid index into analysis_buttons, which holds because it is
        // only set to 0 or to a button tag.
        analysis_buttons[buttons_select].setBackgroundColor(Color.parseColor("#7ab800"));
        analysis_buttons[buttons_select].setFocusBackgroundColor(Color.parseColor("#9bd823"));


        int from_int = 0, to_int = 0;

        if( mData == null ) return;

        // The last row's round number is the upper bound of every range; under the 1-to-N
        // numbering it also equals the row count, so to_int-1 is always a valid row index.
        int to_top2 = mData[mData.length-1][0];
        if( mode_normal ) {

            to_int = to_top2;
            // The default window covers 21 rounds ending at the latest one: with latest round 100
            // it is 80 to 100, and with latest round 15 the start of -5 is raised to 1.
            from_int = to_top2 - 20;
            if( from_int < 1 ) from_int = 1;

            // 출현횟수, 순서도, 동시출현은 처음 회차부터 조회
            if( buttons_select==2 || buttons_select==7 || buttons_select==14  ) {
                from_int = 1;
            }

        } else {

            // The clamps below keep 1 <= from_int <= to_int <= latest round. For example, with
            // latest round 100, fields "abc" and "150" become from 0 and to 150; to is then
            // lowered to 100, and since from 0 is below 1, from becomes 100, giving a single-round
            // range.
            String num = pf8_edittext_from.getText().toString();
            // Anything other than digits is stripped, and an empty result becomes 0. A value too
            // large for an int also becomes 0.
            num = num.replaceAll("[^\\d]", "");
            if(num.length()<1) num = "0";

            String num2 = pf8_edittext_to.getText().toString();
            num2 = num2.replaceAll("[^\\d]", "");
            if(num2.length()<1) num2 = "0";

            try { from_int = Integer.parseInt(num); } catch (NumberFormatException e) { from_int = 0; }
            try { to_int = Integer.parseInt(num2); } catch (NumberFormatException e) { to_int = 0; }

            // 입력 범위 보정
            if( to_int < 1 || to_top2 < to_int ) to_int = to_top2;
            // A start below 1, beyond the latest round or after the end collapses to the end, so a
            // range typed as 50 to 30 becomes 30 to 30 instead of being swapped.
            if( from_int < 1 || to_top2 < from_int || from_int > to_int ) from_int = to_int;

        }

        // Writing the clamped values back makes the fields show the range actually used, so a
        // later lookup starts from it.
        pf8_edittext_from.setText(String.valueOf(from_int));
        pf8_edittext_to.setText(String.valueOf(to_int));


        StringBuilder sb = new StringBuilder();
        // Outer one-cell table; every branch writes into this cell, and the closing markup after
        // the branches adds a spacer column to the right.
        sb.append("<table style='width:100%;' cellspacing=0 cellpadding=0><tr><td>");

        // Analysis 0: one summary row per round, newest first, with decade counts, sum, an AC
        // value from MyLib.getAC, low:high split, odd:even split, sorted last digits,
        // repeated-digit numbers and numbers carried over from the previous round.
        if( buttons_select==0 ) {

            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append("</style>");

            sb.append("<table class='view0' style='width:633px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td style='width:70px;'>추첨일</td><td colspan='7'>당첨번호+보볼</td><td style='width:65px;'>번호대분류</td><td style='width:30px;'>합계</td><td style='width:30px;'>ac값</td><td style='width:30px;'>저고</td><td style='width:30px;'>홀짝</td><td style='width:70px;'>끝수</td><td style='width:55px;'>쌍둥이수</td><td style='width:65px;'>이월수</td></tr>");

            // Placeholder row for the next round, built from nextNo and nextWeek with dashes in
            // every statistic cell.
            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td>"+nextWeek+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");

            // Walks rows from to_int-1 down to from_int-1, so the newest round is printed first.
            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                String str_date = String.valueOf(mData[icnt][8]);
                // Rebuilds yyyy-MM-dd text from the eight-digit date integer by slicing it at
                // positions 4 and 6.
                String selected_txt = str_date.substring(0,4) + "-" + str_date.substring(4,6) + "-" +str_date.substring(6,8);

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td>"+selected_txt+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td><td class='num2'>" + mData[icnt][7] + "</td>");

                // Only the six main numbers go into the statistics; the bonus number is displayed
                // but never counted.
                int temp_mData[] = new int[6];
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];



                List intList = new ArrayList();

                for (int i = 0; i<6; i++) intList.add(temp_mData[i]);

                int temp_all_sum = 0;
                int temp_br_sum[] = {0,0,0,0,0};
                int temp_lh_sum[] = {0,0};
                int temp_oe_sum[] = {0,0};
                int temp_nums[] = {0,0,0,0,0,0};
                for(int ii=0 ; ii<6 ; ii++){
                    temp_all_sum += temp_mData[ii];
                    // n/10 picks one of five decade buckets, 0-9, 10-19, 20-29, 30-39 and 40-45: 7
                    // lands in bucket 0, 23 in bucket 2 and 45 in bucket 4, so an array of five is
                    // enough for numbers up to 49.
                    temp_br_sum[(int) Math.floor(temp_mData[ii]/10)]++;
                    // Numbers 1 to 22 count as low and 23 to 45 as high, so a draw of 3, 15, 22,
                    // 23, 30 and 41 prints 3:3.
                    if(temp_mData[ii] < 23) {
                        temp_lh_sum[0]++;
                    } else {
                        temp_lh_sum[1]++;
                    }
                    // n%2 puts even numbers at index 0 and odd at index 1; the output prints index
                    // 1 first, so the cell reads odd:even.
                    temp_oe_sum[temp_mData[ii]%2]++;
                    // Keeps each main number's last digit, and the sort orders them for display:
                    // 13, 22 and 38 give 3, 2 and 8, which print as 2-3-8 within the six digits.
                    temp_nums[ii] = temp_mData[ii]%10;
                }
                Arrays.sort(temp_nums);

                // Collects whichever of 11, 22, 33 and 44 appear among the main numbers, in that
                // fixed order, and joins them with commas.
                int bo_grp[] = {11,22,33,44};
                List intList2 = new ArrayList();
                for( int ii=0 ; ii<bo_grp.length ; ii++ ) {
                    if ( intList.contains(bo_grp[ii]) ) {
                        intList2.add(bo_grp[ii]);
                    }
                }
                // A non-breaking space is the value used when nothing matches, so the cell stays
                // visible instead of collapsing.
                String temp_intList2 = "&nbsp;";
                if( intList2.size() > 0 ) {
                    Iterator intListIterator2 = intList2.iterator();
                    temp_intList2 = "";
                    while (intListIterator2.hasNext()) {
                        Integer element = (Integer) intListIterator2.next();
                        temp_intList2 += element + ",";
                    }

                    // Removes the trailing comma that the join loop leaves after the last element.
                    temp_intList2 = temp_intList2.substring(0, temp_intList2.length() - 1);

                }


                int temp_intList3[] = {0,0,0,0,0,0};
                List intList3 = new ArrayList();
                String temp_intList3_str;
                // Carry-over numbers are this round's main numbers that also appeared in the
                // previous row; row 0 has no previous row, so its cell is blank.
                if(icnt > 0) {
                    temp_intList3[0] = mData[icnt - 1][1];
                    temp_intList3[1] = mData[icnt - 1][2];
                    temp_intList3[2] = mData[icnt - 1][3];
                    temp_intList3[3] = mData[icnt - 1][4];
                    temp_intList3[4] = mData[icnt - 1][5];
                    temp_intList3[5] = mData[icnt - 1][6];

                    for(int ii=0 ; ii<6 ; ii++){
                        // Looping over the previous round's numbers means the list follows the
                        // previous round's column order, not this round's.
                        if ( intList.contains(temp_intList3[ii]) ) {
                            intList3.add(temp_intList3[ii]);
                        }
                    }

                    temp_intList3_str = "&nbsp;";
                    if( intList3.size() > 0 ) {
                        Iterator intListIterator3 = intList3.iterator();
                        temp_intList3_str = "";
                        while (intListIterator3.hasNext()) {
                            Integer element = (Integer) intListIterator3.next();
                            temp_intList3_str += element + ",";
                        }

                        temp_intList3_str = temp_intList3_str.substring(0, temp_intList3_str.length() - 1);
                    }

                } else {
                    temp_intList3_str = "&nbsp;";
                }


                // Writes the remaining eight cells in header order, so a change to the header must
                // change this line too.
                sb.append("<td>"+temp_br_sum[0]+"-"+temp_br_sum[1]+"-"+temp_br_sum[2]+"-"+temp_br_sum[3]+"-"+temp_br_sum[4]+"</td><td>"+temp_all_sum+"</td><td>"+MyLib.getAC(temp_mData)+"</td><td>"+temp_lh_sum[0]+":"+temp_lh_sum[1]+"</td><td>"+temp_oe_sum[1]+":"+temp_oe_sum[0]+"</td><td>"+temp_nums[0]+"-"+temp_nums[1]+"-"+temp_nums[2]+"-"+temp_nums[3]+"-"+temp_nums[4]+"-"+temp_nums[5]+"</td><td>"+temp_intList2+"</td><td>"+temp_intList3_str+"</td></tr>");


            }


            sb.append("</table>");

        } else if (buttons_select==1) {

            // Analysis 1: a 45-column grid with one row per round, oldest first, marking each main
            // number in blue and the bonus in dark red in its own column.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 tr {");
            sb.append("    height:17px;");
            sb.append("    text-align:center;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#008CD2;");
            sb.append("}");
            sb.append(".bo {");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#8A0808;");
            sb.append("}");
            sb.append("</style>");


            sb.append("<table class='view0' style='width:842px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px; background-color:#F8FF9F;'>회</td>");

            for( int i=1 ; i<=45 ; i++ ) {
                sb.append("<td style='width:17px;'>"+i+"</td>");
            }
            sb.append("</tr>");

            // Unlike most tables, this grid runs from oldest to newest, so the newest round sits
            // just above the empty next-round row.
            for( int icnt=from_int-1 ; icnt<=to_int-1 ; icnt++ ) {
                sb.append("<tr style='text-align:center;'><td style='background-color:#F8FF9F;'>"+mData[icnt][0]+"</td>");

                int temp_mData[] = new int[7];
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];
                temp_mData[6] = mData[icnt][7];

                for( int i=1 ; i<=45 ; i++ ) {

                    // Main numbers are tested before the bonus, so a column matching a main number
                    // always gets the main style; a column matching neither gets an empty cell.
                    if( temp_mData[0]==i ) { sb.append("<td class='num'>"+temp_mData[0]+"</td>"); }
                    else if( temp_mData[1]==i ) { sb.append("<td class='num'>"+temp_mData[1]+"</td>"); }
                    else if( temp_mData[2]==i ) { sb.append("<td class='num'>"+temp_mData[2]+"</td>"); }
                    else if( temp_mData[3]==i ) { sb.append("<td class='num'>"+temp_mData[3]+"</td>"); }
                    else if( temp_mData[4]==i ) { sb.append("<td class='num'>"+temp_mData[4]+"</td>"); }
                    else if( temp_mData[5]==i ) { sb.append("<td class='num'>"+temp_mData[5]+"</td>"); }
                    else if( temp_mData[6]==i ) { sb.append("<td class='bo'>"+temp_mData[6]+"</td>"); }
                    else sb.append("<td>&nbsp;</td>");

                }

                sb.append("</tr>");

            }

            // Empty row labelled with the round after the latest stored one, followed by a repeat
            // of the number header at the bottom of the grid.
            sb.append("<tr style='text-align:center;'><td style='background-color:#F8FF9F;'>"+(mData[mData.length-1][0]+1)+"</td>");
            for( int i=0 ; i<45 ; i++ ) {

                sb.append("<td>&nbsp;</td>");

            }
            sb.append("</tr>");

            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='background-color:#F8FF9F;'>회</td>");

            for( int i=1 ; i<=45 ; i++ ) {
                sb.append("<td>"+i+"</td>");
            }
            sb.append("</tr>");

            sb.append("</table>");

        } else if (buttons_select==2) {

            // Analysis 2: how often each number appeared in the range, grouped by count, plus the
            // lowest and highest value seen at each of the six positions.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append("</style>");


            // The heading describes the last round of the range (row to_int-1), not necessarily
            // the latest stored round.
            int temp_mData[] = new int[9];
            temp_mData[0] = mData[to_int-1][0];
            temp_mData[1] = mData[to_int-1][1];
            temp_mData[2] = mData[to_int-1][2];
            temp_mData[3] = mData[to_int-1][3];
            temp_mData[4] = mData[to_int-1][4];
            temp_mData[5] = mData[to_int-1][5];
            temp_mData[6] = mData[to_int-1][6];
            temp_mData[7] = mData[to_int-1][7];
            temp_mData[8] = mData[to_int-1][8];

            String str_date = String.valueOf(temp_mData[8]);
            String selected_txt = str_date.substring(0,4) + "-" + str_date.substring(4,6) + "-" +str_date.substring(6,8);

            sb.append("<div style='margin:20px auto 0 auto; text-align:center; font-size:14px; border:0px solid red;'>"+temp_mData[0]+"회 ("+selected_txt+") : "+temp_mData[1]+","+temp_mData[2]+","+temp_mData[3]+","+temp_mData[4]+","+temp_mData[5]+","+temp_mData[6]+"/"+temp_mData[7]+"</div>");


            sb.append("<table class='view0' style='width:303px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#eeeeee;'><td style='width:50px;'>출현횟수</td><td style='width:250px;'>번호</td></tr>");


            // temp2[n-1] counts how many times number n appears among the main numbers of the
            // range; if 7 is drawn in two of three rounds, temp2[6] ends at 2.
            int temp2[] = new int[45];

            for( int icnt=from_int-1 ; icnt<to_int ; icnt++ ) {

                int temp_row[] = new int[6];
                temp_row[0] = mData[icnt][1];
                temp_row[1] = mData[icnt][2];
                temp_row[2] = mData[icnt][3];
                temp_row[3] = mData[icnt][4];
                temp_row[4] = mData[icnt][5];
                temp_row[5] = mData[icnt][6];

                for( int i=0 ; i<6 ; i++ ) {

                    temp2[temp_row[i]-1]++;


                }

            }


            // 출현횟수별 번호 목록
            Map<Integer, List<Integer>> byValue = new HashMap<Integer, List<Integer>>();

            // Groups numbers by their count; numbers are added from 1 to 45, so each group's list
            // is already in ascending order.
            for( int i=0 ; i<45 ; i++ ) {
                if( ! byValue.containsKey(temp2[i]) ) {
                    byValue.put( temp2[i], new ArrayList<Integer>() );
                }

                byValue.get( temp2[i] ).add(i+1);
            }


            // A TreeMap with reverse ordering makes the most frequent group come first in the
            // table.
            TreeMap< Integer, List<Integer> > sorted = new TreeMap< Integer, List<Integer> >(Collections.reverseOrder());
            sorted.putAll(byValue);


            // The last round's main numbers are coloured red in the frequency lists, so they stand
            // out against their counts.
            int temp_last[] = {0,0,0,0,0,0};
            temp_last[0] = mData[to_int-1][1];
            temp_last[1] = mData[to_int-1][2];
            temp_last[2] = mData[to_int-1][3];
            temp_last[3] = mData[to_int-1][4];
            temp_last[4] = mData[to_int-1][5];
            temp_last[5] = mData[to_int-1][6];


            List intList = new ArrayList();
            for( int i=0 ; i<temp_last.length ; i++ ) {
                intList.add(temp_last[i]);
            }

            Iterator it = sorted.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, List<Integer>> pair = (Map.Entry<Integer, List<Integer>>)it.next();

                Iterator intListIterator = pair.getValue().iterator();
                String temp_intList = "";
                while (intListIterator.hasNext()) {
                    Integer element = (Integer) intListIterator.next();

                    if ( intList.contains(element)) {
                        // %02d zero-pads single digits, so 7 prints as 07 and all entries line up.
                        temp_intList += "<span style='color:red;'>"+String.format("%02d", element)+"</span>,";
                    } else {
                        temp_intList += String.format("%02d", element)+",";
                    }
                }

                // A group always holds at least one number, so the trailing comma is always
                // present; the check only guards the substring call.
                if( temp_intList.length() > 0 ) {
                    temp_intList = temp_intList.substring(0, temp_intList.length() - 1);
                }

                sb.append("<tr><td style='text-align:center; background-color:#eeeeee;'>"+pair.getKey()+"</td><td style='text-align:left;  padding-left:10px;'>"+temp_intList+"</td></tr>");

                // Removing through the iterator leaves sorted empty when the loop ends; sorted is
                // not read afterwards.
                it.remove();
            }

            sb.append("</table>");



            // 자리별 최소/최대 번호
            int temp4[][] = new int[6][2];

            // temp4[p][0] holds the smallest and temp4[p][1] the largest value seen at position p.
            // Since drawn numbers are at least 1, 0 means not yet set: values 3, 1 and 5 at one
            // position give 1-5.
            for( int icnt=from_int-1 ; icnt<to_int ; icnt++ ) {

                int temp_row[] = new int[6];
                temp_row[0] = mData[icnt][1];
                temp_row[1] = mData[icnt][2];
                temp_row[2] = mData[icnt][3];
                temp_row[3] = mData[icnt][4];
                temp_row[4] = mData[icnt][5];
                temp_row[5] = mData[icnt][6];

                for( int i=0 ; i<6 ; i++ ) {

                    if ( temp4[i][0]==0 || temp_row[i] < temp4[i][0] ) {
                        temp4[i][0] = temp_row[i];
                    }

                    if ( temp4[i][1]==0 || temp_row[i] > temp4[i][1] ) {
                        temp4[i][1] = temp_row[i];
                    }


                }

            }



            sb.append("<br/>");
            sb.append("<div style='margin:0px auto 0 auto; width:250px; text-align:left; font-size:12px; border:0px solid red;'>");

            // The heading shows the range after clamping, the same values written back into the
            // text fields.
            sb.append("<div style='font-size:14px; border:0px solid red;'>● "+from_int+"회~"+to_int+"회 출현위치(자리수) 통계</div><br/>");
            sb.append("&nbsp;"+temp4[0][0]+"-"+temp4[0][1]+"&nbsp;&nbsp;&nbsp;#첫번째 자리<br/>");
            sb.append("&nbsp;"+temp4[1][0]+"-"+temp4[1][1]+"&nbsp;&nbsp;&nbsp;#두번째 자리<br/>");
            sb.append("&nbsp;"+temp4[2][0]+"-"+temp4[2][1]+"&nbsp;&nbsp;&nbsp;#세번째 자리<br/>");
            sb.append("&nbsp;"+temp4[3][0]+"-"+temp4[3][1]+"&nbsp;&nbsp;&nbsp;#네번째 자리<br/>");
            sb.append("&nbsp;"+temp4[4][0]+"-"+temp4[4][1]+"&nbsp;&nbsp;&nbsp;#다섯번째 자리<br/>");
            sb.append("&nbsp;"+temp4[5][0]+"-"+temp4[5][1]+"&nbsp;&nbsp;&nbsp;#여섯번째 자리<br/>");


            sb.append("</div>");

            sb.append("<br/>");



        } else if (buttons_select==3) {

            // Analysis 3: last-digit statistics per round, newest first: sorted last digits, their
            // sum, a count cell per digit, groups of numbers sharing a digit, and the pattern of
            // digit counts.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append("</style>");

            sb.append("<table class='view0' style='width:642px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='6'>당첨번호</td><td style='width:70px;'>끝수</td><td style='width:30px;'>합계</td><td style='width:20px;'>1</td><td style='width:20px;'>2</td><td style='width:20px;'>3</td><td style='width:20px;'>4</td><td style='width:20px;'>5</td><td style='width:20px;'>6</td><td style='width:20px;'>7</td><td style='width:20px;'>8</td><td style='width:20px;'>9</td><td style='width:20px;'>0</td><td style='width:100px;'>쌍끝수</td><td style='width:70px;'>끝수패턴</td></tr>");

            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");

            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td>");


                int temp_mData[] = new int[6];
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];


                // tempNums keeps each number's last digit for display and summing; tempNums2
                // counts how many numbers end in each digit 0 to 9.
                int tempNums[] = {0,0,0,0,0,0};
                int tempNums2[] = {0,0,0,0,0,0,0,0,0,0};

                for(int ii=0 ; ii<6 ; ii++){
                    tempNums[ii] = temp_mData[ii]%10;
                    tempNums2[tempNums[ii]]++;
                }
                Arrays.sort(tempNums);

                sb.append("<td>"+tempNums[0]+"-"+tempNums[1]+"-"+tempNums[2]+"-"+tempNums[3]+"-"+tempNums[4]+"-"+tempNums[5]+"</td>");

                // The sum uses last digits only: 13, 22 and 38 contribute 3, 2 and 8.
                sb.append("<td>"+(tempNums[0]+tempNums[1]+tempNums[2]+tempNums[3]+tempNums[4]+tempNums[5])+"</td>");



                List intList = new ArrayList();

                String temp_intList = "";

                int lastNo=0;

                // 끝수 1~9, 0 순서로 출력
                for(int ii=0 ; ii<10 ; ii++){

                    // lastNo runs 1, 2, ..., 9 and wraps 10 to 0, so the ten count cells come out
                    // in the same 1-to-9-then-0 order as the header.
                    lastNo++;
                    if( lastNo==10 ) { lastNo = 0; }

                    // A digit shared by two or more numbers gets its count and a group such as
                    // "(3,13,23) ". The colour is 0xD8FE9A minus (count-1) times 0x171021: count 1
                    // keeps 0xD8FE9A and count 2 gives 0xC1EE79.
                    if( tempNums2[lastNo] > 1 ) {
                        sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((tempNums2[lastNo]-1)*0x171021)))+"'>" + tempNums2[lastNo] + "</td>");
                        temp_intList = temp_intList + "(";
                        for(int iii=0 ; iii<6 ; iii++){
                            if ( (temp_mData[iii]%10) == lastNo ) {
                                temp_intList = temp_intList + temp_mData[iii] + ",";
                            }
                        }
                        // Replaces the last comma in the group with ") ", leaving a trailing space
                        // between groups.
                        temp_intList = temp_intList.substring(0, temp_intList.length() - 1) + ") ";
                        // Collects the count of every digit that occurs, ones included, so the
                        // pattern sums to 6.
                        intList.add(tempNums2[lastNo]);
                    } else if( tempNums2[lastNo] == 1 ) {
                        sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((tempNums2[lastNo]-1)*0x171021)))+"'></td>");
                        intList.add(tempNums2[lastNo]);
                    } else {
                        sb.append("<td>&nbsp;</td>");
                    }

                }

                sb.append("<td>"+temp_intList+"</td>");

                sb.append("<td style='text-align:left; padding:0 0 0 5px;'>");
                // Sorting the counts in descending order gives the digit pattern, for example
                // 2-1-1-1-1 when one digit repeats once and the other four numbers have distinct
                // digits.
                Collections.sort(intList, Collections.reverseOrder());


                int temp_divcnt = 0;
                for( int ii=0 ; ii<intList.size() ; ii++ ) {
                    // Counts of three or more are highlighted in the pattern.
                    if( (Integer)intList.get(ii)>=3 ) {
                        sb.append("<span style='color:red; background-color:black;'>"+intList.get(ii)+"</span>");
                    } else {
                        sb.append(intList.get(ii));
                    }

                    temp_divcnt += (Integer)intList.get(ii);

                    // The dash is added only while the running total is below 6; the counts always
                    // total 6, so no dash follows the last entry (2-1-1-1-1 reaches 2, 3, 4, 5,
                    // 6).
                    if( temp_divcnt < 6 ) {
                        sb.append("-");
                    }

                }
                sb.append("</td>");

                sb.append("</tr>");

            }

            sb.append("</table>");

        } else if (buttons_select==4) {

            // Analysis 4: for each round in the range, newest first, a 7 by 7 grid of the numbers
            // 1 to 45 in reading order with main numbers and the bonus highlighted.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:10px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 tr {");
            sb.append("    height:19px;");
            sb.append("    text-align:center;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    width:17px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".normal_num{");
            sb.append("    color:black;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:white;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#008CD2;");
            sb.append("}");
            sb.append(".bo {");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#8A0808;");
            sb.append("}");
            sb.append("</style>");


            for( int iii=to_int-1 ; iii>=from_int-1 ; iii-- ) {

                int temp_mData[] = new int[9];
                temp_mData[0] = mData[iii][0];
                temp_mData[1] = mData[iii][1];
                temp_mData[2] = mData[iii][2];
                temp_mData[3] = mData[iii][3];
                temp_mData[4] = mData[iii][4];
                temp_mData[5] = mData[iii][5];
                temp_mData[6] = mData[iii][6];
                temp_mData[7] = mData[iii][7];
                temp_mData[8] = mData[iii][8];

                String str_date = String.valueOf(temp_mData[8]);
                String selected_txt = str_date.substring(0,4) + "-" + str_date.substring(4,6) + "-" +str_date.substring(6,8);

                sb.append("<div style='margin:25px auto 0 auto; text-align:center; font-size:12px; border:0px solid red;'>"+temp_mData[0]+"회 ("+selected_txt+")</div>");

                sb.append("<table class='view0' style='width:127px;' cellspacing=0 cellpadding=0>");

                // The grid has 49 cells but only 45 numbers; temp_icnt stops advancing after 45,
                // so the last four cells are blank.
                int temp_icnt = 1;
                for( int j=0 ; j<7; j++ ) {

                    sb.append("<tr>");

                    for( int jj=0 ; jj<7; jj++ ) {

                        if ( temp_icnt <= 45 ) {

                            // Main positions are tested before the bonus, so the bonus style only
                            // applies when the number is not also a main number.
                            if( temp_mData[1]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[2]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[3]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[4]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[5]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[6]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[7]==temp_icnt ) { sb.append("<td class='bo'>"+temp_icnt+"</td>"); }
                            else sb.append("<td class='normal_num'>"+temp_icnt+"</td>");

                            temp_icnt++;

                        } else {
                            sb.append("<td>&nbsp;</td>");
                        }

                    }

                    sb.append("</tr>");


                }


                sb.append("</table>");

            }


        } else if (buttons_select==5) {

            // Analysis 5: counts per row of a seven-wide grid (1-7, 8-14, and so on up to 43-45),
            // one row per round, newest first.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append("</style>");

            sb.append("<table class='view0' style='width:466px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:40px;'>1번줄</td><td style='width:40px;'>8번줄</td><td style='width:40px;'>15번줄</td><td style='width:40px;'>22번줄</td><td style='width:40px;'>29번줄</td><td style='width:40px;'>36번줄</td><td style='width:40px;'>43번줄</td></tr>");

            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");

            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td><td class='num2'>" + mData[icnt][7] + "</td>");



                int temp_mData[] = new int[7]; // 보너스 포함해서 7
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];
                temp_mData[6] = mData[icnt][7];


                double temp_div[] = {0,0,0,0,0,0,0};

                for( int i=0 ; i<7; i++ ) {

                    // The bonus adds 0.5 instead of 1, so a fractional total shows that the bonus
                    // fell in that bucket while the integer part still counts main numbers.
                    double temp_sum_i = 1;
                    if( i==6 ) { temp_sum_i = 0.5; }

                    if( temp_mData[i]>=1 && temp_mData[i]<=7 ) {
                        temp_div[0] += temp_sum_i;
                    } else if( temp_mData[i]>=8 && temp_mData[i]<=14 ) {
                        temp_div[1] += temp_sum_i;
                    } else if( temp_mData[i]>=15 && temp_mData[i]<=21 ) {
                        temp_div[2] += temp_sum_i;
                    } else if( temp_mData[i]>=22 && temp_mData[i]<=28 ) {
                        temp_div[3] += temp_sum_i;
                    } else if( temp_mData[i]>=29 && temp_mData[i]<=35 ) {
                        temp_div[4] += temp_sum_i;
                    } else if( temp_mData[i]>=36 && temp_mData[i]<=42 ) {
                        temp_div[5] += temp_sum_i;
                    } else if( temp_mData[i]>=43 && temp_mData[i]<=45 ) {
                        temp_div[6] += temp_sum_i;
                    }

                }

                /*
                1번줄 : 1-7
                8번줄 : 8-14
                15번줄 : 15-21
                22번줄 : 22-28
                29번줄 : 29-35
                36번줄 : 36-42
                43번줄 : 43-45
                */
                for( int i=0 ; i<7 ; i++ ) {

                    // A total of exactly 0.5 means only the bonus fell there and prints B; a whole
                    // number prints the count; n.5 prints n+B. Main numbers 3 and 5 with bonus 6
                    // give 2.5, shown as 2+B.
                    if( temp_div[i]==0.5 ) {
                        sb.append("<td>B</td>");
                    } else if( temp_div[i] >= 1 ) {

                        if( temp_div[i] == (double) Math.floor(temp_div[i]) ) {
                            // The colour step is floor(total-1), so totals 2 and 2.5 both get one
                            // step and share a colour.
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "</td>");
                        } else {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "+B</td>");
                        }
                    } else {
                        sb.append("<td>&nbsp;</td>");
                    }

                }

                sb.append("</tr>");

            }

            sb.append("</table>");

        } else if (buttons_select==6) {

            // Analysis 6: counts per column of the same seven-wide grid, using the same bonus
            // half-weight and cell rules as analysis 5.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append("</style>");

            sb.append("<table class='view0' style='width:466px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:40px;'>1번줄</td><td style='width:40px;'>2번줄</td><td style='width:40px;'>3번줄</td><td style='width:40px;'>4번줄</td><td style='width:40px;'>5번줄</td><td style='width:40px;'>6번줄</td><td style='width:40px;'>7번줄</td></tr>");

            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");

            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td><td class='num2'>" + mData[icnt][7] + "</td>");



                int temp_mData[] = new int[7]; // 보너스 포함해서 7
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];
                temp_mData[6] = mData[icnt][7];


                double temp_div[] = {0,0,0,0,0,0,0};

                for( int i=0 ; i<7; i++ ) {

                    double temp_sum_i = 1;
                    if( i==6 ) { temp_sum_i = 0.5; }

                    // (n-1)%7 maps 1, 8, 15, ..., 43 to column 0, and 45 to column 2, so the seven
                    // columns cover all 45 numbers.
                    temp_div[(temp_mData[i]-1)%7] += temp_sum_i;

                }

                for( int i=0 ; i<7 ; i++ ) {

                    if( temp_div[i]==0.5 ) {
                        sb.append("<td>B</td>");
                    } else if( temp_div[i] >= 1 ) {

                        if( temp_div[i] == (double) Math.floor(temp_div[i]) ) {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "</td>");
                        } else {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "+B</td>");
                        }
                    } else {
                        sb.append("<td>&nbsp;</td>");
                    }

                }


                sb.append("</tr>");

            }

            sb.append("</table>");

        } else if (buttons_select==7) {

            // Analysis 7: the distribution grid of analysis 1, with columns ordered by how
            // recently each number first appeared, counting back from the end of the range.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 tr {");
            sb.append("    height:17px;");
            sb.append("    text-align:center;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#008CD2;");
            sb.append("}");
            sb.append(".bo {");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#8A0808;");
            sb.append("}");
            sb.append("</style>");


            // 최근 회차부터 번호가 처음 나온 순서대로 정렬
            List intList = new ArrayList();

            // Walks from the newest round backwards, appending each main number the first time it
            // is seen; once all 45 have been seen, from_int moves to that round, so the grid
            // starts at the shortest span covering every number.
            for( int i=to_int-1 ; i>=from_int-1 ; i-- ) {

                int temp_mData[] = new int[6];
                temp_mData[0] = mData[i][1];
                temp_mData[1] = mData[i][2];
                temp_mData[2] = mData[i][3];
                temp_mData[3] = mData[i][4];
                temp_mData[4] = mData[i][5];
                temp_mData[5] = mData[i][6];

                for( int j=0 ; j<6 ; j++ ) {

                    if ( ! intList.contains(temp_mData[j]) ) {

                        intList.add(temp_mData[j]);

                    }

                }

                if ( intList.size() >= 45 ) {
                    // Row i holds round i+1, so this start is the round where the last missing
                    // number was found. The text fields were already filled before this point, so
                    // they still show the earlier start.
                    from_int = i+1;
                    break;
                }

            }

            // Numbers not seen anywhere in the range go last in ascending order, so the header
            // always has 45 columns.
            for( int i=1 ; i<=45 ; i++ ) {
                if ( ! intList.contains(i)) {
                    intList.add(i);
                }
            }



            sb.append("<table class='view0' style='width:842px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px; background-color:#F8FF9F;'>회</td>");

            for( int i=0 ; i<45 ; i++ ) {
                sb.append("<td style='width:17px;'>"+intList.get(i)+"</td>");
            }
            sb.append("</tr>");


            for( int icnt=from_int-1 ; icnt<=to_int-1 ; icnt++ ) {
                sb.append("<tr style='text-align:center;'><td style='background-color:#F8FF9F;'>"+mData[icnt][0]+"</td>");

                int temp_mData[] = new int[7];
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];
                temp_mData[6] = mData[icnt][7];

                // Each cell tests the number heading that column against the round's numbers, with
                // main numbers tested before the bonus.
                for( int i=0 ; i<45 ; i++ ) {

                    if( temp_mData[0]==(Integer) intList.get(i) ) { sb.append("<td class='num'>"+temp_mData[0]+"</td>"); }
                    else if( temp_mData[1]==(Integer) intList.get(i) ) { sb.append("<td class='num'>"+temp_mData[1]+"</td>"); }
                    else if( temp_mData[2]==(Integer) intList.get(i) ) { sb.append("<td class='num'>"+temp_mData[2]+"</td>"); }
                    else if( temp_mData[3]==(Integer) intList.get(i) ) { sb.append("<td class='num'>"+temp_mData[3]+"</td>"); }
                    else if( temp_mData[4]==(Integer) intList.get(i) ) { sb.append("<td class='num'>"+temp_mData[4]+"</td>"); }
                    else if( temp_mData[5]==(Integer) intList.get(i) ) { sb.append("<td class='num'>"+temp_mData[5]+"</td>"); }
                    else if( temp_mData[6]==(Integer) intList.get(i) ) { sb.append("<td class='bo'>"+temp_mData[6]+"</td>"); }
                    else sb.append("<td>&nbsp;</td>");

                }

                sb.append("</tr>");

            }


            // 조회 범위 다음 회차의 당첨번호+보볼
            List nextList = new ArrayList();

            // The round after the range exists only when the range ends before the latest round;
            // otherwise nextList stays empty and the footer is unhighlighted.
            if(to_int < to_top2) {

                nextList.add(mData[to_int][1]);
                nextList.add(mData[to_int][2]);
                nextList.add(mData[to_int][3]);
                nextList.add(mData[to_int][4]);
                nextList.add(mData[to_int][5]);
                nextList.add(mData[to_int][6]);
                nextList.add(mData[to_int][7]);

            }


            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='background-color:#F8FF9F;'>회</td>");

            for( int i=0 ; i<45 ; i++ ) {

                // contains is tested first, so nextList.get(6), the bonus, is only read when
                // nextList holds all seven numbers; a match there gets the bonus style, other
                // matches the main style.
                if( nextList.contains(intList.get(i)) && nextList.get(6) == intList.get(i) ) {
                    sb.append("<td class='bo'>"+intList.get(i)+"</td>");
                } else if( nextList.contains(intList.get(i)) ) {
                    sb.append("<td class='num'>"+intList.get(i)+"</td>");
                } else {
                    sb.append("<td>"+intList.get(i)+"</td>");
                }

            }
            sb.append("</tr>");

            sb.append("</table>");

        } else if (buttons_select==8) {

            // Analysis 8: counts in nine buckets by (n-1)%9, with a legend of the members of each
            // bucket after the table.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append("</style>");

            sb.append("<table class='view0' style='width:548px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:40px;'>1궁</td><td style='width:40px;'>2궁</td><td style='width:40px;'>3궁</td><td style='width:40px;'>4궁</td><td style='width:40px;'>5궁</td><td style='width:40px;'>6궁</td><td style='width:40px;'>7궁</td><td style='width:40px;'>8궁</td><td style='width:40px;'>9궁</td></tr>");

            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");


            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td><td class='num2'>" + mData[icnt][7] + "</td>");



                int temp_mData[] = new int[7]; // 보너스 포함해서 7
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];
                temp_mData[6] = mData[icnt][7];


                // (번호-1)%9 로 1궁~9궁 분류
                double temp_div[] = {0,0,0,0,0,0,0,0,0};
                for( int i=0 ; i<7; i++ ) {

                    double temp_sum_i = 1;
                    if( i==6 ) { temp_sum_i = 0.5; }

                    // Same half-weight rule as analyses 5 and 6: 10 and 19 go to bucket 0 and 45
                    // to bucket 8.
                    temp_div[(temp_mData[i]-1)%9] += temp_sum_i;

                }
                for( int i=0 ; i<9 ; i++ ) {

                    if( temp_div[i]==0.5 ) {
                        sb.append("<td>B</td>");
                    } else if( temp_div[i] >= 1 ) {

                        if( temp_div[i] == (double) Math.floor(temp_div[i]) ) {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "</td>");
                        } else {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "+B</td>");
                        }
                    } else {
                        sb.append("<td>&nbsp;</td>");
                    }

                }


                sb.append("</tr>");

            }

            sb.append("</table>");

            // The legend lists exactly the numbers that (n-1)%9 sends to each bucket.
            sb.append("<div style='margin:25px auto; text-align:center; font-size:12px; border:0px solid #E0E6F8;'><table style='margin:0 auto; padding:5px; font-size:12px; border:1px solid #E0E6F8;'><tr><td>1궁 : 1,10,19,28,37<br/>2궁 : 2,11,20,29,38<br/>3궁 : 3,12,21,30,39<br/>4궁 : 4,13,22,31,40<br/>5궁 : 5,14,23,32,41<br/>6궁 : 6,15,24,33,42<br/>7궁 : 7,16,25,34,43<br/>8궁 : 8,17,26,35,44<br/>9궁 : 9,18,27,36,45<br/></td></tr></table></div>");

        } else if (buttons_select==9) {

            // Analysis 9: splits each round over three fixed number lists, showing the main
            // numbers in each list and a count with the bonus at half weight.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append("</style>");

            sb.append("<table class='view0' style='width:515px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:70px;'>소수</td><td style='width:70px;'>3의배수</td><td style='width:70px;'>합성수</td><td style='width:40px;'>소</td><td style='width:40px;'>삼</td><td style='width:40px;'>합</td></tr>");

            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");


            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td><td class='num2'>" + mData[icnt][7] + "</td>");



                int temp_mData[] = new int[7]; // 보너스 포함해서 7
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];
                temp_mData[6] = mData[icnt][7];




                // The three lists hold 13, 15 and 17 numbers with no overlap, so every number from
                // 1 to 45 belongs to exactly one of them; they are rebuilt for every round.
                List<List<Integer>> temp_gps = new ArrayList<List<Integer>>();

                //소수
                List<Integer> myNumbers1 = new ArrayList<Integer>(
                        Arrays.asList(2,5,7,11,13,17,19,23,29,31,37,41,43)
                );
                //3의배수
                List<Integer> myNumbers2 = new ArrayList<Integer>(
                        Arrays.asList(3,6,9,12,15,18,21,24,27,30,33,36,39,42,45)
                );
                // 합성수
                List<Integer> myNumbers3 = new ArrayList<Integer>(
                        Arrays.asList(1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44)
                );


                temp_gps.add(myNumbers1);
                temp_gps.add(myNumbers2);
                temp_gps.add(myNumbers3);


                String temp_gp_txt[] = {"", "", ""};
                double[] temp_gp_sum = {0,0,0};

                // 보볼은 0.5로 합산하고 번호 목록에는 넣지 않음
                for( int i=0 ; i<7 ; i++ ) {
                    double temp_sum_i = 1;
                    if( i==6 ) { temp_sum_i = 0.5; }

                    // Each number is checked against all three lists; since the lists do not
                    // overlap, each adds to exactly one text and one sum.
                    for( int j=0 ; j<temp_gps.size() ; j++ ) {
                        if( temp_gps.get(j).contains(temp_mData[i]) ) {
                            if( i < 6 ) {
                                temp_gp_txt[j] += temp_mData[i] + ",";
                            }
                            temp_gp_sum[j] += temp_sum_i;
                        }
                    }

                }

                // A text ends in a comma whenever it has any content, so the cut always removes
                // exactly that comma; a list with no main numbers gives a blank cell.
                for( int i=0 ; i<temp_gps.size() ; i++ ) {
                    if( temp_gp_txt[i].length() > 0 ) {
                        sb.append("<td>"+temp_gp_txt[i].substring(0, temp_gp_txt[i].length() - 1)+"</td>");
                    } else {
                        sb.append("<td>&nbsp;</td>");
                    }

                }

                // The count cells follow the same B, n and n+B rule as analyses 5 to 8.
                for(int j=0 ; j<temp_gp_sum.length ; j++ ){

                    if( temp_gp_sum[j]==0.5 ) {
                        sb.append("<td>B</td>");
                    } else if( temp_gp_sum[j] >= 1 ) {
                        if( temp_gp_sum[j] == (double) Math.floor(temp_gp_sum[j]) ) {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_gp_sum[j]-1)*0x171021))) + "'>" + (int) Math.floor(temp_gp_sum[j]) + "</td>");
                        } else {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_gp_sum[j]-1)*0x171021))) + "'>" + (int) Math.floor(temp_gp_sum[j]) + "+B</td>");
                        }
                    } else {
                        sb.append("<td>&nbsp;</td>");
                    }

                }



                sb.append("</tr>");

            }

            sb.append("</table>");

            sb.append("<div style='margin:25px auto; text-align:center; font-size:12px; border:0px solid #E0E6F8;'><table style='margin:0 auto; padding:5px; font-size:12px; border:1px solid #E0E6F8;'><tr><td>소수 : 2,5,7,11,13,17,19,23,29,31,37,41,43 (13개)<br/>3의배수 : 3,6,9,12,15,18,21,24,27,30,33,36,39,42,45 (15개)<br/>합성수: 1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44 (17개)<br/></td></tr></table></div>");

        } else if (buttons_select==10 || buttons_select==11 || buttons_select==12 || buttons_select==13) {

            // Analyses 10 to 13 share one table that splits 1 to 45 into 3, 5, 9 or 15 equal
            // bands, with the cell width chosen per band count.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append("</style>");

            int cell_num = 0;
            int cell_width = 0;

            // Each band count divides 45 exactly, so the band sizes are 15, 9, 5 and 3 and every
            // band has the same width.
            if( buttons_select==10 ) {
                cell_num = 3;
                cell_width = 70;
            } else if( buttons_select==11 ) {
                cell_num = 5;
                cell_width = 60;
            } else if( buttons_select==12 ) {
                cell_num = 9;
                cell_width = 50;
            } else if( buttons_select==13 ) {
                cell_num = 15;
                cell_width = 40;
            }


            // The table width adds 170 fixed pixels, the band cells, one pixel per band and 9
            // more: with 3 bands that is 170+210+3+9 = 392.
            sb.append("<table class='view0' style='width:"+(170+(cell_width*cell_num)+cell_num+8+1)+"px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td>");


            for(int i=0 ; i<cell_num ; i++ ) {

                // Header labels run from band*i+1 to band*(i+1): with 5 bands they read 1-9,
                // 10-18, 19-27, 28-36 and 37-45.
                sb.append("<td style='width:"+cell_width+"px;'>"+( ((45/cell_num)*i)+1 )+"-"+((45/cell_num)*(i+1))+"</td>");

            }
            sb.append("</tr>");


            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td>");

            for(int i=0 ; i<cell_num ; i++ ) {

                sb.append("<td>-</td>");

            }
            sb.append("</tr>");


            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td><td class='num2'>" + mData[icnt][7] + "</td>");



                int temp_mData[] = new int[7]; // 보너스 포함해서 7
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];
                temp_mData[6] = mData[icnt][7];



                double[] temp_div = new double[cell_num];
                for( int i=0 ; i<7; i++ ) {

                    double temp_sum_i = 1;
                    if( i==6 ) { temp_sum_i = 0.5; }

                    // (n-1)/size picks the band: with 15 bands of 3, number 45 gives 44/3 = 14,
                    // the last index, so the array of cell_num entries is never exceeded.
                    temp_div[(temp_mData[i]-1)/(45/cell_num)] += temp_sum_i;

                }

                for( int i=0 ; i<cell_num ; i++ ) {

                    if( temp_div[i]==0.5 ) {
                        sb.append("<td>B</td>");
                    } else if( temp_div[i] >= 1 ) {

                        if( temp_div[i] == (double) Math.floor(temp_div[i]) ) {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "</td>");
                        } else {
                            sb.append("<td bgcolor='#"+String.format("%06X", 0xD8FE9A-(((int) Math.floor(temp_div[i]-1)*0x171021))) + "'>" + (int) Math.floor(temp_div[i]) + "+B</td>");
                        }
                    } else {
                        sb.append("<td>&nbsp;</td>");
                    }

                }


                sb.append("</tr>");

            }

            sb.append("</table>");

        } else if (buttons_select==14) {

            // Analysis 14: a 45 by 45 matrix giving, for each pair of numbers, how many rounds in
            // the range drew both as main numbers.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 10px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 tr {");
            sb.append("    height:15px;");
            sb.append("    text-align:center;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    width:15px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#008CD2;");
            sb.append("}");
            sb.append(".bo {");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#8A0808;");
            sb.append("}");
            sb.append("</style>");



            sb.append("<table class='view0' style='width:753px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='background-color:#A9BCF5;'>");
            sb.append("<td></td>");
            for( int i=1 ; i<=45 ; i++ ) {
                sb.append("<td>"+i+"</td>");
            }
            sb.append("<td></td>");
            sb.append("</tr>");

            // 두 번호가 같은 회차에 함께 나온 횟수
            int temp_num[][] = new int[45][45];

            for( int icnt=from_int-1 ; icnt<=to_int-1 ; icnt++ ) {

                int temp_mData[] = new int[6];

                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];


                // Each of the 15 pairs in a round is added at both [a][b] and [b][a], so the
                // matrix is symmetric; a round with 1 and 2 adds 1 to [0][1] and [1][0].
                for(int i=0 ; i<5 ; i++ ) {
                    for(int j=i+1 ; j<6 ; j++ ) {
                        temp_num[temp_mData[i]-1][temp_mData[j]-1]++;
                        temp_num[temp_mData[j]-1][temp_mData[i]-1]++;
                    }
                }

            }


            Integer grpMin = 0, grpMax = 0;

            for(int i=0 ; i<45 ; i++ ) {
                for(int j=0 ; j<45 ; j++ ) {

                    if( temp_num[i][j] < grpMin ) {
                        grpMin = temp_num[i][j];
                    }

                    if( temp_num[i][j] > grpMax ) {
                        grpMax = temp_num[i][j];
                    }

                }
            }


            for(int i=0 ; i<45 ; i++ ) {

                sb.append("<tr>");

                sb.append("<td style='background-color:#A9BCF5;'>"+(i+1)+"</td>");

                for(int j=0 ; j<45 ; j++ ) {

                    // The diagonal would pair a number with itself, which is never incremented, so
                    // it is drawn as a grey empty cell.
                    if(i==j) {
                        sb.append("<td style='background-color:#BABABA;'></td>");
                    } else {
                        sb.append("<td>"+temp_num[i][j]+"</td>");
                    }

                }

                sb.append("<td style='background-color:#A9BCF5;'>"+(i+1)+"</td>");


                sb.append("</tr>");

            }



            sb.append("<tr style='background-color:#A9BCF5;'>");
            sb.append("<td></td>");
            for( int i=0 ; i<45 ; i++ ) {
                sb.append("<td>"+(i+1)+"</td>");
            }
            sb.append("<td></td>");
            sb.append("</tr>");



            sb.append("</table>");

        } else if (buttons_select==15) {

            // Analysis 15: gaps between neighbouring main numbers and where gaps of 1, 2 and 3
            // occur.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append("</style>");


            sb.append("<table class='view0' style='width:503px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td style='width:80px;'>각수의 차</td><td style='width:80px;'>연번(1칸띄기)</td><td style='width:80px;'>격번(2칸띄기)</td><td style='width:80px;'>3칸띄기</td></tr>");


            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");


            for( int icnt=to_int-1 ; icnt>=from_int-1 ; icnt-- ) {

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+mData[icnt][0]+"</td><td class='num'>" + mData[icnt][1] + "</td><td class='num'>" + mData[icnt][2] + "</td><td class='num'>" + mData[icnt][3] + "</td><td class='num'>" + mData[icnt][4] + "</td><td class='num'>" + mData[icnt][5] + "</td><td class='num'>" + mData[icnt][6] + "</td><td class='num2'>" + mData[icnt][7] + "</td>");



                int temp_mData[] = new int[6];
                temp_mData[0] = mData[icnt][1];
                temp_mData[1] = mData[icnt][2];
                temp_mData[2] = mData[icnt][3];
                temp_mData[3] = mData[icnt][4];
                temp_mData[4] = mData[icnt][5];
                temp_mData[5] = mData[icnt][6];


                int temp_cha_sum[] = {0,0,0,0,0};

                // The five gaps are taken in column order: 3, 4, 6, 9, 10, 20 give 1-2-3-1-10.
                temp_cha_sum[0] = temp_mData[1]-temp_mData[0];
                temp_cha_sum[1] = temp_mData[2]-temp_mData[1];
                temp_cha_sum[2] = temp_mData[3]-temp_mData[2];
                temp_cha_sum[3] = temp_mData[4]-temp_mData[3];
                temp_cha_sum[4] = temp_mData[5]-temp_mData[4];

                sb.append("<td>"+temp_cha_sum[0]+"-"+temp_cha_sum[1]+"-"+temp_cha_sum[2]+"-"+temp_cha_sum[3]+"-"+temp_cha_sum[4]+"</td>");


                // For gap sizes 1, 2 and 3 a pattern keeps the matching gaps and replaces the rest
                // with *: for 1-2-3-1-10, size 1 gives 1-*-*-1-* and size 3 gives *-*-3-*-*. When
                // all five gaps differ, temp_s reaches 5 and the cell is blank.
                for( int ii=0 ; ii<3 ; ii++ ) {
                    int temp_cc = ii+1;
                    int temp_s = 0, cc = 0;
                    int temp_cha_pt[] = {0,0,0,0,0};
                    for( int i=0 ; i<5 ; i++ ) {
                        if( temp_cha_sum[i] == temp_cc ) {
                            temp_cha_pt[cc] = temp_cc;
                        } else {
                            temp_s++;
                            temp_cha_pt[cc] = 0;
                        }
                        cc++;
                    }

                    if( temp_s==5 ){
                        sb.append("<td>&nbsp;</td>");
                    } else {
                        // Only non-matching entries are 0 here, since the kept values are 1 to 3,
                        // so replacing every "0" character turns just those into *.
                        sb.append("<td>" + (temp_cha_pt[0]+"-"+temp_cha_pt[1]+"-"+temp_cha_pt[2]+"-"+temp_cha_pt[3]+"-"+temp_cha_pt[4]).replace("0","*") + "</td>");
                    }



                }

            }

            sb.append("</table>");

        } else if (buttons_select==16) {

            // The highest round already stored in the overlap table decides where the update below
            // resumes; 0 when the table is empty.
            Cursor cursor_collision = database.rawQuery("SELECT  * FROM "+MyDatabase.TABLE_MYCOLLISION+" order by no desc limit 1" );
            int onload_history_max_no = 0;
            if( cursor_collision.getCount() > 0 ) {

                while( cursor_collision.moveToNext() ) {
                    onload_history_max_no = cursor_collision.getInt( cursor_collision.getColumnIndex("no") );
                }
            }
            cursor_collision.close();


            // 아직 저장되지 않은 회차의 중복 회차 목록을 계산해서 저장
            for( int i=onload_history_max_no ; i<mData.length ; i++ ) {

                List<List<Integer>> collision_return_data = new ArrayList<List<Integer>>();
                collision_return_data.add(new ArrayList<Integer>());
                collision_return_data.add(new ArrayList<Integer>());
                collision_return_data.add(new ArrayList<Integer>());
                collision_return_data.add(new ArrayList<Integer>());

                for( int ii=i-1 ; ii>=0 ; ii-- ) {

                    int repeat_temp_cnt = 0;
                    // For each main number of round i, the inner loop stops at its first match in
                    // round ii, so each number counts at most once and the total is the number of
                    // shared main numbers, 0 to 6.
                    for( int iii=1 ; iii<7 ; iii++ ) {

                        for( int iiii=1 ; iiii<7 ; iiii++ ) {

                            if( mData[i][iii] == mData[ii][iiii] ) {

                                repeat_temp_cnt++;
                                break;

                            }

                        }

                    }

                    // Overlaps of 3, 4, 5 and 6 numbers go into lists 0 to 3, recorded as the
                    // earlier round's number ii+1; overlaps of fewer than 3 are not stored.
                    if( repeat_temp_cnt==3 ) {
                        collision_return_data.get(0).add( (ii+1) );
                    }
                    if( repeat_temp_cnt==4 ) {
                        collision_return_data.get(1).add( (ii+1) );
                    }
                    if( repeat_temp_cnt==5 ) {
                        collision_return_data.get(2).add( (ii+1) );
                    }
                    if( repeat_temp_cnt==6 ) {
                        collision_return_data.get(3).add( (ii+1) );
                    }

                }

                // Each round gets one row whose four text columns hold the earlier-round lists
                // joined by MyLib.implode with "," as the separator.
                String qs_dbInsert = "insert into "+ MyDatabase.TABLE_MYCOLLISION+" (no, collision_3, collision_4, collision_5, collision_6) values ";
                qs_dbInsert += "("+(i+1)+",'"+MyLib.implode(",", collision_return_data.get(0))+"','"+MyLib.implode(",", collision_return_data.get(1))+"','"+MyLib.implode(",", collision_return_data.get(2))+"','"+MyLib.implode(",", collision_return_data.get(3))+"');";
                database.execSQL(qs_dbInsert);

            }

            // icnt_grp[k] maps a round number to the earlier rounds sharing k+3 main numbers with
            // it, rebuilt from the stored table on every refresh.
            List<Map<Integer, List<Integer>>> icnt_grp = new ArrayList<Map<Integer, List<Integer>>>();
            icnt_grp.add( new HashMap<Integer, List<Integer>>() );
            icnt_grp.add( new HashMap<Integer, List<Integer>>() );
            icnt_grp.add( new HashMap<Integer, List<Integer>>() );
            icnt_grp.add( new HashMap<Integer, List<Integer>>() );


            int selete_ok_icnt[] = {0,0,0,0};
            Cursor cursor01 = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYCOLLISION + " order by no desc" );
            if( cursor01.getCount() > 0 ) {

                while( cursor01.moveToNext() ) {

                    int tempNo = cursor01.getInt( cursor01.getColumnIndex("no") );

                    String collision_3 = cursor01.getString( cursor01.getColumnIndex("collision_3") );
                    String collision_4 = cursor01.getString( cursor01.getColumnIndex("collision_4") );
                    String collision_5 = cursor01.getString( cursor01.getColumnIndex("collision_5") );
                    String collision_6 = cursor01.getString( cursor01.getColumnIndex("collision_6") );

                    List<String> tempArray = new ArrayList<String>();
                    tempArray.add(collision_3);
                    tempArray.add(collision_4);
                    tempArray.add(collision_5);
                    tempArray.add(collision_6);

                    for(int i=0 ; i<tempArray.size() ; i++) {

                        // Empty columns are skipped, so a round only has an entry in a map when it
                        // has at least one overlap of that size.
                        if( ! tempArray.get(i).equals("") ) {

                            String[] temp_collision_10 = tempArray.get(i).split(",");

                            List<Integer> tempIntList2 = new ArrayList<Integer>();
                            for( int ii=0 ; ii<temp_collision_10.length ; ii++ ) {
                                tempIntList2.add( Integer.parseInt(temp_collision_10[ii]) );
                            }

                            icnt_grp.get(i).put(tempNo, tempIntList2);

                            selete_ok_icnt[0] = selete_ok_icnt[0] + tempIntList2.size();

                        }
                    }

                }


            }
            cursor01.close();


            int selete_ok_icnt2[] = {0,0,0,0};
            // Totals for overlaps of 3 and 4 numbers count only rounds inside the chosen range;
            // totals for 5 and 6 always cover every stored round, as the headings state.
            for(int se=0 ; se < 4 ; se++) {

                int se_if_start = mData.length;
                int se_if_end = 1;
                if( se==0 || se==1 ) {
                    se_if_start = to_int;
                    se_if_end = from_int;
                }

                for (int i = se_if_start; i >= se_if_end; i--) {

                    if (icnt_grp.get(se).get(i) != null) {

                        selete_ok_icnt2[se] += icnt_grp.get(se).get(i).size();

                    }

                }

            }


            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append(".num3{");
            sb.append("    width:20px;");
            sb.append("    background-color:#ffffff;");
            sb.append("}");
            sb.append("</style>");

            // Sections are printed from 6 shared numbers down to 3, each with its own heading and
            // table.
            for(int i=3 ; i>=0 ; i--) {

                if (i == 3) {

                    sb.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;"+(i+3)+"수 중복 (1등) : "+selete_ok_icnt2[i]+"개 ("+1+"~"+mData.length+") ("+(i+3)+"수 중복은 항상 전체 조회 결과를 표시합니다)</span>");

                } else if (i == 2) {

                    sb.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;"+(i+3)+"수 중복 (2~3등) : "+selete_ok_icnt2[i]+"개 ("+1+"~"+mData.length+") ("+(i+3)+"수 중복은 항상 전체 조회 결과를 표시합니다)</span>");

                } else if (i == 0 || i == 1) {

                    sb.append("<br/><span style='font-size: 12px;'>&nbsp;&nbsp;●&nbsp;"+(i+3)+"수 중복 ("+(5-i)+"등) : "+selete_ok_icnt2[i]+"개 ("+from_int+"~"+to_int+") (범위 내 조회 결과 표시)</span>");

                }


                sb.append("<table class='view0' style='width:499px;' cellspacing=0 cellpadding=0>");
                sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td style='width:70px;'>추첨일</td><td colspan='7'>당첨번호+보볼</td><td style='width:30px;'>회</td><td style='width:70px;'>추첨일</td><td colspan='7'>당첨번호+보볼</td></tr>");

                // Each section walks the same rounds its total was counted over, newest first.
                int onload_end_cnt = mData.length;
                int onload_start_cnt = 1;
                if( i == 0 || i == 1 ) {
                    onload_end_cnt = to_int;
                    onload_start_cnt = from_int;
                }


                boolean chk_tr = false;

                for(int f=onload_end_cnt-1 ; f>=onload_start_cnt-1 ; f--) {

                    int temp_mData[] = new int[9];

                    temp_mData[0] = mData[f][0];
                    temp_mData[1] = mData[f][1];
                    temp_mData[2] = mData[f][2];
                    temp_mData[3] = mData[f][3];
                    temp_mData[4] = mData[f][4];
                    temp_mData[5] = mData[f][5];
                    temp_mData[6] = mData[f][6];
                    temp_mData[7] = mData[f][7];
                    temp_mData[8] = mData[f][8];




                    // Maps are keyed by round number, which is f+1 for row f, so a missing key
                    // means that round has no overlap of this size.
                    if( icnt_grp.get(i).get(f+1) != null ) {

                        int temp_s_Cnt = 0;
                        List<Integer> temp_zmq = icnt_grp.get(i).get(f+1);

                        Iterator zmq_iter = temp_zmq.iterator();
                        while (zmq_iter.hasNext()) {
                            Integer zmq_IntemqList = (Integer) zmq_iter.next();


                            int temp_mData2[] = new int[9];

                            // Stored earlier-round numbers are 1-based, so 1 is subtracted to
                            // reach their rows.
                            temp_mData2[0] = mData[zmq_IntemqList-1][0];
                            temp_mData2[1] = mData[zmq_IntemqList-1][1];
                            temp_mData2[2] = mData[zmq_IntemqList-1][2];
                            temp_mData2[3] = mData[zmq_IntemqList-1][3];
                            temp_mData2[4] = mData[zmq_IntemqList-1][4];
                            temp_mData2[5] = mData[zmq_IntemqList-1][5];
                            temp_mData2[6] = mData[zmq_IntemqList-1][6];
                            temp_mData2[7] = mData[zmq_IntemqList-1][7];
                            temp_mData2[8] = mData[zmq_IntemqList-1][8];

                            sb.append("<tr style='text-align:center;'>");




                            // The current round's cells are filled only on its first matching row;
                            // later matches for the same round show dashes, so each round heads a
                            // block of rows.
                            if( temp_s_Cnt == 0 ) {

                                String str_date = String.valueOf(temp_mData[8]);
                                String selected_txt = str_date.substring(0,4) + "-" + str_date.substring(4,6) + "-" +str_date.substring(6,8);


                                sb.append("<td style='background-color:#A9BCF5;'>" + temp_mData[0] + "</td><td>"+selected_txt+"</td><td class='num'>" + temp_mData[1] + "</td><td class='num'>" + temp_mData[2] + "</td><td class='num'>" + temp_mData[3] + "</td><td class='num'>" + temp_mData[4] + "</td><td class='num'>" + temp_mData[5] + "</td><td class='num'>" + temp_mData[6] + "</td><td class='num2'>" + temp_mData[7] + "</td>");
                            } else {
                                sb.append("<td style='background-color:#A9BCF5;'>-</td><td>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td>");
                            }

                            String str_date = String.valueOf(temp_mData2[8]);
                            String selected_txt = str_date.substring(0,4) + "-" + str_date.substring(4,6) + "-" +str_date.substring(6,8);



                            sb.append("<td style='color:gray; background-color:#A9BCF5;'>" + temp_mData2[0] + "</td><td style='color:gray;'>"+selected_txt+"</td>");




                            // 겹치는 번호: 당첨번호는 빨강, 보볼은 청록
                            for(int tempb=1 ; tempb<=6 ; tempb++ ) {

                                int tempd = 0;
                                // Searches the current round's positions 1 to 7 for the earlier
                                // number: tempd 1 to 6 means a main number, 7 the bonus, and 0 no
                                // match. An earlier 12 that equals the current bonus gives 7.
                                for( int i2=1 ; i2<=7 ; i2++ ) {
                                    if( temp_mData[i2]==temp_mData2[tempb] ) {
                                        tempd = i2;
                                        break;
                                    }
                                }
                                if( 1<=tempd && tempd<=6 ) {
                                    sb.append("<td class='num' style='color:red;'>" + temp_mData2[tempb] + "</td>");
                                } else if( tempd==7 ) {
                                    sb.append("<td class='num' style='color:#04B4AE;'>" + temp_mData2[tempb] + "</td>");
                                } else {
                                    sb.append("<td class='num' style='color:gray;'>" + temp_mData2[tempb] + "</td>");
                                }


                            }


                            sb.append("<td  class='num2' style='color:gray;'>" + temp_mData2[7] + "</td>");

                            sb.append("</tr>");

                            temp_s_Cnt++;
                            chk_tr = true;

                        }

                    }




                }

                // A section with no overlaps in its range gets one row of dashes so its table is
                // not empty.
                if( ! chk_tr ) {
                    sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>-</td><td>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td style='color:gray; background-color:#A9BCF5;'>-</td><td style='color:gray;'>-</td><td class='num' style='color:gray;'>-</td><td class='num' style='color:gray;'>-</td><td class='num' style='color:gray;'>-</td><td class='num' style='color:gray;'>-</td><td class='num' style='color:gray;'>-</td><td class='num' style='color:gray;'>-</td><td  class='num2' style='color:gray;'>-</td></tr>");
                }


                sb.append("</table>");


            }

        } else if (buttons_select==17) {

            // Analysis 17: for each number of a round, how many rounds have passed since that
            // number last appeared, once counting main numbers only and once counting the bonus
            // too.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:20px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    height:22px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    width:20px;");
            sb.append("    background-color:#eeeeee;");
            sb.append("}");
            sb.append(".num2{");
            sb.append("    width:20px;");
            sb.append("}");
            sb.append(".num3{");
            sb.append("    width:20px;");
            sb.append("    background-color:#ffffff;");
            sb.append("}");
            sb.append("</style>");


            sb.append("<table class='view0' style='width:473px;' cellspacing=0 cellpadding=0>");
            sb.append("<tr style='text-align:center; background-color:#A9BCF5;'><td style='width:30px;'>회</td><td colspan='7'>당첨번호+보볼</td><td colspan='7'>회귀차수<br/>(기준:당첨번호)</td><td colspan='7'>회귀차수<br/>(기준:당첨번호+보볼)</td></tr>");

            sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+nextNo+"</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num'>-</td><td class='num2'>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td><td>-</td></tr>");


            // 번호별 마지막 출현 회차 (temp_svn: 당첨번호만, temp_svn_2: 보볼 포함)
            int temp_svn[] = new int[45];
            int temp_svn_2[] = new int[45];

            // Gaps are computed over all rows from the first one, not just the range, so values at
            // the start of the range still reflect earlier rounds.
            int[][] temp_svn_3 = new int[mData.length][7];
            int[][] temp_svn_3_2 = new int[mData.length][7];

            for (int i = 0; i < mData.length; i++) {

                int temp_000 = mData[i][0];

                int temp_mData[] = {mData[i][1], mData[i][2], mData[i][3], mData[i][4], mData[i][5], mData[i][6], mData[i][7]};


                for (int j = 0; j < 7; j++) {

                    // A zero last-seen entry means the number has not appeared before, stored as 0
                    // and printed as a dash. The gap is read before the entry is updated; if the
                    // order were swapped, every gap would be zero.
                    if (temp_svn[temp_mData[j]-1] != 0) {
                        temp_svn_3[i][j] = (temp_000 - temp_svn[temp_mData[j]-1]);
                    } else {
                        temp_svn_3[i][j] = 0;
                    }

                    // The bonus position is skipped, so the main-only tracker never records bonus
                    // appearances: a number drawn as main in round 10 and as bonus in round 12
                    // keeps 10 as its main-only last round.
                    if ( j < 6 ) {
                        temp_svn[temp_mData[j]-1] = temp_000;
                    }


                    if (temp_svn_2[temp_mData[j]-1] != 0) {
                        temp_svn_3_2[i][j] = (temp_000 - temp_svn_2[temp_mData[j]-1]);
                    } else {
                        temp_svn_3_2[i][j] = 0;
                    }

                    // The second tracker records all seven positions, so its gaps also count bonus
                    // appearances.
                    temp_svn_2[temp_mData[j]-1] = temp_000;

                }

            }



            for( int f=to_int-1 ; f>= from_int-1 ; f-- ) {


                int temp_mData[] = {mData[f][0], mData[f][1], mData[f][2], mData[f][3], mData[f][4], mData[f][5], mData[f][6], mData[f][7]};

                sb.append("<tr style='text-align:center;'><td style='background-color:#A9BCF5;'>"+temp_mData[0]+"</td>");


                // 보볼 포함 회귀차수가 1~5 인 번호 표시
                int ojt_view_temp_svn_3[] = {0,0,0,0,0,0,0};
                // Numbers whose bonus-inclusive gap is 1 to 5 rounds are flagged; the flag colours
                // both the number and its gap, red for main positions and teal for the bonus.
                for( int i=0 ; i<7 ; i++ ) {
                    if( 1 <= temp_svn_3_2[f][i] && temp_svn_3_2[f][i] <= 5 ) {
                        ojt_view_temp_svn_3[i] = 1;
                    }
                }

                for( int i=0 ; i<7 ; i++ ) {

                    if( ojt_view_temp_svn_3[i] == 1 && i < 6 ) {
                        sb.append("<td class='num' style='color:red;'>");
                    } else if( ojt_view_temp_svn_3[i] == 1 && i == 6 ) {
                        sb.append("<td class='num2' style='color:#04B4AE;'>");
                    } else if( i < 6 ) {
                        sb.append("<td class='num'>");
                    } else {
                        sb.append("<td class='num2'>");
                    }
                    sb.append(temp_mData[i+1]+"</td>");

                }

                // The middle group prints the main-only gaps without highlighting; the last group
                // prints the bonus-inclusive gaps with the flag colours.
                for( int i=0 ; i<7 ; i++ ) {

                    if( temp_svn_3[f][i] == 0 ) {
                        sb.append("<td class='num3'>-</td>");
                    } else {
                        sb.append("<td class='num3'>"+temp_svn_3[f][i]+"</td>");
                    }

                }

                for( int i=0 ; i<7 ; i++ ) {
                    if( temp_svn_3_2[f][i] == 0 ) {
                        sb.append("<td class='num3'>-</td>");
                    } else {
                        if( ojt_view_temp_svn_3[i] == 1 && i < 6 ) {
                            sb.append("<td class='num3' style='color:red;'>"+temp_svn_3_2[f][i]+"</td>");
                        } else if( ojt_view_temp_svn_3[i] == 1 && i == 6 ) {
                            sb.append("<td class='num3' style='color:#04B4AE;'>"+temp_svn_3_2[f][i]+"</td>");
                        } else {
                            sb.append("<td class='num3'>"+temp_svn_3_2[f][i]+"</td>");
                        }
                    }
                }

                sb.append("</tr>");

            }

            sb.append("</table>");

        } else if (buttons_select==18) {

            // Analysis 18: for each round in the range, newest first, a boxed panel with the same
            // 7 by 7 grid as analysis 4 next to text from MyLib.make_LottoInfoText.
            sb.append("<style>");
            sb.append(".view0 {");
            sb.append("    font-size: 12px;");
            sb.append("    margin:10px auto;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".view0 tr {");
            sb.append("    height:19px;");
            sb.append("    text-align:center;");
            sb.append("}");
            sb.append(".view0 td {");
            sb.append("    width:17px;");
            sb.append("    border:1px solid #E0E6F8;");
            sb.append("}");
            sb.append(".normal_num{");
            sb.append("    color:black;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:white;");
            sb.append("}");
            sb.append(".num{");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#008CD2;");
            sb.append("}");
            sb.append(".bo {");
            sb.append("    color:white;");
            sb.append("    font-size:8pt;");
            sb.append("    background-color:#8A0808;");
            sb.append("}");
            sb.append("</style>");


            for( int iii=to_int-1 ; iii>=from_int-1 ; iii-- ) {

                sb.append("<div style='margin:20px auto; padding:10px 5px 5px 5px; text-align:center; border:1px solid #e1e1e1; width:331;' bgcolor='#e1e1e1'>");

                int temp_mData[] = new int[9];
                temp_mData[0] = mData[iii][0];
                temp_mData[1] = mData[iii][1];
                temp_mData[2] = mData[iii][2];
                temp_mData[3] = mData[iii][3];
                temp_mData[4] = mData[iii][4];
                temp_mData[5] = mData[iii][5];
                temp_mData[6] = mData[iii][6];
                temp_mData[7] = mData[iii][7];
                temp_mData[8] = mData[iii][8];

                sb.append("<span style='font-weight:bold; font-size:13px;'>"+temp_mData[0]+"회 당첨 번호 정보</span><span style='font-size:13px;'>&nbsp;&nbsp;&nbsp;"+(String.format("%02d", temp_mData[1]))+","+(String.format("%02d", temp_mData[2]))+","+(String.format("%02d", temp_mData[3]))+","+(String.format("%02d", temp_mData[4]))+","+(String.format("%02d", temp_mData[5]))+","+(String.format("%02d", temp_mData[6]))+"/"+(String.format("%02d", temp_mData[7]))+"</span>");


                sb.append("<table style='margin:10px auto 0 auto; text-align:center; border:0px solid red;' cellspacing=0 cellpadding=0>");
                sb.append("<tr>");


                sb.append("<td style='width:135px; text-align:center; border:0px solid green;'>");

                // 차트

                String str_date = String.valueOf(temp_mData[8]);
                String selected_txt = str_date.substring(0,4) + "-" + str_date.substring(4,6) + "-" +str_date.substring(6,8);

                sb.append("<div style='margin:10px auto 0 auto; text-align:center; font-size:12px; border:0px solid blue;'>"+temp_mData[0]+"회 ("+selected_txt+")</div>");

                sb.append("<table class='view0' style='width:127px;' cellspacing=0 cellpadding=0>");

                int temp_icnt = 1;
                for( int j=0 ; j<7; j++ ) {

                    sb.append("<tr>");

                    for( int jj=0 ; jj<7; jj++ ) {

                        if ( temp_icnt <= 45 ) {

                            if( temp_mData[1]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[2]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[3]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[4]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[5]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[6]==temp_icnt ) { sb.append("<td class='num'>"+temp_icnt+"</td>"); }
                            else if( temp_mData[7]==temp_icnt ) { sb.append("<td class='bo'>"+temp_icnt+"</td>"); }
                            else sb.append("<td class='normal_num'>"+temp_icnt+"</td>");

                            temp_icnt++;

                        } else {
                            sb.append("<td>&nbsp;</td>");
                        }

                    }

                    sb.append("</tr>");


                }


                sb.append("</table>");


                sb.append("</td>");


                sb.append("<td style='width:200px; padding:5px 0px 5px 10px; text-align:left; vertical-align:top; font-size:10px; line-height:140%; border:0px solid green;'>");

                // The info text gets the six main numbers plus the bonus, without the round number
                // or date.
                int temp_mData2[] = new int[7]; // 보너스 포함해서 7
                temp_mData2[0] = mData[iii][1];
                temp_mData2[1] = mData[iii][2];
                temp_mData2[2] = mData[iii][3];
                temp_mData2[3] = mData[iii][4];
                temp_mData2[4] = mData[iii][5];
                temp_mData2[5] = mData[iii][6];
                temp_mData2[6] = mData[iii][7];

                // The previous round's full row is passed when one exists; row 0 has none, so it
                // is given null.
                if( iii > 0 ) {

                    int temp_mData3[] = new int[9];
                    temp_mData3[0] = mData[iii-1][0];
                    temp_mData3[1] = mData[iii-1][1];
                    temp_mData3[2] = mData[iii-1][2];
                    temp_mData3[3] = mData[iii-1][3];
                    temp_mData3[4] = mData[iii-1][4];
                    temp_mData3[5] = mData[iii-1][5];
                    temp_mData3[6] = mData[iii-1][6];
                    temp_mData3[7] = mData[iii-1][7];
                    temp_mData3[8] = mData[iii-1][8];

                    sb.append( MyLib.make_LottoInfoText(temp_mData2, temp_mData3) );

                } else {
                    sb.append( MyLib.make_LottoInfoText(temp_mData2, null) );
                }


                sb.append("</td>");

                sb.append("</tr>");
                sb.append("</table>");

                sb.append("</div>");

            }

        }




        // Closes the outer cell opened before the branches and adds a narrow spacer column to its
        // right.
        sb.append("</td><td>&nbsp;&nbsp;&nbsp;</td></tr></table>");



        String htmlString = sb.toString();

        // The page is passed with UTF-8 encoding, which the Korean text in the labels and headings
        // needs to display correctly; no base URL is given.
        pf8_webview_result.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);


        // Scrolls back to the top so the new result starts from its beginning instead of keeping
        // the previous result's scroll position.
        pf8_webview_result.scrollTo(0, 0);

    }
}
