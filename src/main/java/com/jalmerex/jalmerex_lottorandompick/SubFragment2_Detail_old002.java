/*
 * Shows the saved number games for one draw (myOrder) as a paged, checkable list, with a summary
 * of the draw's winning numbers, prize-rank counts and which of the 45 numbers the saved games
 * cover. refreshLotto reads every database row for the draw and parses each row's url text with
 * MyData.MyRegx into up to five slots (groups 3 to 7). It fills the parallel arrays lottoMine,
 * nresultInt_original, rno_o and abcde_o, writes the three header texts and then calls
 * refreshLotto_print. refreshLotto_print turns one page of those arrays into list items. The
 * paging and detail buttons call only refreshLotto_print, while the delete buttons change database
 * rows and then call refreshLotto so the arrays are rebuilt. onCreateView must open the database
 * and bind the adapter before the first refreshLotto, and onDestroyView recycles item bitmaps and
 * closes the database.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

public class SubFragment2_Detail_old002 extends Fragment {

    /**
     * Bundle keys used by newInstance and onCreate; the draw number is read under a separate
     * "myOrder" key in onCreateView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the hosting context and cleared in onDetach, so onButtonPressed
     * forwards only while attached.
     */
    private OnFragmentInteractionListener mListener;


    TextView textView_lotto01_sf2d, textView_lotto03_sf2d, textView_lotto04_sf2d;
    Button button_back_sf2d;

    Button button_previous10_sf2d, button_previous_sf2d, button_next_sf2d, button_next10_sf2d;
    Button button_scrollToTop_sf2d, button_scrollToBottom_sf2d, button_selectAll_sf2d, button_deleteSelect_sf2d, button_deleteAll_sf2d;
    /**
     * Select-all toggle state; refreshLotto_print resets it to false whenever it rebuilds the
     * page, so the next tap after a redraw checks everything.
     */
    boolean button_selectAll_sf2d_flag = false;
    FancyButton button_detail_sf2d;
    /**
     * Detail level 0, 1 or 2, loaded from preferences in onCreateView and cycled by the detail
     * button; it decides what extra info each list item carries.
     */
    int prefShowDetailOnOff3step_sf2d = 0;

    /**
     * Draw number being shown; lottoHistory is indexed with myOrder - 1, and rows are filtered by
     * the table's no column.
     */
    int myOrder = 0;
    /**
     * Page size; page p shows game indices 100*(p-1) through 100*p-1.
     */
    int MAX_OF_LIST = 100;

    LinearLayout linearLayout_page_sf2d;
    TextView textView_page_sf2d;
    /**
     * pageNumCurrent is 1-based and is 0 only when the draw has no saved games, which
     * refreshLotto_print treats as "nothing to list".
     */
    int pageNumAll, pageNumCurrent;


    /**
     * Parallel arrays indexed by game position, all sized to sum(gamecount) in refreshLotto:
     * sorted numbers, the value from MyLib.getOrderNumber, source row id (rno_o) and slot index
     * 0..4 within that row (abcde_o).
     */
    int[][] lottoMine = null;
    int lottoMineCount = 0;
    int[] nresultInt_original = null;

    int[] rno_o = null;
    int[] abcde_o = null;

    /**
     * Bit for each slot index: slot 0 maps to 16 and slot 4 to 1, so all five slots together make
     * 31; the delete handler ORs these per row to know which slots to clear.
     */
    int[] abcde_b = {16, 8, 4, 2, 1};


    /**
     * Preferences hold the detail level; the editor is kept so the detail button can write it
     * without recreating it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    MyDatabase database;

    /**
     * The adapter is bound once to initItemList, and that same list object is cleared and refilled
     * on each redraw, followed by notifyDataSetChanged.
     */
    SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter listViewDataAdapter;
    ListView listViewWithCheckbox;
    List<SubFragmentJohapResult_ListViewItemDTO> initItemList;

    public SubFragment2_Detail_old002() {
        // Required empty public constructor
    }


    /**
     * Stores only the two string arguments; without a "myOrder" entry, getInt in onCreateView
     * yields 0.
     */
    public static SubFragment2_Detail_old002 newInstance(String param1, String param2) {
        SubFragment2_Detail_old002 fragment = new SubFragment2_Detail_old002();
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

        Log.d(MyData.TAG, "SubFragment2_Detail::onCreate");
    }

    /**
     * Maps detail level 1 to green and "2/3", 2 to pink and "3/3"; level 0 or any other value
     * falls to gray and "1/3".
     */
    public void setshowDetailOnOffButton() {
        if (prefShowDetailOnOff3step_sf2d == 1) {
            button_detail_sf2d.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_detail_sf2d.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
            button_detail_sf2d.setText("자세히 2/3");
        } else if (prefShowDetailOnOff3step_sf2d == 2) {
            //핫핑크색
            button_detail_sf2d.setBackgroundColor(Color.parseColor("#aaFF1D97"));
            button_detail_sf2d.setFocusBackgroundColor(Color.parseColor("#aaDE057A"));
            button_detail_sf2d.setText("자세히 3/3");
        } else {
            //회색
            button_detail_sf2d.setBackgroundColor(Color.parseColor("#aa999999"));
            button_detail_sf2d.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
            button_detail_sf2d.setText("자세히 1/3");
        }
    }

    /**
     * Guards onCreateView so widget lookup, listeners, database opening and the first load run
     * only once per fragment instance.
     */
    int just_run_one_time = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(MyData.TAG, "SubFragment2_Detail::onCreateView");

        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.subfragment2_detail, container, false);

        // On a repeated call the freshly inflated view is returned before any findViewById or
        // listener setup below.
        if (just_run_one_time != 0) return view;
        just_run_one_time = 1;
        // The draw number comes from the fragment arguments under "myOrder"; it stays 0 when there
        // are no arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            myOrder = bundle.getInt("myOrder");
        }


        Log.d(MyData.TAG, "+++SubFragment2_Detail::onCreateView()");
        Log.d(MyData.TAG, "myOrder: " + myOrder);

        // Preferences are opened on the application context under MyData.ProjectName, the same
        // file the detail level is saved to below.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();


        textView_lotto01_sf2d = (TextView) view.findViewById(R.id.textView_lotto01_sf2d);
        textView_lotto03_sf2d = (TextView) view.findViewById(R.id.textView_lotto03_sf2d);
        textView_lotto04_sf2d = (TextView) view.findViewById(R.id.textView_lotto04_sf2d);
        button_back_sf2d = (Button) view.findViewById(R.id.button_back_sf2d);


        listViewWithCheckbox = (ListView) view.findViewById(R.id.listView_001_sf2d);

        linearLayout_page_sf2d = (LinearLayout) view.findViewById(R.id.linearLayout_page_sf2d);
        textView_page_sf2d = (TextView) view.findViewById(R.id.textView_page_sf2d);
        button_previous10_sf2d = (Button) view.findViewById(R.id.button_previous10_sf2d);
        // The four paging buttons only move pageNumCurrent and redraw from the arrays already
        // loaded, without querying the database.
        button_previous10_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clamped to page 1, so jumping back 10 from page 4 lands on 1 rather than -6.
                pageNumCurrent -= 10;
                if (pageNumCurrent < 1) {
                    pageNumCurrent = 1;
                }
                refreshLotto_print();
            }
        });

        button_previous_sf2d = (Button) view.findViewById(R.id.button_previous_sf2d);
        button_previous_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumCurrent--;
                if (pageNumCurrent < 1) {
                    pageNumCurrent = 1;
                }
                refreshLotto_print();
            }
        });

        button_next_sf2d = (Button) view.findViewById(R.id.button_next_sf2d);
        button_next_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumCurrent ++;
                // Clamped to the last page; when pageNumAll is 0 this sets the page back to 0.
                if (pageNumAll<pageNumCurrent) pageNumCurrent = pageNumAll;
                refreshLotto_print();
            }
        });

        button_next10_sf2d = (Button) view.findViewById(R.id.button_next10_sf2d);
        button_next10_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumCurrent +=10;
                if (pageNumAll<pageNumCurrent) pageNumCurrent = pageNumAll;
                refreshLotto_print();
            }
        });

        button_scrollToTop_sf2d = (Button) view.findViewById(R.id.button_scrollToTop_sf2d);
        button_scrollToTop_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listViewWithCheckbox.setSelection(0);
            }
        });

        button_scrollToBottom_sf2d = (Button) view.findViewById(R.id.button_scrollToBottom_sf2d);
        button_scrollToBottom_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listViewWithCheckbox.setSelection(listViewDataAdapter.getCount() - 1);
            }
        });

        button_selectAll_sf2d = (Button) view.findViewById(R.id.button_selectAll_sf2d);
        // Toggles the check state of the items on the current page only, since initItemList holds
        // just that page.
        button_selectAll_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (button_selectAll_sf2d_flag == false) {
                    button_selectAll_sf2d_flag = true;
                } else {
                    button_selectAll_sf2d_flag = false;
                }

                int j = initItemList.size();
                for (int i = 0; i < j; i++) {
                    SubFragmentJohapResult_ListViewItemDTO tmp;
                    tmp = initItemList.get(i);
                    if (button_selectAll_sf2d_flag == true) {
                        tmp.setChecked(true);
                    } else {
                        tmp.setChecked(false);
                    }
                }


                // Needed because the checkbox views read the DTO state only when the adapter
                // rebinds them.
                listViewDataAdapter.notifyDataSetChanged();
            }
        });

        button_deleteSelect_sf2d = (Button) view.findViewById(R.id.button_deleteSelect_sf2d);
        // Deletes the checked games by rewriting or removing their rows, after a confirmation
        // dialog.
        button_deleteSelect_sf2d.setOnClickListener(new View.OnClickListener() {

            // Count of games removed, reset inside the confirm handler and shown in the toast.
            int checkCheckCount = 0;

            @Override
            public void onClick(View v) {
                // Returns without a dialog when the page is empty or nothing is checked.
                if (initItemList.size() < 1) return;

                boolean isChecked = false;
                for (int i = 0; i < initItemList.size(); i++) {
                    if (initItemList.get(i).isChecked() == true) {
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked == false) return;


                AlertDialog.Builder my_alert = new AlertDialog.Builder(getActivity());
                my_alert.setTitle("DB 관리")
                        .setMessage("선택된 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list is read again here because it can change between
                                // showing the dialog and pressing confirm.
                                if (initItemList.size() < 1) return;

                                checkCheckCount = 0;
                                int j2 = initItemList.size();

                                // Maps row id to the OR of the slot bits to clear; for example,
                                // checked slots 0 and 2 of row 7 give 7 -> 16 + 4 = 20.
                                Map<Integer, Integer> map1 = new HashMap<>();

                                for (int i = 0; i < j2; i++) {
                                    SubFragmentJohapResult_ListViewItemDTO tmp;
                                    tmp = initItemList.get(i);
                                    if (tmp.isChecked()) {

                                        int rno = tmp.getDBrno();
                                        int abcde = tmp.getDBrno_sub();

                                        if (map1.containsKey(rno) == false) {
                                            map1.put(rno, 0);
                                        }
                                        map1.put(rno, map1.get(rno) + abcde_b[abcde]);

                                        checkCheckCount++;
                                    }
                                }

                                // HashMap keys come out in no fixed order, but each row is handled
                                // on its own, so the order does not affect the result.
                                if (map1.size() < 1) return;

                                Set<Integer> keys = map1.keySet();
                                Iterator<Integer> it = keys.iterator();
                                String queryStr = "";
                                while (it.hasNext()) {
                                    int num = it.next();
                                    int abcde = map1.get(num);

                                    // A mask of 31 means all five slots of the row were checked,
                                    // so the whole row is deleted without parsing it.
                                    if (abcde == 31) {
                                        //전체삭제
                                        queryStr = "DELETE FROM " + MyDatabase.TABLE_MYLOTTO + " where rno='" + num + "';";
                                        database.execSQL(queryStr);
                                    } else {
                                        //일부삭제
                                        //그후 url업데이트

                                        String s_buff;

                                        // Partial delete: read the row, blank the checked slots
                                        // and then either remove or rewrite it.
                                        queryStr = "SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " where rno=" + num;
                                        Cursor cursor = database.rawQuery(queryStr);
                                        String regx1 = MyData.MyRegx;
                                        int gameCount = 0;

                                        while (cursor.moveToNext()) {
                                            int rnoTemp = cursor.getInt(cursor.getColumnIndex("rno"));
                                            s_buff = cursor.getString(cursor.getColumnIndex("url"));

                                            Pattern p1 = Pattern.compile(regx1);
                                            Matcher m1 = p1.matcher(s_buff);
                                            while (m1.find()) {
                                                String[] tempSub = {"", "", "", "", ""};
                                                for (int a = 0; a < 5; a++) {
                                                    // A slot whose bit is in the mask is replaced by the
                                                    // empty-slot literal; for mask 20, slots 0 and 2 are
                                                    // blanked and slots 1, 3 and 4 keep their group
                                                    // text.
                                                    if ((abcde_b[a] & abcde) == abcde_b[a]) {
                                                        tempSub[a] = "n000000000000";
                                                    } else {
                                                        tempSub[a] = m1.group(3 + a);
                                                        // Only kept slots that are not already the empty
                                                        // literal count toward the new gamecount.
                                                        if (tempSub[a].equals("n000000000000") == false) gameCount++;
                                                    }
                                                }

                                                // If every remaining slot is empty, the row is
                                                // removed instead of being stored with zero games.
                                                if (gameCount == 0) {
                                                    queryStr = "DELETE FROM " + MyDatabase.TABLE_MYLOTTO + " where rno='" + num + "';";
                                                    database.execSQL(queryStr);
                                                } else {
                                                    String url = "";
                                                    // Rebuilds the url from group 1, group 2, the five
                                                    // slot strings and group 8, keeping everything
                                                    // outside the slots as it was.
                                                    url = m1.group(1) + m1.group(2) + tempSub[0] + tempSub[1] + tempSub[2] + tempSub[3] + tempSub[4] + m1.group(8);

                                                    // Writes back no from group 2 and the recounted
                                                    // gamecount, so later sum(gamecount) queries match
                                                    // the rewritten slots.
                                                    queryStr = "UPDATE " + MyDatabase.TABLE_MYLOTTO + " SET no=" + m1.group(2) + ", gamecount=" + gameCount + ", url='" + url + "' WHERE rno=" + num;
                                                    Log.d(MyData.TAG, "queryStr=" + queryStr);
                                                    database.execSQL(queryStr);
                                                }

                                                // Reset so each regex match counts its own remaining
                                                // slots.
                                                gameCount = 0;
                                            }
                                        }

                                        cursor.close();

                                    }
                                }

                                //삭제로직끝
                                Toast.makeText(getActivity(), myOrder + "회 로또번호 " + checkCheckCount + "개 삭제 완료", Toast.LENGTH_SHORT).show();

                                // Full reload, because the arrays, totals and page count all
                                // depend on the rows just changed.
                                refreshLotto();

                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = my_alert.create();
                alert.show();


            }
        });

        button_deleteAll_sf2d = (Button) view.findViewById(R.id.button_deleteAll_sf2d);
        // Deletes every row whose no equals the current draw, after confirmation, then reloads,
        // which leaves the page count at 0.
        button_deleteAll_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder my_alert = new AlertDialog.Builder(getActivity());
                my_alert.setTitle("DB 관리")
                        .setMessage(myOrder + "회 모든 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                String queryStr = "";
                                queryStr = "DELETE FROM " + MyDatabase.TABLE_MYLOTTO + " where no='" + myOrder + "';";
                                database.execSQL(queryStr);

                                Toast.makeText(getActivity(), myOrder + "회 모든 데이터 삭제 완료", Toast.LENGTH_SHORT).show();

                                refreshLotto();

                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = my_alert.create();
                alert.show();
            }
        });

        // Cycles the detail level 0 -> 1 -> 2 -> 0, saves it with commit, then recolors the button
        // and redraws the current page.
        button_detail_sf2d = (FancyButton) view.findViewById(R.id.button_detail_sf2d);
        button_detail_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefShowDetailOnOff3step_sf2d++;
                prefShowDetailOnOff3step_sf2d %= 3;
                ed.putInt("prefShowDetailOnOff3step_sf2d", prefShowDetailOnOff3step_sf2d);
                ed.commit();
                setshowDetailOnOffButton();
                refreshLotto_print();
            }
        });

        //프리퍼렌스 가져오기
        prefShowDetailOnOff3step_sf2d = prefs.getInt("prefShowDetailOnOff3step_sf2d", 0);
        // Applied before the first load, because refreshLotto_print reads the level when it builds
        // items.
        setshowDetailOnOffButton();


        {
            // open database.
            database = new MyDatabase(getActivity().getApplicationContext());
            // The open result is only logged; the code below uses the database either way.
            if (database.open()) {
                Log.d("MyDatabase", "Database is open.");
            } else {
                Log.d("MyDatabase", "Database is not open.");
            }
        }


        // Created empty and handed to the adapter; refreshLotto_print fills it.
        initItemList = new ArrayList<SubFragmentJohapResult_ListViewItemDTO>();

        listViewDataAdapter = new SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter(getActivity(), initItemList);
        listViewDataAdapter.notifyDataSetChanged();
        listViewWithCheckbox.setAdapter(listViewDataAdapter);

        //리스트뷰 클릭시 동작
        listViewWithCheckbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Toggles both the visible checkbox and the DTO; the DTO flag is what the delete
            // handler reads, and it keeps the state when rows are rebound.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 클릭된 아이템의 체크박스를 토글한다.
                SubFragmentJohapResult_ListViewItemDTO tmp = (SubFragmentJohapResult_ListViewItemDTO) adapterView.getAdapter().getItem(position);
                CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox_001_sfjr);
                if (tmp.isChecked()) {
                    cb.setChecked(false);
                    tmp.setChecked(false);
                } else {
                    cb.setChecked(true);
                    tmp.setChecked(true);
                }
            }
        });

        // Returns to the list fragment through SubFragment2_DetailtoSubFragment2.
        button_back_sf2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment2_DetailtoSubFragment2();
            }
        });


        // First load, run after the database is open and the adapter is bound, both of which it
        // relies on.
        refreshLotto();

        return view;
    }


    /**
     * Forwards the uri to the host only while the listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Fails fast with a RuntimeException if the host context does not implement
     * OnFragmentInteractionListener.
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
        Log.d(MyData.TAG, "SubFragment2_Detail::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragment2_Detail::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment2_Detail::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment2_Detail::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment2_Detail::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment2_Detail::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragment2_Detail::onDestroyView");
        //initItemList 메모리 관리 필요
        //필요없는 비트맵 메모리 떼내기
        int k = initItemList.size();
        for (int i = 0; i < k; i++) {
            SubFragmentJohapResult_ListViewItemDTO tmp;
            tmp = initItemList.get(i);
            Bitmap tmpbitmap = tmp.getLottoInfoBitmap();
            if (tmpbitmap != null) tmpbitmap.recycle();
        }
        System.gc(); // 가비지 컬렉션 요청
        initItemList.clear();

        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment2_Detail::onDestroy");
    }


    /**
     * Rebuilds all per-draw state from the database and then prints the current page;
     * pageNumCurrent is reset to 1, or 0 when there are no games.
     */
    public void refreshLotto() {

        int winAll = 0;
        int[] WinNumSet_6 = {0, 0, 0, 0, 0, 0, 0};
        // Winning numbers are known only when myOrder is within lottoHistory; otherwise they stay
        // all zero, and WinNumSet_6[0] == 0 then means "no result". Index 6 is shown separately in
        // green.
        if (myOrder <= MyLib.lottoHistory.length) {
            WinNumSet_6[0] = MyLib.lottoHistory[myOrder - 1][0];
            WinNumSet_6[1] = MyLib.lottoHistory[myOrder - 1][1];
            WinNumSet_6[2] = MyLib.lottoHistory[myOrder - 1][2];
            WinNumSet_6[3] = MyLib.lottoHistory[myOrder - 1][3];
            WinNumSet_6[4] = MyLib.lottoHistory[myOrder - 1][4];
            WinNumSet_6[5] = MyLib.lottoHistory[myOrder - 1][5];
            WinNumSet_6[6] = MyLib.lottoHistory[myOrder - 1][6];
        }

        String queryStr = "";
        // Total games for the draw, read under the result column name "sum(gamecount)"; it sizes
        // the arrays below.
        queryStr = "SELECT sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + myOrder + " order by rno asc ";
        Cursor cursor = database.rawQuery(queryStr);
        while (cursor.moveToNext()) {
            winAll = cursor.getInt(cursor.getColumnIndex("sum(gamecount)"));
        }
        cursor.close();

        // Arrays are replaced only when there is at least one game; with zero games the previous
        // arrays stay, but pageNumCurrent becomes 0 so they are not printed.
        if (winAll > 0) {
            lottoMine = new int[winAll][6];
            nresultInt_original = new int[winAll];

            rno_o = new int[winAll];
            abcde_o = new int[winAll];

        }
        lottoMineCount = 0;

        // appearcheck[n-1] is set to 1 when number n appears in any saved game; WinCountSet_5[r-1]
        // counts games at prize rank r.
        int[] appearcheck = new int[45];
        int[] WinCountSet_5 = {0, 0, 0, 0, 0};


        String s_buff;
        queryStr = "SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + myOrder + " order by rno asc ";
        cursor = database.rawQuery(queryStr);

        String regx1 = MyData.MyRegx;

        while (cursor.moveToNext()) {

            int rno = cursor.getInt(cursor.getColumnIndex("rno"));
            s_buff = cursor.getString(cursor.getColumnIndex("url"));

            // Each match yields slots 3 to 7; each slot is one prefix letter followed by twelve
            // digits, read as six two-digit numbers.
            Pattern p1 = Pattern.compile(regx1);
            Matcher m1 = p1.matcher(s_buff);
            while (m1.find()) {

                for (int hh = 3; hh <= 7; hh++) {
                    // Prefix letters m, s and q mark a filled slot; n and any other letter are
                    // skipped.
                    String tempStr = m1.group(hh).substring(0, 1);
                    switch (tempStr) {
                        case "m":
                        case "s":
                        case "q":
                            // Characters 1-2, 3-4, and so on up to 11-12 give the six numbers; for
                            // example, a prefix followed by 071523313942 yields 7, 15, 23, 31, 39,
                            // 42.
                            int[] ttt = {
                                    Integer.parseInt(m1.group(hh).substring(1, 3)),
                                    Integer.parseInt(m1.group(hh).substring(3, 5)),
                                    Integer.parseInt(m1.group(hh).substring(5, 7)),
                                    Integer.parseInt(m1.group(hh).substring(7, 9)),
                                    Integer.parseInt(m1.group(hh).substring(9, 11)),
                                    Integer.parseInt(m1.group(hh).substring(11, 13))
                            };
                            // Sorted so that both lottoMine and getOrderNumber receive ascending
                            // numbers whatever order the slot stored them in.
                            Arrays.sort(ttt);
                            lottoMine[lottoMineCount][0] = ttt[0];
                            lottoMine[lottoMineCount][1] = ttt[1];
                            lottoMine[lottoMineCount][2] = ttt[2];
                            lottoMine[lottoMineCount][3] = ttt[3];
                            lottoMine[lottoMineCount][4] = ttt[4];
                            lottoMine[lottoMineCount][5] = ttt[5];

                            nresultInt_original[lottoMineCount] = MyLib.getOrderNumber(ttt);

                            rno_o[lottoMineCount] = rno;
                            // Slot index 0..4, the same index used with abcde_b when deleting.
                            abcde_o[lottoMineCount] = (hh - 3);

                            lottoMineCount++;
                            // Marks coverage; numbers are assumed to be 1..45 to fit the 45-entry
                            // array.
                            for (int j = 0; j < 6; j++) {
                                appearcheck[ttt[j] - 1] = 1;
                            }

                            // Counted only when the draw result is known; a checkWin result r > 0
                            // raises the count for rank r.
                            if (WinNumSet_6[0] != 0) {
                                int isWin = 0;
                                isWin = MyLib.checkWin(WinNumSet_6, ttt);
                                if (isWin > 0) {
                                    WinCountSet_5[isWin - 1]++;
                                }
                            }

                            continue;
                        case "n":
                            continue;
                        default:
                            continue;
                    }
                }
            }

        }

        cursor.close();


        // The arrays were sized from sum(gamecount), so the number of filled slots parsed is
        // expected to match it; this only logs a mismatch.
        if (winAll != lottoMineCount) {
            Log.d(MyData.TAG,"---------------게임수 붎일치 -------------");
        }

        // For example, 250 games give ceil(2.5) = 3 pages and 0 games give 0 pages.
        pageNumAll = (int) Math.ceil((double) winAll / (double) MAX_OF_LIST);

        if (pageNumAll > 0) {
            pageNumCurrent = 1;
        } else {
            pageNumCurrent = 0;
        }

        String targetStr = "";
        targetStr = myOrder + "회: ";
        // With an unknown result a zero placeholder is shown; otherwise each winning number is
        // underlined when some saved game contains it.
        if (WinNumSet_6[0] == 0) {
            String formatStr = "<font COLOR='RED'>00,00,00,00,00,00</font>/<font COLOR='#00AA19'>00</font>";
            targetStr = targetStr + formatStr;
        } else {
            String formatStr = "";

            if (appearcheck[WinNumSet_6[0] - 1] == 1) formatStr = "<font COLOR='RED'><u>%02d</u>,";
            else formatStr = "<font COLOR='RED'>%02d,";

            if (appearcheck[WinNumSet_6[1] - 1] == 1) formatStr = formatStr + "<u>%02d</u>,";
            else formatStr = formatStr + "%02d,";

            if (appearcheck[WinNumSet_6[2] - 1] == 1) formatStr = formatStr + "<u>%02d</u>,";
            else formatStr = formatStr + "%02d,";

            if (appearcheck[WinNumSet_6[3] - 1] == 1) formatStr = formatStr + "<u>%02d</u>,";
            else formatStr = formatStr + "%02d,";

            if (appearcheck[WinNumSet_6[4] - 1] == 1) formatStr = formatStr + "<u>%02d</u>,";
            else formatStr = formatStr + "%02d,";

            if (appearcheck[WinNumSet_6[5] - 1] == 1) formatStr = formatStr + "<u>%02d</u>";
            else formatStr = formatStr + "%02d";

            formatStr = formatStr + "</font>/<font COLOR='#00AA19'>";

            if (appearcheck[WinNumSet_6[6] - 1] == 1) formatStr = formatStr + "<u>%02d</u>";
            else formatStr = formatStr + "%02d";

            formatStr = formatStr + "</font>";

            // Seven placeholders, filled in order with the six main numbers and then the bonus
            // number.
            targetStr = targetStr + String.format(formatStr, WinNumSet_6[0], WinNumSet_6[1], WinNumSet_6[2], WinNumSet_6[3], WinNumSet_6[4], WinNumSet_6[5], WinNumSet_6[6]);

        }

        // 기준일을 기준으로 날짜를 지정한다.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();

        try {
            // On a parse failure the calendar keeps the current time and the shown date is offset
            // from now.
            calendar.setTime(format.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //넘어 온 position 더한다.
        int position = myOrder;
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Draw n is dated n-1 weeks after MyData.StartDateStr; for example, draw 3 is the start
        // date plus 2 weeks.
        calendar.add(Calendar.WEEK_OF_YEAR, (position - 1));

        long now = System.currentTimeMillis();
        long mytime = calendar.getTimeInMillis();
        String nowStr = format.format(calendar.getTime());
        String s = " (" + nowStr + ")";


        {
            // Recomputes the game total and, when it is positive, appends it with the count of
            // distinct covered numbers; for example, covered numbers 1, 5 and 9 give "3수".
            winAll = 0;
            queryStr = "SELECT sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + myOrder + " order by rno asc ";
            cursor = database.rawQuery(queryStr);
            while (cursor.moveToNext()) {
                winAll = cursor.getInt(cursor.getColumnIndex("sum(gamecount)"));
            }
            cursor.close();

            if (winAll > 0) {
                s = s + " (" + winAll + "게임,";
                int tttt = 0;
                for (int i = 0; i < 45; i++) {
                    if (appearcheck[i] == 1) tttt++;
                }
                s = s + " " + tttt + "수)";
            }
        }
        textView_lotto01_sf2d.setText(Html.fromHtml(targetStr + s));

        String targetStr3 = "";
        // Lists ranks 1 to 5 separated by commas, with any non-zero count in red.
        for (int i3 = 0; i3 < 5; i3++) {
            if (WinCountSet_5[i3] == 0) targetStr3 = targetStr3 + (i3 + 1) + "등:" + WinCountSet_5[i3] + "개";
            else
                targetStr3 = targetStr3 + "<font COLOR='RED'>" + (i3 + 1) + "등:" + WinCountSet_5[i3] + "개</font>";
            if (i3 < 4) {
                targetStr3 = targetStr3 + ", ";
            }
        }
        textView_lotto03_sf2d.setText(Html.fromHtml(targetStr3));

        // Builds all 45 numbers: winning ones red, the bonus green, other covered ones black and
        // uncovered ones gray.
        String aaa = "";
        for (int i = 0; i < 45; i++) {
            if (appearcheck[i] == 1) {

                // Main winning numbers are checked first, so a number matching both a main number
                // and the bonus is shown red.
                if ((i + 1) == WinNumSet_6[0] || (i + 1) == WinNumSet_6[1] || (i + 1) == WinNumSet_6[2] || (i + 1) == WinNumSet_6[3] || (i + 1) == WinNumSet_6[4] || (i + 1) == WinNumSet_6[5]) {
                    aaa = aaa + String.format("<font COLOR='red'>%02d</font>", (i + 1));
                } else {
                    if ((i + 1) == WinNumSet_6[6]) {
                        aaa = aaa + String.format("<font COLOR='#00AA19'>%02d</font>", (i + 1));
                    } else {
                        aaa = aaa + String.format("<font COLOR='black'>%02d</font>", (i + 1));
                    }
                }

                aaa = aaa + ",";
            } else if (appearcheck[i] == 0) {
                aaa = aaa + String.format("<font COLOR='#B0B0B0'>%02d</font>", (i + 1));
                aaa = aaa + ",";
            }
        }


        // Drops the comma added after number 45; the string is never empty because every index
        // adds one entry.
        aaa = aaa.substring(0, aaa.length() - 1);
        aaa.replace(",", "<font COLOR='#B0B0B0'>,</font>");
        textView_lotto04_sf2d.setText(Html.fromHtml(aaa));


        refreshLotto_print();
    }


    /**
     * Builds list items for pageNumCurrent only, reading the arrays filled by refreshLotto; it
     * makes no database query, so it must not run before refreshLotto.
     */
    public void refreshLotto_print() {

        //initItemList 메모리 관리 필요
        //필요없는 비트맵 메모리 떼내기
        int k = initItemList.size();
        // Bitmaps of the previous page items are recycled before the list is cleared, because each
        // redraw creates new ones.
        for (int i = 0; i < k; i++) {
            SubFragmentJohapResult_ListViewItemDTO tmp;
            tmp = initItemList.get(i);
            Bitmap tmpbitmap = tmp.getLottoInfoBitmap();
            if (tmpbitmap != null) tmpbitmap.recycle();
        }
        System.gc(); // 가비지 컬렉션 요청
        initItemList.clear();
        listViewDataAdapter.notifyDataSetChanged();
        button_selectAll_sf2d_flag = false;

        //pageNumCurrent가 0인경우는 로또가 없다
        if (pageNumCurrent == 0) return;

        Log.d(MyData.TAG, "nresultInt_original[nFlag][0]==" + nresultInt_original[0]);
        // Only the first stored value is range-checked; if it is outside 1..8145060, the method
        // returns with the list left empty.
        if (nresultInt_original[0] < 1 || 8145060 < nresultInt_original[0]) return;

        // The page bar is shown only when there is more than one page.
        if (pageNumAll > 1) {
            linearLayout_page_sf2d.setVisibility(View.VISIBLE);
            textView_page_sf2d.setText(pageNumCurrent + " / " + pageNumAll);
        } else {
            linearLayout_page_sf2d.setVisibility(View.GONE);
        }

        int[] WinNumSet_6 = {0, 0, 0, 0, 0, 0, 0};

        if (myOrder <= MyLib.lottoHistory.length) {
            WinNumSet_6[0] = MyLib.lottoHistory[myOrder - 1][0];
            WinNumSet_6[1] = MyLib.lottoHistory[myOrder - 1][1];
            WinNumSet_6[2] = MyLib.lottoHistory[myOrder - 1][2];
            WinNumSet_6[3] = MyLib.lottoHistory[myOrder - 1][3];
            WinNumSet_6[4] = MyLib.lottoHistory[myOrder - 1][4];
            WinNumSet_6[5] = MyLib.lottoHistory[myOrder - 1][5];
            WinNumSet_6[6] = MyLib.lottoHistory[myOrder - 1][6];
        }

        // lastweek[0] is the previous draw number and [1..7] its seven numbers; it stays all zero
        // for draw 1 or when the previous draw is outside lottoHistory.
        int[] lastweek = new int[8];
        if (myOrder - 1 > 0 && myOrder - 1 <= MyLib.lottoHistory.length) {
            lastweek[0] = myOrder - 1;
            lastweek[1] = MyLib.lottoHistory[myOrder - 2][0];
            lastweek[2] = MyLib.lottoHistory[myOrder - 2][1];
            lastweek[3] = MyLib.lottoHistory[myOrder - 2][2];
            lastweek[4] = MyLib.lottoHistory[myOrder - 2][3];
            lastweek[5] = MyLib.lottoHistory[myOrder - 2][4];
            lastweek[6] = MyLib.lottoHistory[myOrder - 2][5];
            lastweek[7] = MyLib.lottoHistory[myOrder - 2][6];
        }


        // Starts at the first index of the current page and stops at lottoMineCount or at the page
        // end, whichever comes first; for example, page 3 of 250 games covers indices 200..249.
        for (int i = MAX_OF_LIST * (pageNumCurrent - 1); i < lottoMineCount; i++) {

            if (i >= MAX_OF_LIST * (pageNumCurrent - 1) + MAX_OF_LIST) break;

            // The numbers are regenerated from the stored value rather than read from lottoMine.
            int[] ttt = MyLib.getLottoNumberByOrderNumber(nresultInt_original[i]);

            String targetStr = String.format("%02d,%02d,%02d,%02d,%02d,%02d", ttt[0], ttt[1], ttt[2], ttt[3], ttt[4], ttt[5]);

            int sthcount = 0;

            // With a known result, the plain number text is replaced by MyLib's marked text and
            // the rank is appended when it is greater than 0.
            if (WinNumSet_6[0] > 0) {
                targetStr = MyLib.checkWinStr(WinNumSet_6, ttt);
                sthcount = MyLib.checkWin(WinNumSet_6, ttt);
                if (sthcount > 0) {
                    targetStr += "&nbsp;-&nbsp;" + sthcount + "등";
                }
            }

            SubFragmentJohapResult_ListViewItemDTO tmp = new SubFragmentJohapResult_ListViewItemDTO();
            tmp.setChecked(false);

            String tmpStr2 = "";
            // The displayed position is global across pages, so the first item on page 2 is
            // "101.".
            tmpStr2 = String.valueOf(i+1) + ".";
            tmp.setListOrderNumText(tmpStr2);
            tmp.setLottoNumText(targetStr);
            tmp.setOrderNumLotto(nresultInt_original[i]);

            // The row id and slot index travel with the item so the delete handler can find and
            // rewrite the source row.
            tmp.setDBrno(rno_o[i]);
            tmp.setDBrno_sub(abcde_o[i]);

            {

                // Level 1 adds a bitmap and info text, level 2 also adds the cross-check text, and
                // level 0 leaves both off.
                if (prefShowDetailOnOff3step_sf2d == 1) {
                    tmp.setShowLottoInfo(true);
                    Bitmap _bm = MyLib.make_LottoInfoBitmap(ttt);
                    String tmpStr = "";
                    tmpStr = MyLib.make_LottoInfoText(ttt, lastweek);
                    tmp.setLottoInfoBitmap(_bm);
                    tmp.setLottoInfoText(tmpStr);

                    tmp.setShowLottoInfo02(false);


                } else if (prefShowDetailOnOff3step_sf2d == 2) {
                    tmp.setShowLottoInfo(true);
                    Bitmap _bm = MyLib.make_LottoInfoBitmap(ttt);
                    String tmpStr = "";
                    tmpStr = MyLib.make_LottoInfoText(ttt, lastweek);

                    String tmpStr2_ = "";
                    tmpStr2_ = MyLib.make_CrossCheckWin(ttt, myOrder);

                    tmp.setLottoInfoBitmap(_bm);
                    tmp.setLottoInfoText(tmpStr);

                    tmp.setShowLottoInfo02(true);
                    tmp.setLottoInfoText02(tmpStr2_);


                }
            }

            // Items are added in stored game order, which follows rno ascending from the query in
            // refreshLotto.
            initItemList.add(tmp);
        }
        listViewDataAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps this detail fragment back to the list fragment inside the parent's child fragment
     * manager, using the tags "SubFragment2" and "SubFragment2_Detail".
     */
    public void SubFragment2_DetailtoSubFragment2() {
        Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
        Fragment mySubFragment2_Detail = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
        Log.d("My Log", "mySubFragment2=" + mySubFragment2);
        Log.d("My Log", "mySubFragment2_Detail=" + mySubFragment2_Detail);


        // Nothing happens unless this detail fragment is registered under its tag.
        if (mySubFragment2_Detail != null) {
            // With no list fragment present, a new SubFragment2 is added to child_fragment1 while
            // this one is removed.
            if (mySubFragment2 == null) {
                // 프래그먼트 새로만들기

                Fragment newFragment = new SubFragment2();
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(mySubFragment2_Detail);
                transaction.add(R.id.child_fragment1, newFragment, "SubFragment2");
                transaction.commit();
            } else {
                // With an existing list fragment, this one is removed and the hidden list is shown
                // again.
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(mySubFragment2_Detail);
                transaction.show(mySubFragment2);
                transaction.commit();


                // Reloads the list fragment so deletions made here appear there; any exception is
                // only printed.
                try {
                    ((SubFragment2) mySubFragment2).refreshLotto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }




    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
