/*
 * Builds six-number picks from 1 to 45 and lets the user view, shuffle and save them, using a
 * per-number state array passed in the arguments: numbers in state 2 go into every pick, and
 * numbers in state 1 fill the remaining slots. Each pick is held as one int, its 1-based
 * lexicographic rank among all 45-choose-6 combinations. getOrderNumber produces that rank, and
 * getLottoNumberByOrderNumber turns it back into six numbers for display and saving. refreshLotto
 * sets the titles, picks cache slot nFlag (0 for every combination, 1 for a random subset) and
 * starts RefreshLottoTask, whose background step fills nresultInt_original and nresultInt and
 * whose post step calls refreshLotto_print. isRunning_RefreshLottoTask blocks refresh, shuffle and
 * save while a task runs.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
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
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * onAttach requires the host context to implement OnFragmentInteractionListener. newInstance only
 * stores param1 and param2, while onCreateView reads myOrder and myLottoNumState from the same
 * arguments bundle, so callers must put those keys there.
 */
public class SubFragment4_old extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    MyList4Adapter myList4Adapter;
    ListView listView4Result;
    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    MyDatabase database;
    int lottoRandomAmount;

    /**
     * Two-slot caches indexed by nFlag: slot 0 holds the complete list and slot 1 the random list.
     * The _original array keeps generation order, and nresultInt is the working copy that the
     * shuffle reorders and that printing and saving read.
     */
    int[][] nresultInt_original, nresultInt;
    /**
     * Selects the active cache slot. refreshLotto sets it before starting a task, and every button
     * handler and the print step index both caches with it.
     */
    int nFlag;
    TextView textView4Title, textView4TitleSub, textView4TitleSub2;
    Spinner spinner4Order;
    Button button4Shuffle, button4MakeAll, button4MakeSome, button4Back, button4Save;
    /**
     * Set in onPreExecute and cleared in onPostExecute. refreshLotto and the shuffle and save
     * handlers return early while it is true, so the caches are never read while the task is
     * writing them.
     */
    boolean isRunning_RefreshLottoTask;
    /**
     * Newest round number offered in the spinner. localOrder is the round currently selected and
     * is written into each saved URL.
     */
    int targetOrderLotto = 0;
    int localOrder = 0;
    ArrayList<String> arrayList;

    String myOrder = "";
    /**
     * Index i holds the state of number i+1: 2 means fixed, 1 means expected, 0 means excluded and
     * is shown grey. Other values are skipped both when splitting and when building the HTML.
     */
    int[] myLottoNumState = null;
    /**
     * Numbers 1..45, in ascending order, for the fixed and expected states. Only the first
     * fixCount and expectCount entries are meaningful, and fixNums has room for five.
     */
    int[] fixNums, expectNums;
    /**
     * Number of picks in the complete list: C(expectCount, 6 - fixCount), computed in
     * onCreateView.
     */
    int fixCount, expectCount, ba_size;
    /**
     * Equals C(45,6), the count of all six-of-45 combinations, which is also the largest rank
     * getOrderNumber can return. It caps the size of both cache arrays.
     */
    int MAX_OF_COMPUTE = 8145060;
    int MAX_OF_LIST = 2000; //To limit resource allocation
    int MAX_OF_SAVE = 2000; //To limit resource allocation

    private OnFragmentInteractionListener mListener;

    public SubFragment4_old() {
        // Required empty public constructor
    }

    public static SubFragment4_old newInstance(String param1, String param2) {
        SubFragment4_old fragment = new SubFragment4_old();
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

        Log.d(MyData.TAG, "SubFragment4::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment4::onCreateView");

        View view = inflater.inflate(R.layout.fragment_sub_fragment4_old, container, false);

        // Caches start empty (null slots), so the first task for each slot has to compute it.
        nresultInt_original = new int[2][];
        nresultInt = new int[2][];
        nFlag = 0;
        isRunning_RefreshLottoTask = false;
        fixNums = new int[5];
        expectNums = new int[45];
        fixCount = 0;
        expectCount = 0;
        ba_size = 0;

        Bundle bundle = getArguments();
        if (bundle != null){
            myOrder = bundle.getString("myOrder");
            myLottoNumState = bundle.getIntArray("myLottoNumState");
        }

        Log.d(MyData.TAG, "+++SubFragment4::onCreateView()");
        Log.d(MyData.TAG, "myOrder: " + myOrder);

       // Splits the states into fixNums and expectNums, keeping ascending order because i runs
       // upward.
       for(int i=0 ;i < 45; i++) {
            if (myLottoNumState[i] == 2) {
                fixNums[fixCount] = i + 1;
                fixCount++;
            } else if (myLottoNumState[i] == 1) {
                expectNums[expectCount] = i + 1;
                expectCount++;
            }
        }

        // Binomial coefficient as a product of falling factors divided by k!, which always divides
        // exactly. Example: fixCount 2, expectCount 10 gives 10*9*8*7 / 4*3*2*1 = 5040/24 = 210.
        // If there are fewer expected numbers than free slots, a factor reaches 0, so ba_size is 0
        // and the list is empty.
        long numerator = 1;
        long denominator = 1;
        for (int i=0 ;i<6-fixCount ;i++){
            numerator *= expectCount-i;
            denominator *= 6-fixCount-i;
        }
        ba_size = (int)(numerator / denominator);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();
        // Size of the random subset, defaulting to 10 when the preference is absent. refreshLotto
        // compares it with ba_size.
        lottoRandomAmount = prefs.getInt("prefRandomAmount",10);

        //Initializing for UI object
        textView4Title = (TextView)view.findViewById(R.id.textView4Title);
        textView4TitleSub = (TextView)view.findViewById(R.id.textView4TitleSub);
        textView4TitleSub2 = (TextView)view.findViewById(R.id.textView4TitleSub2);
        spinner4Order = (Spinner)view.findViewById(R.id.spinner4Order);
        button4Save = (Button)view.findViewById(R.id.button4Save);
        button4Back = (Button)view.findViewById(R.id.button4Back);

        listView4Result = (ListView)view.findViewById(R.id.listView4Result);

        button4Shuffle = (Button)view.findViewById(R.id.button4Shuffle);
        button4Shuffle.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // First restores the unshuffled order from the
                                                  // original, then shuffles that copy. Repeated
                                                  // presses therefore always start from generation
                                                  // order.
                                                  if (isRunning_RefreshLottoTask) return;
                                                  System.arraycopy(nresultInt_original[nFlag],0,nresultInt[nFlag],0,nresultInt_original[nFlag].length);
                                                  shuffleArray(nresultInt[nFlag]);
                                                  refreshLotto_print();
                                              }
                                          }
        );

        button4MakeAll = (Button)view.findViewById(R.id.button4MakeAll);
        button4MakeAll.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  myOrder = "makeAll";
                                                  refreshLotto();
                                              }
                                          }
        );

        button4MakeSome = (Button)view.findViewById(R.id.button4MakeSome);
        // Button label shows the configured random amount.
        button4MakeSome.setText("랜덤" + lottoRandomAmount + "조합");
        button4MakeSome.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   myOrder = "makeSome";
                                                   refreshLotto();
                                               }
                                           }
        );

        //Database open
        database = new MyDatabase(getActivity().getApplicationContext());
        // The database opened here is closed in onDestroyView, and the save handler writes through
        // it.
        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        // lottoOrder and arrayList and spinner setting
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal2 = Calendar.getInstance();
        try {
            cal2.setTime(dateFormat.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whole weeks elapsed since MyData.StartDateStr, plus 2, gives the newest round offered.
        // If parsing fails, cal2 keeps the current time, so the result is 0 weeks + 2 = round 2.
        long oruration =(System.currentTimeMillis() - cal2.getTimeInMillis());
        long A_Week = 1000L*60L*60L*24L*7L;
        targetOrderLotto = (int) (oruration / A_Week) + 2;
        localOrder = targetOrderLotto;

        arrayList = new ArrayList<>();
        // Spinner entries run from the newest round down to 1, each suffixed with the round
        // marker.
        for (int i=targetOrderLotto;i>0;i--){
            String str = String.valueOf(i) + "회";
            arrayList.add(str);
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(),
                R.layout.my_spinnertem, arrayList);
        spinner4Order.setAdapter(arrayAdapter);
        spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Strips every non-digit to recover the round number, falling back to
                // targetOrderLotto if nothing parses.
                String sNumber = arrayList.get(i);
                sNumber = sNumber.replaceAll("\\D+","");
                try {
                    localOrder = Integer.parseInt(sNumber);
                } catch (NumberFormatException e) {
                    localOrder = targetOrderLotto;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //List 4 adapter setting
        myList4Adapter = new MyList4Adapter(getActivity().getApplicationContext());
        listView4Result.setAdapter(myList4Adapter);
        listView4Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        button4Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips saving while a task may still be filling nresultInt.
                if (isRunning_RefreshLottoTask) return;
                ArrayList<String> arrayList = new ArrayList<>();
                ArrayList<String> lottoArrayList = new ArrayList<>();
                String strTemp="";
                int nBigCount = 0;

                String pattern = MyData.MyRegx;

                // Converts up to MAX_OF_SAVE ranks to numbers and groups them in batches of five.
                // Each pick becomes "m" followed by six two-digit numbers. A batch closes at five
                // entries, at the save limit or at the last result.
                for(int i=0;i<MAX_OF_SAVE && i< nresultInt[nFlag].length; i++){
                    int narray[] = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
                    lottoArrayList.add(String.format("m%02d%02d%02d%02d%02d%02d", narray[0], narray[1], narray[2], narray[3], narray[4],narray[5]));
                    nBigCount ++;
                    // save 5 games at a time
                    if (i == MAX_OF_SAVE - 1
                            || i == nresultInt[nFlag].length - 1
                            || nBigCount == 5) {
                        if (lottoArrayList.size() > 0){
                            // Pads a short final batch to five slots with "n" entries. Example: 7
                            // results give one batch of five "m" entries and one batch of two "m"
                            // plus three "n" entries.
                            for(int j=0; j<5-nBigCount; j++){
                                lottoArrayList.add("n000000000000");
                            }
                            // Fixed URL template: the round as four digits, then the five
                            // 13-character slots, then a fixed tail.
                            strTemp="http://qr.nlotto.co.kr/?v=%04d%s%s%s%s%s9999999999";
                            strTemp = String.format(strTemp,localOrder,lottoArrayList.get(0),lottoArrayList.get(1),
                                    lottoArrayList.get(2),lottoArrayList.get(3),lottoArrayList.get(4));
                            arrayList.add(strTemp);
                        }
                        lottoArrayList.clear();
                        nBigCount = 0;
                    }
                }
                int nCount = 0;
                for(int ArrayCnt=0; ArrayCnt<arrayList.size();ArrayCnt++) {
                    // By how the matches are used, MyData.MyRegx must capture the value stored as
                    // no in group 2 and the five slot strings in groups 3 to 7. The whole match is
                    // saved as the url column.
                    Pattern compiledPattern = Pattern.compile(pattern);
                    Matcher matcher = compiledPattern.matcher(arrayList.get(ArrayCnt));

                    while (matcher.find()) {
                        String URL = matcher.group(0);
                        String no = matcher.group(2);
                        int Gamecount = 0;

                        // count the game slots that hold a real pick (m, s or q)
                        for (int MaxRegxTurn = 3; MaxRegxTurn <= 7; MaxRegxTurn++) {
                            // Only slots starting with m, s or q count as games, so padding "n"
                            // slots are excluded. The 7-result example yields counts of 5 and 2.
                            String CheckStr = matcher.group(MaxRegxTurn);
                            int MaxGame = -1;
                            switch (CheckStr.substring(0, 1)) {
                                case "m":
                                    MaxGame = 0;
                                    break;
                                case "s":
                                    MaxGame = 1;
                                    break;
                                case "q":
                                    MaxGame = 2;
                                    break;
                                case "n":
                                    MaxGame = 3;
                                    break;
                            }

                            if (MaxGame == 0 || MaxGame == 1 || MaxGame == 2) {
                                Gamecount++;
                            }
                        }


                        // "insert or ignore" makes SQLite skip a row that violates a uniqueness
                        // constraint instead of failing. nCount adds Gamecount whether or not the
                        // row was inserted.
                        if (Gamecount >0){
                            String insertsql = "insert or ignore into " +
                                    MyDatabase.TABLE_MYLOTTO + " ("+
                                    "no, gamecount, url" +
                                    ") values ";

                            insertsql += "("+no + "," + String.valueOf(Gamecount) + "," +  "'" + URL + "'" +");";

                            database.execSQL(insertsql);
                        }
                        nCount += Gamecount;
                    }
                }

                String str="";
                // The toast appears only when at least one game was counted. The limit note is
                // added when the result list reaches MAX_OF_SAVE.
                if(nCount>0){
                    str = nCount + "개의 로또번호가 저장 되었습니다.";
                    if(nresultInt[nFlag].length >= MAX_OF_SAVE)
                        str += "\n(최대 "+MAX_OF_SAVE+"개 까지만 저장 됩니다)";
                    Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
                }
            }
        });

        button4Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment4toSubFragment3();
            }
        });

        // Ad 처리
        if (MyData.adCount % MyData.adCountRatio == 0) {
            // The interstitial is shown on every adCountRatio-th creation of this view, because
            // the shared counter is incremented on each creation.
            mListener.showInterstitialAd();
        }
        MyData.adCount = MyData.adCount + 1;

        // Builds the initial list using myOrder from the arguments.
        refreshLotto();

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here rather than later, when mListener
        // is first used.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragment4::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragment4::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment4::onStart");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment4::onResume");
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment4::onPause");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment4::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragment4::onDestroyView");

        // Pairs with database.open() in onCreateView.
        database.close();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment4::onDestroy");
    }

    /**
     * Ignores requests while a task is running, so a press during generation does nothing.
     */
    public void refreshLotto(){
        if (isRunning_RefreshLottoTask == true) return;

        // When the random amount is not smaller than the complete count, a random subset would be
        // every combination anyway. In that case it switches to the complete list and disables the
        // random button. This also guarantees that in makeSome mode shuffleArrayCustom returns
        // exactly lottoRandomAmount ranks.
        if (lottoRandomAmount>=ba_size){
            button4MakeSome.setEnabled(false);
            myOrder = "makeAll";
        }else
            button4MakeSome.setEnabled(true);

        textView4TitleSub.setText("고정수 "+ fixCount + "개" + " + 예상수 " + expectCount + "개" + " = 총 "
                + (fixCount + expectCount) + "개" + " (완전조합 " + ba_size + "개)");

        // Builds an HTML line of all 45 numbers: expected in black, fixed in blue, excluded in
        // grey.
        String strTemp = "";
        for (int i=0; i<45; i++) {
            if (myLottoNumState[i] == 1) {
                strTemp = strTemp + String.format("<font COLOR='black'>%02d</font>", i + 1);
                strTemp = strTemp + ",";
            }else if(myLottoNumState[i] == 2) {
                strTemp = strTemp + String.format("<font COLOR='BLUE'>%02d</font>", i + 1);
                strTemp = strTemp + ",";
            }else if(myLottoNumState[i] == 0){
                strTemp += String.format("<font COLOR='#B0B0B0'>%02d</font>", i + 1);
                strTemp += ",";

            }
        }
        // Removes the trailing comma, then recolours the separators grey. The font attributes
        // contain no commas, so only separators are replaced.
        strTemp = strTemp.substring(0, strTemp.length()-1);
        strTemp = strTemp.replace(",", "<font COLOR='#B0B0B0'>,</font>");

        textView4TitleSub2.setText(Html.fromHtml(strTemp)) ;

        // The random slot is cleared on every request, so each press draws a fresh subset.
        if(myOrder.equals("makeSome")) {
            nFlag = 1;
            nresultInt_original[nFlag] = null;
            nresultInt[nFlag] = null;
            String str = "";
            str = "랜덤조합 (" + lottoRandomAmount + "개)";
            if (lottoRandomAmount > MAX_OF_LIST)
                str += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
            textView4Title.setText(str);
        }
        else{
            // The complete slot is not cleared. Once filled, later makeAll requests reuse it and
            // the task only restores the unshuffled order.
            nFlag = 0;
            String str = "";
            str = "완전조합 (" + ba_size + "개)";
            if (ba_size > MAX_OF_LIST)
                str += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";

            textView4Title.setText(str);
        }

        // AsyncTask calls onPreExecute, then doInBackground, then onPostExecute, which prints the
        // list.
        new RefreshLottoTask().execute();
    } //refreshLotto

    /**
     * Rebuilds the list from the active working array, showing at most MAX_OF_LIST rows.
     */
    public void refreshLotto_print(){
        myList4Adapter.clear();

        for(int i=0;i<nresultInt[nFlag].length;i++) {

            if(i>= MAX_OF_LIST){
                break;  //for loop
            }

            // Decodes the stored rank back into six ascending numbers.
            int lottoArray[] = getLottoNumberByOrderNumber(nresultInt[nFlag][i]); //번호 6개 생성
            boolean flag = true;
            String texttt = "";
            // Builds a format string with one %02d per number, wrapping a number in blue when it
            // matches a fixed number. fixNums holds distinct values, so at most one wrap happens
            // per number.
            for(int k=0; k<6; k++){
                flag = true;
                for(int l=0; l<fixCount; l++){
                    if (lottoArray[k] == fixNums[l]){
                        texttt += "<font COLOR='BLUE'>%02d</font>,";
                        flag = false;
                    }

                }
                if(flag == true)
                    texttt = texttt + "%02d" + ",";
            }
            // Drops the final comma before the six numbers are formatted into the placeholders.
            texttt = texttt.substring(0, texttt.length()-1);
            // The row label is the 1-based position followed by a period. The extra format
            // arguments have no placeholders and are ignored.
            myList4Adapter.addItem(new MyList4Item(String.valueOf(i+1),
                    String.format(String.valueOf(i+1) + ".", "", 0, 0),
                    String.format(texttt, lottoArray[0], lottoArray[1], lottoArray[2], lottoArray[3], lottoArray[4],lottoArray[5])));

        }
        myList4Adapter.notifyDataSetChanged();
    } //refreshLotto_print

    /**
     * Implemented by the host activity: receives interaction URIs and shows the interstitial ad.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void showInterstitialAd();
    }

    /**
     * Looks up both fragments by tag in the parent fragment's child manager and acts only if this
     * fragment's tag is found there.
     */
    public void SubFragment4toSubFragment3(){
        Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3"); //tag를 활용해서 가져오는 안드로이드 컴포넌트 함수
        Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4"); //tag를 활용해서 가져오는 안드로이드 컴포넌트 함수
        Log.d("My Log", "fragment3=" + fragment3);
        Log.d("My Log", "fragment4=" + fragment4);

        // If SubFragment3 is absent, a new one is added to child_fragment2. Otherwise the existing
        // one is shown. In both cases this fragment is removed in the same transaction.
        if (fragment4 != null){
            if(fragment3 == null) {
                fragment3 = new SubFragment3();
                FragmentTransaction fragmentTransaction = getParentFragment().getChildFragmentManager().beginTransaction(); //fragmentTransaction (replace, add, remove 등)
                fragmentTransaction.remove(fragment4).add(R.id.child_fragment2, fragment3, "SubFragment3"); //바꿀대상과 들어 갈 대상(fragment 대상)
                fragmentTransaction.commit();
            }else{
                FragmentTransaction fragmentTransaction = getParentFragment().getChildFragmentManager().beginTransaction(); //fragmentTransaction (replace, add, remove 등)
                fragmentTransaction.remove(fragment4).show(fragment3); //바꿀대상과 들어 갈 대상(fragment 대상)
                fragmentTransaction.commit();
            }
        }

    }

    /**
     * Returns min(baseNum, resultNum) distinct values from 0 to baseNum-1, sorted ascending, or
     * null if either argument is not positive. It runs a partial Fisher–Yates shuffle over a
     * virtual array 0..baseNum-1, and the map stores only the positions that have been swapped.
     */
    public int[] shuffleArrayCustom(int baseNum, int resultNum){
        if (baseNum <= 0 || resultNum <=0)
            return null;

        if (baseNum < resultNum )
            resultNum = baseNum;

        Map<Integer, Integer> map = new HashMap<>();
        int[] resultArray = new int[ resultNum ];

        Random rng = new Random();

        for (int i=0; i<resultNum; i++) {
            // Picks a position from the part not yet drawn, i..baseNum-1. The virtual value there
            // is the map entry if present, otherwise the position itself.
            int temp = rng.nextInt(baseNum-i) + i;

            if( map.containsKey(temp) ) {
                resultArray[i] = map.get(temp);
            } else {
                resultArray[i] = temp;
            }

            // Moves the value at position i into the drawn position, so it can still be drawn
            // later. Example: baseNum 5, draws 3 then 3 again yield 3 and then 0, because the map
            // held 3→0.
            if( map.containsKey(i) ) {
                int tempInt = map.get(i);
                map.put(temp, tempInt );
                map.remove(i);
            } else {
                map.put(temp, i);
            }
        }

        // Sorted output means the caller's ranks are generated in ascending order unless it
        // shuffles them.
        Arrays.sort(resultArray);
        return resultArray;
    }

    /**
     * Shuffles in place with a new Random on each call. An empty array is left unchanged.
     */
    public void shuffleArray(int[] ar){
// Implementing Fisher-Yates shuffle
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++)
        {
            int index = rnd.nextInt(ar.length - i) + i;
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    //번호조합을 받아서 순서번호로 리턴
    public int getOrderNumber(int[] intArray) {
        int orderNum = 0; //이건 0에서 시작할려고 일단 0으로 만들어 가낟.
        // 6개의 경우 계산.
        int a, b, c, d, e;

        // Expects six distinct ascending numbers from 1 to 45. For each position it adds the count
        // of combinations that start with every smaller allowed value: C(45-a,5) for the first
        // number, down to 1 for the last. All products stay below int range.
        for (a =1 ; a< intArray[0];a++) {
            orderNum +=(45-a)*(44-a)*(43-a)*(42-a)*(41-a)/120;
        }
        for (b =a+1 ; b< intArray[1];b++) {
            orderNum += (45 - b) * (44 - b) * (43 - b) * (42 - b) / 24;
        }
        for (c =b+1 ; c< intArray[2];c++) {
            orderNum += ((45-c)*(44-c)*(43-c))/6;
        }
        for (d =c+1 ; d< intArray[3];d++) {
            orderNum += (45-d)*(45-d-1)/2;
        }
        for (e =d+1 ; e< intArray[4];e++) {
            orderNum += 45-e;
        }
        for (int f =e+1 ; f< intArray[5];f++) {
            orderNum += 1;
        }

        // Example: {1,2,3,4,5,6} leaves every loop empty and returns 1, {1,2,3,4,5,7} adds 1 in
        // the last loop and returns 2, and {40,...,45} returns 8145060.
        return orderNum+1; //순서를 리턴
    }
    // 순서번호로 번호조합을 만듬
    public int[] getLottoNumberByOrderNumber(int nOrderNum){
        int orderNum = 0; //이건 0에서 시작할려고 일단 0으로 만들어 가낟.

        int a=0,b=0,c=0,d=0,e=0,f = 0;

        // Inverse of getOrderNumber. For each position it skips whole blocks of combinations while
        // the running total stays below the target, and stops at the first value whose block
        // reaches it. The upper bounds 40 to 45 leave room for the later numbers.
        for (a=1 ; a<= 40;a++) {
            int nTemp = orderNum +(45-a)*(44-a)*(43-a)*(42-a)*(41-a)/120;
            if( nTemp >= nOrderNum)
                break;
            orderNum = nTemp;
        }

        for (b=a+1 ; b<= 41;b++) {
            int nTemp = orderNum +(45-b)*(44-b)*(43-b)*(42-b)/24;
            if( nTemp >= nOrderNum)
                break;
            orderNum = nTemp;
        }
        for (c=b+1 ; c<= 42;c++) {
            int nTemp = orderNum + ((45-c)*(44-c)*(43-c))/6;
            if( nTemp >= nOrderNum)
                break;
            orderNum = nTemp;
        }
        for (d=c+1 ; d<= 43;d++) {
            int nTemp = orderNum + (45-d)*(45-d-1)/2;
            if( nTemp >= nOrderNum)
                break;
            orderNum = nTemp;
        }
        for (e=d+1 ; e<= 44;e++) {
            int nTemp = orderNum + 45-e;
            if( nTemp >= nOrderNum)
                break;
            orderNum = nTemp;
        }
        for (f=e+1 ; f<= 45;f++) {
            int nTemp = orderNum + 1;
            if( nTemp >= nOrderNum)
                break;
            orderNum = nTemp;
        }

        // Example: rank 2 stops at 1,2,3,4,5 on the first try, then the last loop moves past 6
        // (total 1) and stops at 7, giving {1,2,3,4,5,7}.
        int lottoArray[] = {a,b,c,d,e,f};
        return lottoArray; //번호 6개 생성
    }

    /**
     * Generalises getOrderNumber to choosing nSelectedNumbers from 1..nTotalNumbers, using doubles
     * rounded at the end. It writes the 1-based rank into orderNum[0] and returns false for
     * invalid sizes or out-of-range numbers. intArray must hold at least nSelectedNumbers values.
     */
    public boolean getOrderNumberNew(int nSelectedNumbers, int nTotalNumbers, int[] intArray, int orderNum[]) {
        if (nTotalNumbers<1 || nSelectedNumbers<1)
            return false;
        if (nTotalNumbers < nSelectedNumbers)
            return false;

        double dCombTemp = 1;
        for (int i=0 ;i <nSelectedNumbers ;i++){
            dCombTemp *= (double)(nTotalNumbers-i)/(nSelectedNumbers-i);
            if( dCombTemp < 0)
                return false;
        }
    int totalOrder = (int)Math.round(dCombTemp);

        if(totalOrder < 0)
            return false;

    //정렬부터 해주고
    int sortNums[] = new int[intArray.length];
        System.arraycopy(intArray, 0, sortNums, 0, intArray.length);
        Arrays.sort(sortNums); //오름차순 정렬
    // 없는 숫자 여부도 체크해주고
        for (int i=0; i<nSelectedNumbers; i++){
    // Only the first nSelectedNumbers sorted values are range-checked and ranked.
    if (sortNums[i] < 1 || nTotalNumbers < sortNums[i]) {
        return false;
    }
}

        int nPreIndex = 0;
        double dOrderNumResult = 0;
        for (int i=0;i<nSelectedNumbers;i++){
            // For position i it adds C(nTotal-j, nSelected-1-i) for every j between the previous
            // number and this one. The inner loop builds that coefficient as a product of ratios.
            for (int j=nPreIndex+1 ; j<=sortNums[i]-1; j++){
                double dCombTemp2 = 1;
                for (int k=0 ;k < (nSelectedNumbers-1-i) ;k++){
                    dCombTemp2 *= (double)(nTotalNumbers-j-k)/((nSelectedNumbers-1-i)-k);
                }
                dOrderNumResult += dCombTemp2;
            }

            if (i < nSelectedNumbers-1){
                nPreIndex = sortNums[i];
            }
        }

        int nTemp = (int)Math.round(dOrderNumResult);
    // Converts the 0-based count of preceding combinations into a 1-based rank.
    orderNum[0] = nTemp+1;
    return true;
    }

    // 순서번호로 번호조합을 만듬
    public boolean getLottoNumberByOrderNumberNew(int nSelectedNumbers, int nTotalNumbers, int nOrderNum, int resultArray[]) {
        // Writes the combination at 1-based rank nOrderNum into resultArray as ascending indices
        // 1..nTotalNumbers. It returns false when the sizes are invalid or the rank is outside
        // 1..C(nTotal, nSelected). The caller maps these indices to expectNums.
        if (nTotalNumbers<1 || nSelectedNumbers<1)
            return false;
        if (nTotalNumbers < nSelectedNumbers)
            return false;

        double dCombTemp = 1;
        for (int i=0 ;i <nSelectedNumbers ;i++){
            dCombTemp *= (double)(nTotalNumbers-i)/(nSelectedNumbers-i);
            if( dCombTemp < 0)
                return false;
        }
        int totalOrder = (int)Math.round(dCombTemp);

        if(totalOrder < 0)
            return false;

        if ( nOrderNum < 1 || totalOrder < nOrderNum )
            return false;

        int dCurNum =0;
        int dCurIndex =0;
        double dCurCombResult=0;
        for (int i=0;i<nSelectedNumbers;i++){
            int dPrevIndex = dCurNum;
            for (dCurIndex = dCurNum+1 ; ; dCurIndex++){
                // past the last possible number: keep the last index that was tried
                if (dCurIndex > nTotalNumbers-nSelectedNumbers + 1 + i){
                    // Position i cannot exceed nTotal-nSelected+1+i and still leave room for the
                    // numbers after it.
                    dCurIndex = dPrevIndex;
                    break;
                }

                // Block size is C(nTotal - candidate, remaining slots), and becomes 1 once no
                // slots remain. When the running total would reach the target rank, the candidate
                // is chosen.
                double dCombTemp2 = 1;
                for (int k=0 ;k < (nSelectedNumbers-1-i) ;k++){
                    dCombTemp2 *= (double)(nTotalNumbers-dCurIndex-k)/((nSelectedNumbers-1-i)-k);
                }
                double dCombSum = dCombTemp2 + dCurCombResult;

                if ( Math.round(dCombSum) >=  nOrderNum ){
                    break;
                }
                dPrevIndex = dCurIndex;
                dCurCombResult = dCombSum;
            }

        dCurNum = dCurIndex;
        // Example, 2 of 4, rank 4: candidate 1 covers 3 ranks, then candidate 2 brings the total
        // to 5, so 2 is chosen. Next, candidate 3 brings the total to 4, so the result is {2,3},
        // the fourth of 12,13,14,23,24,34.
        resultArray[i] = dCurIndex;
    }

    int nTemp = (int)Math.round(dCurCombResult);
        return true;
    }

    /**
     * Fills the active cache slot off the UI thread, or restores it when already filled, and then
     * prints the list.
     */
    private class RefreshLottoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created with the task, so each refresh has its own dialog.
         */
        ProgressDialog asyncDialog = new ProgressDialog(getActivity());
        boolean needToRun_doInBackground = true;
        @Override
        protected void onPreExecute() {
            isRunning_RefreshLottoTask = true;
            // A null slot means it must be computed. The progress dialog is shown only for the
            // complete list, and onPostExecute dismisses it under the same condition.
            if (nresultInt_original[nFlag] == null) {
                needToRun_doInBackground = true;
                if(!myOrder.equals("makeSome")) {
                    asyncDialog.setCanceledOnTouchOutside(false);
                    asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    asyncDialog.setMax(1);
                    asyncDialog.setProgress(0);
                    asyncDialog.setMessage("잠시만 기다려 주세요.");
                    asyncDialog.show();
                }
            }
            else {
                // A filled slot is copied back to the working array, undoing any shuffle, and the
                // background step is skipped.
                needToRun_doInBackground = false;
                System.arraycopy(nresultInt_original[nFlag],0,nresultInt[nFlag],0,nresultInt_original[nFlag].length);
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            int[] resultArray = null;
            int lottoArray[] = null;
            if(needToRun_doInBackground){
                // Allocates the random slot only when refreshLotto has just cleared it, sizing it
                // to lottoRandomAmount capped at MAX_OF_COMPUTE.
                if(myOrder.equals("makeSome")){
                    if (nresultInt_original[nFlag] == null && nresultInt[nFlag] == null){
                        if (lottoRandomAmount > MAX_OF_COMPUTE) {
                            nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                            nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                        } else {
                            nresultInt_original[nFlag] = new int[lottoRandomAmount];
                            nresultInt[nFlag] = new int[lottoRandomAmount];
                        }
                    }

                    // Draws distinct 0-based ranks among the ba_size expected-number combinations.
                    // They stay sorted unless the prefSort preference is false.
                    resultArray = shuffleArrayCustom(ba_size,lottoRandomAmount);
                    boolean ckOrder = prefs.getBoolean("prefSort", true);
                    if(!ckOrder)
                        shuffleArray(resultArray);

                    // Each drawn rank is turned into indices into expectNums, merged with the
                    // fixed numbers, sorted, and stored as its rank among all 45-choose-6
                    // combinations.
                    for(int i=0;i<nresultInt[nFlag].length;i++) {

                        int lottoArrayNum[] = new int[6 - fixCount];
                        getLottoNumberByOrderNumberNew(6 - fixCount, expectCount, resultArray[i]+1, lottoArrayNum);
                        int[] lottoArrayNew = new int[ 6 - fixCount];
                        for (int j=0; j<6-fixCount; j++){
                            lottoArrayNew[j] = expectNums[ lottoArrayNum[j] - 1 ];
                        }

                        int temparray[] = new int[6];
                        System.arraycopy(fixNums,0,temparray,0,0+fixCount);
                        System.arraycopy(lottoArrayNew,0,temparray,fixCount,6-fixCount);
                        Arrays.sort(temparray);
                        int orderResult = getOrderNumber(temparray);

                        nresultInt_original[nFlag][i] = orderResult;
                        nresultInt[nFlag][i] = orderResult;

                    }
                }else{

                    // Complete list: enumerates ranks 1..ba_size of the expected-number
                    // combinations in order, capped at MAX_OF_COMPUTE entries.
                    if ( ba_size > MAX_OF_COMPUTE){
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    } else {
                        nresultInt_original[nFlag] = new int[ba_size];
                        nresultInt[nFlag] = new int[ba_size];
                    }

                    // The dialog maximum is the number of entries, and progress advances by one
                    // per combination.
                    asyncDialog.setMax(nresultInt[nFlag].length);
                    for(int i=0;i<nresultInt[nFlag].length;i++) {
                        asyncDialog.setProgress(i);

                        lottoArray = new int[6 - fixCount];
                        // The same merge-and-rank step as the random branch, using sequential rank
                        // i+1 in place of a drawn one.
                        getLottoNumberByOrderNumberNew(6 - fixCount, expectCount, i+1, lottoArray);

                        int[] lottoArrayNew = new int[ 6 - fixCount];
                        for (int j=0; j<6-fixCount; j++){
                            lottoArrayNew[j] = expectNums[ lottoArray[j] - 1 ];
                        }

                        int temparray[] = new int[6];
                        System.arraycopy(fixNums,0,temparray,0,0+fixCount);
                        System.arraycopy(lottoArrayNew,0,temparray,fixCount,6-fixCount);
                        Arrays.sort(temparray);
                        int orderResult = getOrderNumber(temparray);

                        nresultInt_original[nFlag][i] = orderResult;
                        nresultInt[nFlag][i] = orderResult;
                    }
                    asyncDialog.setProgress(nresultInt[nFlag].length);
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Dismisses only a dialog that onPreExecute showed, then prints and releases the
            // running flag so the buttons work again.
            if (needToRun_doInBackground && !myOrder.equals("makeSome"))
                asyncDialog.dismiss();

            refreshLotto_print();
            isRunning_RefreshLottoTask = false;
            super.onPostExecute(result);
        }
    }
}
