/*
 * Simulates buying lotto tickets at high speed and compares the observed win rates and winnings
 * with the theoretical ones. The run button sets the shared volatile isRunning flag and starts
 * myAsyncTask. Its background loop draws two random order numbers per try, turns their cyclic
 * distance into a rank, and updates try_count and win_count. About every 50 ms the loop packs the
 * latest pick into winOrderNum_winLevel and calls publishProgress. That makes update_ui run on the
 * UI thread, rebuild a matching ticket through makeLottoNumber, and refresh counts, ratios, money
 * and speed. Clearing isRunning (stop, reset or onPause) ends the loop, and onPostExecute keeps
 * the elapsed time so that a later run adds to it.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.util.ArrayUtils;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Random;

public class PlaceholderFragmentSimulation extends Fragment {
    //로또 등위별 금액
    final long money_total=4072530000L; //총당첨금
    /**
     * Fixed prize per rank in won; update_ui multiplies each by the matching win_count entry to
     * total the winnings, and onCreateView prints them in the info box.
     */
    final long money05=5000L; //5등 결정금액
    final long money04=50000L; //4등 결정금액
    final long money03=1427017L; //3등 : (총당첨금-4등금액 -5등금액)*0.125
    final long money02=54226666L; //2등: (총당첨금-4등금액 -5등금액)*0.125
    final long money01=1952160000L; //1등: (총당첨금-4등금액 -5등금액)*0.75

    /**
     * Equals Long.MAX_VALUE / 1000 rounded down, so the spend try_count * 1000 computed in
     * update_ui still fits in a long when the loop stops at this count.
     */
    final long try_max=9223372036854775L; //최대 시도 횟수

    private OnFragmentInteractionListener mListener;
    private static final String ARG_SECTION_NUMBER = "section_number";
  
    
    /**
     * Written by the background loop and read by update_ui on the UI thread; it survives stop and
     * restart and is cleared only by reset_all.
     */
    long try_count=0;//시도만큼 추출한다.(최대 try_max)
    /**
     * Misses are not counted anywhere; they are try_count minus the sum of these five entries.
     */
    long[] win_count={0, 0, 0, 0, 0}; //1, 2, 3, 4, 5등 순
    /**
     * Copied from time_elapse in onPostExecute, so a restarted run adds its own time on top of it.
     */
    long time_elapse_previous =0; //이전 실행까지 누적된 진행시간
    long time_elapse=0; //진행시간(으로 사용)

    /**
     * Packed as order number * 10 + rank, with order 1..8145060 and rank 1..6, e.g. order 42 with
     * rank 3 gives 423. A value of 0, as after reset, decodes to order 0, which makeLottoNumber
     * rejects by returning all zeros.
     */
    int winOrderNum_winLevel=0; //winOrderNum=로또 생성 번호, 그래서 winLevel가 1~5면 1~5등, 6이면 낙첨
    /**
     * Written on the UI thread by the buttons and onPause, and read by the background loop on
     * every pass; volatile makes those writes visible to the loop.
     */
    volatile boolean isRunning=false; //연산이 실제로 진행중인지 확인하는 플래그

    private AsyncTask myAsyncTask;

    TextView textView_lotto_win_pfs;//pfs=PlaceholderFragmentSimulation, 이하 동일
    TextView textView_lotto_try_pfs;
    
    TextView textView_win_1_count_pfs;
    TextView textView_win_2_count_pfs;
    TextView textView_win_3_count_pfs;
    TextView textView_win_4_count_pfs;
    TextView textView_win_5_count_pfs;

    TextView textView_win_1_ratio_pfs;
    TextView textView_win_2_ratio_pfs;
    TextView textView_win_3_ratio_pfs;
    TextView textView_win_4_ratio_pfs;
    TextView textView_win_5_ratio_pfs;

    TextView textView_win_1_ratio_math_pfs;
    TextView textView_win_2_ratio_math_pfs;
    TextView textView_win_3_ratio_math_pfs;
    TextView textView_win_4_ratio_math_pfs;
    TextView textView_win_5_ratio_math_pfs;
    
    TextView textView_money_try_pfs;
    TextView textView_money_try_002_pfs;

    TextView textView_money_win_pfs;
    TextView textView_money_win_002_pfs;

    TextView textView_money_info_pfs;
    
    TextView textView_time_pfs;

    Button button_run_stop_pfs;
    Button button_reset_pfs;

    NumberFormat nf; //숫자 출력 포맷

    private int mNum;

    /**
     * The section number travels in the arguments bundle and is read back in onCreate.
     */
    public static PlaceholderFragmentSimulation newInstance(int sectionNumber) {
        PlaceholderFragmentSimulation fragment = new PlaceholderFragmentSimulation();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragmentSimulation() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) { //넘어온 인자 가져오기(섹션번호)
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onCreate");
    }

    /**
     * Each new view starts from zero, because this method finishes by clearing the flag and
     * calling reset_all.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onCreateView");
        View rootView = inflater.inflate(R.layout.placeholderfragmentsimulation, container, false);

        Log.d(MyData.TAG, "try_max="+String.valueOf(try_max));
        
        // Default-locale grouping, e.g. 4072530000 prints with thousands separators.
        nf = NumberFormat.getInstance();

        textView_lotto_win_pfs = (TextView) rootView.findViewById(R.id.textView_lotto_win_pfs);
        textView_lotto_try_pfs = (TextView) rootView.findViewById(R.id.textView_lotto_try_pfs);

        textView_win_1_count_pfs = (TextView) rootView.findViewById(R.id.textView_win_1_count_pfs);
        textView_win_2_count_pfs = (TextView) rootView.findViewById(R.id.textView_win_2_count_pfs);
        textView_win_3_count_pfs = (TextView) rootView.findViewById(R.id.textView_win_3_count_pfs);
        textView_win_4_count_pfs = (TextView) rootView.findViewById(R.id.textView_win_4_count_pfs);
        textView_win_5_count_pfs = (TextView) rootView.findViewById(R.id.textView_win_5_count_pfs);

        textView_win_1_ratio_pfs = (TextView) rootView.findViewById(R.id.textView_win_1_ratio_pfs);
        textView_win_2_ratio_pfs = (TextView) rootView.findViewById(R.id.textView_win_2_ratio_pfs);
        textView_win_3_ratio_pfs = (TextView) rootView.findViewById(R.id.textView_win_3_ratio_pfs);
        textView_win_4_ratio_pfs = (TextView) rootView.findViewById(R.id.textView_win_4_ratio_pfs);
        textView_win_5_ratio_pfs = (TextView) rootView.findViewById(R.id.textView_win_5_ratio_pfs);

        textView_win_1_ratio_math_pfs = (TextView) rootView.findViewById(R.id.textView_win_1_ratio_math_pfs);
        textView_win_2_ratio_math_pfs = (TextView) rootView.findViewById(R.id.textView_win_2_ratio_math_pfs);
        textView_win_3_ratio_math_pfs = (TextView) rootView.findViewById(R.id.textView_win_3_ratio_math_pfs);
        textView_win_4_ratio_math_pfs = (TextView) rootView.findViewById(R.id.textView_win_4_ratio_math_pfs);
        textView_win_5_ratio_math_pfs = (TextView) rootView.findViewById(R.id.textView_win_5_ratio_math_pfs);

        //이론 당첨 확률(경우의 수 / 8145060)
        textView_win_1_ratio_math_pfs.setText(String.format("%.7f", 1.2277380399898834e-05)+"%");
        textView_win_2_ratio_math_pfs.setText(String.format("%.7f", 7.3664282399393e-05)+"%");
        textView_win_3_ratio_math_pfs.setText(String.format("%.7f", 0.002799242731176934)+"%");
        textView_win_4_ratio_math_pfs.setText(String.format("%.7f", 0.13646308314487554)+"%");
        textView_win_5_ratio_math_pfs.setText(String.format("%.7f", 2.2440595894935087)+"%");
        
        textView_money_try_pfs = (TextView) rootView.findViewById(R.id.textView_money_try_pfs);
        textView_money_try_002_pfs = (TextView) rootView.findViewById(R.id.textView_money_try_002_pfs);

        textView_money_win_pfs = (TextView) rootView.findViewById(R.id.textView_money_win_pfs);
        textView_money_win_002_pfs = (TextView) rootView.findViewById(R.id.textView_money_win_002_pfs);

        textView_money_info_pfs = (TextView) rootView.findViewById(R.id.textView_money_info_pfs);

        // Built once from the constants; reset_all does not touch this view, so the text stays.
        String str = "1등: " + nf.format(money01) + " 원 (1/8145060) ((총당첨금 - 4,5등 금액) * 0.75)\n"
                + "2등: " + nf.format(money02) + " 원 (1/1357510) ((총당첨금 - 4,5등 금액) * 0.125)\n"
                + "3등: " + nf.format(money03) + " 원 (1/35724) ((총당첨금 - 4,5등 금액) * 0.125)\n"
                + "4등: " + nf.format(money04) + " 원 (1/733)\n"
                + "5등: " + nf.format(money05) + " 원 (1/45)\n"
                + "※ 당첨금은 이론확률로 계산된 금액(세전)입니다.\n\n";
        textView_money_info_pfs.setText(str);

        textView_time_pfs = (TextView) rootView.findViewById(R.id.textView_time_pfs);

        button_run_stop_pfs = (Button) rootView.findViewById(R.id.button_run_stop_pfs);
        // The flag is set before execute so that the loop condition already holds when
        // doInBackground starts. A second press only clears the flag: the loop ends after its
        // current pass and onPostExecute runs. Each start creates a new task, because an AsyncTask
        // instance can be executed only once.
        button_run_stop_pfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isRunning){
                    isRunning=true;
                    myAsyncTask = new myAsyncTask().execute();
                }
                else{
                    isRunning=false;
                }
            }
        });

        button_reset_pfs = (Button) rootView.findViewById(R.id.button_reset_pfs);
        // While running, the first press only stops the loop and keeps the counters. A press while
        // idle clears them.
        button_reset_pfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isRunning){
                    isRunning=false;
                }
                else{
                    reset_all();
                }
            }
        });

        // The views were just bound, so the flag is lowered and all counters and result texts are
        // cleared for the new view.
        isRunning=false;
        reset_all();
        
        return rootView;
    }
    
    
    /**
     * Clears counters and times and blanks every result view; the theoretical ratio and prize info
     * texts are left as they are. It touches views, so it needs onCreateView to have bound them
     * and must run on the UI thread.
     */
    public void reset_all(){
        try_count=0;
        win_count[0]=0; win_count[1]=0; win_count[2]=0; win_count[3]=0; win_count[4]=0;
        time_elapse_previous =0;
        time_elapse=0;
        winOrderNum_winLevel=0;

        textView_lotto_win_pfs.setText("");
        textView_lotto_try_pfs.setText("");
        
        textView_win_1_count_pfs.setText("");
        textView_win_1_ratio_pfs.setText("");
        
        textView_win_2_count_pfs.setText("");
        textView_win_2_ratio_pfs.setText("");
        
        textView_win_3_count_pfs.setText("");
        textView_win_3_ratio_pfs.setText("");
        
        textView_win_4_count_pfs.setText("");
        textView_win_4_ratio_pfs.setText("");
        
        textView_win_5_count_pfs.setText("");
        textView_win_5_ratio_pfs.setText("");
        
        textView_money_try_pfs.setText("");
        textView_money_try_002_pfs.setText("");

        textView_money_win_pfs.setText("");
        textView_money_win_002_pfs.setText("");
        
        textView_time_pfs.setText("");
    }
    
    
    /**
     * Runs on the UI thread from onProgressUpdate and onPostExecute, and reads the counters that
     * the background loop writes.
     */
    public void update_ui(){
    	//기준 번호 6개 + 비교 번호 7개(마지막은 보너스 번호)
        int [] value13 = makeLottoNumber(winOrderNum_winLevel);
        int [] value_win = {value13[0], value13[1], value13[2], value13[3], value13[4], value13[5]};//기준 번호 6개
        int [] value_try = {value13[6], value13[7], value13[8], value13[9], value13[10], value13[11], value13[12]};//번호 6개 + 보너스 번호
        
        StringBuffer stringBuffer_value_win = new StringBuffer(); //당첨된 번호 표시(색상 포함)
        StringBuffer stringBuffer_value_try = new StringBuffer(); //추출된 번호 표시(색상 포함)

        int i =0;
        // Renders the seven ticket numbers zero-padded (7 becomes "07"). A ticket number found
        // among the reference six is red, while the bonus (i==6) is preceded by "/" and turns
        // green when it matches.
        for(i=0; i<7; i++){
            if(ArrayUtils.contains(value_win, value_try[i])){
                if(i==6)
                    stringBuffer_value_win.append("/ <font COLOR='#00AA19'>" + String.format("%02d", value_try[i]) + "</font>"); //일치하는 보너스 번호(그린)
                else
                    stringBuffer_value_win.append("<font COLOR='RED'>" + String.format("%02d", value_try[i]) + "</font> "); //일치하는 번호(빨강)
            }
            else{
                if(i==6)
                    stringBuffer_value_win.append("/ " + String.format("%02d", value_try[i]));
                else
                    stringBuffer_value_win.append(String.format("%02d", value_try[i])+" ");
            }
        }

        // Renders the reference six for the second line. A number is red if any of the seven
        // ticket numbers equals it, or green instead if it equals the bonus; spaces separate the
        // numbers, with none after the last.
        for(i=0; i<6; i++){
            if(ArrayUtils.contains(value_try, value_win[i])){
                if(value_win[i] == value_try[6])
                    stringBuffer_value_try.append("<font COLOR='#00AA19'>" + String.format("%02d", value_win[i]) + "</font>"); //보너스 번호와 일치(그린)
                else
                    stringBuffer_value_try.append("<font COLOR='RED'>" + String.format("%02d", value_win[i]) + "</font>"); //일치하는 번호(빨강)
            }
            else{
                stringBuffer_value_try.append(String.format("%02d", value_win[i]));
            }
            if(i!=5) stringBuffer_value_try.append(" ");
        }
    	
        textView_lotto_win_pfs.setText(Html.fromHtml(stringBuffer_value_win.toString()));
        
        // Rank 6 (a miss) and 0 (nothing decoded) get no rank suffix.
        int winLevel = winOrderNum_winLevel%10 ;
        if(1<=winLevel && winLevel<=5)
            textView_lotto_try_pfs.setText(Html.fromHtml(stringBuffer_value_try.toString() + " (" + winLevel + "등)"));
        else
            textView_lotto_try_pfs.setText(Html.fromHtml(stringBuffer_value_try.toString()));

    	textView_win_1_count_pfs.setText(String.valueOf(win_count[0]));
        textView_win_2_count_pfs.setText(String.valueOf(win_count[1]));
        textView_win_3_count_pfs.setText(String.valueOf(win_count[2]));
        textView_win_4_count_pfs.setText(String.valueOf(win_count[3]));
        textView_win_5_count_pfs.setText(String.valueOf(win_count[4]));
        
    	// Uses double division, e.g. 3 fourth-rank wins in 2000 tries give 3 / 2000 * 100 =
    	// "0.1500000%".
    	textView_win_1_ratio_pfs.setText(String.format("%.7f", (double)win_count[0]/try_count*100.0)+"%");
        textView_win_2_ratio_pfs.setText(String.format("%.7f", (double)win_count[1]/try_count*100.0)+"%");
        textView_win_3_ratio_pfs.setText(String.format("%.7f", (double)win_count[2]/try_count*100.0)+"%");
        textView_win_4_ratio_pfs.setText(String.format("%.7f", (double)win_count[3]/try_count*100.0)+"%");
        textView_win_5_ratio_pfs.setText(String.format("%.7f", (double)win_count[4]/try_count*100.0)+"%");

        // Each try costs 1000 won.
        long money_try = try_count*1000; //1000원 기준
        textView_money_try_pfs.setText(nf.format(money_try) + " 원" );

        // Shows the leading digit scaled to its unit of ten thousand. For 7300000 the string has 7
        // digits, so index = 6, index1 = 2 and index2 = 1, giving 7 * 100 = "(700만+)". For
        // 123456000, index = 8, index1 = 0 and index2 = 2, giving "(1억+)".
        if(money_try>0){
            String [] oneUnit={"", "만", "억", "조", "경"};
        	String str=String.valueOf(money_try);
        	int index=str.length()-1;
        	int index1=(index)%4;
            int index2=(index)/4;
            int wonNum=Integer.parseInt(str.substring(0, 1)); //앞 1자리만 남기고
            wonNum=wonNum*((int)Math.pow((double)10, (double)index1));
            str = "("+nf.format(wonNum) + oneUnit[index2] + "+)";
            textView_money_try_002_pfs.setText(str);
        }

        // Total prize over all ranks; 307 shows it as a percent of the spend, e.g. 5000 won won on
        // 10000 won spent gives "(50.00%)".
        long money_win = (win_count[0]*money01 + win_count[1]*money02 + win_count[2]*money03 + win_count[3]*money04 + win_count[4]*money05);
        textView_money_win_pfs.setText(nf.format(money_win) + " 원" );
        textView_money_win_002_pfs.setText("("+String.format("%.2f", ((double)money_win/(double)money_try)*100) + "%)");

        // time_elapse is in milliseconds, so 2000000 tries in 4000 ms give 500,000 tries per
        // second. The hour field wraps at 24.
        double speed=((double)try_count*1000.0)/time_elapse; //초당 회 계산
        String str=nf.format((int)speed) + " 회/s";
        int ms=(int)(time_elapse%1000);
        int sec=(int)(time_elapse/1000%60);
        int min=(int)(time_elapse/1000/60%60);
        int hour=(int)(time_elapse/1000/60/60%24);
        str = "처리속도: " + str + "       진행시간: " + String.format("%02d:%02d:%02d.%03d", hour, min, sec, ms);
        textView_time_pfs.setText(str);
    }    
    
    /**
     * Forwards to the host's listener only while the fragment is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()+ " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops forwarding once the fragment is detached.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onPause");
        // Leaving the foreground stops the loop; onPostExecute then stores the time and does a
        // final refresh.
        if(isRunning) isRunning=false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onDestroy");
    }

    /**
     * Callback the host activity must provide; onAttach enforces this.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds the reference six for an order number plus a ticket of six and a bonus that, by
     * construction, reaches the requested rank. It reads no instance state, so update_ui can pass
     * the packed value straight in.
     */
    public static int [] makeLottoNumber(int winOrderNum_winLevel) {
        int i=0;
        int j=0;
        int k=0;
        int [] value_win = {0, 0, 0, 0, 0, 0}; //기준 번호 6개
        int [] value_remain = new int[39]; //기준 번호를 뺀 나머지 39개 번호
        int [] value_try = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; //기준 번호 6개 + 비교 번호 6개 + 보너스 번호

        // Example: 423 decodes to order 42 and rank 3.
        int winOrderNum=winOrderNum_winLevel/10;
        int winLevel=winOrderNum_winLevel%10;

        if(!(1<=winOrderNum && winOrderNum<=8145060)) //범위를 벗어난 인덱스 스킵
            return value_try;
        if(!(1<=winLevel && winLevel<=6)) //범위를 벗어난 등수 스킵
            return value_try;

        // value_try[0..5] is copied here, before value_win is altered below, so the reference
        // numbers in the result are kept.
        value_win = MyLib.getLottoNumberByOrderNumber(winOrderNum);
        value_try[0] = value_win[0]; value_try[1] = value_win[1]; value_try[2] = value_win[2];
        value_try[3] = value_win[3]; value_try[4] = value_win[4]; value_try[5] = value_win[5];

        // A merge walk over 1..45 that skips the next expected reference number. It assumes
        // value_win is ascending, and leaves value_remain holding the 39 other numbers in
        // ascending order.
        i=0; j=0; k=0;
        while(j<45){
            if(i<6&&(j+1)==value_win[i]){
                i++;//win number skip
            }
            else{
                value_remain[k++]=j+1;
            }
            j++;
        }

        Random oRandom = new Random();
        // Rank 1: the ticket repeats all six, and the bonus comes from the non-reference numbers.
        if(winLevel==1){//6개 번호 모두 일치
            int r=value_remain[oRandom.nextInt(39)];//보너스 번호
            value_try[6] = value_win[0]; value_try[7] = value_win[1]; value_try[8] = value_win[2];
            value_try[9] = value_win[3]; value_try[10] = value_win[4]; value_try[11] = value_win[5];

            value_try[12]=r;
        }
        else if(winLevel==2){//5개 번호 일치 + 보너스 번호 일치
            int r=value_remain[oRandom.nextInt(39)];//대신 넣을 번호
            int m=oRandom.nextInt(5);//몇 번째 수를 바꿀지
            int b=value_win[m];//2등되려면 빼놓은 수
            value_win[m]=r;//빠진 자리에 나머지 번호 넣기
            Arrays.sort(value_win);
    
            value_try[6] = value_win[0]; value_try[7] = value_win[1]; value_try[8] = value_win[2];
            value_try[9] = value_win[3]; value_try[10] = value_win[4]; value_try[11] = value_win[5];
            value_try[12]=b;
        }
        else if(3<=winLevel && winLevel<=6){
            // Count of reference numbers to keep: rank 3 keeps 5, rank 4 keeps 4 and rank 5 keeps
            // 3. A miss keeps 0-2, which is fewer than three matches.
            int m=6-(winLevel-2); //유지할 번호 개수
            
            if(winLevel==6) m=oRandom.nextInt(3); //0~2
            MyLib.shuffleArray(value_win);//뒤섞기
            MyLib.shuffleArray(value_remain);//뒤섞기
    
            k=0;i=0;
            // Positions m..5 take the next remaining number, and the dropped reference number goes
            // into the freed slot. Afterwards value_remain[0..k-1] holds dropped reference numbers
            // and value_remain[k..38] holds numbers in neither set. For rank 4, m = 4, so
            // positions 4 and 5 are swapped and k ends at 2.
            while(i<6){
                if(i>=m){
                    int b=value_win[i];//tmp save
                    value_win[i]=value_remain[k++];                
                    value_remain[k-1]=b;//tmp re-save
                }
                i++;
            }
            // For rank 3 the bonus is value_remain[k], which is neither a reference nor a ticket
            // number, so the result is five matches without the bonus. Other ranks pick any of the
            // 39 slots.
            if(3==winLevel ) value_try[12]=value_remain[k];
            else value_try[12]=value_remain[oRandom.nextInt(39)];//보너스 번호
            
            Arrays.sort(value_win);
            
            value_try[6] = value_win[0]; value_try[7] = value_win[1]; value_try[8] = value_win[2];
            value_try[9] = value_win[3]; value_try[10] = value_win[4]; value_try[11] = value_win[5];
        }
        
         return value_try;
    }
    
    /**
     * One instance per run. onPreExecute runs on the UI thread, and doInBackground loops until
     * isRunning is cleared or try_max is reached.
     */
    class myAsyncTask extends AsyncTask<Void, Void, Void> {
        Random oRandom;
        int a=0;
        int b=0;
        int a_to_b=0;
        long time_start=0;
        long time_update=0;
        int winlevel=0;
        
        @Override
        protected void onPreExecute() {
            // Start of this run's segment; time_elapse adds it to the earlier runs' total.
            time_start= time_update=System.currentTimeMillis();
            oRandom = new Random();
        }

        @Override
        protected Void doInBackground(Void... voids) {
        	while( isRunning ){            
                try_count++; //최대 try만큼 계산
                // a and b are uniform over the 8145060 order numbers, so their cyclic distance is
                // uniform too. The bucket widths below are 1, 6, 228, 11115 and 182780, matching
                // the theoretical ratios shown in onCreateView, and every distance from 194130 up
                // is a miss.
                a=oRandom.nextInt(8145060); //winNumber order
                b=oRandom.nextInt(8145060); //try number order
                // Adding 8145060 keeps the result non-negative when b < a. For a = 8145000 and b =
                // 20, (8145060 + 20 - 8145000) % 8145060 = 80, which is rank 3.
                a_to_b=(8145060+b-a)%8145060; //a에서 b까지의 순환 거리, 0이면 1등
                if(194130<=a_to_b){
                    winlevel=6;
                }
                else if(11350<=a_to_b && a_to_b<=194129)  {
                    win_count[4]++; winlevel=5;
                }
                else if(235<=a_to_b && a_to_b<=11349)  {
                    win_count[3]++; winlevel=4;
                }
                else if(7<=a_to_b && a_to_b<=234)   {
                    win_count[2]++; winlevel=3;
                }
                else if(1<=a_to_b && a_to_b<=6)   {
                    win_count[1]++; winlevel=2;
                }
                else if(a_to_b==0)   {
                    win_count[0]++; winlevel=1;
                }
                
                long time_end=System.currentTimeMillis();
                if((time_end-time_update)>50){ //50ms마다 화면 갱신(최대 20회/s)
                    // nextInt gives 0..8145059, while makeLottoNumber accepts orders 1..8145060,
                    // hence b+1.
                    winOrderNum_winLevel =(b+1)*10 + winlevel; 
                    time_elapse=time_elapse_previous +(time_end-time_start);
                    time_update=time_end;
                    publishProgress();//UI Thread
                }    

                // Stops exactly at try_max, so try_count never passes it.
                if(try_count== try_max){
                	isRunning=false;
                    break;
                }
            }
            // Returning makes onPostExecute run on the UI thread.
            return null;
        }
 
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread, where touching the views is allowed.
            update_ui();
        }
 
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
 
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Saving time_elapse lets the next run continue the clock; the final update_ui shows
            // the counts at stop.
            isRunning=false;
            time_elapse_previous =time_elapse;
            update_ui();
            Log.d(MyData.TAG, "PlaceholderFragmentSimulation::onPostExecute");
        }
    }
}
