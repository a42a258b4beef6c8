/*
 * Shows the saved lotto tickets for one draw number (myOrder), read from the MYLOTTO table of
 * MyDatabase, and compares them with that draw's winning numbers from MyLib.lottoHistory.
 * onCreateView binds the views and buttons, opens the database and calls refreshLotto.
 * refreshLotto parses every ticket of the draw to build three summary texts, sets pageNumAll and
 * pageNumCurrent, then calls refreshLotto_print. refreshLotto_print loads one page of ticket rows
 * into initItemList, the list the checkbox adapter displays. The page buttons change
 * pageNumCurrent and call refreshLotto_print; the delete buttons run SQL and then call
 * refreshLotto; the detail and back buttons swap fragments in the parent fragment's child manager
 * by tag.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * A fragment whose list rows each stand for one stored ticket record of up to five games (slots A
 * to E), with a checkbox used for selective deletion.
 */
public class SubFragment2_old002 extends Fragment {

    /**
     * Argument keys used only by newInstance and onCreate; onCreateView reads the separate keys
     * "myData" and "myOrder".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Summary views filled by refreshLotto: draw line with date and counts, per-rank win counts,
     * and the 1 to 45 number map.
     */
    TextView textView_lotto01_sf2, textView_lotto03_sf2, textView_lotto04_sf2;
    ListView listViewWithCheckbox;
    LinearLayout linearLayout_page_sf2;
    TextView textView_page_sf2;
    Button button_previous10_sf2, button_previous_sf2, button_next_sf2, button_next10_sf2;
    Button button_scrollToTop_sf2, button_scrollToBottom_sf2, button_selectAll_sf2;
    Button button_deleteSelect_sf2, button_deleteAll_sf2;
    /**
     * Select-all toggle state; refreshLotto_print sets it back to false whenever a page is
     * reloaded, so each new page starts unselected.
     */
    boolean button_selectAll_sf2_flag=false;
    FancyButton button_gotoDetail_sf2;
    Button button_back_sf2;
    /**
     * Draw number whose tickets are shown, used in every query as the no column; stays 0 when the
     * "myOrder" argument is missing or not numeric.
     */
    int myOrder=0;
    public SubFragment2_old002() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragment2.
     */
    public static SubFragment2_old002 newInstance(String param1, String param2) {
        // Only param1 and param2 are set here, so a fragment made this way finds no "myOrder"
        // string and onCreateView ends up with myOrder 0.
        SubFragment2_old002 fragment = new SubFragment2_old002();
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

        Log.d(MyData.TAG, "SubFragment2::onCreate");
    }


    /**
     * Opened in onCreateView and closed in onDestroyView; every query and delete in this class
     * goes through it.
     */
    MyDatabase database;


    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, and
     * notifyDataSetChanged makes the ListView show the new contents.
     */
    List<SubFragment2_ListViewItemDTO> initItemList;
    SubFragment2_ListViewItemCheckboxBaseAdapter listViewDataAdapter;

    //sharedpreference
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(MyData.TAG, "SubFragment2::onCreateView");
        View view= inflater.inflate(R.layout.subfragment2_base, container, false);
        // After the first call on this instance, later calls return a freshly inflated layout
        // without binding views, listeners, database or list, so the fields keep pointing at the
        // first view.
        if(just_run_one_time!=0){
            return view;
        }
        just_run_one_time=1;

        String myStrData="";
        String myStrOrder="";
        Bundle extra = this.getArguments();
        if (extra != null) {
            myStrData = extra.getString("myData");
            myStrOrder= extra.getString("myOrder");
            try {
                // parseInt throws NumberFormatException for null or non-numeric text, which is
                // caught and turned into 0; for example "1000" gives 1000 and a missing key gives
                // 0.
                myOrder = Integer.parseInt(myStrOrder);
            } catch (NumberFormatException e) {
                myOrder=0;
            }
        }
        Log.d(MyData.TAG, "+++myData : " + myStrData);
        Log.d(MyData.TAG, "+++myOrder : " + myStrOrder);

        Log.d(MyData.TAG, "+++SubFragment2::onCreateView()");
        //sharedPreference
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();


        textView_lotto01_sf2=(TextView) view.findViewById(R.id.textView_lotto01_sf2);
        textView_lotto03_sf2=(TextView) view.findViewById(R.id.textView_lotto03_sf2);
        textView_lotto04_sf2=(TextView) view.findViewById(R.id.textView_lotto04_sf2);

        listViewWithCheckbox = (ListView)view.findViewById(R.id.listView_001_sf2);
        linearLayout_page_sf2=(LinearLayout) view.findViewById(R.id.linearLayout_page_sf2);
        textView_page_sf2=(TextView) view.findViewById(R.id.textView_page_sf2);
        button_previous10_sf2= (Button) view.findViewById(R.id.button_previous10_sf2);
        button_previous10_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moves back ten pages and clamps at the first page; for example from page 5 the
                // value becomes -5 and is raised to 1.
                pageNumCurrent-=10;
                if(pageNumCurrent<1){
                    pageNumCurrent=1;
                }

                refreshLotto_print();
            }
        });
        button_previous_sf2= (Button) view.findViewById(R.id.button_previous_sf2);
        button_previous_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageNumCurrent--;
                if(pageNumCurrent<1){
                    pageNumCurrent=1;
                }
                refreshLotto_print();
            }
        });
        button_next_sf2= (Button) view.findViewById(R.id.button_next_sf2);
        button_next_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clamped to the last page; for example with pageNumAll 3, pressing next on page 3
                // stays on page 3.
                pageNumCurrent++;
                if(pageNumAll<pageNumCurrent){
                    pageNumCurrent=pageNumAll;
                }
                refreshLotto_print();
            }
        });
        button_next10_sf2= (Button) view.findViewById(R.id.button_next10_sf2);
        button_next10_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps ten pages forward and clamps; with 3 pages, page 1 becomes 11 and is
                // lowered to 3.
                pageNumCurrent+=10;
                if(pageNumAll<pageNumCurrent){
                    pageNumCurrent=pageNumAll;
                }
                refreshLotto_print();
            }
        });
        button_scrollToTop_sf2 = (Button) view.findViewById(R.id.button_scrollToTop_sf2);
        button_scrollToTop_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Scrolls only within the current page, since the adapter holds only that page's
                // rows.
                listViewWithCheckbox.setSelection(0);
            }
        });
        button_scrollToBottom_sf2 = (Button) view.findViewById(R.id.button_scrollToBottom_sf2);
        button_scrollToBottom_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The adapter holds at most MAX_OF_LIST rows, so this selects the last row of the
                // current page, not of the whole draw.
                listViewWithCheckbox.setSelection(listViewDataAdapter.getCount()-1);
            }
        });

        button_selectAll_sf2= (Button) view.findViewById(R.id.button_selectAll_sf2);
        button_selectAll_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Flips the shared flag, then applies the new state to every row on the current
                // page, so repeated presses alternate between all checked and all unchecked.
                if(button_selectAll_sf2_flag==false){
                    button_selectAll_sf2_flag=true;
                }else{
                    button_selectAll_sf2_flag=false;
                }

                int listsize=initItemList.size();
                for(int i=0;i<listsize;i++) {
                    SubFragment2_ListViewItemDTO listviewitem=initItemList.get(i);
                    if(button_selectAll_sf2_flag==true){
                        listviewitem.setChecked(true);
                    }else{
                        listviewitem.setChecked(false);
                    }
                }
                listViewDataAdapter.notifyDataSetChanged();

            }
        });

        button_deleteSelect_sf2= (Button) view.findViewById(R.id.button_deleteSelect_sf2);
        button_deleteSelect_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirmation dialog is shown only when the page has rows and at least one of
                // them is checked; the loop stops at the first checked row.
                if(initItemList.size()<1){
                    return;
                }
                boolean flag=false;
                int listsize=0;
                listsize=initItemList.size();
                for(int i=0;i<listsize;i++) {
                    SubFragment2_ListViewItemDTO listviewitem=initItemList.get(i);
                    if(listviewitem.isChecked()==true){
                        flag=true;
                        break;
                    }
                }
                if(flag==false){
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("DB 관리")
                        .setMessage("선택된 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The list is checked again at confirm time because it is read
                                // anew here, separately from the test done before the dialog was
                                // shown.
                                if(initItemList.size()<1){
                                    return;
                                }

                                List<Integer> myListDBrno=new ArrayList<>();
                                int listsize=0;
                                listsize=initItemList.size();
                                for(int i=0;i<listsize;i++) {
                                    SubFragment2_ListViewItemDTO listviewitem=initItemList.get(i);
                                    if(listviewitem.isChecked()==true){
                                        // Collects the rno key of each checked row; these keys are
                                        // the only link from a list row back to its database
                                        // record.
                                        myListDBrno.add(listviewitem.getDBrno());
                                    }
                                }

                                if(myListDBrno.size()<1){
                                    return;
                                }

                                Iterator iterator = myListDBrno.iterator();
                                String strWhere;
                                int deleteRno;
                                while (iterator.hasNext())
                                {
                                    deleteRno=(int) iterator.next();
                                    // One DELETE statement per collected key, matched on the rno
                                    // column, so only the checked records are removed.
                                    strWhere = "DELETE FROM " + database.TABLE_MYLOTTO + " where rno='" + deleteRno + "';";
                                    database.execSQL(strWhere);
                                }


                                // refreshLotto recomputes the totals and page count and sets the
                                // page back to 1 (or 0 when nothing is left), then reloads the
                                // list.
                                refreshLotto();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).create().show();


            }
        });
        button_deleteAll_sf2= (Button) view.findViewById(R.id.button_deleteAll_sf2);
        button_deleteAll_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("DB 관리")
                        .setMessage(myOrder+"회 모든 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Removes every record whose no column equals myOrder, on all
                                // pages at once, not just the rows currently shown.
                                String strWhere = "DELETE FROM " + database.TABLE_MYLOTTO + " where no='" + myOrder + "';";
                                database.execSQL(strWhere);
                                refreshLotto();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).create().show();
            }
        });

        button_gotoDetail_sf2= (FancyButton) view.findViewById(R.id.button_gotoDetail_sf2);
        button_gotoDetail_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both lookups go through the parent fragment's child manager by tag; the detail
                // lookup result is only logged.
                Fragment mySubFragment2=getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
                Fragment mySubFragment2_Detail=getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
                Log.d(MyData.TAG, "mySubFragment2="+mySubFragment2);
                Log.d(MyData.TAG, "mySubFragment2_Detail="+mySubFragment2_Detail);

                SubFragment2_Detail detailFragment=new SubFragment2_Detail();
                Bundle args = new Bundle();
                args.putString("myData", "It's From SubFragment2");
                // The draw number is passed as an int here, while this fragment itself reads
                // "myOrder" as a string.
                args.putInt("myOrder", myOrder);
                detailFragment.setArguments(args);
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                // The detail fragment is added into the container child_fragment1 and this
                // fragment is hidden rather than removed, so its list, page and checked state stay
                // as they are underneath.
                ft.add(R.id.child_fragment1, detailFragment, "SubFragment2_Detail");
                ft.hide(mySubFragment2);
                ft.commit();

            }
        });
        button_back_sf2= (Button) view.findViewById(R.id.button_back_sf2);
        button_back_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SubFragment2toSubFragment1();
            }
        });

        //DATABASE
        database = new MyDatabase(getActivity().getApplicationContext());
        // The open result is only logged; setup continues the same way whether or not the open
        // succeeded.
        if (database.open()) {
            Log.d(MyData.TAG, "Database is open.");
        } else {
            Log.d(MyData.TAG, "Database is not open.");
        }

        //listview
        initItemList = new ArrayList<SubFragment2_ListViewItemDTO>();
        // Wraps initItemList, the list refreshLotto_print clears and refills, so later changes
        // reach the screen through notifyDataSetChanged.
        listViewDataAdapter = new SubFragment2_ListViewItemCheckboxBaseAdapter(getActivity(), initItemList);
        listViewDataAdapter.notifyDataSetChanged();
        listViewWithCheckbox.setAdapter(listViewDataAdapter);
        listViewWithCheckbox.setOnItemClickListener(itemClickListener);

        //db에서 불러오기
        refreshLotto();

        return view;
    }

    public void onButtonPressed(Uri uri) {
        // Forwards the Uri only while a listener is attached; onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement the listener interface, otherwise attaching throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragment2::onAttach");

    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    @Override
    public void onDestroyView() {
        Log.d(MyData.TAG, "SubFragment2::onDestroyView");

        // Recycles each row's bitmap before the list is cleared, then closes the database, so the
        // list and queries cannot be used after this point.
        int listsize=initItemList.size();
        for(int i=0;i<listsize;i++) {
            SubFragment2_ListViewItemDTO listviewitem=initItemList.get(i);
            Bitmap bmpold=listviewitem.getLottoAtoEBitmap();
            if(bmpold!=null){
                bmpold.recycle();
            }

        }
        // Only a request to the runtime to collect garbage; it does not wait for the recycled
        // bitmaps to be freed.
        System.gc();

        //listview
        initItemList.clear();
        database.close();
        super.onDestroyView();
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
     * Page size: the number of ticket records (not games) shown per page and used in the LIMIT and
     * OFFSET of refreshLotto_print.
     */
    int MAX_OF_LIST=100;
    int pageNumAll;
    int pageNumCurrent;
    /**
     * One row per parsed game holding its six numbers in ascending order; sized from
     * sum(gamecount) in refreshLotto.
     */
    int[][] lottoMine=null;
    /**
     * Also compared with the summed game count after parsing, and only a mismatch message is
     * logged.
     */
    int lottoMineCount=0; // 배열 채워진 개수

    /**
     * Per-game order number from MyLib.getOrderNumber, at the same index as the game's row in
     * lottoMine.
     */
    int[] nresultInt_original=null;
    /**
     * Number of ticket records for the draw, the value the page count is derived from.
     */
    int lottoMineQRCount=0;

    /**
     * Set to 1 by the first onCreateView; see the guard there.
     */
    int just_run_one_time=0;


    /**
     * Rebuilds all summary texts for myOrder from the database, then resets paging and reloads the
     * list, so every change to the table ends with a call here.
     */
    public void refreshLotto(){

        String strQR="";

        //nlotto 는 로또 당첨번호 + BONUS : 7개
        int[] nlotto={0,0,0,0,0,0,0};

        // The history array is 0-based, so draw 1 reads row 0; for draw numbers outside 1 to
        // lottoHistory.length all seven values stay 0, which later code reads as "no result
        // known".
        if(myOrder>=1 && myOrder<=MyLib.lottoHistory.length){
            nlotto[0]=MyLib.lottoHistory[myOrder-1][0];
            nlotto[1]=MyLib.lottoHistory[myOrder-1][1];
            nlotto[2]=MyLib.lottoHistory[myOrder-1][2];
            nlotto[3]=MyLib.lottoHistory[myOrder-1][3];
            nlotto[4]=MyLib.lottoHistory[myOrder-1][4];
            nlotto[5]=MyLib.lottoHistory[myOrder-1][5];
            nlotto[6]=MyLib.lottoHistory[myOrder-1][6];
        }

        //전체 갯수 얻기 ->nresultInt_original 재선언
        int totalGameCount=0;
        // SUM returns a single row, so the loop reads at most one value; it is the total number of
        // games across all records of the draw.
        Cursor mCursor_totalcount = database.rawQuery("SELECT sum(gamecount) FROM " +database.TABLE_MYLOTTO+
                " where no="+myOrder +" order by rno asc ");
        while (mCursor_totalcount.moveToNext()) {
            totalGameCount=mCursor_totalcount.getInt(mCursor_totalcount.getColumnIndex("sum(gamecount)"));
        }
        mCursor_totalcount.close();
        // The arrays are replaced only when the total is positive; otherwise the previous arrays,
        // or null, stay in place.
        if(totalGameCount>0) {
            lottoMine=new int[totalGameCount][6];
            nresultInt_original=new int[totalGameCount];
        }

        lottoMineCount=0;

        //45개
        int[] checked_nlottoMineIncludeNumber=new int[45];
        //5등까지 개수
        int[] checked_nlottoWinCount={0,0,0,0,0};

        Cursor mCursor = database.rawQuery("SELECT * FROM " +database.TABLE_MYLOTTO+
                " where no="+myOrder +" order by rno asc ");
        // Number of records for the draw; the page count is computed from it.
        lottoMineQRCount=mCursor.getCount();
        Matcher m2;
        Pattern pattern;
        String regularExpression = MyData.MyRegx;
        while (mCursor.moveToNext()) {
            strQR=mCursor.getString(mCursor.getColumnIndex("url"));

            // The same pattern is compiled again for each record; each find() result exposes
            // groups 3 to 7 as the five game slots.
            pattern = Pattern
                    .compile(regularExpression);
            m2 = pattern.matcher(strQR);

            while (m2.find()) {

                // m: 수동
                // s: 반자동
                // q: QR코드
                for (int i = 3; i <= 7; i++) {
                    int nret=-1;
                    // The first character of a slot names its kind: m, s and q hold numbers, n is
                    // an empty slot, and any other letter leaves nret at -1 so neither branch
                    // runs.
                    String hello = m2.group(i).substring(0, 1);
                    switch (hello) {
                        case "m":
                            nret=0;
                            break;
                        case "s":
                            nret=1;
                            break;
                        case "q":
                            nret=2;
                            break;
                        case "n":
                            nret=3;
                            break;
                    }
                    switch (nret){
                        case 0:     //m
                        case 1:     //s
                        case 2:{    //q
                            // After the kind letter, characters 1 to 12 are read as six two-digit
                            // numbers; for example "m010203040506" gives 1,2,3,4,5,6, which are
                            // then sorted into ascending order.
                            int[] numScramb={0,0,0,0,0,0};

                            // 수동,첫번째
                            numScramb[0] = Integer.parseInt(m2.group(i).substring(1,3));
                            numScramb[1] = Integer.parseInt(m2.group(i).substring(3,5));
                            numScramb[2] = Integer.parseInt(m2.group(i).substring(5,7));
                            numScramb[3] = Integer.parseInt(m2.group(i).substring(7,9));
                            numScramb[4] = Integer.parseInt(m2.group(i).substring(9,11));
                            numScramb[5] = Integer.parseInt(m2.group(i).substring(11,13));

                            Arrays.sort(numScramb);
                            // Writing here assumes lottoMineCount stays below the summed
                            // gamecount, that is, the number of non-empty slots matches the stored
                            // game counts.
                            lottoMine[lottoMineCount][0] = numScramb[0];
                            lottoMine[lottoMineCount][1] = numScramb[1];
                            lottoMine[lottoMineCount][2] = numScramb[2];
                            lottoMine[lottoMineCount][3] = numScramb[3];
                            lottoMine[lottoMineCount][4] = numScramb[4];
                            lottoMine[lottoMineCount][5] = numScramb[5];

                            //순번(nresult_original) 번호생성은 MyLib.java 참조
                            nresultInt_original[lottoMineCount]=MyLib.getOrderNumber(numScramb);


                            lottoMineCount++;

                            // Marks each number n at index n-1 (for example 45 at index 44), so
                            // the array records which of 1 to 45 appear in any game of the draw.
                            for(int q=0;q<6;q++) {
                                checked_nlottoMineIncludeNumber[numScramb[q]-1]=1;
                            }

                            //당첨번호 있는지 검사
                            int rank=0;
                            // Winning checks run only when the draw result is known; a rank r from
                            // 1 to 5 is counted at index r-1, for example rank 3 at index 2.
                            if(nlotto[0]!=0) {
                                rank = MyLib.checkWin(nlotto, numScramb);
                                if(rank>0){
                                    rank=rank-1;
                                    checked_nlottoWinCount[rank]++;
                                }
                            }

                        }
                        break;
                        case 3: {    //n
                        }
                        break;
                    }
                }
            }
        }
        mCursor.close();
        // A mismatch between the summed gamecount and the parsed games is only logged; nothing
        // else changes.
        if(totalGameCount!=lottoMineCount){
            Log.d(MyData.TAG, "---------------게임수 붎일치 -------------");
        }

        //printLotto_old
        pageNumAll=(int)Math.ceil((double)lottoMineQRCount/MAX_OF_LIST);
        if(pageNumAll>0) {
            pageNumCurrent=1;
        }else{
            pageNumCurrent=0;
        }

        String string1="";

        String string;
        string1 = myOrder + "회: ";
        // A zero first number means the draw result is unknown, so a zero placeholder replaces the
        // winning numbers.
        if(nlotto[0]==0){
            //nlotto[0]=속하지 않았으면 0
            string1+="<font COLOR='RED'>00,00,00,00,00,00</font>/<font COLOR='#00AA19'>00</font>";

        }else{
            // Builds a format string with one %02d per winning number, underlining those held in
            // any game; the six main numbers sit in one red font and the bonus in a green one.
            if(checked_nlottoMineIncludeNumber[nlotto[0]-1]==1){
                //로또번호0에 내번호에 포함되었으면 색깔다르게 표현
                string1+="<font COLOR='RED'><u>%02d</u>,";
            }else{
                string1+="<font COLOR='RED'>%02d,";
            }

            if(checked_nlottoMineIncludeNumber[nlotto[1]-1]==1){
                //로또번호1에 내번호에 포함되었으면 색깔다르게 표현
                string1+="<u>%02d</u>,";
            }else{
                string1+="%02d,";
            }

            if(checked_nlottoMineIncludeNumber[nlotto[2]-1]==1){
                //로또번호2에 내번호에 포함되었으면 색깔다르게 표현
                string1+="<u>%02d</u>,";
            }else{
                string1+="%02d,";
            }

            if(checked_nlottoMineIncludeNumber[nlotto[3]-1]==1){
                //로또번호3에 내번호에 포함되었으면 색깔다르게 표현
                string1+="<u>%02d</u>,";
            }else{
                string1+="%02d,";
            }

            if(checked_nlottoMineIncludeNumber[nlotto[4]-1]==1){
                //로또번호4에 내번호에 포함되었으면 색깔다르게 표현
                string1+="<u>%02d</u>,";
            }else{
                string1+="%02d,";
            }

            if(checked_nlottoMineIncludeNumber[nlotto[5]-1]==1){
                //로또번호5에 내번호에 포함되었으면 색깔다르게 표현
                string1+="<u>%02d</u>";
            }else{
                string1+="%02d";
            }
            string1+="</font>/";

            string1+="<font COLOR='#00AA19'>";
            if(checked_nlottoMineIncludeNumber[nlotto[6]-1]==1){
                //로또번호6에 내번호에 포함되었으면 색깔다르게 표현
                string1+="<u>%02d</u>";
            }else{
                string1+="%02d";
            }
            string1+="</font>";

            // Fills the seven placeholders in order; for example winning numbers 3,11,...,40 with
            // bonus 7 become "03,11,...,40/07".
            string1=String.format(string1,nlotto[0],nlotto[1],nlotto[2],nlotto[3],nlotto[4],nlotto[5],nlotto[6]);
        }

        //로또시작일생성
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar myCal = Calendar.getInstance();

        try {
            // The start date is parsed with the full date-time pattern; if parsing fails, the
            // calendar keeps the current time.
            myCal.setTime(sdf.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Date-only pattern for the displayed draw date; the calendar is then moved forward
        // myOrder-1 weeks from the start, so draw 3 falls two weeks after the start date.
        sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 회차만큼 주 단위로 더해 추첨일 계산
        myCal.add(Calendar.WEEK_OF_YEAR,myOrder-1);


        long timeNow = System.currentTimeMillis();
        long timeOrder= myCal.getTimeInMillis();

        // Appends the computed draw date in parentheses after the draw line.
        string=" ("+ sdf.format(myCal.getTime())+
                ")";


        //게임 개수
        int totalGameCount2=0;
        // Re-reads the game total; the game count and distinct-number count are appended only when
        // it is positive.
        Cursor mCursor_totalcount2 = database.rawQuery("SELECT sum(gamecount) FROM " +database.TABLE_MYLOTTO+
                " where no="+myOrder +" order by rno asc ");
        while (mCursor_totalcount2.moveToNext()) {
            totalGameCount2=mCursor_totalcount2.getInt(mCursor_totalcount2.getColumnIndex("sum(gamecount)"));
        }
        mCursor_totalcount2.close();
        if(totalGameCount2>0) {
            string=string+" ("+ totalGameCount2 +"게임,";
            // Counts how many distinct numbers from 1 to 45 appear in the draw's games.
            int int45_fornlottoMineIncludeNumber=0;
            for(int i=0;i<45;i++){
                if(checked_nlottoMineIncludeNumber[i]==1){
                    int45_fornlottoMineIncludeNumber++;
                }
            }
            string=string+ " "+ int45_fornlottoMineIncludeNumber +"수)";
        }


        //textView_lotto01_sf2
        textView_lotto01_sf2.setText(Html.fromHtml(string1+string));
        //textView_lotto03_sf2
        //05등까지의 카운트
        string=""; // 이전 string의 값을 초기화
        // Lists ranks 1 to 5 with their counts, separated by ", ", and shows nonzero counts in
        // red.
        for(int i=0;i<5;i++) {
            if(0==checked_nlottoWinCount[i]) {
                string+=(i+1)+"등:"+checked_nlottoWinCount[i]+"개";
            }else{
                string+="<font COLOR='RED'>";
                string+=(i+1)+"등:"+checked_nlottoWinCount[i]+"개";
                string+="</font>";
            }
            if(i<4) {
                string += ", ";
            }
        }
        textView_lotto03_sf2.setText(Html.fromHtml(string));



        //textView_lotto04_sf2
        string="";
        //01~45출력
        //로또번호0~5에 존재하는 번호는 빨강색 표기
        for(int i=0;i<45;i++) {
            // Held numbers are red when among the six winning numbers, green when equal to the
            // bonus, and black otherwise; numbers not held are grey.
            if(1==checked_nlottoMineIncludeNumber[i]) {
                if(i+1==nlotto[0] || i+1==nlotto[1] || i+1==nlotto[2] ||
                        i+1==nlotto[3] || i+1==nlotto[4] || i+1==nlotto[5]){
                    string+=String.format("<font COLOR='red'>%02d</font>",(i+1));
                    string+=",";
                }else if(i+1==nlotto[6]){
                    string+=String.format("<font COLOR='#00AA19'>%02d</font>",(i+1));
                    string+=",";
                }else{
                    string+=String.format("<font COLOR='black'>%02d</font>",(i+1));
                    string+=",";
                }

            }else if(0==checked_nlottoMineIncludeNumber[i]) {
                string+=String.format("<font COLOR='#B0B0B0'>%02d</font>",(i+1));
                string+=",";

            }
        }
        // Drops the trailing comma, then wraps every comma in a grey font; the font tags
        // themselves contain no commas, so only separators are changed.
        string=string.substring(0,string.length()-1);
        string = string.replace(",","<font COLOR='#B0B0B0'>,</font>");
        textView_lotto04_sf2.setText(Html.fromHtml(string));


        // Reloads the list for the page just set, 1 when records exist and 0 otherwise.
        refreshLotto_print();
    }

    // 현재 페이지의 목록만 다시 출력
    public void refreshLotto_print(){
        // Recycles the bitmaps of the previous page before the list is cleared and refilled.
        int listsize=initItemList.size();
        for(int i=0;i<listsize;i++) {
            SubFragment2_ListViewItemDTO listviewitem=initItemList.get(i);
            Bitmap bmpold=listviewitem.getLottoAtoEBitmap();
            if(bmpold!=null){
                bmpold.recycle();
            }

        }
        System.gc();

        //listview
        initItemList.clear();

        // Resets the select-all toggle because all rows on the new page start unchecked.
        button_selectAll_sf2_flag=false;

        // The paging bar is shown only when there is more than one page, with text like "2 / 3".
        if(pageNumAll>1){
            linearLayout_page_sf2.setVisibility(View.VISIBLE);
            textView_page_sf2.setText(pageNumCurrent+" / "+pageNumAll);
        }else{
            linearLayout_page_sf2.setVisibility(View.GONE);
        }

        //nlotto 는 로또 당첨번호 + BONUS : 7개
        int[] nlotto={0,0,0,0,0,0,0};

        if(myOrder>=1 && myOrder<=MyLib.lottoHistory.length){
            nlotto[0]=MyLib.lottoHistory[myOrder-1][0];
            nlotto[1]=MyLib.lottoHistory[myOrder-1][1];
            nlotto[2]=MyLib.lottoHistory[myOrder-1][2];
            nlotto[3]=MyLib.lottoHistory[myOrder-1][3];
            nlotto[4]=MyLib.lottoHistory[myOrder-1][4];
            nlotto[5]=MyLib.lottoHistory[myOrder-1][5];
            nlotto[6]=MyLib.lottoHistory[myOrder-1][6];
        }

        String[] strNo={"A","B","C","D","E"};

        // OFFSET is MAX_OF_LIST times (page - 1); for example page 2 reads records 101 to 200 in
        // rno order.
        Cursor mCursor = database.rawQuery("SELECT * FROM " +database.TABLE_MYLOTTO+
                " where no="+this.myOrder +" order by rno asc "+
                " limit "+MAX_OF_LIST+" offset "+MAX_OF_LIST*(pageNumCurrent-1));

        Matcher m3;
        Pattern pattern;
        String regularExpression = MyData.MyRegx;

        // Running row number shown before each record; page 2 starts at 101.
        int myOrdinNumber=MAX_OF_LIST*(pageNumCurrent-1)+1;
        while (mCursor.moveToNext()) {

            int rno = mCursor.getInt(mCursor.getColumnIndex("rno"));
            String QRurl=mCursor.getString(mCursor.getColumnIndex("url"));


            int[][] lottoNumber_Bitmap =new int[5][6];


            String orderNumberText="";
            String lottoAtoEText="";
            Bitmap lottoAtoEBitmap;

            pattern = Pattern
                    .compile(regularExpression);
            m3 = pattern.matcher(QRurl);
            while (m3.find()) {

                // Groups 3 to 7 map to slots A to E through index i-3, both in strNo and in
                // lottoNumber_Bitmap.
                for (int i = 3; i <= 7; i++) {
                    String kind=m3.group(i).substring(0, 1);
                    // One-character label for the kinds m, s and q; it stays empty for any other
                    // letter.
                    String koreankind="";
                    if(kind.equals("m")){
                        koreankind="수";
                    }else if(kind.equals("s")){
                        koreankind="반";
                    }else if(kind.equals("q")){
                        koreankind="자";
                    }



                    switch (kind) {
                        case "m":     //m :메뉴얼 수동
                        case "s":     //s: semiautomatic 반자동
                        case "q": {   //q: qrcode QR코드
                            int[] numScramb={0,0,0,0,0,0};
                            numScramb[0] = Integer.parseInt(m3.group(i).substring(1,3));
                            numScramb[1] = Integer.parseInt(m3.group(i).substring(3,5));
                            numScramb[2] = Integer.parseInt(m3.group(i).substring(5,7));
                            numScramb[3] = Integer.parseInt(m3.group(i).substring(7,9));
                            numScramb[4] = Integer.parseInt(m3.group(i).substring(9,11));
                            numScramb[5] = Integer.parseInt(m3.group(i).substring(11,13));
                            Arrays.sort(numScramb);

                            lottoNumber_Bitmap[i-3][0]=numScramb[0];
                            lottoNumber_Bitmap[i-3][1]=numScramb[1];
                            lottoNumber_Bitmap[i-3][2]=numScramb[2];
                            lottoNumber_Bitmap[i-3][3]=numScramb[3];
                            lottoNumber_Bitmap[i-3][4]=numScramb[4];
                            lottoNumber_Bitmap[i-3][5]=numScramb[5];

                            // With a known draw the line uses MyLib.checkWinStr and appends the
                            // rank when checkWin is positive; otherwise the six numbers are
                            // printed as plain two-digit values.
                            if(nlotto[0]!=0) {
                                int winLotto=MyLib.checkWin(nlotto, numScramb);
                                String string3=MyLib.checkWinStr(nlotto,numScramb);
                                lottoAtoEText=lottoAtoEText+strNo[i-3]+"&nbsp;&nbsp;"+ koreankind +"&nbsp;&nbsp;"+string3;
                                if(winLotto>0){
                                    lottoAtoEText+="&nbsp;-&nbsp;"+winLotto+ "등";
                                }
                            }else{
                                lottoAtoEText=lottoAtoEText+strNo[i-3]+"&nbsp;&nbsp;"+ koreankind +"&nbsp;&nbsp;"+String.format("%02d,%02d,%02d,%02d,%02d,%02d",
                                        numScramb[0],numScramb[1],numScramb[2],numScramb[3],numScramb[4],numScramb[5]);
                            }

                            lottoAtoEText+="<br>";
                        }break;

                        case "n": {
                            // An empty slot shows only its letter, and its row in
                            // lottoNumber_Bitmap stays all zeros.
                            lottoAtoEText+=strNo[i-3];
                            lottoAtoEText+="<br>";
                        }break;
                    }
                }
                // Removes the final four-character "<br>" so the text ends on the last slot.
                lottoAtoEText=lottoAtoEText.substring(0,lottoAtoEText.length()-4);
                SubFragment2_ListViewItemDTO myItem01=new SubFragment2_ListViewItemDTO();
                myItem01.setChecked(false);
                orderNumberText=String.valueOf(myOrdinNumber)+".";
                myItem01.setOrderNumText(orderNumberText);
                myItem01.setLottoAtoEText(lottoAtoEText);
                // The bitmap is drawn from all five slot rows, empty ones included as zeros, and
                // is recycled on the next page load or in onDestroyView.
                lottoAtoEBitmap= MyLib.make_LottoAtoEBitmap(lottoNumber_Bitmap);
                myItem01.setLottoAtoEBitmap(lottoAtoEBitmap);
                myItem01.setLottoQRcodeURLText(QRurl);
                // The record key is kept on the item so the delete-selected action can target this
                // exact row.
                myItem01.setDBrno(rno);
                initItemList.add(myItem01);
                myOrdinNumber++;
            }
        }

        // Notifies the adapter after the list is refilled, including when the page is empty.
        listViewDataAdapter.notifyDataSetChanged();
        mCursor.close();

    }

    /**
     * Toggles the row's checked state on both the data item and the visible CheckBox, so the view
     * matches the item without a full adapter refresh.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the adapter at the clicked position, the same object held in
            // initItemList.
            SubFragment2_ListViewItemDTO listviewitem = (SubFragment2_ListViewItemDTO) parent.getAdapter().getItem(position);

            CheckBox checkbox= (CheckBox)view.findViewById(R.id.checkBox_001_sf2);

            if(listviewitem.isChecked()==true){
                checkbox.setChecked(false);
                listviewitem.setChecked(false);
            }else{
                checkbox.setChecked(true);
                listviewitem.setChecked(true);
            }

        }
    };



    /**
     * Goes back from this screen: removes this fragment found by its tag, then shows the existing
     * SubFragment1 or, when none is found, adds a new one into child_fragment1.
     */
    public void SubFragment2toSubFragment1() {
        Fragment mySubFragment2=getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
        Fragment mySubFragment1=getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Log.d(MyData.TAG, "fragment1="+mySubFragment1);
        Log.d(MyData.TAG, "fragment2="+mySubFragment2);

        // Nothing happens when this fragment cannot be found under the tag "SubFragment2".
        if(mySubFragment2!=null) {
        if(mySubFragment1==null) {
                SubFragment1 sf1 = new SubFragment1();
                FragmentTransaction ft2 = getParentFragment().getChildFragmentManager().beginTransaction();
                // Removing, rather than hiding, discards this fragment, so returning here later
                // creates the list again.
                ft2.remove(mySubFragment2);
                ft2.add(R.id.child_fragment1, sf1, "SubFragment1");
                ft2.commit();
            }else{
                FragmentTransaction ft2 = getParentFragment().getChildFragmentManager().beginTransaction();
                ft2.remove(mySubFragment2);
                ft2.show(mySubFragment1);
                ft2.commit();
            }
        }
    }
}
