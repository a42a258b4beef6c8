/*
 * Shows one lottery round's saved tickets: it reads the round number from its arguments and opens
 * MyDatabase, and myRefresh turns the TABLE_MYLOTTO rows for that round into list items, per-rank
 * win counts and a colored grid of numbers 1 to 45, comparing tickets with MyLib.lottoHistory when
 * that round's draw is known. The database handle is shared by the click handlers and myRefresh.
 * It is opened in onCreateView and closed in onDestroyView, so queries only work between those two
 * calls. The buttons delete one ticket or a whole round (each followed by myRefresh), open
 * SubFragment2_Detail, or swap back to SubFragment1. All fragment changes go through the parent
 * fragment's child FragmentManager, using fragment tags.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SubFragment2_old001.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SubFragment2_old001#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubFragment2_old001 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Static, so it holds the listener built by the most recent onCreateView. It reads the ticket
     * url from the clicked view's tag, so any view wired to it must carry that url string as its
     * tag.
     */
    public static View.OnClickListener testClickListener2;
    ListView listViewLotto2; // listview that shows history
    TextView lotto_label1;
    TextView lotto_label3;
    TextView textView2TitleSub2; //textview that shows selected lotto number
    MyDatabase database;
    MyList2Adapter myListAdapter2;
    /**
     * Set by myRefresh to the whole weeks elapsed since MyData.StartDateStr, plus 2.
     */
    int targetOrderLotto = 0; // target
    /**
     * Round number, starting at 1, whose tickets are shown. It selects rows by the no column and
     * row myOrder - 1 of MyLib.lottoHistory, and falls back to 1 when the argument is missing or
     * not numeric.
     */
    int myOrder = 1; //index

    FancyButton button_detail_sf2;


    @Override
    public void onDestroyView(){
        Log.d(MyData.TAG, "SubFragment2::onDestroyView");
        database.close();
        super.onDestroyView();
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragment2_old001.
     */
    public static SubFragment2_old001 newInstance(String param1, String param2) {
        // Stores values under the param1 and param2 keys, which onCreate copies into mParam1 and
        // mParam2. onCreateView reads the myData and myOrder keys instead, so an instance built
        // only through this method shows round 1.
        SubFragment2_old001 fragment = new SubFragment2_old001();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SubFragment2_old001() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragment2::onCreate");
    }

    Button backButton;
    Button deleteButton2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment2::onCreateView" );

        View view = inflater.inflate(R.layout.fragment_sub_fragment2_old001, container, false);
        Bundle b = getArguments();
        String myData = "";
        String myOrderStr = "";
        // myOrder arrives as a String. Integer.parseInt throws NumberFormatException for null as
        // well as for text like "abc", so a missing key and a bad value both fall back to round 1.
        if (b != null) {
            myData = b.getString("myData");
            myOrderStr = b.getString("myOrder");
            try {
                myOrder = Integer.parseInt(myOrderStr);
            } catch (NumberFormatException e) {
                myOrder = 1;
            }
        }

        Log.d("My Log", "+++myData : " + myData);
        Log.d("My Log", "+++myOrder : " + myOrderStr);
        Log.d("My Log", "+++SubFragment2::onCreateView()");


        // Referencing overall history
        lotto_label1 = (TextView) view.findViewById(R.id.lotto_label1);
        lotto_label3 = (TextView) view.findViewById(R.id.lotto_label3);

        //Referencing textview for showing number history
        textView2TitleSub2 = (TextView) view.findViewById(R.id.textView2TitleSub2);

        //Referencing back button
        backButton = (Button) view.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment2toSubFragment1();
            }
        });

        //Setting click-listener for deleting a single entry
        testClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must be the ticket's url; it is the key for the
                // single-row delete below.
                final String url = (String) v.getTag();
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getActivity());
                alert_confirm.setTitle("DB 관리").setMessage("해당 데이터를 삭제합니다").setCancelable(true).setPositiveButton("확인",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // escape quotes so the url cannot break out of the SQL literal
                                String safeUrl = url == null ? null : url.replace("'", "''");
                                String sql = "DELETE FROM "+MyDatabase.TABLE_MYLOTTO+ " where url='"+safeUrl+"';";
                                database.execSQL(sql);
                                // Refresh after the delete so the list and counters no longer
                                // include the removed row.
                                myRefresh();
                            }
                        }).setNegativeButton("취소",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = alert_confirm.create();
                alert.show();
            }
        };
        deleteButton2 = (Button) view.findViewById(R.id.delete_button2);
        deleteButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getActivity());
                alert_confirm.setTitle("DB 관리").setMessage(myOrder+"회 모든 데이터를 삭제합니다").setCancelable(true).setPositiveButton("확인",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Removes every ticket of the current round by matching the no
                                // column against myOrder, then refreshes to show the now-empty
                                // round.
                                String sql = "DELETE FROM "+MyDatabase.TABLE_MYLOTTO+ " where no='"+myOrder+"';";
                                database.execSQL(sql);
                                myRefresh();
                            }
                        }).setNegativeButton("취소",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = alert_confirm.create();
                alert.show();
            }
        });

        //Referencing button that shows detail
        button_detail_sf2 = (FancyButton) view.findViewById(R.id.button_detail_sf2);
        button_detail_sf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fTag = "SubFragment2";
                // Fragments are looked up by tag in the parent fragment's child manager, so this
                // fragment must be hosted as a child fragment for getParentFragment() to return
                // one.
                Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag(fTag);
                String fTagDetail = "SubFragment2_Detail";
                Fragment mySubFragment2_Detail = getParentFragment().getChildFragmentManager().findFragmentByTag(fTagDetail);
                Log.d(MyData.TAG, "mySubFragment2=" + mySubFragment2);
                Log.d("My Log", "mySubFragment2_Detail=" + mySubFragment2_Detail);
                SubFragment2_Detail mySubFragment2_Detail2 = new SubFragment2_Detail();
                Bundle bundle = new Bundle();
                bundle.putString("myData", "It's From SubFragment2");
                // The round is passed here as an int, while this fragment reads its own myOrder
                // argument as a String.
                bundle.putInt("myOrder", myOrder);
                mySubFragment2_Detail2.setArguments(bundle);
                FragmentTransaction tr = getParentFragment().getChildFragmentManager().beginTransaction();
                // The detail view is added into the same container, and the SubFragment2-tagged
                // fragment is hidden rather than removed, so it keeps its state and can be shown
                // again.
                tr.add(R.id.child_fragment1, mySubFragment2_Detail2, "SubFragment2_Detail");
                tr.hide(mySubFragment2);
                tr.commit();
            }
        });


        listViewLotto2 = (ListView) view.findViewById(R.id.listViewMyLotto);
        myListAdapter2 = new MyList2Adapter(getActivity());
        listViewLotto2.setAdapter(myListAdapter2);
        listViewLotto2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // isRunning starts true at field initialization and is cleared here; progressHandler sets
        // it again while its progress dialog is up.
        isRunning = false;

        // The result of open() is only logged, so myRefresh below still runs if it returned false.
        database = new MyDatabase(getActivity().getApplicationContext());
        if(database.open()){
            Log.d("MyDatabase", "Database is open.");
        }
        else{
            Log.d("MyDatabase", "Database is not open.");
        }

        // First fill of the list and labels. It runs after the adapter and database are both
        // created, because myRefresh uses both.
        myRefresh();

        return view;
    }
    boolean isRunning = true;
    /**
     * Message 0 shows a progress dialog and message 1 dismisses it and refreshes. A 1 must follow
     * a 0, since pDialog is only assigned when 0 is handled.
     */
    final Handler progressHandler = new Handler() {
        ProgressDialog pDialog;

        @Override
        public void handleMessage(Message msg) {
            if( msg.what == 0 ) {
                isRunning = true;
                pDialog=ProgressDialog.show(getActivity(), "", "잠시만 기다려 주세요.");
            }
            else if( msg.what == 1 ) {
                pDialog.dismiss();
                myRefresh();
                isRunning = false;

            }

        }
    };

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
        if (context instanceof SubFragment2_old001.OnFragmentInteractionListener) {
            mListener = (SubFragment2_old001.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragment2::onAttach" );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed, which checks for null, stops calling into the detached
        // activity.
        mListener = null;
        Log.d(MyData.TAG, "SubFragment2::onDetach");

    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(MyData.TAG, "SubFragment2::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment2::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment2::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment2::onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment2::onDestroy");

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

    /**
     * Rebuilds everything shown for round myOrder: it clears the adapter, re-reads that round's
     * rows, and rewrites lotto_label1, lotto_label3 and textView2TitleSub2. Deletes and the
     * progress handler update the screen by calling it again.
     */
    public void myRefresh(){

        //Calculating current turn
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startdate = Calendar.getInstance();
        String time_str = MyData.StartDateStr;
        try {
            Date date = simpleDateformat.parse(time_str);
            startdate.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar nowdate = Calendar.getInstance();
        long diffmilisec = nowdate.getTimeInMillis() - startdate.getTimeInMillis();
        // Divides by the milliseconds in one week, so this counts whole weeks. For example, 10
        // days after the start date gives 864,000,000 / 604,800,000 = 1, and targetOrderLotto
        // becomes 3; if parsing fails, startdate stays at now and the result is 2.
        long diffDays = diffmilisec / (1000 * 24 * 60 * 60 * 7);
        targetOrderLotto = (int)diffDays+2;

        myListAdapter2.clear();
        myListAdapter2.notifyDataSetChanged();


        // Holds six drawn numbers followed by a seventh. It stays all zeros when lottoHistory is
        // null or has fewer than myOrder rows, and a zero first entry is taken below to mean the
        // draw is unknown.
        int lottonumberhistory[] = {0,0,0,0,0,0,0};
        if(MyLib.lottoHistory!=null){
            if(MyLib.lottoHistory.length >= myOrder){
                lottonumberhistory[0]=MyLib.lottoHistory[myOrder - 1][0];
                lottonumberhistory[1]=MyLib.lottoHistory[myOrder - 1][1];
                lottonumberhistory[2]=MyLib.lottoHistory[myOrder - 1][2];
                lottonumberhistory[3]=MyLib.lottoHistory[myOrder - 1][3];
                lottonumberhistory[4]=MyLib.lottoHistory[myOrder - 1][4];
                lottonumberhistory[5]=MyLib.lottoHistory[myOrder - 1][5];
                lottonumberhistory[6]=MyLib.lottoHistory[myOrder - 1][6];
            }
        }

        // rcount[n - 1] becomes 1 once number n appears in any game of the round. tcount[r - 1]
        // counts the games that MyLib.checkWin ranked r, for ranks 1 to 5.
        int[] rcount = new int[45];
        int[] tcount = new int[]{0,0,0,0,0};
        String[] rAtoE = {"A", "B", "C", "D", "E"};

        //Calling data from db and analyze
        Cursor cursor = database.rawQuery("SELECT * FROM "+MyDatabase.TABLE_MYLOTTO + " where no="+myOrder);
        String MyRegx = MyData.MyRegx;
        while(cursor.moveToNext()){
            String url = cursor.getString(cursor.getColumnIndex("url"));
            Pattern mPatternLotto = Pattern.compile(MyRegx);
            Matcher m = mPatternLotto.matcher(url);
            String tmpStr = "";
            // Groups 3 to 7 of each match hold one game each, labeled A to E by k - 3; for
            // example, group 5 is game C.
            while(m.find()) {
                    for(int k=3;k<8;k++){

                    String eachStr = m.group(k);
                    // The first character chooses both the kind label and whether the game is
                    // decoded. Only m, s and q are decoded; n or any other prefix adds nothing to
                    // tmpStr.
                    String eachStr2 = eachStr.substring(0,1);

                    String kindChar = "";
                    String kindChar2 = eachStr2;
                    if(kindChar2.equals("m")){
                        kindChar = "수";
                    }
                    else if(kindChar2.equals("s")){
                        kindChar = "반";
                    }
                    else if(kindChar2.equals("q")){
                        kindChar = "자";
                    }

                    int iMeNu = -1;
                    switch (eachStr2) {
                        case "m":
                            iMeNu = 0;
                            break;
                        case "s":
                            iMeNu = 1;
                            break;
                        case "q":
                            iMeNu = 2;
                            break;
                        case "n":
                            iMeNu = 3;
                            break;
                    }
                    switch (iMeNu) {
                        case 0:
                        case 1:
                        case 2:
                            int[] ctmpArr6 = new int[6];
                            // Characters 1 to 12 are read as six two-digit numbers. For example,
                            // digits 030712223340 after the prefix give 3, 7, 12, 22, 33, 40,
                            // which are then sorted.
                            ctmpArr6[0] = Integer.parseInt(m.group(k).substring(1,3));
                            ctmpArr6[1] = Integer.parseInt(m.group(k).substring(3,5));
                            ctmpArr6[2] = Integer.parseInt(m.group(k).substring(5,7));
                            ctmpArr6[3] = Integer.parseInt(m.group(k).substring(7,9));
                            ctmpArr6[4] = Integer.parseInt(m.group(k).substring(9,11));
                            ctmpArr6[5] = Integer.parseInt(m.group(k).substring(11,13));

                            Arrays.sort(ctmpArr6);
                            for(int i=0;i<6;i++) {
                                // Each number must be 1 to 45, because it marks rcount at index
                                // number - 1.
                                rcount[ctmpArr6[i]-1] = 1;
                            }

                            //Check if win or lose
                            if(lottonumberhistory[0] !=0) {
                                int checkResult = MyLib.checkWin(lottonumberhistory, ctmpArr6);
                                String checkResultStr = MyLib.checkWinStr(lottonumberhistory, ctmpArr6);
                                tmpStr += rAtoE[(k - 3)] + "&nbsp;&nbsp;" + kindChar + "&nbsp;&nbsp;" + checkResultStr;
                                // A positive rank is counted and appended. For example,
                                // checkResult 3 increments tcount[2] and adds 3등, while results of
                                // zero or below add no rank.
                                if(checkResult > 0){
                                    tcount[checkResult-1] = tcount[checkResult-1]+1;
                                    tmpStr +=  "&nbsp;-&nbsp;"+checkResult+"등";
                                }
                            }
                            else{
                                tmpStr += rAtoE[(k - 3)]+"&nbsp;&nbsp;"+kindChar+"&nbsp;&nbsp;"+
                                        String.format("%02d,%02d,%02d,%02d,%02d,%02d",
                                                ctmpArr6[0],ctmpArr6[1],ctmpArr6[2],
                                                ctmpArr6[3],ctmpArr6[4],ctmpArr6[5]);
                            }

                            tmpStr += "<br>";
                            break;
                    }
                }

                // Drops the final four-character <br> added after the last game, so an item does
                // not end with an empty line.
                tmpStr = tmpStr.substring(0,tmpStr.length()-4);
                myListAdapter2.addItem(new MyList2Item(url,tmpStr, url));
                myListAdapter2.notifyDataSetChanged();
            }
        }
        // Closed before the second query opens its own cursor.
        cursor.close();


        //arranging history text
        String lottoDetailText = (myOrder)+"회: ";
        // An unknown draw shows a placeholder of zeros. Otherwise, each drawn number picked in any
        // game this round is underlined; for example, if 7 was drawn and rcount[6] is 1, it
        // renders as <u>07</u>.
        if(lottonumberhistory[0] == 0){
            lottoDetailText += "<font COLOR='RED'>00,00,00,00,00,00</font>/<font COLOR='#00AA19'>00</font>";
        }
        else {
            String tmpStr2 = "<font COLOR='RED'>";
            tmpStr2 += rcount[lottonumberhistory[0] - 1] == 1 ? "<u>%02d</u>," : "%02d,";
            tmpStr2 += rcount[lottonumberhistory[1] - 1] == 1 ? "<u>%02d</u>," : "%02d,";
            tmpStr2 += rcount[lottonumberhistory[2] - 1] == 1 ? "<u>%02d</u>," : "%02d,";
            tmpStr2 += rcount[lottonumberhistory[3] - 1] == 1 ? "<u>%02d</u>," : "%02d,";
            tmpStr2 += rcount[lottonumberhistory[4] - 1] == 1 ? "<u>%02d</u>," : "%02d,";
            tmpStr2 += rcount[lottonumberhistory[5] - 1] == 1 ? "<u>%02d</u>" : "%02d";
            tmpStr2 += "</font>/<font COLOR='#00AA19'>";
            tmpStr2 += rcount[lottonumberhistory[6] - 1] == 1 ? "<u>%02d</u>" : "%02d";
            tmpStr2 += "</font>";
            // The template built above holds seven %02d slots, filled in draw order with the bonus
            // value last.
            lottoDetailText += String.format(tmpStr2, lottonumberhistory[0], lottonumberhistory[1],lottonumberhistory[2],
                    lottonumberhistory[3],lottonumberhistory[4],lottonumberhistory[5],lottonumberhistory[6]);
        }

        //calculating lotto's purchase date
        SimpleDateFormat simpleDateformat2= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar c = Calendar.getInstance();
        String time_str2 = MyData.StartDateStr;
        try {
            Date date = simpleDateformat2.parse(time_str2);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateformat25= new SimpleDateFormat("yyyy-MM-dd");
        // The round's date is the start date moved forward myOrder - 1 weeks; for example, round 3
        // lands 14 days after MyData.StartDateStr.
        c.add(Calendar.WEEK_OF_YEAR, myOrder-1);

        c.getTimeInMillis();
        System.currentTimeMillis();
        String lottoDateTextTag="";
        if(System.currentTimeMillis()<c.getTimeInMillis()) {
            lottoDateTextTag += " ("+simpleDateformat25.format(c.getTime())+")";
        }
        else{
            lottoDateTextTag += " ("+simpleDateformat25.format(c.getTime())+")";
        }

        //count # of lotto bought at that week
        String querySQL = "SELECT sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + myOrder;
        Cursor cursor2 = database.rawQuery(querySQL);
        int realCount = 0;
        while(cursor2.moveToNext()) {
            realCount = cursor2.getInt(cursor2.getColumnIndex("sum(gamecount)"));
        }
        cursor2.close();
        // The game count and the number of distinct numbers picked (the 1s in rcount) are appended
        // only when the round has at least one game.
        if(realCount>0) {
            lottoDateTextTag += " ("+realCount+"게임," ;
            int total7count = 0;
            for(int i=0;i<45;i++){
                if(rcount[i] == 1) total7count++;
            }
            lottoDateTextTag += " "+total7count+"수)";

        }

        lotto_label1.setText(Html.fromHtml(lottoDetailText+lottoDateTextTag));


        // Lists ranks 1 to 5 as, for example, 1등:0개, 2등:0개, 3등:2개, with nonzero ranks in red and
        // ", " only between entries.
        String lottoDetailText2 = "";
        for(int i=0;i<5;i++){
            if(tcount[i] ==0){
                lottoDetailText2+=(i+1)+"등:"+tcount[i]+"개";
            }
            else{
                lottoDetailText2+="<font COLOR='RED'>"+(i+1)+"등:"+tcount[i]+"개</font>";
            }
            if(i<4){
                lottoDetailText2 += ", ";
            }
        }
        lotto_label3.setText(Html.fromHtml(lottoDetailText2));

        String tmpStr2 = "";
        // Builds a grid of all 45 numbers: red if picked and among the six drawn, green if picked
        // and equal to the seventh, black if picked but not drawn, and grey if never picked this
        // round.
        for(int i=0;i<45;i++){
            if(rcount[i] ==1) {
                if((i+1 == lottonumberhistory[0])
                        ||(i+1 == lottonumberhistory[1])
                        ||(i+1 == lottonumberhistory[2])
                        ||(i+1 == lottonumberhistory[3])
                        ||(i+1 == lottonumberhistory[4])
                        ||(i+1 == lottonumberhistory[5])){
                    tmpStr2 += String.format("<font COLOR='red'>%02d</font>", i+1)+",";
                }
                else if(i+1 == lottonumberhistory[6]){
                    tmpStr2 += String.format("<font COLOR='#00AA19'>%02d</font>", i+1)+",";
                }
                else {
                    tmpStr2 += String.format("<font COLOR='black'>%02d</font>", i+1)+",";
                }
            }
            else if(rcount[i] ==0) {
                tmpStr2 += String.format("<font COLOR='#B0B0B0'>%02d</font>", i+1)+",";
            }
        }
        // Removes the trailing comma, then greys the remaining separators. The font tags contain
        // no commas, so only separators are replaced.
        tmpStr2 = tmpStr2.substring(0,tmpStr2.length()-1);
        tmpStr2 = tmpStr2.replace(",","<font COLOR='#B0B0B0'>,</font>");

        textView2TitleSub2.setText(Html.fromHtml(tmpStr2));
    }

    //This method is called if we want to go back to SubFragment1.
    public void SubFragment2toSubFragment1(){
        // If a SubFragment2-tagged fragment exists, it is removed and the registered SubFragment1
        // is shown, or a new one is added into child_fragment1 when none is found. With no
        // SubFragment2-tagged fragment, nothing happens.
        String fTag = "SubFragment1";
        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag(fTag);
        String fTag2 = "SubFragment2";
        Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag(fTag2);
        Log.d("My Log", "fragment1=" + mySubFragment1);
        Log.d("My Log", "fragment2=" + mySubFragment2);
        if(mySubFragment2!=null) {
            if (mySubFragment1 == null) {
                SubFragment1 mySubFragment11 = new SubFragment1();
                FragmentTransaction tr = getParentFragment().getChildFragmentManager().beginTransaction();
                tr.remove(mySubFragment2);
                tr.add(R.id.child_fragment1, mySubFragment11, "SubFragment1");
                tr.commit();
            } else {
                FragmentTransaction tr = getParentFragment().getChildFragmentManager().beginTransaction();
                tr.remove(mySubFragment2);
                tr.show(mySubFragment1);
                tr.commit();
            }
        }
    }

}
