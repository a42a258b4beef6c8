/*
 * Shows every full combination of the user's fixed and expected lotto numbers for a chosen draw,
 * and lets the user reorder those combinations and save them. onCreateView reads a per-number
 * state array from the arguments and derives the fixed list, the expected list and the combination
 * count from it. It then wires the buttons and the spinner and calls refreshLotto, which starts
 * RefreshLottoTask to fill nresultInt_original and nresultInt with one combination rank per game.
 * The rank helpers convert between six ascending numbers and their 1-based position among all
 * 6-of-45 combinations, and between a sub-combination and its rank within C(pp,cc).
 * refreshLotto_print and the save button decode those ranks for display and for building URLs that
 * are written to a database table, and the isRunning_RefreshLottoTask flag blocks the buttons and
 * further refreshes until the task's onPostExecute has run.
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
 * Most lifecycle callbacks only log. onAttach requires the host to implement
 * OnFragmentInteractionListener, and onDestroyView closes the database that onCreateView opened.
 */
public class SubFragmentJohapResult_L extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;

    Button button4Back;
    MyList4Adapter myList4Adapter;
    ListView listView4Result;
    Button button4Save, button4Shuffle, button4Normal;

    int[] fixNums;
    int[] expectNums;
    int fixCount, expectCount;
    /**
     * Ranks in the order they were generated, one int per game. Normal and the cached refresh path
     * copy this array back into nresultInt.
     */
    int[][] nresultInt_original;
    /**
     * Working copy of the ranks that the list and the save button read. Shuffle reorders only this
     * copy.
     */
    int[][] nresultInt;
    /**
     * Selects the slot of the two-slot result arrays. It is set only to 0 in this class, so slot 0
     * holds the results.
     */
    int nFlag;

    boolean isRunning_RefreshLottoTask;

    /**
     * Number of full combinations, computed in onCreateView. It sizes the result arrays before any
     * filtering.
     */
    int ba_size;

    TextView textView4Title;
    TextView textView4TitleSub;
    TextView textView4TitleSub2;

    Spinner spinner4Order;
    /**
     * targetOrderLotto is the computed current draw index. localOrder is the one picked in the
     * spinner, and it goes into the saved URLs.
     */
    int targetOrderLotto=0;
    int localOrder=0;
    ArrayList<String> arrayList;

    public SubFragmentJohapResult_L() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2, and onCreate reads them back.
     * onCreateView also needs myOrder and myLottoNumState in the same arguments bundle, and this
     * factory does not set them.
     */
    public static SubFragmentJohapResult_L newInstance(String param1, String param2) {
        SubFragmentJohapResult_L fragment = new SubFragmentJohapResult_L();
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
        Log.d(MyData.TAG,"SubFragment4::onCreate");
    }

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    String myOrder = "";
    /**
     * Per-number state for 1..45, read from the arguments. onCreateView and refreshLotto index it
     * without a null check, so the argument must be present.
     */
    int[] myLottoNumState = null;

    /**
     * Upper bound on the length of the result arrays allocated in doInBackground.
     */
    int MAX_OF_COMPUTE = 8145060;
    /**
     * Maximum number of rows refreshLotto_print adds, and the threshold for the note in the title.
     */
    int MAX_OF_LIST = 2000;
    /**
     * Maximum number of games the save button packs into URLs.
     */
    int MAX_OF_SAVE = 2000;

    MyDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment4::onCreateView");
        View v =inflater.inflate(R.layout.fragment_sub_fragment4, container, false);

        // 데이터를 이 프레그먼트에서 사용할 데이터로 초기화 한다.
        if(nresultInt_original==null) {
            // Two slots, each filled later with an int array by RefreshLottoTask. A null slot is
            // what marks it as not yet computed.
            nresultInt_original = new int[2][];
            nresultInt = new int[2][];
        }
        nFlag=0;
        isRunning_RefreshLottoTask = false;

        // Recreated with the counters on every view creation, so the fixed and expected lists are
        // rebuilt from myLottoNumState each time. expectNums has room for all 45 numbers.
        fixNums = new int[5];
        expectNums = new int[45];
        fixCount = 0;
        expectCount = 0;

        ba_size=0;

        Bundle bundle = this.getArguments();
        if(bundle!=null){
            String temp = bundle.getString("myOrder");
            myOrder = temp;

            int[] temp2 = bundle.getIntArray("myLottoNumState");
            myLottoNumState = temp2;
        }

        Log.d(MyData.TAG,"+++SubFragment4::onCreateView()");
        Log.d(MyData.TAG,"myOrder: "+myOrder);
        // State per number 1..45: 2 is fixed, 1 is expected, 0 is unused. myLottoNumState must
        // have 45 entries, and fixNums holds at most 5 fixed numbers.
        for(int ii=0;ii<45;ii++){
            if(myLottoNumState[ii]==2){
                fixNums[fixCount++] = ii+1;
            }
            else if(myLottoNumState[ii]==1){
                expectNums[expectCount++] = ii+1;
            }
        }

        long nom = 1;
        long denom = 1;
        // ba_size = C(expectCount, 6-fixCount), the number of full combinations of the expected
        // numbers that fill the slots left after the fixed ones. For 2 fixed and 10 expected that
        // is C(10,4) = 210. If there are fewer expected numbers than open slots, a zero factor
        // makes it 0.
        for(int i=0;i<6-fixCount;i++){
            nom *= (expectCount-i);
            denom *= (6-fixCount-i);
        }
        // The division is exact, because a product of k consecutive integers is divisible by k!.
        // With no fixed numbers and all 45 expected, this gives 8145060.
        ba_size = (int)(nom/denom);

        // doInBackground reads the filter switch and its JSON settings from these preferences.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, 0);
        ed = prefs.edit();

        textView4Title = (TextView)v.findViewById(R.id.textView4Title);
        textView4TitleSub = (TextView)v.findViewById(R.id.textView4TitleSub);
        textView4TitleSub2 = (TextView)v.findViewById(R.id.textView4TitleSub2);

        spinner4Order = (Spinner) v.findViewById(R.id.spinner4Order);

        button4Save =(Button) v.findViewById(R.id.button4Save);
        button4Back =(Button) v.findViewById(R.id.button4Back);

        listView4Result = (ListView)v.findViewById(R.id.listView4Result);

        button4Shuffle = (Button) v.findViewById(R.id.button4Shuffle);
        button4Shuffle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Always restores the generated order before shuffling, so repeated shuffles start
                // from the same base rather than compounding.
                if (isRunning_RefreshLottoTask) return;
                System.arraycopy(nresultInt_original[nFlag],0,nresultInt[nFlag],0,nresultInt_original[nFlag].length);
                shuffleArray(nresultInt[nFlag]);
                refreshLotto_print();
            }
        });

        button4Normal = (Button) v.findViewById(R.id.button4Normal);
        button4Normal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Ignores clicks while the task may still be replacing the arrays.
                if (isRunning_RefreshLottoTask) return;
                // Copying the original back undoes any shuffle, and the list is then rebuilt in
                // generation order.
                System.arraycopy(nresultInt_original[nFlag],0,nresultInt[nFlag],0,nresultInt_original[nFlag].length);
                refreshLotto_print();
            }
        });
        
        // 여기부터 데이터베이스 열기.
        database = new MyDatabase(getActivity().getApplicationContext());

        // A database is opened for every view and closed in onDestroyView. The save button writes
        // through it.
        if(database.open()){
            Log.d("MyDatabase", "Database is open.");// 일단 데이터베이스를 open해서 설정
        } else {
            Log.d("MyDatabase", "Database is not open."); //데이터베이스가 열렸는지 검사하고 아니면 데이터베이스 만드는 부분 추가하는 것이 필요
        }

        // 몇 회 순번으로 구매할지 파악 (시작일로부터 지난 주 수 + 2)
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startDateCal = Calendar.getInstance();
        try {
            // If parsing fails, the stack trace is printed and startDateCal keeps the current
            // time.
            startDateCal.setTime(simpleDateFormat.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 604800000 ms is one week. The draw index is the number of whole weeks since
        // MyData.StartDateStr plus 2. If parsing fails, the current time is used as the start,
        // which gives 2.
        localOrder = targetOrderLotto = (int)((System.currentTimeMillis()-startDateCal.getTimeInMillis())/604800000L+2L);

        arrayList = new ArrayList<>();
        int counting = targetOrderLotto;
        // The spinner lists draw indexes from the current one down to 1, newest first.
        while(counting>0) {
            arrayList.add(String.valueOf(counting)+"회");
            counting--;
        }
        // Position 0 is the newest draw, which matches the initial value of localOrder.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem,
                arrayList);
        spinner4Order.setAdapter(adapter);

        spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Strips the "회" suffix and keeps only digits. If the result cannot be parsed, the
                // computed current draw is used.
                String item = arrayList.get(position).replaceAll("\\D+","");
                try {
                    // For an item "123회", the remaining digits parse to 123.
                    localOrder = Integer.parseInt(item);
                } catch (NumberFormatException e) {
                    localOrder = targetOrderLotto;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter is filled only by refreshLotto_print. Item clicks have no effect.
        myList4Adapter = new MyList4Adapter(getActivity().getApplicationContext());
        listView4Result.setAdapter(myList4Adapter);
        listView4Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });


        // QR 코드 저장 버튼
        button4Save.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (isRunning_RefreshLottoTask) return;
                // Collects one URL for each group of up to five games.
                ArrayList<String>  sendUrl = new ArrayList<String>();

                // QR 코드 변환
                ArrayList<String> all = new ArrayList<String>();
                String regex = MyData.MyRegx;
                // loop counts the games in the current group. limit is reset before the second
                // loop and then totals the saved games.
                int limit = 0;int loop=0;
                // Games are packed five to a URL. A group is closed every fifth game, at the last
                // result, or at the MAX_OF_SAVE cap. A short group is padded with "n000000000000"
                // entries so every URL carries exactly five slots.
                for(int i=0;i<MAX_OF_SAVE&&i<nresultInt[nFlag].length;i++){
                    // Decodes the stored rank back into six ascending numbers. Games are taken in
                    // whatever order Shuffle or Normal left in nresultInt.
                    int[] resultArray = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
                    all.add(String.format("m%02d%02d%02d%02d%02d%02d",
                            resultArray[0],
                            resultArray[1],
                            resultArray[2],
                            resultArray[3],
                            resultArray[4],
                            resultArray[5]));
                    loop++;
                    // Example: with 7 results, the first group closes at i=4 with five games, and
                    // the second closes at i=6 with two games plus three padding slots.
                    if(i==MAX_OF_SAVE-1 || i==(nresultInt[nFlag].length-1) || loop==5){
                        if(all.size()>0){
                            for(int j=0;j<5-loop;j++){
                                all.add("n000000000000");
                            }
                            // The draw index is zero-padded to four digits and followed by the
                            // five game codes and a fixed trailing number.
                            sendUrl.add("http://qr.nlotto.co.kr/?v="+
                                    String.format("%04d",localOrder)+
                                    all.get(0)+
                                    all.get(1)+
                                    all.get(2)+
                                    all.get(3)+
                                    all.get(4)+
                                    "9999999999");
                        }
                        // Both are reset after each group, so the next group starts empty at
                        // position 0.
                        all.clear();
                        loop=0;
                    }
                }
                // QR 코드 정보 얻어오기
                String[] sendValue = new String[8];
                limit = 0;
                // Matcher를 사용하여 문자열 추출해 내기
                for(int k = 0; k < sendUrl.size();k++) {
                    // Each URL is matched on its own, and every match yields at most one inserted
                    // row.
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(sendUrl.get(k));
                    // The groups of MyData.MyRegx are read by position: 0 is the whole URL, 2 is
                    // stored in the no column, and 3..7 are the five slots.
                    while (m.find()) {
                        sendValue[0]=m.group(0); // 전체 문자열
                        sendValue[1]=m.group(2); // 회차+게임수
                        // 나머지 숫자 파악
                        int gameCount = 0;
                        for(int i=3;i<=7;i++){
                            sendValue[i] = m.group(i);
                            String gameType = sendValue[i].substring(0,1);
                            // Only slots starting with m, s or q count as games, so the padding
                            // slots are not counted.
                            if(gameType.equals("m") ||
                                    gameType.equals("s") ||
                                    gameType.equals("q")){
                                gameCount++;
                            }
                        }
                        // 게임 개수가 0이면 저장하지 않음
                        if(gameCount>0){
                            // "insert or ignore" lets a URL whose row conflicts with an existing
                            // one be skipped without an error.
                            String sql = "insert or ignore into "+MyDatabase.TABLE_MYLOTTO+" (no, gamecount, url) values ";
                            sql += "("+sendValue[1]+","+String.valueOf(gameCount)+",'"+sendValue[0]+"');";

                            database.execSQL(sql);
                        }
                        // limit sums the game counts found across all URLs and drives the toast.
                        // No toast is shown when nothing was counted.
                        limit += gameCount;
                    }
                }
                if(limit>0){
                    String msg = limit+"개의 로또번호가 저장 되었습니다.";
                    // The note depends on the full result count, while the number of saved games
                    // is limited separately by MAX_OF_SAVE in the loop above.
                    if(nresultInt[nFlag].length>=MAX_OF_SAVE){
                        msg = msg + "\n(최대 "+MAX_OF_SAVE+"개 까지만 저장 됩니다)";
                    }
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                }
            }
        });

        button4Back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Goes back to the previous screen without touching the stored results.
                SubFragment4toSubFragment3();
            }
        });

        // Computes the results on the first view creation of this instance. Later recreations
        // keep the arrays that were already built and only show them again.
        refreshLotto();

        return v;
    }

    /**
     * Does nothing while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws immediately if the host context does not implement the listener, so the fragment
        // cannot attach to such a host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG,"SubFragment4::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG,"SubFragment4::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG,"SubFragment4::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG,"SubFragment4::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG,"SubFragment4::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG,"SubFragment4::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG,"SubFragment4::onDestroyView");

        // Closes the database opened in onCreateView.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG,"SubFragment4::onDestroy");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    int filterTotal = -1;    // 필터 적용 전 조합 수 (필터를 쓰지 않으면 -1)
    /**
     * Updates the three title views from the current state and starts RefreshLottoTask. The list
     * itself is refilled in the task's onPostExecute, not here.
     */
    public void refreshLotto(){
        // Prevents a second task from starting while one is already filling the result arrays.
        if(isRunning_RefreshLottoTask) {
            return;
        }
        textView4TitleSub.setText("고정수 "+fixCount+"개 + "+"예상수 "+expectCount+"개 = 총 "+(fixCount+expectCount)+"개 (완전조합 "+ba_size+"개)");

        String tempString = ""; //최종
        // Builds the 45-number summary: expected numbers in black, fixed numbers in blue and
        // unused numbers in gray, each zero-padded to two digits and followed by a comma.
        for(int ii=0;ii<45;ii++){
            if(myLottoNumState[ii] == 1) {
                String tempString1 = String.format("<font COLOR='black'>%02d</font>",ii+1);
                tempString = tempString + tempString1+",";
            } else if(myLottoNumState[ii] == 2) {
                String tempString1 = String.format("<font COLOR='BLUE'>%02d</font>",ii+1);
                tempString = tempString + tempString1+",";
            } else if(myLottoNumState[ii] == 0) {
                String tempString1 = String.format("<font COLOR='#B0B0B0'>%02d</font>",ii+1);
                tempString = tempString + tempString1+",";
            }
        }

        // Drops the trailing comma. The string is never empty, because each of the 45 states is 0,
        // 1 or 2.
        String remove = tempString.substring(0,tempString.length()-1);
        remove.replace(",","<font COLOR='#B0B0B0'>,</font>");

        // The string is rendered as HTML, so the font tags color each number.
        textView4TitleSub2.setText(Html.fromHtml(remove));

        // 주의!!! 배열할당하다 OOM에러가 발생해도 막지 못함
        nFlag=0;

        String titleText = "완전조합 ("+ba_size+"개)";
        // When the count exceeds MAX_OF_LIST, the title notes that only the first rows are listed.
        // onPostExecute replaces this title when a filter was applied.
        if(ba_size>MAX_OF_LIST){
            titleText = titleText+" / ("+MAX_OF_LIST+"개 까지만 출력됨)";
        }

        textView4Title.setText(titleText);

        // 결과를 저장하는 부분
        new RefreshLottoTask().execute();
    }

    // 비동기 대화 클래스
    private class RefreshLottoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the task is created, so getActivity must be non-null when refreshLotto runs.
         * The dialog is shown only on the compute path.
         */
        ProgressDialog asyncDialog = new ProgressDialog(getActivity());
        /**
         * Decided in onPreExecute on the UI thread, then read by doInBackground and onPostExecute.
         */
        boolean needToRun_doInBackground = true;

        @Override
        protected void onPreExecute() {
            // Set before either branch, so the buttons and refreshLotto ignore input until
            // onPostExecute clears it.
            isRunning_RefreshLottoTask = true;
            // If slot nFlag was already computed, the cached original order is copied back and the
            // background work and dialog are skipped.
            if(nresultInt_original[nFlag]==null) {
                needToRun_doInBackground = true;
                asyncDialog.setCanceledOnTouchOutside(false);
                //프로그레스 다이얼로그 타입 설정
                asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                asyncDialog.setMax(1);
                asyncDialog.setProgress(0);
                asyncDialog.setMessage("잠시만 기다려 주세요.");
                asyncDialog.show();
            } else {
                needToRun_doInBackground = false;
                // The cached path also restores the generation order, which undoes an earlier
                // shuffle.
                System.arraycopy(nresultInt_original[nFlag],0,nresultInt[nFlag],0,nresultInt_original[nFlag].length);

            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // On the cached path, nothing is recomputed and the method only returns null.
            if(needToRun_doInBackground) {
                // The array size is capped at 8145060, the total number of 6-of-45 combinations.
                if(ba_size>MAX_OF_COMPUTE) {
                    nresultInt_original[nFlag]=new int[MAX_OF_COMPUTE];
                    nresultInt[nFlag]=new int[MAX_OF_COMPUTE];
                } else {
                    nresultInt_original[nFlag]=new int[ba_size];
                    nresultInt[nFlag]=new int[ba_size];
                }

                // One progress step per candidate combination.
                asyncDialog.setMax(nresultInt[nFlag].length);
                // 필터 사용 중이면 SubFragmentFilter에 설정된 필터를 통과한 조합만 남긴다
                LottoFilter filter = prefs.getBoolean("prefFilterOnOff", false) ? new LottoFilter(prefs.getString("filter_json_string", ""), MyLib.lottoHistory) : null;
                // filterTotal records the unfiltered count for the title. Without a filter it is
                // set to -1.
                filterTotal = filter != null ? nresultInt[nFlag].length : -1;
                int kept = 0;
                for (int i = 0; i < nresultInt[nFlag].length;i++) {
                    asyncDialog.setProgress(i);

                    // Holds 1-based indexes into expectNums, not lotto numbers.
                    int[] resultArray = new int[6-fixCount];
                    // i+1 because combination ranks are 1-based. The picked indices 1..expectCount
                    // are mapped onto the actual expected numbers.
                    getLottoNumberByOrderNumberNew(6-fixCount, expectCount, i+1, resultArray);
                    // Example: with expectNums {3,8,11,20,25} and indexes {1,2,3,5}, the expected
                    // picks are 3, 8, 11 and 25.
                    int[] expResultArray = new int[6-fixCount];
                    for (int ii = 0; ii < 6 - fixCount; ii++) {
                        expResultArray[ii] = expectNums[resultArray[ii] - 1];
                    }

                    // 고정수와 예상수 번호를 합쳐서 정렬 필요(order를 구해서 nresultInt로 넣어줌)
                    int[] resultArray2 = new int[6];
                    // The fixed numbers come first and the expected picks fill the remaining
                    // 6-fixCount slots.
                    System.arraycopy(fixNums, 0, resultArray2, 0, fixCount);
                    System.arraycopy(expResultArray, 0, resultArray2, fixCount, 6 - fixCount);

                    // getOrderNumber requires ascending input, and merging fixed and expected
                    // numbers does not keep them in order.
                    Arrays.sort(resultArray2);
                    // A rejected combination leaves kept unchanged, so its slot is reused by the
                    // next accepted one.
                    if (filter != null && !filter.pass(resultArray2)) continue;

                    int order = getOrderNumber(resultArray2);

                    // Results are stored as ranks instead of six-number arrays so each game takes
                    // one int. They are decoded again with getLottoNumberByOrderNumber.
                    nresultInt_original[nFlag][kept] = order;
                    nresultInt[nFlag][kept++] = order;
                }
                // Moves the bar to full, since the loop's last setProgress was length minus one.
                asyncDialog.setProgress(nresultInt[nFlag].length);
                if (filter != null) {
                    // Trims the unused tail left by rejected combinations. This copy is made only
                    // when a filter is in use.
                    nresultInt_original[nFlag] = Arrays.copyOf(nresultInt_original[nFlag], kept);
                    nresultInt[nFlag] = Arrays.copyOf(nresultInt[nFlag], kept);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // 프로그래스바 종료
            if(needToRun_doInBackground) {
                // The dialog is dismissed only on the path that showed it.
                asyncDialog.dismiss();
            }
            // Rebuilds the list from nresultInt on the UI thread.
            refreshLotto_print();
            // filterTotal is not reset on the cached path, so the filtered title from the run that
            // built the arrays is shown again.
            if (filterTotal >= 0) {
                textView4Title.setText("완전조합 ("+filterTotal+"개) / 필터 통과 ("+nresultInt[nFlag].length+"개)"+(nresultInt[nFlag].length>MAX_OF_LIST ? " / ("+MAX_OF_LIST+"개 까지만 출력됨)" : ""));
            }
            // Cleared last, so the buttons stay blocked until the list has been rebuilt.
            isRunning_RefreshLottoTask = false;
            super.onPostExecute(result);
        }
    }

    /**
     * Shows at most MAX_OF_LIST rows. Fixed numbers are wrapped in blue font tags.
     */
    public void refreshLotto_print(){
        // Clears the rows from the previous display, so each call fully replaces the list.
        myList4Adapter.clear();
        // Iterates over nresultInt, so the shown order follows the latest Shuffle or Normal.
        for(int i = 0;i<nresultInt[nFlag].length&&i<MAX_OF_LIST;i++){
            int[] resultArray = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
            String tempString="";

            // 지정한 번호를 색깔로 표시
            for(int j=0;j<6;j++) {
                boolean noFixedNumber = true;
                for(int k=0;k<fixCount;k++) {
                    // Example: with fixNums {7} and numbers {3,7,12,20,31,44}, only the second
                    // field gets the blue wrapper, so 07 is shown in blue and the others are
                    // plain.
                    if(resultArray[j] == fixNums[k]) {
                        // The text is assembled as a format pattern of six %02d fields and filled
                        // in afterwards.
                        tempString = tempString + "<font COLOR='BLUE'>%02d</font>,";
                        noFixedNumber = false;
                    }
                }
                if(noFixedNumber) {
                    tempString = tempString + "%02d,";
                }
            }

            // Removes the comma after the sixth field.
            tempString = tempString.substring(0,tempString.length()-1);

            // The 1-based row number is passed both as the id and as the label with a trailing
            // period.
            myList4Adapter.addItem(new MyList4Item(String.valueOf(i+1),String.valueOf(i+1)+".",String.format(tempString,
                    resultArray[0],
                    resultArray[1],
                    resultArray[2],
                    resultArray[3],
                    resultArray[4],
                    resultArray[5])));
        }
        // Tells the list view to redraw with the new rows.
        myList4Adapter.notifyDataSetChanged();
    }

    /**
     * Removes this fragment and then either shows the existing SubFragment3 or adds a new one
     * under the "SubFragment3" tag.
     */
    public void SubFragment4toSubFragment3(){
        // Both fragments are looked up in the parent's child fragment manager. This only works
        // when this fragment is hosted as a child and registered under the
        // "SubFragmentJohapResult_L" tag.
        Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_L");

        Log.d("My Log", "fragment3=" + fragment3);
        Log.d("My Log", "fragment4=" + fragment4);

        // If this fragment is not found under its tag, the method does nothing.
        if(fragment4!=null) {
            if (fragment3 == null) {
                SubFragment3 fragment = new SubFragment3();
                FragmentTransaction transaction=getParentFragment().getChildFragmentManager().beginTransaction();

                transaction.remove(fragment4);
                transaction.add(R.id.child_fragment2, fragment, "SubFragment3");

                // Removing this fragment triggers onDestroyView, which closes its database.
                transaction.commit();
            } else {
                FragmentTransaction transaction=getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(fragment4);
                transaction.show(fragment3);
                transaction.commit();
            }
        }
    }
    // base에서 result개를 추려서 순서대로 배열을 구성함
    // base=45,result=6  => Lotto
    public int[] shuffleArrayCustom(int baseNum, int resultNum){

        if(baseNum<1||resultNum<1){
            return null;
        }
        if(baseNum<resultNum){
            resultNum=baseNum;//안전을 위해 오류처리
        }
        Map<Integer,Integer> tempMap = new HashMap<Integer, Integer>();
        int[] resultArray = new int[resultNum];
        Random rand = new Random();
        for(int i=0;i<resultNum;i++)
        {
            // bi is the count of positions still unpicked, from i to baseNum-1.
            int bi = baseNum-i;
            int ei = rand.nextInt(bi)+i;         //ei=i~baseNum-1
            if(tempMap.containsKey(ei))           //현재 몇 번째 값이 특정 위치에 있는 값이라면
            {
                resultArray[i]=tempMap.get(ei);   //그 값을 가져옵니다.
            }
            else                                  //아직 등록되지 않은 값이라면
            {
                resultArray[i]=ei;                //기준값을 넣습니다.
            }
            // 원래 위치의 현재 값을 가져온다.
            if(tempMap.containsKey(i))       //base위치에 저장된 값을 찾습니다.
            {
                // Moves the value held at position i into position ei, which completes the virtual
                // swap. When i is not a key, position i still holds i.
                tempMap.put(ei,tempMap.get(i));      //ei위치에 base위치의 값을 저장합니다.
                tempMap.remove(i);                   //base위치에 저장된 값은 삭제합니다.
            } else{
                tempMap.put(ei,i);
            }
        }
        Arrays.sort(resultArray);
        return resultArray;
    }

    // 배열의 순서를 무작위로 섞음
    public void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++) {
            int index = rnd.nextInt(ar.length - i) + i;
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    // 당첨 순서를 나열된 경우의 수에서 계산해야 함으로, 특정 경우의 수의 order를 찾아 주는 메소드
    // *****중요**** 로또번호 int[6] 배열에 오름차순으로 정렬되서 들어가야 함
    // 오름차순 정렬이 아니면 오류 발생
    // 그리고 범위를 넘는 숫자는(음수, 46 이상) 처리되지 않음. order 생성시 에러발생
    public int getOrderNumber(int[] r) {
        int k=1;
        int order=0;

        for(k=1;k<r[0];k++) {
            // 경우 5개 구하는 공식
            order+=(((45-k)-1)*(45-k)*((45-k)-2)*((45-k)-3)*((45-k)-4))/120;
        }

        // After the previous loop k equals r[0], so k+1 starts just above the number already
        // placed. This only holds if r is strictly ascending.
        for(k=k+1;k<r[1];k++) {
            // 경우 4개 구하는 공식
            order+=(((45-k)-1)*(45-k)*((45-k)-2)*((45-k)-3))/24;
        }
        for(k=k+1;k<r[2];k++) {
            // 경우 3개 구하는 공식
            order+=(((45-k)-1)*(45-k)*((45-k)-2))/6;
        }
        for(k=k+1;k<r[3];k++) {
            // 경우 2개 구하는 공식
            order+=((45-k)*((45-k)-1))/2;
        }
        for(k=k+1;k<r[4];k++) {
            // 경우 1개 구하는 공식
            order+=((45-k)/1);
        }
        for(k=k+1;k<r[5];k++){
            order++;
        }
        // Makes the rank 1-based instead of counting only the combinations below it.
        order++;
        return order;
    }

    // 위에 메소드의 반대 역할을 함, 부연 설명은 생략
    public int[] getLottoNumberByOrderNumber(int order) {
        int r[]=new int[6];
        int i1,i2,i3,i4,i5,i6;

        // The bounds 40 to 45 are the largest values each position can take while leaving room for
        // the positions after it.
        for(i1=1;i1<=40;i1++){
            order-=(((45-i1)-1)*(45-i1)*((45-i1)-2)*((45-i1)-3)*((45-i1)-4))/120;
            if(order<=0){
                // Adding the block back leaves order as the 1-based rank inside the block of
                // combinations that start with i1.
                order+=(((45-i1)-1)*(45-i1)*((45-i1)-2)*((45-i1)-3)*((45-i1)-4))/120;
                break;
            }
        }
        for(i2=i1+1;i2<=41;i2++){
            order-=(((45-i2)-1)*(45-i2)*((45-i2)-2)*((45-i2)-3))/24;
            if(order<=0){
                order+=(((45-i2)-1)*(45-i2)*((45-i2)-2)*((45-i2)-3))/24;
                break;
            }
        }
        for(i3=i2+1;i3<=42;i3++){
            order-=(((45-i3)-1)*(45-i3)*((45-i3)-2))/6;
            if(order<=0){
                order+=(((45-i3)-1)*(45-i3)*((45-i3)-2))/6;
                break;
            }
        }
        for(i4=i3+1;i4<=43;i4++){
            order-=((45-i4)*((45-i4)-1))/2;
            if(order<=0){
                order+=((45-i4)*((45-i4)-1))/2;
                break;
            }
        }
        for(i5=i4+1;i5<=44;i5++){
            order-=((45-i5)/1);
            if(order<=0){
                order+=((45-i5)/1);
                break;
            }
        }
        // For the last position each candidate is a block of one, so the remaining rank is counted
        // off directly.
        for(i6=i5+1;i6<=45;i6++){
            order-=1;
            if(order<=0){
                order+=1;
                break;
            }
        }

        r[0]=i1;
        r[1]=i2;
        r[2]=i3;
        r[3]=i4;
        r[4]=i5;
        r[5]=i6;

        return r;
    }
    // pp개 중에서 cc개를 고른 조합에 대해 순번을 구함
    // @param cc combination count
    // @param pp pool pick
    // @param rr random pick result
    // @param oo result order
    // @return 성공 여부
    public boolean getOrderNumberNew(int cc, int pp, int[] rr, int[] oo){

        if(cc<1 || pp<1 || cc>pp){
            return false;
        }

        int i, j, k;
        double myOrder=0.0f;
        int[] rr_sort = new int[rr.length];
        System.arraycopy(rr,0,rr_sort,0,rr.length);
        Arrays.sort(rr_sort);

        // The total C(pp,cc) is only checked for a negative result. It takes no part in the rank.
        double myTemp = 1.0f;
        for(i=0;i<cc;i++) {
            // 경우의 수 구하는 공식, 수열의 곱의 분수형태
            myTemp *= (double)(pp-(i))/(double)(cc-(i));
            if(myTemp<0){
                return false; // 계산 중 오버플로가 있으면 종료
            }
        }
        if((int)Math.round(myTemp)<0) return false;

        // 예외처리 하기
        for(i=0;i<cc;i++){
            // Every value has to lie in 1..pp; any value outside that range returns false and
            // leaves oo unchanged.
            if(rr_sort[i]<1 || pp<rr_sort[i]){
                return false;
            }
        }

        k=0;
        for(i=0;i<cc;i++){
            // For each position, every value between the previous element and the current one
            // contributes C(pp-j, cc-1-i) combinations that rank lower.
            for(j=k+1;j<=rr_sort[i]-1;j++){// i=... 부분에 rr이어야 하나 문제가 발생할 수 있어서 sort 된 값으로 함.

                double myTemp1 = 1.0f;
                int l=0;
                for(l=0;l<cc-1-i;l++){
                    myTemp1 *= (double)(pp-(j)-(l))/(double)(cc-1-(i)-(l));
                }
                myOrder+=myTemp1;
            }

            // k becomes the current element, so the next position scans from just above it.
            if(i<cc-1) {
                k=rr_sort[i];
            }
        }

        // Adds one to turn the count of smaller combinations into a 1-based rank. oo is written
        // only on success.
        oo[0] = (int)Math.round(myOrder) + 1;
        return true;
    }

    // pp개 중에서 cc개를 고른 조합 중 oo번째 조합을 rr에 넣어줌
    // @param cc combination count
    // @param pp pool pick
    // @param oo result order
    // @param rr random pick result
    // @return 성공 여부
    public boolean getLottoNumberByOrderNumberNew(int cc, int pp, int oo, int[] rr){

        if(cc<1 || pp<1 || cc>pp){
            return false;
        }

        int i,j ,k;

        // 경우의 수 구하기
        double myTemp = 1.0f;
        // Total = C(pp,cc), built as a running product of ratios in double and rounded to an int.
        // For pp=10 and cc=4 this gives 210.
        for(i=0;i<cc;i++) {
            // 경우의 수 구하는 공식, 수열의 곱의 분수형태
            myTemp *= (double)(pp-(i))/(double)(cc-(i));
            if(myTemp<0){
                return false; // 계산 중 오버플로가 있으면 종료
            }
        }

        int total = (int)Math.round(myTemp);
        if(total<0) return false;

        // oo가 잘못 전달된 경우
        if(oo<1 || total<oo){
            return false;
        }
        double myOrder=0.0f;
        double finalOrder=0.0f;

        // nextIndex is the value placed at the previous position. finalOrder carries the count of
        // ranks already passed from one position to the next.
        int nextIndex = 0;
        for(j=0;j<cc;j++){
            int lastIndex = nextIndex;
            // Position j can hold at most pp-cc+1+j, which leaves room for the remaining
            // positions. The inner product is C(pp-i, cc-1-j), the number of combinations that put
            // i at position j.
            for(i=nextIndex+1;i<=pp-(cc)+1+j;i++){

                double temp = 1.0f;
                for(k=0;k<cc-1-j;k++) {
                    temp *= (double)(pp-i-k)/(double)(cc-1-j-k);
                }
                myOrder = temp + finalOrder;

                // Rounding absorbs floating-point drift in the accumulated counts before comparing
                // them with the integer oo.
                if(Math.round(myOrder)>=oo){
                    break;
                }
                // A candidate that falls short of oo is passed over: its count becomes part of
                // finalOrder and the next candidate is tried.
                lastIndex = i;
                finalOrder = myOrder;
            }
            // 범위를 모두 지나면 마지막으로 확인한 번호를 사용
            if(i>pp-(cc)+1+j){
                i = lastIndex;
            }
            nextIndex = i;
            // Each position gets a value larger than the previous one, so rr comes out ascending.
            rr[j]=i;
        }
        return true;
    }
}
