/*
 * Shows, pages through and edits the saved lotto games of one round (myOrder) from the MYLOTTO
 * table, where each row's url holds up to five game slots that MyData.MyRegx splits into groups.
 * refreshLotto decodes every row of the round into parallel arrays of sorted numbers, order
 * numbers, row ids and slot indexes. It then starts topInfoMsgAsyncTask for the summary header and
 * calls refreshLotto_print, which builds list items for the current page only. Paging,
 * detail-level and delete buttons change pageNumCurrent, the detail preference or the table, then
 * rerun refreshLotto_print or refreshLotto. myAsyncTask_Unique_Sort rewrites the round's rows in
 * the background, and the database field is opened per view and closed either by onDestroyView or
 * by that task once it ends after the view is gone.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

public class SubFragment2_Detail extends Fragment {
    /**
     * Toggled by the select-all button, so repeated presses alternate between checking and
     * unchecking every item on the page; refreshLotto_print sets it back to false whenever the
     * page is rebuilt, so the next press after a page change always checks.
     */
    boolean button_selectAll_sf2d_flag=false;
    Button button_previous10_sf2d, button_previous_sf2d, button_next_sf2d, button_next10_sf2d, button_scrollToTop_sf2d, button_scrollToBottom_sf2d;
    FancyButton button_detail_sf2d;
    Button button_selectAll_sf2d, button_deleteSelect_sf2d, button_deleteAll_sf2d, button_unique_sort_sf2d, button_back_sf2d;
    FancyButton button_gotoDetail_sf2d;
    TextView textView_page_sf2d;
    LinearLayout linearLayout_page_sf2d;

    /**
     * Header lines filled by topInfoMsgAsyncTask: the round's result with its date and totals, the
     * win count per rank, and the overview of all 45 numbers.
     */
    TextView textView_lotto01_sf2d,textView_lotto03_sf2d,textView_lotto04_sf2d;

    ListView listViewWithCheckbox;

    /**
     * Items of the page currently shown. The adapter is built on this same list object, so the
     * list is cleared and refilled in place and never replaced, with notifyDataSetChanged after
     * each refill.
     */
    List<SubFragmentJohapResult_ListViewItemDTO> initItemList ;
    SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter listViewDataAdapter;

    /**
     * Detail level 0, 1 or 2, loaded from and saved to the preference of the same name.
     * refreshLotto_print gives items an info bitmap and text at level 1, adds the cross-check text
     * at level 2, and adds neither at level 0.
     */
    int prefShowDetailOnOff3step_sf2d = 0;
    /**
     * Round number of this screen, read from the "myOrder" argument in onCreateView and left at 0
     * if the arguments lack that key. It selects rows by the no column and the row of
     * MyLib.lottoHistory at index myOrder-1.
     */
    int myOrder=0;


    /**
     * pageNumAll is ceil(lottoMineCount / MAX_OF_LIST); pageNumCurrent is 1-based, or 0 when there
     * are no games. The paging buttons clamp pageNumCurrent into 1..pageNumAll.
     */
    int pageNumAll;
    int pageNumCurrent;

    /**
     * Items per page; onCreateView replaces it with the prefListPerPage preference, whose default
     * is also 100.
     */
    int MAX_OF_LIST=100;

    /**
     * lottoMine holds each game's six numbers sorted ascending, one row per game. lottoMineCount
     * is the sum of gamecount over the round's rows and sizes this array and the three below.
     */
    int [][] lottoMine=null;
    int lottoMineCount=0;

    int [] nresultInt_original = null; // 내 로또 번호의 순열 번호
    /**
     * rno_o and abcde_o run in parallel with nresultInt_original: for game index k they hold the
     * table row id and the slot 0 to 4 inside that row's url, so a list item can be traced back to
     * the place it is stored.
     */
    int [] rno_o = null;
    int [] abcde_o= null;
    /**
     * Bit weight per slot, slot 0 weighing 16 down to slot 4 weighing 1. Summing the weights of
     * the checked slots of one row gives a 5-bit mask in which 31 means all five slots.
     */
    int [] abcde_b={16,8,4,2,1};

    public SubFragment2_Detail() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * Host activity, set in onAttach and cleared in onDetach; onButtonPressed forwards to it only
     * while it is non-null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragment2_Detail.
     */
    public static SubFragment2_Detail newInstance(String param1, String param2) {
        SubFragment2_Detail fragment = new SubFragment2_Detail();
        Bundle args = new Bundle();
        // param1 and param2 go into the arguments that onCreate copies; onCreateView reads a
        // separate "myOrder" key from the same bundle, which this factory does not set.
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
        Log.d(MyData.TAG,"SubFragment2_Detail::onCreate");
    }

    /**
     * Maps the detail level to the detail button's colours and label: level 1 shows step 2/3,
     * level 2 shows step 3/3, and any other value, including 0, shows 1/3.
     */
    public void setshowDetailOnOffButton(){
        if(prefShowDetailOnOff3step_sf2d==1){
            button_detail_sf2d.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_detail_sf2d.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
            button_detail_sf2d.setText("자세히 2/3");
        }
        else if(prefShowDetailOnOff3step_sf2d==2){
            button_detail_sf2d.setBackgroundColor(Color.parseColor("#aaFF1D97"));
            button_detail_sf2d.setFocusBackgroundColor(Color.parseColor("#aaDE057A"));
            button_detail_sf2d.setText("자세히 3/3");
        }
        else{
            button_detail_sf2d.setBackgroundColor(Color.parseColor("#aa999999"));
            button_detail_sf2d.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
            button_detail_sf2d.setText("자세히 1/3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment2_Detail::onCreateView");
        View v= inflater.inflate(R.layout.subfragment2_detail, container, false);

        // The views and listeners are wired up once per view. onDestroyView resets the flag, so a
        // recreated view is wired up again.
        if(just_run_one_time != 0){
            return v;
        }
        just_run_one_time=1;

        Bundle b = getArguments() ;
        if(b != null) {
            myOrder= b.getInt("myOrder");
        }
        Log.d(MyData.TAG,"+++SubFragment2_Detail::onCreateView()");
        Log.d(MyData.TAG,"myOrder: "+myOrder);

        // Preferences come from the application context under MyData.ProjectName; ed is kept so
        // the detail button can commit the new level as soon as it changes.
        prefs = this.getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();
        MAX_OF_LIST=prefs.getInt("prefListPerPage", 100);

        textView_lotto01_sf2d=(TextView) v.findViewById(R.id.textView_lotto01_sf2d);
        textView_lotto03_sf2d=(TextView) v.findViewById(R.id.textView_lotto03_sf2d);
        textView_lotto04_sf2d=(TextView) v.findViewById(R.id.textView_lotto04_sf2d);

        listViewWithCheckbox = (ListView) v.findViewById(R.id.listView_001_sf2d);

        linearLayout_page_sf2d = (LinearLayout) v.findViewById(R.id.linearLayout_page_sf2d);
        textView_page_sf2d = (TextView) v.findViewById(R.id.textView_page_sf2d);

        button_previous10_sf2d = (Button) v.findViewById(R.id.button_previous10_sf2d);
        button_previous10_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 이전 10 페이지
                pageNumCurrent=pageNumCurrent-10;
                // Example: on page 4, previous-10 gives -6, which is raised to 1.
                if(pageNumCurrent<1){
                    pageNumCurrent=1;
                }
                refreshLotto_print();
            }
        });


        button_previous_sf2d = (Button) v.findViewById(R.id.button_previous_sf2d);
        button_previous_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 이전 페이지
                pageNumCurrent=pageNumCurrent-1;
                // Example: on page 1, previous gives 0, which is raised back to 1, so the first
                // page is reprinted.
                if(pageNumCurrent<1){
                    pageNumCurrent=1;
                }
                refreshLotto_print();
            }
        });


        button_next_sf2d = (Button) v.findViewById(R.id.button_next_sf2d);
        button_next_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 다음 페이지
                pageNumCurrent=pageNumCurrent+1;
                // Example: with 3 pages, next from page 3 gives 4, which is lowered to 3.
                if(pageNumAll<pageNumCurrent){
                    pageNumCurrent=pageNumAll;
                }
                refreshLotto_print();
            }
        });


        button_next10_sf2d = (Button) v.findViewById(R.id.button_next10_sf2d);
        button_next10_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 다음 10 페이지
                pageNumCurrent=pageNumCurrent+10;
                // Example: with 15 pages, next-10 from page 2 gives 12, while from page 8 it gives
                // 18, lowered to 15.
                if(pageNumAll<pageNumCurrent){
                    pageNumCurrent=pageNumAll;
                }
                refreshLotto_print();
            }
        });





        button_scrollToTop_sf2d = (Button) v.findViewById(R.id.button_scrollToTop_sf2d);
        button_scrollToTop_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Scrolling only moves within the current page's items; moving across pages is
                // done by the paging buttons.
                listViewWithCheckbox.setSelection(0);
            }
        });


        button_scrollToBottom_sf2d = (Button) v.findViewById(R.id.button_scrollToBottom_sf2d);
        button_scrollToBottom_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // getCount() is the number of items on the current page, so this selects the last
                // row of the page, not of the whole round.
                listViewWithCheckbox.setSelection( listViewDataAdapter.getCount() - 1);
            }
        });




        button_selectAll_sf2d = (Button) v.findViewById(R.id.button_selectAll_sf2d);
        button_selectAll_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(button_selectAll_sf2d_flag==false){
                    button_selectAll_sf2d_flag=true;
                }
                else{
                    button_selectAll_sf2d_flag=false;
                }
                // The toggled flag is applied to every item of the current page only, since
                // initItemList holds just that page.
                int size = initItemList.size();
                for(int i=0;i<size;i++) {
                    SubFragmentJohapResult_ListViewItemDTO singleItem = initItemList.get(i);
                    if(button_selectAll_sf2d_flag==true) {
                        singleItem.setChecked(true);
                    }
                    else{
                        singleItem.setChecked(false);
                    }
                }
                listViewDataAdapter.notifyDataSetChanged();
            }
        });


        // delete select
        button_deleteSelect_sf2d = (Button) v.findViewById(R.id.button_deleteSelect_sf2d);
        button_deleteSelect_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Nothing happens, not even a dialog, when the page is empty or no item on it is
                // checked.
                if(initItemList.size()<1){
                    return;
                }
                // delete select check
                boolean selectFlag=false;
                for(int i=0;i<initItemList.size();i++){
                    SubFragmentJohapResult_ListViewItemDTO singleItem = initItemList.get(i);
                    if(singleItem.isChecked()){
                        selectFlag=true;
                        break;
                    }
                }
                if(selectFlag==false){
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("DB 관리")
                        .setMessage("선택된 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if(initItemList.size()<1){
                                            return;
                                        }

                                        // Map from row id to the 5-bit mask of its checked slots.
                                        // Example: items checked in slots 0 and 2 of row 7 give
                                        // the entry 7 -> 16 + 4 = 20.
                                        Map<Integer, Integer> map = new HashMap<Integer, Integer>();

                                        int tmpcount=0;
                                        for(int i=0;i<initItemList.size();i++){
                                            SubFragmentJohapResult_ListViewItemDTO singleItem = initItemList.get(i);
                                            if(singleItem.isChecked()){
                                                int rno=singleItem.getDBrno();
                                                int order=singleItem.getDBrno_sub();
                                                if(!map.containsKey(rno)) {
                                                    map.put(rno, 0);
                                                }
                                                map.put(rno, map.get(rno) + abcde_b[order]); //안의 값 바꿔주기
                                                // tmpcount counts the checked items and is the
                                                // number reported in the toast.
                                                tmpcount++;
                                            }
                                        }
                                        if(map.size()<1){
                                            return;
                                        }


                                        Set<Integer> list = map.keySet();
                                        for (Integer key : list) {
                                            int value = map.get(key);
                                            // 31 완전삭제
                                            if(value==31) {
                                                // A mask of 31 means every slot of the row was
                                                // checked, so the whole row is deleted without
                                                // parsing its url.
                                                String queryStr = "DELETE FROM "+database.TABLE_MYLOTTO+" where rno='"+key+"';";
                                                database.execSQL(queryStr);
                                            }
                                            // 삭제 대상 아닌것을 뽑는다.
                                            else{
                                                int gamecount=0;

                                                // Any other mask means some slots survive, so the
                                                // row is read back and its url rebuilt with the
                                                // checked slots replaced by the empty placeholder.
                                                Cursor myResults = database.rawQuery("SELECT * FROM "+database.TABLE_MYLOTTO+" where rno="+key);

                                                while (myResults.moveToNext())
                                                {
                                                    myResults.getInt(myResults.getColumnIndex("rno"));
                                                    String strTMP = myResults.getString(myResults.getColumnIndex("url"));

                                                    String regx = MyData.MyRegx;
                                                    Matcher matcher = Pattern.compile(regx).matcher(strTMP);
                                                    String [] returnURL={"","","","",""};
                                                    while (matcher.find()) {
                                                        for(int i=0;i<5;i++){
                                                            // Example with mask 20: slot 0 (20 & 16 = 16) and
                                                            // slot 2 (20 & 4 = 4) become the placeholder, while
                                                            // slots 1, 3 and 4 keep their text from groups 4, 6
                                                            // and 7 and add to gamecount unless they already
                                                            // hold the placeholder.
                                                            if((value&abcde_b[i])==abcde_b[i]){
                                                                returnURL[i]="n000000000000";
                                                            }
                                                            else{
                                                                returnURL[i]=matcher.group(i+3);
                                                                if(!returnURL[i].equals("n000000000000")) {
                                                                    gamecount++;
                                                                }
                                                            }
                                                        }

                                                        // When no filled slot remains, the row is deleted
                                                        // instead of being stored with a gamecount of 0.
                                                        if(gamecount==0){
                                                            String queryStr = "DELETE FROM "+database.TABLE_MYLOTTO+" where rno='"+key+"';";
                                                            database.execSQL(queryStr);
                                                        }
                                                        else{
                                                            //(gid)(no)(abcde)(예비)
                                                            String queryURL = matcher.group(1)+matcher.group(2)+returnURL[0]+returnURL[1]+returnURL[2]+returnURL[3]+returnURL[4]+matcher.group(8);
                                                            // Groups 1, 2 and 8 are kept around the five rebuilt
                                                            // slots; group 2 is also written into the no column,
                                                            // and gamecount gets the recounted number of filled
                                                            // slots.
                                                            String queryStr = "UPDATE "+database.TABLE_MYLOTTO+" SET no="+matcher.group(2)+", gamecount="+gamecount+", url='"+queryURL+"' WHERE rno="+key;
                                                            Log.d(MyData.TAG,"queryStr="+queryStr);
                                                            database.execSQL(queryStr);
                                                        }
                                                        // Reset so a further match in the same url is
                                                        // counted from zero.
                                                        gamecount=0;
                                                    }
                                                }
                                                myResults.close();
                                            }
                                        }

                                        Toast.makeText(getActivity(), myOrder +"회 로또번호 "+tmpcount+"개 삭제 완료", Toast.LENGTH_SHORT).show();
                                        // refreshLotto rereads the table, which resets paging to
                                        // page 1 and rebuilds both the header and the list.
                                        refreshLotto();
                                    }
                                })
                        .setNegativeButton("취소",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        // delete all
        button_deleteAll_sf2d = (Button) v.findViewById(R.id.button_deleteAll_sf2d);
        button_deleteAll_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("DB 관리")
                        .setMessage(myOrder + "회 모든 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Removes every row of this round, whatever its gamecount,
                                        // after the user confirms.
                                        String queryStr = "DELETE FROM "+ database.TABLE_MYLOTTO +" where no='"+myOrder+"';";
                                        database.execSQL(queryStr);
                                        Toast.makeText(getActivity(), myOrder +"회 모든 데이터 삭제 완료", Toast.LENGTH_SHORT).show();
                                        refreshLotto();
                                    }
                                })
                        .setNegativeButton("취소",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        // gotoDetail
        button_gotoDetail_sf2d = (FancyButton) v.findViewById(R.id.button_gotoDetail_sf2d);
        button_gotoDetail_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Leaves this screen for SubFragment2 and, when that fragment already exists,
                // refreshes it so it shows any deletions made here.
                SubFragment2_DetailtoSubFragment2();
            }
        });

        // 중복 제거 및 정렬
        button_unique_sort_sf2d = (Button) v.findViewById(R.id.button_unique_sort_sf2d);
        button_unique_sort_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("중복 제거 및 정렬")
                        .setMessage(myOrder +"회 중복 제거 및 정렬을 수행합니다.")
                        .setCancelable(true)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The task is kept in uniqueSortTask so onDestroyView can
                                        // see whether it is still running before it closes the
                                        // database.
                                        uniqueSortTask = new myAsyncTask_Unique_Sort();
                                        uniqueSortTask.execute();
                                    }
                                })
                        .setNegativeButton("취소",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        // goto subfragment1
        button_back_sf2d = (Button) v.findViewById(R.id.button_back_sf2d);
        button_back_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                SubFragment2_DetailtoSubFragment1();
            }
        });

        // 자세히 3단계 버튼
        button_detail_sf2d = (FancyButton) v.findViewById(R.id.button_detail_sf2d);
        button_detail_sf2d.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 자세히 3단계 버튼 (0->1->2->0)
                prefShowDetailOnOff3step_sf2d=(prefShowDetailOnOff3step_sf2d+1)%3;
                ed.putInt("prefShowDetailOnOff3step_sf2d", prefShowDetailOnOff3step_sf2d);
                ed.commit();
                setshowDetailOnOffButton();
                refreshLotto_print();
            }
        });
        // Loaded only after button_detail_sf2d is found, because setshowDetailOnOffButton styles
        // that button.
        prefShowDetailOnOff3step_sf2d = prefs.getInt("prefShowDetailOnOff3step_sf2d", 0);
        setshowDetailOnOffButton();

        // A new MyDatabase is opened for each view built here; either onDestroyView or the
        // unique/sort task closes it. A failed open is only logged.
        database = new MyDatabase(getActivity().getApplicationContext());
        if(database.open()){
            Log.d("MyDatabase","Database is open.");
        }
        else{
            Log.d("MyDatabase","Database is not open.");
        }

        initItemList = new ArrayList<>();

        // The adapter is given initItemList itself, which refreshLotto_print empties and refills.
        listViewDataAdapter = new SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter(getActivity(), initItemList);
        listViewDataAdapter.notifyDataSetChanged();
        listViewWithCheckbox.setAdapter(listViewDataAdapter);

        // ListView의 아이템 클릭시 이벤트 처리
        listViewWithCheckbox.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            // Tapping a row flips both the item's checked state and the row's checkbox directly,
            // without notifyDataSetChanged; the checkbox is looked up by id inside the tapped row
            // view.
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // 클릭되었을때 실제 객체 가져오기
                SubFragmentJohapResult_ListViewItemDTO item = (SubFragmentJohapResult_ListViewItemDTO) parent.getAdapter().getItem(position);
                CheckBox checkBox1 = (CheckBox)view.findViewById(R.id.checkBox_001_sfjr);
                if(item.isChecked()){
                    checkBox1.setChecked(false);
                    item.setChecked(false);
                }
                else
                {
                    checkBox1.setChecked(true);
                    item.setChecked(true);
                }
            }
        });

        // Loads the round and prints its first page when the view is first built.
        refreshLotto();
        return v;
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
        // with a RuntimeException that names the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // getActivity() 사용 가능
        Log.d(MyData.TAG,"SubFragment2_Detail::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // getActivity() 사용 불가능
        Log.d(MyData.TAG,"SubFragment2_Detail::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        // 액티비티와 만나는 시기이나 보이지 않는 상태
        Log.d(MyData.TAG,"SubFragment2_Detail::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG,"SubFragment2_Detail::onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG,"SubFragment2_Detail::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG,"SubFragment2_Detail::onStop");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.d(MyData.TAG,"SubFragment2_Detail::onDestroyView");
        // The same bitmap cleanup as in refreshLotto_print runs when the view goes away, before
        // the list is emptied and the database is closed, unless the unique/sort task still uses it.
        int size = initItemList.size();
        for(int i=0;i<size;i++){
            Bitmap lottoInfoBitmap = initItemList.get(i).getLottoInfoBitmap();
            if(lottoInfoBitmap != null) {
                lottoInfoBitmap.recycle();
            }
        }
        System.gc();
        initItemList.clear();
        // Clearing the flag lets the next onCreateView wire up its new view.
        just_run_one_time = 0;
        // While the unique/sort task is still running the database is left open, and the task's
        // onPostExecute closes it after it finishes.
        if(uniqueSortTask == null || uniqueSortTask.getStatus() == AsyncTask.Status.FINISHED) {
            database.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragment가 소멸, 완전히 종료되면 호출, onCreate()와 환경설정 반대
        Log.d(MyData.TAG,"SubFragment2_Detail::onDestroy");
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
     * Replaced on every new view in onCreateView; myAsyncTask_Unique_Sort captures the value
     * current when it is created so it can later tell whether a newer instance took its place.
     */
    MyDatabase database;
    int just_run_one_time = 0;
    myAsyncTask_Unique_Sort uniqueSortTask;


    /**
     * Reloads the round in two passes: one query sums gamecount to size the arrays, and a second
     * walks the rows in rno order and fills the arrays slot by slot.
     */
    public void refreshLotto() {
        // rno asc order
        // no,url
        lottoMineCount=0;
        // The sum gives the number of filled slots across the round, which is the length the
        // second pass needs.
        Cursor myResults0 = database.rawQuery("SELECT sum(gamecount) FROM "+database.TABLE_MYLOTTO+" where no="+myOrder+" order by rno asc ");
        while (myResults0.moveToNext()) {
            lottoMineCount=myResults0.getInt(myResults0.getColumnIndex("sum(gamecount)"));
        }
        myResults0.close();

        // Arrays are allocated only when there is at least one game.
        if(lottoMineCount>0){
            lottoMine = new int[lottoMineCount][6];
            nresultInt_original = new int[lottoMineCount];
            rno_o = new int[lottoMineCount];
            abcde_o= new int[lottoMineCount];
        }
        int lottoMineCountIndex=0;
        Cursor myResults = database.rawQuery("SELECT * FROM "+database.TABLE_MYLOTTO+" where no="+myOrder+" order by rno asc ");
        while (myResults.moveToNext())
        {
            int myRno = myResults.getInt(myResults.getColumnIndex("rno"));
            String strTMP = myResults.getString(myResults.getColumnIndex("url"));
            String regx = MyData.MyRegx;
            Matcher matcher = Pattern.compile(regx).matcher(strTMP);

            while (matcher.find()) {
                // Groups 3 to 7 are the five slots. A first letter of m, s or q marks a filled
                // game and n an empty one; only the first three kinds are decoded, so empty slots
                // add no entry.
                for(int i=3;i<=7;i++){
                    int tmpInt=-1;
                    switch(matcher.group(i).substring(0,1)){
                        case "m": tmpInt=0; break;
                        case "s": tmpInt=1; break;
                        case "q": tmpInt=2; break;
                        case "n": tmpInt=3; break;
                    }
                    switch(tmpInt) {
                        case 0: // m
                        case 1: // s
                        case 2: // q
                            // Characters 1 to 12 of the slot are six two-digit numbers, sorted so
                            // that the order number and later comparisons do not depend on stored
                            // order. Example: a slot "m450102030405" gives 45, 1, 2, 3, 4, 5,
                            // sorted to 1, 2, 3, 4, 5, 45.
                            int[] comArr = {Integer.parseInt(matcher.group(i).substring(1,3)), Integer.parseInt(matcher.group(i).substring(3,5)), Integer.parseInt(matcher.group(i).substring(5,7)), Integer.parseInt(matcher.group(i).substring(7,9)), Integer.parseInt(matcher.group(i).substring(9,11)), Integer.parseInt(matcher.group(i).substring(11,13))};
                            Arrays.sort(comArr);
                            lottoMine[lottoMineCountIndex][0] = comArr[0];
                            lottoMine[lottoMineCountIndex][1] = comArr[1];
                            lottoMine[lottoMineCountIndex][2] = comArr[2];
                            lottoMine[lottoMineCountIndex][3] = comArr[3];
                            lottoMine[lottoMineCountIndex][4] = comArr[4];
                            lottoMine[lottoMineCountIndex][5] = comArr[5];
                            // MyLib.getOrderNumber turns the sorted numbers into one integer,
                            // which refreshLotto_print turns back into numbers with
                            // getLottoNumberByOrderNumber.
                            nresultInt_original[lottoMineCountIndex] = MyLib.getOrderNumber(comArr);
                            rno_o[lottoMineCountIndex] = myRno;
                            // i - 3 converts group number 3..7 into slot 0..4, the index into
                            // abcde_b used when deleting.
                            abcde_o[lottoMineCountIndex]=i-3;
                            lottoMineCountIndex++;
                            break;
                    }
                }
            }
        }
        myResults.close();
        // Example: 250 games at 100 per page give ceil(2.5) = 3 pages; 0 games give 0 pages and
        // page 0.
        pageNumAll = (int) Math.ceil((double) lottoMineCount / MAX_OF_LIST);
        if(pageNumAll>0) {
            pageNumCurrent = 1;
        }
        else{
            pageNumCurrent = 0;
        }
        //Top Info
        new topInfoMsgAsyncTask().execute();
        // The header task runs in the background while the list is printed here on the UI thread;
        // both read lottoMine and lottoMineCount as set above.
        refreshLotto_print();
    }


    /**
     * Rebuilds initItemList for pageNumCurrent from the arrays filled by refreshLotto, without
     * touching the database.
     */
    public void refreshLotto_print() {
        // Bitmaps of the previous page's items are recycled before the list is cleared, since a
        // new bitmap is made for every item at detail levels 1 and 2.
        int size = initItemList.size();
        for(int i=0;i<size;i++){
            Bitmap lottoInfoBitmap = initItemList.get(i).getLottoInfoBitmap();
            if(lottoInfoBitmap != null) {
                lottoInfoBitmap.recycle();
            }
        }
        System.gc();
        initItemList.clear();
        button_selectAll_sf2d_flag=false;

        // Page 0 means there are no games, so the emptied list is shown and nothing else changes.
        if(pageNumCurrent==0){
            listViewDataAdapter.notifyDataSetChanged();
            return;
        }

        Log.d(MyData.TAG,"nresultInt_original[nFlag][0]=="+nresultInt_original[0]);
        // 유효한 순열 번호 범위 (1 ~ 8145060)
        if (nresultInt_original[0] >= 1 && nresultInt_original[0] <= 8145060) {

            //// UI
            if(pageNumAll>1){
                // The page bar is shown only when there is more than one page.
                linearLayout_page_sf2d.setVisibility(View.VISIBLE);
                textView_page_sf2d.setText(pageNumCurrent+" / "+pageNumAll);
            }
            else{
                linearLayout_page_sf2d.setVisibility(View.GONE);
            }

            // r1 holds the six winning numbers and the bonus for round myOrder; it stays all zero
            // when the round is beyond MyLib.lottoHistory, and then no win check is made below.
            int [] r1 = {0,0,0,0,0,0,0};
            if(myOrder<=MyLib.lottoHistory.length) {
                r1[0]=MyLib.lottoHistory[myOrder-1][0];
                r1[1]=MyLib.lottoHistory[myOrder-1][1];
                r1[2]=MyLib.lottoHistory[myOrder-1][2];
                r1[3]=MyLib.lottoHistory[myOrder-1][3];
                r1[4]=MyLib.lottoHistory[myOrder-1][4];
                r1[5]=MyLib.lottoHistory[myOrder-1][5];
                r1[6]=MyLib.lottoHistory[myOrder-1][6];
            }
            int [] histY = {0,0,0,0,0,0,0,0};
            // histY holds the previous round number followed by its seven numbers, or all zeros
            // for round 1 or when that round is absent; it is passed to make_LottoInfoText.
            if(myOrder-1>0 && (myOrder-1)<=MyLib.lottoHistory.length) {
                histY[0] = (myOrder-1);
                histY[1] = MyLib.lottoHistory[myOrder-2][0];
                histY[2] = MyLib.lottoHistory[myOrder-2][1];
                histY[3] = MyLib.lottoHistory[myOrder-2][2];
                histY[4] = MyLib.lottoHistory[myOrder-2][3];
                histY[5] = MyLib.lottoHistory[myOrder-2][4];
                histY[6] = MyLib.lottoHistory[myOrder-2][5];
                histY[7] = MyLib.lottoHistory[myOrder-2][6];
            }


            //일련 번호 + 조합 + 당첨 확인하기
            for(int i=MAX_OF_LIST*(pageNumCurrent-1);i<lottoMineCount;i++){
                // Stops at the end of the page. Example: page 3 at 100 per page covers indices 200
                // to 299, or up to lottoMineCount - 1 if the round has fewer games.
                if(MAX_OF_LIST*(pageNumCurrent-1)+MAX_OF_LIST<=i){
                    break;
                }
                int nResultValue = nresultInt_original[i];
                int [] lottoNum = MyLib.getLottoNumberByOrderNumber(nResultValue);

                // Plain two-digit numbers are the default text, replaced below when the round's
                // result is known.
                String str1=String.format("%02d,%02d,%02d,%02d,%02d,%02d",lottoNum[0], lottoNum[1], lottoNum[2], lottoNum[3], lottoNum[4], lottoNum[5]);

                if(r1[0]>0) {
                    // With a known result, checkWinStr gives the marked-up number text and
                    // checkWin the rank, which is appended as "N등" only when above 0.
                    str1=MyLib.checkWinStr(r1, lottoNum);
                    int nTMP=MyLib.checkWin(r1, lottoNum);
                    if(nTMP>0){
                        str1=str1+"&nbsp;-&nbsp;"+nTMP+"등";
                    }
                }

                SubFragmentJohapResult_ListViewItemDTO item = new SubFragmentJohapResult_ListViewItemDTO();
                item.setChecked(false);
                // Numbering is 1-based across all pages, so page 2 starts at 101 with 100 per
                // page.
                item.setListOrderNumText((i+1)+".");
                item.setLottoNumText(str1);
                item.setOrderNumLotto(nresultInt_original[i]);
                // Row id and slot let the delete button find this exact game in the table.
                item.setDBrno(rno_o[i]);
                item.setDBrno_sub(abcde_o[i]);
                // At level 0 the info fields are left unset, so only the numbers are shown.
                if(prefShowDetailOnOff3step_sf2d==1){
                    item.setShowLottoInfo(true);
                    Bitmap bitmap = MyLib.make_LottoInfoBitmap(lottoNum);
                    String strInfo2 = MyLib.make_LottoInfoText(lottoNum,histY);
                    item.setLottoInfoBitmap(bitmap);
                    item.setLottoInfoText(strInfo2);
                    item.setShowLottoInfo02(false);
                }
                else if(prefShowDetailOnOff3step_sf2d==2){
                    item.setShowLottoInfo(true);
                    Bitmap bitmap = MyLib.make_LottoInfoBitmap(lottoNum);
                    String strInfo2 = MyLib.make_LottoInfoText(lottoNum,histY);
                    String strInfo3 = MyLib.make_CrossCheckWin(lottoNum,myOrder);
                    item.setLottoInfoBitmap(bitmap);
                    item.setLottoInfoText(strInfo2);
                    item.setShowLottoInfo02(true);
                    item.setLottoInfoText02(strInfo3);
                }

                initItemList.add(item);
            }
            listViewDataAdapter.notifyDataSetChanged();
        }
    }






    /**
     * Replaces this fragment with SubFragment2 inside the parent fragment's child manager.
     */
    public void SubFragment2_DetailtoSubFragment2(){
        Fragment mySubFragment2;
        Fragment mySubFragment2_Detail;
        // Both fragments are looked up by tag; nothing happens unless this detail fragment is
        // found there under "SubFragment2_Detail".
        mySubFragment2 = getParentFragment ().getChildFragmentManager ().findFragmentByTag("SubFragment2");
        mySubFragment2_Detail = getParentFragment ().getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
        Log.d("My Log","mySubFragment2="+mySubFragment2);
        Log.d("My Log","mySubFragment2_Detail="+mySubFragment2_Detail);

        if(mySubFragment2_Detail!=null){
            if(mySubFragment2==null){
                // When SubFragment2 is absent, a new one is added to child_fragment1 under its tag
                // in the same transaction that removes this fragment.
                SubFragment2 recfragment = new SubFragment2();
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(mySubFragment2_Detail);
                transaction.add(R.id.child_fragment1, recfragment,"SubFragment2");

                transaction.commit();
            }
            else{
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(mySubFragment2_Detail);

                transaction.show(mySubFragment2);
                transaction.commit();

                // The existing SubFragment2 is refreshed so it reflects edits made here; any
                // failure, including a failed cast, is only printed.
                try{
                    SubFragment2 subFragment2_2 = (SubFragment2) mySubFragment2;
                    subFragment2_2.refreshLotto();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same swap as SubFragment2_DetailtoSubFragment2, but toward SubFragment1 and without a
     * refresh call.
     */
    public void SubFragment2_DetailtoSubFragment1(){
        Fragment subFragment1;
        Fragment subFragment2_Detail;
        subFragment1 = getParentFragment ().getChildFragmentManager ().findFragmentByTag("SubFragment1");
        subFragment2_Detail = getParentFragment ().getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
        Log.d(MyData.TAG,"mySubFragment1="+subFragment1);
        Log.d(MyData.TAG,"mySubFragment2_Detail="+subFragment2_Detail);

        if(subFragment2_Detail!=null){
            if(subFragment1==null){
                SubFragment1 subFragment2_Detailfragment11 = new SubFragment1();
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(subFragment2_Detail);
                transaction.add(R.id.child_fragment1, subFragment2_Detailfragment11,"SubFragment1");

                transaction.commit();
            }
            else{
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(subFragment2_Detail);

                transaction.show(subFragment1);
                transaction.commit();
            }
        }
    }














    /**
     * Removes duplicate games of the round and stores the rest in ascending order: read all games,
     * dedupe and sort their order numbers, delete the round's rows, then reinsert five games per
     * row.
     */
    class myAsyncTask_Unique_Sort extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgress;
        int beforeCount=0;
        int afterCount=0;
        /**
         * Captures the database open when the task is created; if the view is rebuilt meanwhile,
         * database points to a new instance and onPostExecute closes this one.
         */
        MyDatabase taskDatabase = database;

        public myAsyncTask_Unique_Sort() {
        }

        @Override
        protected void onPreExecute() {
            // A non-cancelable spinner stays up until onPostExecute dismisses it.
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            mProgress.setTitle("중복 제거 및 정렬");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Collects the order number of every filled game of the round; beforeCount counts
            // them, duplicates included.
            List<Integer> nullList = new ArrayList<Integer>();
            Cursor myResults0 = database.rawQuery("SELECT * FROM "+database.TABLE_MYLOTTO+" where no="+myOrder+" order by rno asc ");

            while (myResults0.moveToNext()) {
                myResults0.getInt(myResults0.getColumnIndex("rno"));
                String strTMP = myResults0.getString(myResults0.getColumnIndex("url"));
                String regx = MyData.MyRegx;
                Matcher matcher = Pattern.compile(regx).matcher(strTMP);
                while (matcher.find()) {
                    for (int i = 3; i <= 7; i++) {
                        int tmpInt = -1;
                        switch (matcher.group(i).substring(0, 1)) {
                            case "m":
                                tmpInt = 0;
                                break;
                            case "s":
                                tmpInt = 1;
                                break;
                            case "q":
                                tmpInt = 2;
                                break;
                            case "n":
                                tmpInt = 3;
                                break;
                        }
                        switch (tmpInt) {
                            case 0: // m
                            case 1: // s
                            case 2: // q
                                int[] comArr = {Integer.parseInt(matcher.group(i).substring(1, 3)), Integer.parseInt(matcher.group(i).substring(3, 5)), Integer.parseInt(matcher.group(i).substring(5, 7)), Integer.parseInt(matcher.group(i).substring(7, 9)), Integer.parseInt(matcher.group(i).substring(9, 11)), Integer.parseInt(matcher.group(i).substring(11, 13))};
                                Arrays.sort(comArr);
                                nullList.add(MyLib.getOrderNumber(comArr));
                                beforeCount++;
                                break;
                        }
                    }
                }
            }
            myResults0.close();


            if(nullList.size()>0) {
                // TreeSet drops duplicates and orders ascending. Example: order numbers 50, 12,
                // 50, 7 become 7, 12, 50.
                Set<Integer> set = new TreeSet<Integer>(nullList);
                List<Integer> nputList = new ArrayList<Integer>(set);

                int myI=0;
                ArrayList<String> myCom6 = new ArrayList<String>();
                ArrayList<String> myCom30 = new ArrayList<String>();
                // 5게임씩 묶어 URL 하나로 만든다
                for(int i=0;i<nputList.size();i++){
                    int [] nArr = MyLib.getLottoNumberByOrderNumber(nputList.get(i));
                    // Every game is written back with the m prefix, whatever prefix it was stored
                    // with.
                    myCom30.add(String.format("m%02d%02d%02d%02d%02d%02d", nArr[0], nArr[1], nArr[2], nArr[3], nArr[4], nArr[5]));
                    myI++;

                    // A group closes after five games or at the last game, and a short last group
                    // is padded with empty slots so each url has five. Example: 12 games make
                    // groups of 5, 5 and 2; the last gets three empty slots, giving 3 urls.
                    if(i==nputList.size()-1 || myI==5){
                        if(myCom30.size()>0) {
                            for (int j = 0; j < 5 - myI; j++) {
                                myCom30.add("n000000000000");
                            }
                            // The url is a fixed prefix, the round as four digits, five
                            // 13-character slots and a fixed suffix; it is parsed again below with
                            // MyData.MyRegx.
                            String insertURL = "http://m.dhlottery.co.kr/?v=" + String.format("%04d", myOrder) + myCom30.get(0) + myCom30.get(1) + myCom30.get(2) + myCom30.get(3) + myCom30.get(4) + "9999999999";
                            myCom6.add(insertURL);
                        }
                        myCom30.clear();
                        myI=0;
                    }
                }

                // 모든 데이터를 삭제합니다.
                String queryStr = "DELETE FROM "+database.TABLE_MYLOTTO+" where no='"+myOrder+"';";
                // Old rows are deleted before the transaction begins, so this delete is not undone
                // if an insert fails.
                database.execSQL(queryStr);

                // Inserts share one transaction; an exception is logged, and endTransaction
                // without setTransactionSuccessful rolls the inserts back.
                database.db.beginTransaction();
                try {
                    for(int i=0;i<myCom6.size();i++) {
                        String regx = MyData.MyRegx;
                        Matcher matcher = Pattern.compile(regx).matcher(myCom6.get(i));
                        while (matcher.find()) {
                            String tmpUrl = matcher.group(0);
                            String tmpNo = matcher.group(2);

                            // Y recounts the filled slots and becomes the row's gamecount;
                            // afterCount adds it up for the toast.
                            int Y=0;
                            for(int j=0;j<5;j++){
                                int tmpInt=-1;
                                switch(matcher.group(j+3).substring(0,1)){
                                    case "m": tmpInt=0; break;
                                    case "s": tmpInt=1; break;
                                    case "q": tmpInt=2; break;
                                    case "n": tmpInt=3; break;
                                }
                                switch(tmpInt) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        Y++;
                                        break;
                                }
                            }
                            if(Y>0){
                                queryStr = "insert or ignore into "+database.TABLE_MYLOTTO+" (no, gamecount, url) values " + "(" + tmpNo + "," + Y + ",'" + tmpUrl + "');";
                                database.execSQL(queryStr);
                            }
                            afterCount+=Y;
                        }
                    }
                    database.db.setTransactionSuccessful();
                } catch(Exception e){
                    Log.d(MyData.TAG,"Exception in insert",e);
                } finally {
                    database.db.endTransaction();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The spinner is dismissed first; then whichever database this task owns is closed.
            mProgress.dismiss();
            if(taskDatabase != database){
                taskDatabase.close();
            }
            // No view means onDestroyView already ran and left the current database open for this
            // task, so it is closed here and no refresh is attempted.
            if(getView() == null){
                database.close();
                return;
            }

            // Shows beforeCount and afterCount, the game count before and after duplicates were
            // removed.
            Toast.makeText(getActivity(), "중복 제거 및 정렬 완료\n"+"("+beforeCount+" -> "+afterCount+")", Toast.LENGTH_SHORT).show();
            refreshLotto();
        }

    }

    /**
     * Builds the three header lines: the round's numbers with the ones covered by saved games
     * underlined, the win count per rank, and all 45 numbers coloured by status.
     */
    private class topInfoMsgAsyncTask extends AsyncTask<Void, Void, Void> {
        int [] r1;
        int [] myLottoNumState;
        int [] resultWin;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The round's result is copied on the UI thread; it stays all zero when the round is
            // not in MyLib.lottoHistory.
            r1 = new int [7];
            if(myOrder<=MyLib.lottoHistory.length) {
                r1[0]=MyLib.lottoHistory[myOrder-1][0];
                r1[1]=MyLib.lottoHistory[myOrder-1][1];
                r1[2]=MyLib.lottoHistory[myOrder-1][2];
                r1[3]=MyLib.lottoHistory[myOrder-1][3];
                r1[4]=MyLib.lottoHistory[myOrder-1][4];
                r1[5]=MyLib.lottoHistory[myOrder-1][5];
                r1[6]=MyLib.lottoHistory[myOrder-1][6];
            }
            // myLottoNumState[n-1] becomes 1 when number n appears in any saved game;
            // resultWin[k-1] counts games of rank k.
            myLottoNumState  = new int[45];
            resultWin = new int [5];
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the first lottoMineCount rows of lottoMine as filled by refreshLotto.
            for(int i=0;i<lottoMineCount;i++) {
                for(int j=0;j<6;j++){
                    myLottoNumState[lottoMine[i][j]-1]=1;
                }

                // Without a known result only the numbers are marked and no ranks are counted.
                if(r1[0]==0) {
                    continue;
                }
                int nTMP=MyLib.checkWin(r1, lottoMine[i]);
                if(nTMP>0){
                    resultWin[nTMP-1]++;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            String strCom = myOrder+"회: ";

            if(r1[0]==0) {
                // With no known result, zero placeholders are shown in place of the numbers.
                strCom=strCom+"<font COLOR='RED'>00,00,00,00,00,00</font>/<font COLOR='#00AA19'>00</font>";
            }
            else{
                String strFormat="";
                // Each winning number is underlined when one of the saved games contains it; the
                // six numbers share one red font tag and the bonus follows after a slash in its
                // own colour.
                if(myLottoNumState[r1[0]-1]==1){
                    strFormat=strFormat+"<font COLOR='RED'><u>%02d</u>,";
                }
                else{
                    strFormat=strFormat+"<font COLOR='RED'>%02d,";
                }
                if(myLottoNumState[r1[1]-1]==1){
                    strFormat=strFormat+"<u>%02d</u>,";
                }
                else{
                    strFormat=strFormat+"%02d,";
                }
                if(myLottoNumState[r1[2]-1]==1){
                    strFormat=strFormat+"<u>%02d</u>,";
                }
                else{
                    strFormat=strFormat+"%02d,";
                }
                if(myLottoNumState[r1[3]-1]==1){
                    strFormat=strFormat+"<u>%02d</u>,";
                }
                else{
                    strFormat=strFormat+"%02d,";
                }
                if(myLottoNumState[r1[4]-1]==1){
                    strFormat=strFormat+"<u>%02d</u>,";
                }
                else{
                    strFormat=strFormat+"%02d,";
                }
                if(myLottoNumState[r1[5]-1]==1){
                    strFormat=strFormat+"<u>%02d</u>";
                }
                else{
                    strFormat=strFormat+"%02d";
                }

                strFormat=strFormat+"</font>";
                strFormat=strFormat+"/<font COLOR='#00AA19'>";
                if(myLottoNumState[r1[6]-1]==1){
                    strFormat=strFormat+"<u>%02d</u>";
                }
                else{
                    strFormat=strFormat+"%02d";
                }
                strFormat=strFormat+"</font>";

                // The format holds seven %02d fields, matching the seven values r1[0] to r1[6].
                strCom=strCom+String.format(strFormat,r1[0],r1[1],r1[2],r1[3],r1[4],r1[5],r1[6]);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar;
            calendar = Calendar.getInstance();
            try {
                // The round's date is the start date plus myOrder - 1 weeks; example: round 3 is
                // two weeks after MyData.StartDateStr. On a parse failure the trace is printed and
                // the current time is used as start.
                calendar.setTime(simpleDateFormat.parse(MyData.StartDateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat tmpSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            calendar.add(Calendar.WEEK_OF_YEAR,myOrder-1);
            System.currentTimeMillis();
            calendar.getTimeInMillis();
            strCom=strCom+" ("+ tmpSimpleDateFormat.format(calendar.getTime())+")";

            // Appends the game count and how many distinct numbers the games cover, only when
            // there is at least one game.
            if(lottoMineCount>0){
                strCom=strCom+" ("+lottoMineCount+"게임,";
                int tmpWinAll=0;
                for(int i=0;i<45;i++) {
                    if(myLottoNumState[i]==1) {
                        tmpWinAll++;
                    }
                }
                strCom=strCom+" "+tmpWinAll+"수)";
            }
            textView_lotto01_sf2d.setText(Html.fromHtml(strCom));

            String strCom2 = "";
            // Ranks 1 to 5 are joined by commas, with nonzero counts in red.
            for(int i=0;i<5;i++) {
                if(resultWin[i]==0) {
                    strCom2 = strCom2 + (i+1)+"등:"+resultWin[i]+"개";
                }
                else {
                    strCom2 = strCom2 + "<font COLOR='RED'>"+(i+1)+"등:"+resultWin[i]+"개</font>";
                }
                if(i<4) {
                    strCom2 = strCom2 +"" +  ", ";
                }
            }
            textView_lotto03_sf2d.setText(Html.fromHtml(strCom2));

            String strCom3 = "";
            // Lists 1 to 45: chosen numbers among the six winning ones in red, the chosen bonus in
            // its own colour, other chosen numbers in black, and unchosen numbers in a separate
            // colour, each followed by a comma.
            for(int i=0;i<45;i++) {
                if(myLottoNumState[i]==1) {
                    if(i+1 == r1[0] || i+1 == r1[1] || i+1 == r1[2] || i+1 == r1[3] || i+1 == r1[4] || i+1 == r1[5]){
                        strCom3 = strCom3 + String.format("<font COLOR='red'>%02d</font>", i+1);
                    }
                    else if(i+1 == r1[6]){
                        strCom3 = strCom3 + String.format("<font COLOR='#00AA19'>%02d</font>", i+1);
                    }
                    else{
                        strCom3 = strCom3 + String.format("<font COLOR='black'>%02d</font>", i+1);
                    }
                    strCom3 = strCom3 +"" +  ",";
                }
                else if(myLottoNumState[i]==0){
                    strCom3 = strCom3 + String.format("<font COLOR='#B0B0B0'>%02d</font>", i+1);
                    strCom3= strCom3 +"" +  ",";
                }
            }
            // Each of the 45 numbers adds a comma, so the string is never empty here; dropping the
            // last character removes the trailing comma, and the remaining commas take the
            // unchosen numbers' colour.
            strCom3 = strCom3.substring(0, strCom3.length() - 1);
            strCom3 = strCom3.replace(",","<font COLOR='#B0B0B0'>,</font>");
            textView_lotto04_sf2d.setText(Html.fromHtml(strCom3));
        }
    }





}
