/*
 * Shows the saved lotto games of one round (myOrder) from the MYLOTTO table, one page of URL rows
 * at a time, with checkboxes for deleting rows and a header that compares every game of the round
 * with that round's winning numbers. onCreateView wires the buttons, opens the database and calls
 * refreshLotto. refreshLotto parses every row of the round into lottoMine, computes the paging,
 * starts topInfoMsgAsyncTask for the header and calls refreshLotto_print to draw the current page.
 * Paging buttons only change pageNumCurrent and call refreshLotto_print, while deletes and the
 * unique/sort task change the table and call refreshLotto to rebuild everything. The database is
 * opened for each view and closed in onDestroyView, or by the unique/sort task when that task
 * outlives the view.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The navigation methods find this fragment through the parent fragment's child manager by the tag
 * "SubFragment2", and they add new fragments into the R.id.child_fragment1 container of that same
 * manager.
 */
public class SubFragment2 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    Button button_scrollToTop_sf2 ;
    Button button_scrollToBottom_sf2 ;
    Button button_selectAll_sf2 ;
    /**
     * Toggle state for the select-all button, where true means the last press checked every row.
     * refreshLotto_print resets it to false whenever a page is rebuilt, so the first press on a
     * freshly drawn page always checks all rows.
     */
    boolean button_selectAll_sf2_flag = false;
    Button button_deleteSelect_sf2 ;
    Button button_deleteAll_sf2 ;
    FancyButton button_gotoDetail_sf2;
    Button button_unique_sort_sf2 ;
    Button button_back_sf2 ;

    Button button_previous10_sf2;
    Button button_previous_sf2;
    Button button_next_sf2;
    Button button_next10_sf2;
    /**
     * pageNumCurrent is 1-based while the round has rows and 0 when it has none. The paging
     * handlers clamp it to 1 at the low end and to pageNumAll at the high end.
     */
    int pageNumCurrent;
    int pageNumAll;
    LinearLayout linearLayout_page_sf2;
    TextView textView_page_sf2;

    ListView listViewWithCheckbox;
    TextView textView_lotto01_sf2;
    TextView textView_lotto03_sf2;
    TextView textView_lotto04_sf2;

    /**
     * Holds only the rows of the current page, not the whole round. The adapter is built on this
     * same list instance, so the list is cleared and refilled in place and never replaced.
     */
    List<SubFragment2_ListViewItemDTO> initItemList;
    SubFragment2_ListViewItemCheckboxBaseAdapter listViewDataAdapter;

    MyDatabase database;

    int myOrder = 0;
    int MAX_OF_LIST = 100; //한 페이지에 보여줄 항목 수

    /**
     * lottoMine holds one sorted six-number row for each non-empty game of the round, in rno
     * order, and lottoMineCount is its length. nresultInt_original holds the MyLib.getOrderNumber
     * key of each row. lottoMineQRCount is the number of table rows (URLs), and paging is based on
     * it.
     */
    int lottoMine[][]=null;
    int lottoMineCount=0;
    int nresultInt_original[]=null;
    int lottoMineQRCount=0;

    int just_run_one_time = 0;
    /**
     * The unique/sort task most recently started. onDestroyView checks its status before closing
     * the database, because a running task still needs it.
     */
    myAsyncTask_Unique_Sort uniqueSortTask;

    public SubFragment2() {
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
    public static SubFragment2 newInstance(String param1, String param2) {
        // Only param1 and param2 are stored here. onCreateView reads the "myData" and "myOrder"
        // keys instead, so a fragment created only through this method runs as round 0.
        SubFragment2 fragment = new SubFragment2();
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

        Log.d(MyData.TAG,"SubFragment2::onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG,"SubFragment2::onCreateView");
        // Inflate the layout for this fragment
        View mainView = inflater.inflate(R.layout.subfragment2_base, container, false);

        // The view is inflated again each time; the flag is cleared in onDestroyView, so the setup
        // runs once for each new view.
        if(just_run_one_time != 0){
            return mainView;
        }
        just_run_one_time = 1;

        String gotoMyData=null;
        String gotoMyOrder=null;
        Bundle bundle = getArguments();
        if(bundle!=null){
            gotoMyData = bundle.getString("myData");
            gotoMyOrder = bundle.getString("myOrder");
            // "myOrder" arrives as a string. A missing key yields null, which Integer.parseInt
            // rejects with NumberFormatException just like a non-numeric value, so both cases fall
            // back to round 0. Round 0 gets no winning numbers, because the lookups below require
            // myOrder >= 1.
            try{
                myOrder = Integer.parseInt(gotoMyOrder);
            }catch(NumberFormatException nfe){
                myOrder = 0;
            }
        }else{
            gotoMyData="";
            gotoMyOrder="";
        }
        Log.d(MyData.TAG, "+++myData : "+gotoMyData);
        Log.d(MyData.TAG, "+++myOrder : "+gotoMyOrder);

        Log.d(MyData.TAG, "+++SubFragment2::onCreateView()");


        // The page size comes from "prefListPerPage" in the project's preference file and defaults
        // to 100. It is read once per view, so a changed preference applies from the next view
        // onward.
        prefs = this.getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName,Context.MODE_PRIVATE);
        ed = prefs.edit();
        MAX_OF_LIST =  prefs.getInt("prefListPerPage",100);

        listViewWithCheckbox = (ListView) mainView.findViewById(R.id.listView_001_sf2);

        linearLayout_page_sf2 = (LinearLayout) mainView.findViewById(R.id.linearLayout_page_sf2);
        textView_page_sf2 = (TextView) mainView.findViewById(R.id.textView_page_sf2);

        button_previous10_sf2 = (Button) mainView.findViewById(R.id.button_previous10_sf2);
        button_previous10_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps back ten pages and clamps at 1, so page 4 lands on 1. Only the page list
                // is redrawn; the parsed round data and the header text stay unchanged.
                pageNumCurrent = pageNumCurrent - 10;
                if(pageNumCurrent < 1) pageNumCurrent=1;
                refreshLotto_print();
            }
        });

        button_previous_sf2 = (Button) mainView.findViewById(R.id.button_previous_sf2);
        button_previous_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                -- pageNumCurrent;
                if(pageNumCurrent < 1) pageNumCurrent=1;
                refreshLotto_print();
            }
        });

        button_next_sf2 = (Button) mainView.findViewById(R.id.button_next_sf2);
        button_next_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ++ pageNumCurrent;
                // Clamps at the last page, so pressing next on page 3 of 3 redraws page 3 again.
                if(pageNumAll < pageNumCurrent) pageNumCurrent = pageNumAll;
                refreshLotto_print();
            }
        });

        button_next10_sf2 = (Button) mainView.findViewById(R.id.button_next10_sf2);
        button_next10_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With 3 pages, page 1 plus ten gives 11, which clamps to 3.
                pageNumCurrent = pageNumCurrent + 10;
                if(pageNumAll < pageNumCurrent) pageNumCurrent = pageNumAll;
                refreshLotto_print();
            }
        });


        button_scrollToTop_sf2 = (Button) mainView.findViewById(R.id.button_scrollToTop_sf2);
        button_scrollToTop_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Scrolls within the current page only, because the adapter holds just that page's
                // rows.
                listViewWithCheckbox.setSelection(0);
            }
        });

        button_scrollToBottom_sf2 = (Button) mainView.findViewById(R.id.button_scrollToBottom_sf2);
        button_scrollToBottom_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Targets the last row of the current page, not the last row of the round.
                listViewWithCheckbox.setSelection(listViewDataAdapter.getCount() -1 );
            }
        });


        textView_lotto01_sf2 = (TextView) mainView.findViewById(R.id.textView_lotto01_sf2);
        textView_lotto03_sf2 = (TextView) mainView.findViewById(R.id.textView_lotto03_sf2);
        textView_lotto04_sf2 = (TextView) mainView.findViewById(R.id.textView_lotto04_sf2);



        button_selectAll_sf2 = (Button) mainView.findViewById(R.id.button_selectAll_sf2);
        button_selectAll_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!button_selectAll_sf2_flag) button_selectAll_sf2_flag = true; else button_selectAll_sf2_flag = false;

                // Applies the new flag to every row DTO on the page. notifyDataSetChanged then
                // redraws the checkboxes from the DTO state.
                int arrayObjectLength = initItemList.size();
                for(int i=0;i< arrayObjectLength;i++){
                    SubFragment2_ListViewItemDTO listViewItem = initItemList.get(i);
                    if(button_selectAll_sf2_flag) listViewItem.setChecked(true);
                    else listViewItem.setChecked(false);
                }//end for of checkbox
                listViewDataAdapter.notifyDataSetChanged();
            }
        });

        button_deleteSelect_sf2 = (Button) mainView.findViewById(R.id.button_deleteSelect_sf2);
        button_deleteSelect_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the confirmation only when at least one row on the page is checked. The
                // confirm handler collects the rno values itself at the moment of confirmation.
                if(initItemList.size() < 1) return;
                boolean delete_processing=false;

                for (int i = 0; i < initItemList.size(); i++) {
                    SubFragment2_ListViewItemDTO listViewItem = initItemList.get(i);
                    if(listViewItem.isChecked()){
                        delete_processing = true;
                        break;
                    }
                }
                if(delete_processing == false) return;

                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(SubFragment2.this.getActivity());
                alert_confirm.setTitle("DB 관리")
                        .setMessage("선택된 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if(initItemList.size() < 1) return;
                                List<Integer> listNumbers = new ArrayList<Integer>();
                                int arrayObjectLength = initItemList.size();
                                for (int i = 0; i < arrayObjectLength; i++) {
                                    SubFragment2_ListViewItemDTO listViewItem = initItemList.get(i);
                                    if(listViewItem.isChecked()){
                                        // Rows are identified by their rno column, and one DELETE
                                        // runs per checked row. Only rows of the current page can
                                        // be checked, since initItemList holds that page alone.
                                        listNumbers.add(listViewItem.getDBrno());
                                    }
                                }//end for of checkbox
                                if(listNumbers.size() < 1) return;

                                for (int array_rno : listNumbers) {
                                    String sql = "DELETE FROM " + database.TABLE_MYLOTTO +
                                            " where rno='" + array_rno + "';";
                                    database.execSQL(sql);

                                }//end for rno

                                // Calls refreshLotto rather than refreshLotto_print, because the
                                // row count, the game totals and the page count all change. As a
                                // result the view returns to page 1.
                                refreshLotto();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Action for "Cancel".
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = alert_confirm.create();
                alert.show();
            }
        });

        button_deleteAll_sf2 = (Button) mainView.findViewById(R.id.button_deleteAll_sf2);
        button_deleteAll_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(SubFragment2.this.getActivity());
                alert_confirm.setTitle("DB 관리")
                        .setMessage( myOrder + "회 모든 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Deletes every row of this round (column no) across all pages,
                                // not just the rows on the visible page.
                                String sql = "DELETE FROM " + database.TABLE_MYLOTTO +
                                        " where no='" + myOrder + "';";
                                database.execSQL(sql);

                                refreshLotto();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Action for "Cancel".
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = alert_confirm.create();
                alert.show();
            }
        });


        button_gotoDetail_sf2 = (FancyButton) mainView.findViewById(R.id.button_gotoDetail_sf2);
        button_gotoDetail_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SubFragment2_SubFragment2toDetail();
            }
        });


        button_unique_sort_sf2 = (Button) mainView.findViewById(R.id.button_unique_sort_sf2);
        button_unique_sort_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(SubFragment2.this.getActivity());
                alert_confirm.setTitle("중복 제거 및 정렬")
                        .setMessage(myOrder + "회 중복 제거 및 정렬을 수행합니다.")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Creates a new task on each confirmation, since an AsyncTask
                                // instance can be executed only once. The field keeps the latest
                                // task so onDestroyView can see whether it is still running.
                                uniqueSortTask = new myAsyncTask_Unique_Sort();
                                uniqueSortTask.execute();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Action for "Cancel".
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = alert_confirm.create();
                alert.show();
            }
        });


        button_back_sf2 = (Button) mainView.findViewById(R.id.button_back_sf2);
        button_back_sf2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SubFragment2toSubFragment1();
            }
        });

        //DB오픈
        database = new MyDatabase(this.getActivity().getApplicationContext());
        if(!database.open()){
            Log.d(MyData.TAG,"Database is not open.");
        }else{
            Log.d(MyData.TAG,"Database is open.");
        }


        //Listview 이니셜라이징
        initItemList = new ArrayList<SubFragment2_ListViewItemDTO>();
        // The adapter wraps initItemList itself, and later methods mutate that list and then call
        // notifyDataSetChanged.
        listViewDataAdapter = new SubFragment2_ListViewItemCheckboxBaseAdapter(getActivity(), initItemList);
        listViewDataAdapter.notifyDataSetChanged();

        listViewWithCheckbox.setAdapter(listViewDataAdapter);
        listViewWithCheckbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles both the DTO and the tapped row's CheckBox directly instead of notifying
                // the adapter, so only this row is redrawn. The DTO state is what the select-all
                // and delete handlers read.
                SubFragment2_ListViewItemDTO tempListViewItem = (SubFragment2_ListViewItemDTO) parent.getAdapter().getItem(position);
                CheckBox chkbox = (CheckBox)view.findViewById(R.id.checkBox_001_sf2);
                if(tempListViewItem.isChecked()){
                    chkbox.setChecked(false);
                    tempListViewItem.setChecked(false);
                }else{
                    chkbox.setChecked(true);
                    tempListViewItem.setChecked(true);
                }
            }
        });


        // First load: parses the round, computes the paging, starts the header task and draws page
        // 1.
        refreshLotto();

        return mainView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFragmentInteractionListener; otherwise attaching fails
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG,"SubFragment2::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG,"SubFragment2::onDetach");
    }

    @Override
    public void onStart(){
        super.onStart();
        Log.d(MyData.TAG,"SubFragment2::onStart");
    }
    @Override
    public void onResume(){
        super.onResume();
        Log.d(MyData.TAG,"SubFragment2::onResume");
    }
    @Override
    public void onPause(){
        super.onPause();
        Log.d(MyData.TAG,"SubFragment2::onPause");
    }
    @Override
    public void onStop(){
        super.onStop();
        Log.d(MyData.TAG,"SubFragment2::onStop");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.d(MyData.TAG,"SubFragment2::onDestroy");
    }
    @Override
    public void onDestroyView(){
        Log.d(MyData.TAG,"SubFragment2::onDestroyView");

        //이미지 셀에 할당한 비트맵이미지 레퍼런드 레벨 없애기 위해
        int arrayObjectLength = initItemList.size();
        for (int i = 0; i < arrayObjectLength; i++) {
            SubFragment2_ListViewItemDTO listViewItem = initItemList.get(i);
            Bitmap tempbitmap = listViewItem.getLottoAtoEBitmap();
            if(tempbitmap != null) tempbitmap.recycle();
        }
        System.gc();
        initItemList.clear();
        // The unique/sort task still uses the database if it is running; it closes it at its end.
        if(uniqueSortTask == null || uniqueSortTask.getStatus() == AsyncTask.Status.FINISHED) {
            database.close();
        }
        just_run_one_time = 0;

        super.onDestroyView();
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Rebuilds all round-wide state. It sums gamecount to size the arrays, parses the game slots
     * of each row into sorted rows, recomputes the page count, resets to page 1 (or 0 when empty),
     * starts the header task and redraws the page. It is called on first load, after either delete
     * and after unique/sort.
     */
    public void refreshLotto(){
        lottoMineCount=0;
        // The summed gamecount sizes lottoMine, and grpNo below indexes lottoMine directly. Each
        // row's gamecount is therefore expected to equal its number of non-empty slots, which the
        // unique/sort task maintains when it writes rows.
        String sql = "SELECT sum(gamecount) "+
                " FROM " + database.TABLE_MYLOTTO +
                " where no=" + myOrder + " order by rno asc ";
        Cursor cursor1=database.rawQuery(sql);
        while (cursor1.moveToNext()) {
            lottoMineCount = cursor1.getInt( cursor1.getColumnIndex("sum(gamecount)") );
        }
        cursor1.close();
        // When the round has no games the arrays are not reallocated and keep what an earlier call
        // left. lottoMineCount is 0 in that case, so the header loop never reads them.
        if(lottoMineCount > 0) {
            lottoMine = new int[lottoMineCount][6]; // 수동의 6개 번호
            nresultInt_original = new int[lottoMineCount]; // 수동의 6개 번호를 정렬하여 int로 바꾼것들
        }

        sql = "SELECT * "+
                " FROM " + database.TABLE_MYLOTTO +
                " where no=" + myOrder + " order by rno asc ";
        Cursor cursor=database.rawQuery(sql);
        // This is a row count, not a game count. One row is one URL holding up to five games, and
        // pages are counted in rows.
        lottoMineQRCount = cursor.getCount();
        int grpNo=0;
        int []numarray = new int[6];
        while (cursor.moveToNext()) {
            String url = cursor.getString( cursor.getColumnIndex("url") );

            String MyRegx = MyData.MyRegx;
            Pattern p1 = Pattern.compile(MyRegx);
            Matcher m1 = p1.matcher(url);
            // Each match gives the round in group 2 and five game slots in groups 3 to 7. A slot
            // starts with a kind letter ("m", "s" or "q" for a game, "n" for empty) followed by
            // six two-digit numbers at offsets 1 to 13, the same layout the unique/sort task
            // builds with "m%02d%02d%02d%02d%02d%02d".
            while(m1.find()) {
                for (int type = 3; type <=7 ; type++) {
                    switch (m1.group(type).substring(0, 1)) {
                        case "m":  // 수동은 "m" 으로 시작
                        case "s": // 반자동은 "s" 로 시작
                        case "q": // 자동은 "q" 로 시작
                            numarray[0] = Integer.parseInt(m1.group(type).substring(1, 3));
                            numarray[1] = Integer.parseInt(m1.group(type).substring(3, 5));
                            numarray[2] = Integer.parseInt(m1.group(type).substring(5, 7));
                            numarray[3] = Integer.parseInt(m1.group(type).substring(7, 9));
                            numarray[4] = Integer.parseInt(m1.group(type).substring(9, 11));
                            numarray[5] = Integer.parseInt(m1.group(type).substring(11, 13));
                            // Sorting first makes a game independent of the order its numbers were
                            // entered in. numarray is reused for every slot, so its values are
                            // copied into lottoMine before the next slot overwrites them.
                            Arrays.sort(numarray);
                            lottoMine[grpNo][0]= numarray[0];
                            lottoMine[grpNo][1]= numarray[1];
                            lottoMine[grpNo][2]= numarray[2];
                            lottoMine[grpNo][3]= numarray[3];
                            lottoMine[grpNo][4]= numarray[4];
                            lottoMine[grpNo][5]= numarray[5];

                            // Stores the sorted game as one int key. The unique/sort task uses the
                            // same key to detect duplicates and turns it back into numbers with
                            // getLottoNumberByOrderNumber.
                            nresultInt_original[grpNo] = MyLib.getOrderNumber(numarray);
                            grpNo++;
                            break;
                        case "n":  // 비어있으면 "n" 으로
                            break;
                    }  //switch
                }      // for
            }          // regex while
        }              // db cursor while
        cursor.close();

        // For example, 250 rows at 100 per page give ceil(2.5) = 3 pages, and 0 rows give 0 pages
        // and page 0.
        pageNumAll = (int) Math.ceil((double)lottoMineQRCount / MAX_OF_LIST);
        if(pageNumAll > 0 ) pageNumCurrent=1;
        else pageNumCurrent=0;


        //상단 메시지 표시
        new topInfoMsgAsyncTask().execute();

        //리스트뷰 화면 출력
        refreshLotto_print();

    }

    /**
     * Redraws only the current page. It recycles the previous page's bitmaps, queries this page's
     * rows with LIMIT/OFFSET, builds an HTML text and a bitmap for each row, and notifies the
     * adapter. It relies on pageNumCurrent, pageNumAll and MAX_OF_LIST as set by refreshLotto and
     * the paging buttons.
     */
    public void refreshLotto_print(){

        //이미지 셀에 할당한 비트맵이미지 레퍼런드 레벨 없애기 위해
        int arrayObjectLength = initItemList.size();
        for (int i = 0; i < arrayObjectLength; i++) {
            SubFragment2_ListViewItemDTO listViewItem = initItemList.get(i);
            Bitmap tempbitmap = listViewItem.getLottoAtoEBitmap();
            if(tempbitmap != null) tempbitmap.recycle();
        }
        System.gc();
        initItemList.clear();
        button_selectAll_sf2_flag = false;

        // The page bar appears only when there is more than one page, and the label reads like "2
        // / 3".
        if(pageNumAll > 1 ) {
            linearLayout_page_sf2.setVisibility(View.VISIBLE);
            textView_page_sf2.setText( pageNumCurrent + " / " + pageNumAll);
        }else{
            linearLayout_page_sf2.setVisibility(View.GONE);
        }
        // Seven entries: six numbers plus a seventh that the header shows apart from the others. A
        // 0 at index 0 is what later code treats as "winning numbers not available".
        int winningNumbers[] = {0,0,0,0,0,0,0};
        // Rounds below 1 or beyond the length of lottoHistory keep all-zero winning numbers.
        if(myOrder >= 1 && myOrder <= MyLib.lottoHistory.length ){
            winningNumbers[0] = MyLib.lottoHistory[myOrder-1][0];
            winningNumbers[1] = MyLib.lottoHistory[myOrder-1][1];
            winningNumbers[2] = MyLib.lottoHistory[myOrder-1][2];
            winningNumbers[3] = MyLib.lottoHistory[myOrder-1][3];
            winningNumbers[4] = MyLib.lottoHistory[myOrder-1][4];
            winningNumbers[5] = MyLib.lottoHistory[myOrder-1][5];
            winningNumbers[6] = MyLib.lottoHistory[myOrder-1][6];
        }

        String lottoAtoE[] = {"A","B","C","D","E"};
        String sql = "SELECT * "+
                " FROM " + database.TABLE_MYLOTTO +
                " where no=" + myOrder + " order by rno asc " +
                " limit " + MAX_OF_LIST + " offset " + MAX_OF_LIST * (pageNumCurrent-1);
        Cursor cursor=database.rawQuery(sql);
        int temprow=0, tempcol=0;
        int [][]numarray = new int[5][6]; //최대 5개
        int orderNumberCount = 0;
        // Numbering continues across pages, so page 2 of 100-row pages starts at 101. Each URL row
        // gets one number, not each game.
        orderNumberCount = MAX_OF_LIST * (pageNumCurrent-1) + 1;
        while (cursor.moveToNext()) {
            int rno_grp = cursor.getInt( cursor.getColumnIndex("rno") );
            String url = cursor.getString( cursor.getColumnIndex("url") );


            // Zeroes the 5x6 grid for every row, so an empty slot hands zeros to the bitmap
            // builder instead of the previous row's numbers.
            for(temprow=0; temprow<5; temprow++)
                for(tempcol=0; tempcol<6; tempcol++)  numarray[temprow][tempcol]  = 0;

            String MyRegx = MyData.MyRegx;
            Pattern p1 = Pattern.compile(MyRegx);
            Matcher m1 = p1.matcher(url);
            String tempLottoAtoE="";
            int win_result=0;
            while(m1.find()) {
                for (int type = 3; type <=7 ; type++) {
                    String kind1 = m1.group(type).substring(0, 1);
                    String kind = "";
                    // Display label for the slot's kind letter; an "n" slot leaves it empty and is
                    // handled by its own case below.
                    if(kind1.equals("m")) kind="수";
                    else if(kind1.equals("s")) kind="반";
                    else if(kind1.equals("q")) kind="자";
                    switch (kind1) {
                        case "m":  // 수동은 "m" 으로 시작
                        case "s": // 반자동은 "s" 로 시작
                        case "q": // 자동은 "q" 로 시작
                            int []tempArrayLotto = new int[6];
                            tempArrayLotto[0] = Integer.parseInt(m1.group(type).substring(1, 3));
                            tempArrayLotto[1] = Integer.parseInt(m1.group(type).substring(3, 5));
                            tempArrayLotto[2] = Integer.parseInt(m1.group(type).substring(5, 7));
                            tempArrayLotto[3] = Integer.parseInt(m1.group(type).substring(7, 9));
                            tempArrayLotto[4] = Integer.parseInt(m1.group(type).substring(9, 11));
                            tempArrayLotto[5] = Integer.parseInt(m1.group(type).substring(11, 13));
                            Arrays.sort(tempArrayLotto);

                            int tempPos = type-3;
                            numarray[tempPos][0] = tempArrayLotto[0];
                            numarray[tempPos][1] = tempArrayLotto[1];
                            numarray[tempPos][2] = tempArrayLotto[2];
                            numarray[tempPos][3] = tempArrayLotto[3];
                            numarray[tempPos][4] = tempArrayLotto[4];
                            numarray[tempPos][5] = tempArrayLotto[5];


                            // When the winning numbers are known, each game gets checkWinStr's
                            // text, plus a "- N등" suffix when checkWin returns a positive rank.
                            // Otherwise the game is printed as plain two-digit numbers such as
                            // 01,07,12,23,34,45. "&nbsp;" keeps the spacing because the text is
                            // rendered as HTML.
                            if(winningNumbers[0] != 0){
                                win_result = MyLib.checkWin(winningNumbers,tempArrayLotto);
                                String win_status_text = MyLib.checkWinStr(winningNumbers,tempArrayLotto);
                                tempLottoAtoE += lottoAtoE[tempPos] + "&nbsp;&nbsp;"+kind+"&nbsp;&nbsp;"+win_status_text;
                                if(win_result>0) {
                                    tempLottoAtoE += "&nbsp;-&nbsp;"+win_result+"등";
                                }
                            }else{
                                tempLottoAtoE += lottoAtoE[tempPos] + "&nbsp;&nbsp;"+kind+"&nbsp;&nbsp;" + String.format("%02d,%02d,%02d,%02d,%02d,%02d",tempArrayLotto[0],tempArrayLotto[1],tempArrayLotto[2],tempArrayLotto[3],tempArrayLotto[4],tempArrayLotto[5]);
                            }

                            tempLottoAtoE += "<br>";
                            break;
                        case "n":  // 비어있으면 "n" 으로
                            // An empty slot still gets its letter line, so the A-E lines keep
                            // their positions.
                            tempLottoAtoE += lottoAtoE[type-3]+ "<br>";
                            break;
                    }  //switch
                }      // for

                // Every slot, filled or empty, ends with "<br>", so dropping the last four
                // characters removes only the final break.
                tempLottoAtoE = tempLottoAtoE.substring(0,tempLottoAtoE.length()-4);

                // One list item is made per URL match. Its rno lets the delete handler remove the
                // underlying row, and its order number is the running count.
                SubFragment2_ListViewItemDTO tempListViewItem = new SubFragment2_ListViewItemDTO();
                tempListViewItem.setChecked(false);
                tempListViewItem.setOrderNumText(String.valueOf(orderNumberCount) + ".");
                tempListViewItem.setLottoAtoEText(tempLottoAtoE);
                // These bitmaps are recycled at the start of the next redraw and in onDestroyView.
                tempListViewItem.setLottoAtoEBitmap(MyLib.make_LottoAtoEBitmap(numarray));
                tempListViewItem.setLottoQRcodeURLText(url);
                tempListViewItem.setDBrno(rno_grp);

                initItemList.add(tempListViewItem);

                orderNumberCount++;

            }          // regex while

        }              // db cursor while
        cursor.close();


        listViewDataAdapter.notifyDataSetChanged();
    }


    /**
     * Opens the detail fragment for this round in the same container. This fragment is hidden
     * rather than removed, so its view and page list are still there on return.
     */
    public void SubFragment2_SubFragment2toDetail(){
        /* -- fragment_current 정보 습득 --*/
        Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
        Fragment mySubFragment2_Detail = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
        Log.d(MyData.TAG,"mySubFragment2=" + mySubFragment2);
        Log.d(MyData.TAG,"mySubFragment2_Detail=" + mySubFragment2_Detail);

        Fragment mySubFragment2_Detail_NEW = new SubFragment2_Detail();

        Bundle bundle = new Bundle();
        bundle.putString("myData", "It's From SubFragment2");
        // The round is passed as an int under "myOrder", while this fragment reads its own
        // "myOrder" argument as a string.
        bundle.putInt("myOrder", myOrder);
        mySubFragment2_Detail_NEW.setArguments(bundle);

        /* -- fragmentManager 생성 및 transition 시작 -- */
        FragmentTransaction fragmentTransaction = getParentFragment().getChildFragmentManager().beginTransaction();

        /* -- 새 Fragment를 Container 위에 올리고 현재 Fragment 숨긴 뒤 transition 종료 -- */
        fragmentTransaction.add(R.id.child_fragment1, mySubFragment2_Detail_NEW, "SubFragment2_Detail");
        fragmentTransaction.hide(mySubFragment2);
        fragmentTransaction.commit();

    }

    /**
     * Goes back by removing this fragment, found by its tag, and showing SubFragment1, or by
     * creating and adding a new SubFragment1 under the tag "SubFragment1" when none exists. If no
     * fragment is registered under "SubFragment2", nothing happens.
     */
    public void SubFragment2toSubFragment1(){
        /* -- fragment_current 정보 습득 -- */
        Fragment fragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment fragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
        Log.d(MyData.TAG,"fragment1=" + fragment1);
        Log.d(MyData.TAG,"fragment2=" + fragment2);


        if( fragment2 != null) { // SubFragment2 이 있으면, SubFragment2 를 없애고 SubFragment1 표시하자.

            if(fragment1 == null){
                Fragment fragment1_NEW = new SubFragment1();

                FragmentTransaction fragmentTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment2);
                fragmentTransaction.add(R.id.child_fragment1, fragment1_NEW, "SubFragment1");
                fragmentTransaction.commit();

            }else{
                FragmentTransaction fragmentTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment2);
                fragmentTransaction.show(fragment1);
                fragmentTransaction.commit();
            }

        }


    }

    /**
     * Collapses the round's games to unique ones sorted by encoded key, then rewrites the round as
     * new URL rows of up to five manual games each. A non-cancelable spinner shows while the task
     * runs. beforeCount counts the games read and afterCount the games written.
     */
    class myAsyncTask_Unique_Sort extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgress;
        int beforeCount=0;
        int afterCount=0;
        /**
         * Captures the database that was current when the task was created. If the view is rebuilt
         * while the task runs, the database field points to a new instance, and onPostExecute
         * closes this older one.
         */
        MyDatabase taskDatabase = database;

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("중복 제거 및 정렬");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();

        }

        @Override
        protected Void doInBackground(Void... unused) {

            //수동 6개번호를 숫자형으로 바꾸어서 넣어둘 리스트 지정
            List<Integer> nresult = new ArrayList<Integer>();

            //DB 읽기
            String sql = "SELECT * "+
                    " FROM " + database.TABLE_MYLOTTO +
                    " where no=" + myOrder + " order by rno asc ";
            Cursor cursor=database.rawQuery(sql);
            int []numarray = new int[6]; // 수동의 6개 번호
            String MyRegx = MyData.MyRegx;
            // Uses the same parse as refreshLotto but keeps only the keys. Duplicate games stay in
            // nresult, and each one counts toward beforeCount.
            while (cursor.moveToNext()) {
                int rno_grp = cursor.getInt( cursor.getColumnIndex("rno") );
                String url = cursor.getString( cursor.getColumnIndex("url") );

                Pattern p1 = Pattern.compile(MyRegx);
                Matcher m1 = p1.matcher(url);
                while(m1.find()) {
                    for (int type = 3; type <=7 ; type++) {
                        switch (m1.group(type).substring(0, 1)) {
                            case "m":  // 수동은 "m" 으로 시작
                            case "s": // 반자동은 "s" 로 시작
                            case "q": // 자동은 "q" 로 시작
                                numarray[0] = Integer.parseInt(m1.group(type).substring(1, 3));
                                numarray[1] = Integer.parseInt(m1.group(type).substring(3, 5));
                                numarray[2] = Integer.parseInt(m1.group(type).substring(5, 7));
                                numarray[3] = Integer.parseInt(m1.group(type).substring(7, 9));
                                numarray[4] = Integer.parseInt(m1.group(type).substring(9, 11));
                                numarray[5] = Integer.parseInt(m1.group(type).substring(11, 13));
                                Arrays.sort(numarray);
                                nresult.add( MyLib.getOrderNumber(numarray) );
                                beforeCount++;
                                break;
                            case "n":  // 비어있으면 "n" 으로
                                break;
                        }  //switch
                    }      // for
                }          // regex while
            }              // db cursor while
            cursor.close();

            List<String> listQRcodeURL = new ArrayList<String>();
            if(nresult.size() > 0 ) {
                //중복 제거 (TreeSet 이므로 정렬도 됨)
                Set<Integer> set = new TreeSet<Integer>();
                set.addAll(nresult);
                List<Integer> nresult_unique = new ArrayList<Integer>(set);

                int myGroupIndex = 0;
                List<String> QR_ArrayPart = new ArrayList<String>();
                for (int i = 0; i < nresult_unique.size(); i++) {

                    //데이터 조립
                    int[] tempArray = MyLib.getLottoNumberByOrderNumber(nresult_unique.get(i));
                    String tempstr = String.format("m%02d%02d%02d%02d%02d%02d",tempArray[0],tempArray[1],tempArray[2],tempArray[3],tempArray[4],tempArray[5]);
                    QR_ArrayPart.add(tempstr);

                    ++myGroupIndex;

                    // 5게임이 다 되었거나 마지막 데이터
                    if((i == (nresult_unique.size()-1))  ||  (myGroupIndex == 5) ) {

                        if(QR_ArrayPart.size() > 0) {
                            for (int j = 0; j < (5 - myGroupIndex); j++) {
                                QR_ArrayPart.add("n000000000000");
                            }
                            //QR코드 URL 값 얻기
                            String QRcodeURL =
                                    // 동행복권 사이트
                                    "http://m.dhlottery.co.kr/"
                                            +"?v="
                                            +String.format("%04d",myOrder)
                                            + QR_ArrayPart.get(0)
                                            + QR_ArrayPart.get(1)
                                            + QR_ArrayPart.get(2)
                                            + QR_ArrayPart.get(3)
                                            + QR_ArrayPart.get(4)
                                            +"9999999999";
                            listQRcodeURL.add(QRcodeURL);
                        }

                        //배열 초기화
                        QR_ArrayPart.clear();
                        myGroupIndex = 0;

                    }
                }

                //DB에 저장된 데이터 삭제
                String sqlDelete = "DELETE FROM " + database.TABLE_MYLOTTO +
                        " where no='" + myOrder + "';";
                // The old rows are deleted inside the transaction, so a failure during the
                // inserts rolls the round back to its old rows.

                database.db.beginTransaction();
                try {
                    database.execSQL(sqlDelete);
                    for (int i = 0; i < listQRcodeURL.size(); i++) {
                        // Parses each built URL again with the same regex to get the full match
                        // (group 0) and the round (group 2). It counts the non-empty slots as
                        // gamecount, which keeps gamecount consistent with what refreshLotto
                        // parses.
                        Pattern p1 = Pattern.compile(MyRegx);
                        Matcher m1 = p1.matcher(listQRcodeURL.get(i));
                        while(m1.find()) {
                            String url = m1.group(0);
                            String order = m1.group(2);
                            int realLottoCount=0;
                            for (int type = 3; type <=7 ; type++) {
                                switch (m1.group(type).substring(0, 1)) {
                                    case "m":  // 수동은 "m" 으로 시작
                                    case "s": // 반자동은 "s" 로 시작
                                    case "q": // 자동은 "q" 로 시작
                                        realLottoCount++;
                                        break;
                                    case "n":  // 비어있으면 "n" 으로
                                        break;
                                }
                            }   //for type
                            if( realLottoCount > 0) {
                                // With "insert or ignore", a row that violates a table constraint
                                // is skipped instead of raising an error.
                                String sql1 = "insert or ignore into " + database.TABLE_MYLOTTO +
                                        " (no, gamecount, url) values "
                                        + "(" + order + "," + realLottoCount + "," + "'" + url + "');";
                                database.execSQL(sql1);
                            }
                            afterCount += realLottoCount;
                        }
                    }
                    // Reached only when every statement succeeded. An exception is logged, and
                    // endTransaction then rolls back both the delete and the inserts, so the
                    // round's old rows stay.
                    database.db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.d(MyData.TAG, "Exception in insert", e);
                } finally {
                    database.db.endTransaction();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // The spinner is dismissed before the view check, so it closes even when the view is
            // already gone.
            mProgress.dismiss();
            if(taskDatabase != database){
                taskDatabase.close();
            }
            // With no view there are no text views or list to update. The current database is
            // closed here because onDestroyView skipped closing it while this task ran.
            if(getView() == null){
                database.close();
                return;
            }

            //토스트 메시지 출력
            Toast.makeText(getActivity(), "중복 제거 및 정렬 완료" + "\n(" + beforeCount + " -> " + afterCount + ")", Toast.LENGTH_SHORT).show();

            // Parses the rewritten rows again and returns to page 1, which also refreshes the
            // header.
            refreshLotto();
        }

    }


    /**
     * Builds the header. onPreExecute copies the round's winning numbers and zeroes the counters,
     * doInBackground marks which numbers 1-45 appear in any game and counts games per rank, and
     * onPostExecute writes three HTML lines into the text views.
     */
    private class topInfoMsgAsyncTask extends AsyncTask<Void, Void, Void> {
        int[] winningNumbers;
        /**
         * Index n-1 is set to 1 when number n appears in at least one of the round's games.
         */
        int[] myLottoNumState;
        /**
         * resultWin[r-1] counts the games of rank r, for r from 1 to 5.
         */
        int[] resultWin;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            winningNumbers = new int[7];
            if (myOrder >= 1 && myOrder <= MyLib.lottoHistory.length) {
                winningNumbers[0] = MyLib.lottoHistory[myOrder - 1][0];
                winningNumbers[1] = MyLib.lottoHistory[myOrder - 1][1];
                winningNumbers[2] = MyLib.lottoHistory[myOrder - 1][2];
                winningNumbers[3] = MyLib.lottoHistory[myOrder - 1][3];
                winningNumbers[4] = MyLib.lottoHistory[myOrder - 1][4];
                winningNumbers[5] = MyLib.lottoHistory[myOrder - 1][5];
                winningNumbers[6] = MyLib.lottoHistory[myOrder - 1][6];
            }
            myLottoNumState = new int[45];    //수동 로또에 나온 번호 표시 초기화
            for(int a=0; a< 45; a++)  myLottoNumState[a] = 0;

            resultWin = new int[5]; //수동 로또전체 등수 카운트 초기화
            for (int a=0; a< resultWin.length; a++)  resultWin[a] = 0;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            for(int g=0; g< lottoMineCount; g++){

                //수동 전체 번호 표시
                for(int k=0; k< 6; k++) {
                    // The numbers are 1-based, so number n marks index n-1; a number played in
                    // several games is still marked once.
                    int tempOri = lottoMine[g][k] -1;
                    myLottoNumState[tempOri]=1;
                }

                //등수 체크
                int win_result=0;
                // Ranks are counted only when winning numbers are known. A positive checkWin
                // result is used as a 1-based rank, so rank 3 increments resultWin[2].
                if (winningNumbers[0] != 0) {
                    win_result = MyLib.checkWin(winningNumbers, lottoMine[g]);
                    if(win_result>0) {
                        resultWin[ win_result-1 ] ++ ;
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            String line1Text = myOrder + "회: ";
            // An unknown round shows zero placeholders in the same colors as real numbers.
            if(winningNumbers[0]==0){
                line1Text += "<font COLOR='RED'>00,00,00,00,00,00</font>/<font COLOR='#00AA19'>00</font>";
            }else{
                String frmt = "";

                // Each winning number is wrapped in <u> when the player has it in any game. The
                // tags are built into the format string, and String.format fills in the seven
                // numbers afterwards, so a played 3 becomes "<u>03</u>".
                if( myLottoNumState[ winningNumbers[0]-1 ] ==1 ) frmt += "<font COLOR='RED'><u>";
                else frmt += "<font COLOR='RED'>";
                frmt += "%02d";
                if( myLottoNumState[ winningNumbers[0]-1 ] ==1 ) frmt += "</u>";
                frmt += ",";

                if( myLottoNumState[ winningNumbers[1]-1 ] ==1 ) frmt += "<u>";
                frmt += "%02d";
                if( myLottoNumState[ winningNumbers[1]-1 ] ==1 ) frmt += "</u>";
                frmt += ",";

                if( myLottoNumState[ winningNumbers[2]-1 ] ==1 ) frmt += "<u>";
                frmt += "%02d";
                if( myLottoNumState[ winningNumbers[2]-1 ] ==1 ) frmt += "</u>";
                frmt += ",";

                if( myLottoNumState[ winningNumbers[3]-1 ] ==1 ) frmt += "<u>";
                frmt += "%02d";
                if( myLottoNumState[ winningNumbers[3]-1 ] ==1 ) frmt += "</u>";
                frmt += ",";

                if( myLottoNumState[ winningNumbers[4]-1 ] ==1 ) frmt += "<u>";
                frmt += "%02d";
                if( myLottoNumState[ winningNumbers[4]-1 ] ==1 ) frmt += "</u>";
                frmt += ",";

                if( myLottoNumState[ winningNumbers[5]-1 ] ==1 ) frmt += "<u>";
                frmt += "%02d";
                if( myLottoNumState[ winningNumbers[5]-1 ] ==1 ) frmt += "</u>";
                frmt += "</font>/";

                frmt += "<font COLOR='#00AA19'>";
                if( myLottoNumState[ winningNumbers[6]-1 ] ==1 ) frmt += "<u>";
                frmt += "%02d";
                if( myLottoNumState[ winningNumbers[6]-1 ] ==1 ) frmt += "</u>";
                frmt += "</font>";

                line1Text += String.format(frmt,
                        winningNumbers[0],
                        winningNumbers[1],
                        winningNumbers[2],
                        winningNumbers[3],
                        winningNumbers[4],
                        winningNumbers[5],
                        winningNumbers[6]
                );
            }

            // The round date is StartDateStr plus (myOrder - 1) weeks, so round 1 shows the start
            // date and round 3 a date two weeks later. If parsing fails, the calendar keeps the
            // current time and the week offset is added to that.
            Calendar mCal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                mCal.setTime(sdf.parse(MyData.StartDateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat sdfOnlyYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
            mCal.add(Calendar.WEEK_OF_YEAR, myOrder - 1 );
            long now = System.currentTimeMillis();
            long remain = mCal.getTimeInMillis() - now;
            String myDateString = sdfOnlyYYMMDD.format(mCal.getTime());
            line1Text +=" ("+ myDateString + ")";

            // Appends "(N게임, M수)", the game count and how many distinct numbers out of 45 those
            // games use.
            if(lottoMineCount > 0) {
                line1Text += " (" + lottoMineCount + "게임,";
                int count_lottoMineNumState = 0;
                for (int a = 0; a < 45; a++)
                    if (myLottoNumState[a] == 1) count_lottoMineNumState++;
                line1Text += " " + count_lottoMineNumState + "수)";
            }
            textView_lotto01_sf2.setText(Html.fromHtml(line1Text));

            String line3Text = "";
            // For example, resultWin {0,0,1,2,0} gives "1등:0개, 2등:0개, 3등:1개, 4등:2개, 5등:0개", with
            // the 3등 and 4등 entries in red.
            for (int a=0; a< resultWin.length; a++) {
                if(resultWin[a]==0)  line3Text+=(a+1)+"등:"+resultWin[a]+"개";
                else line3Text+="<font COLOR='RED'>"+(a+1)+"등:"+resultWin[a]+"개"+"</font>";

                if(a<(resultWin.length-1)) line3Text += ", ";
            }
            textView_lotto03_sf2.setText(Html.fromHtml(line3Text));

            String m1 = "";
            // Lists all 45 numbers. Played numbers are red when among the first six winning
            // numbers, green when equal to the seventh and black otherwise, and unplayed numbers
            // are gray. Every index holds 0 or 1, so each number adds a trailing comma, and the
            // trim below removes the last one.
            for (int a = 0 ; a < 45 ; a++) {
                if(myLottoNumState[ a ] == 1){
                    int nnumber = a+1;
                    if ( (nnumber == winningNumbers[0]) || (nnumber == winningNumbers[1]) || (nnumber == winningNumbers[2]) ||
                            (nnumber == winningNumbers[3]) || (nnumber == winningNumbers[4]) || (nnumber == winningNumbers[5]) ) {
                        m1 += String.format("<font COLOR='red'>%02d</font>",nnumber);
                    }else if(nnumber == winningNumbers[6]){
                        m1 += String.format("<font COLOR='#00AA19'>%02d</font>",nnumber);
                    }else{
                        m1 += String.format("<font COLOR='black'>%02d</font>",nnumber);
                    }
                    m1 += ",";
                }else if(myLottoNumState[ a ] == 0){
                    m1 += String.format("<font COLOR='#B0B0B0'>%02d</font>",a+1);
                    m1 += ",";
                }
            }
            m1 = m1.substring(0,m1.length()-1);

            String m1_color = m1.replace(",", "<font COLOR='#B0B0B0'>,</font>");
            textView_lotto04_sf2.setText(Html.fromHtml(m1));

        }

    }




}
