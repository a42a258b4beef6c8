package com.jalmerex.jalmerex_lottorandompick;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubFragmentFilter extends Fragment implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener
                                                            , SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener {


    private OnFragmentInteractionListener mListener;
    MyDatabase database;
    NumberFormat nf;
    CheckBox filter_checkBox_history_win1_sff, filter_checkBox_history_win2_sff, filter_checkBox_history_win3_sff;
    private AsyncTask myAsyncTask;


    ////////////////////////////////////////////////////////////////////////////////////////////
    // Listener - 액티비티와 소통
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////////////
    // Fragment Life Cycle
    // ---------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once rather than at
        // the first button press.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragmentFilter::onAttach");
    }
    // ---------------------------------------------------------------
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragmentFilter::onDetach");
    }
    // ---------------------------------------------------------------
    @Override
    public void onStart(){
        super.onStart();
        Log.d(MyData.TAG, "SubFragmentFilter::onStart");
    }
    // ---------------------------------------------------------------
    @Override
    public void onResume(){
        super.onResume();
        Log.d(MyData.TAG, "SubFragmentFilter::onResume");
    }
    // ---------------------------------------------------------------
    @Override
    public void onPause(){
        super.onPause();
        Log.d(MyData.TAG, "SubFragmentFilter::onPause");
    }
    // ---------------------------------------------------------------
    @Override
    public void onStop(){
        super.onStop();
        Log.d(MyData.TAG, "SubFragmentFilter::onStop");
    }
    // ---------------------------------------------------------------
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragmentFilter::onDestroyView");
        // The database is closed with the view, so it must be reopened whenever the view is
        // recreated before it is used again.
        database.close();
    }
    // ---------------------------------------------------------------
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragmentFilter::onDestroy");
    }
    ////////////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////////////
    // 프레그먼트 교체
    public void SubFragmentFiltertoSubFragment3(){
        Fragment fragment_filter;
        Fragment fragment_SubFragment3;

        // Both lookups rely on the tags "SubFragment3" and "SubFragmentFilter" used when these
        // fragments were added; getParentFragment() must be non-null here.
        fragment_SubFragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        fragment_filter = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentFilter");
        Log.d("My Log", "fragment3="+ fragment_SubFragment3);
        Log.d("My Log", "fragmentFilter="+ fragment_filter);

        // If this fragment cannot be found under its tag, nothing is replaced.
        if (fragment_filter != null){
            if (fragment_SubFragment3 == null) {
                Fragment sub_fragment3 = new SubFragment3();
                FragmentManager manager2 = getParentFragment().getChildFragmentManager();
                FragmentTransaction transaction2 = manager2.beginTransaction();
                transaction2.remove(fragment_filter);
                transaction2.add(R.id.child_fragment2, sub_fragment3,"SubFragment3");
                transaction2.commit();
            } else {
                FragmentManager manager2 = getParentFragment().getChildFragmentManager();
                FragmentTransaction transaction2 = manager2.beginTransaction();
                transaction2.remove(fragment_filter);
                transaction2.show(fragment_SubFragment3);
                transaction2.commit();
            }

        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////



    //get All children List
    private List<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }


    //비동기 작업을 위한 스레드 클래스
    class myAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * time_end holds the elapsed milliseconds from onPreExecute to onPostExecute, not a
         * timestamp.
         */
        long time_start, time_end;
        int winCount01=0, winCount02=0, winCount03=0;

        // 비동기 작업 전에 해야할 일
        @Override
        protected void onPreExecute(){
            time_start = System.currentTimeMillis();
        }


        // 비동기 작업
        @Override
        protected Void doInBackground(Void... voids) {
            // Three boolean arrays of 8145060 entries take roughly 24 MB together, which is why
            // this runs in doInBackground and the arrays are not kept as fields.
            int[] lottoNum;
            // 8145060 is C(45,6), the number of distinct 6-of-45 combinations; each slot marks one
            // combination, indexed by getOrderNumber minus one, so getOrderNumber must return
            // 1..8145060 for a sorted ascending set of six numbers.
            boolean[] winArray01 = new boolean[8145060];
            boolean[] winArray02 = new boolean[8145060];
            boolean[] winArray03 = new boolean[8145060];
            int debug_count01=0, debug_count02=0, debug_count03=0;

            // 역대 당첨번호 1~3등과 같은 조합 제거를 위해 역대 당첨번호 1~3 등과 같은 조합 찾기
            for (int i=0; i < MyLib.lottoHistory.length; i++) {
                // 1등 조합 제거를 위함
                winArray01[MyLib.getOrderNumber(new int[]{MyLib.lottoHistory[i][0], MyLib.lottoHistory[i][1], MyLib.lottoHistory[i][2], MyLib.lottoHistory[i][3], MyLib.lottoHistory[i][4], MyLib.lottoHistory[i][5]})-1] = true;
                debug_count01 = debug_count01 + 1;

                // 2등 조합 제거를 위함
                for (int j=0; j<6; j++){
                    lottoNum = new int[]{MyLib.lottoHistory[i][0], MyLib.lottoHistory[i][1], MyLib.lottoHistory[i][2], MyLib.lottoHistory[i][3], MyLib.lottoHistory[i][4], MyLib.lottoHistory[i][5]};
                    // Replacing one main number with the bonus gives the six combinations that
                    // match five main numbers plus the bonus; sorting is required because
                    // getOrderNumber expects ascending input.
                    lottoNum[j] = MyLib.lottoHistory[i][6];
                    Arrays.sort(lottoNum);
                    winArray02[MyLib.getOrderNumber(lottoNum)-1] = true;
                    debug_count02 = debug_count02 + 1;
                }

                // 3등 조합 제거를 위함
                // 당첨번호에 해당 안되는 38개 번호
                int[] wincode = new int[38];
                int wincode_count=0;
                for (int c=0; c<45; c++) {
                    boolean flag=false;
                    for (int d=0; d<7; d++) {
                        // Scanning columns 0-6 excludes the bonus too, so a swapped-in number can
                        // never recreate a second-prize combination.
                        if (c+1 == MyLib.lottoHistory[i][d])
                        {
                            flag = true;
                            break;
                        }
                    }
                    if (flag == false) {
                        wincode[wincode_count] = c + 1;
                        wincode_count = wincode_count + 1;
                    }
                }

                // 당첨번호에 해당 안되는 38개 번호를 역대 당첨번호 로또 값에 대입해서 3등 에 해당하는 값을 구함
                for (int j=0; j<6; j++){
                    for (int k=0; k<38; k++) {
                        lottoNum = new int[]{MyLib.lottoHistory[i][0], MyLib.lottoHistory[i][1], MyLib.lottoHistory[i][2], MyLib.lottoHistory[i][3], MyLib.lottoHistory[i][4], MyLib.lottoHistory[i][5]};
                        lottoNum[j] = wincode[k];
                        Arrays.sort(lottoNum);
                        winArray03[MyLib.getOrderNumber(lottoNum)-1] = true;
                        debug_count03 = debug_count03 + 1;
                    }
                }
            }
            Log.d(MyData.TAG, "debugCount01=" + debug_count01);
            Log.d(MyData.TAG, "debugCount02=" + debug_count02);
            Log.d(MyData.TAG, "debugCount03=" + debug_count03);

            // 해당 역대 당첨 조합이 몇개나 되는지 집계
            for (int i=0; i<8145060; i++){
                if (winArray01[i] == true) {
                    winCount01 = winCount01 + 1;
                }
                if (winArray02[i] == true) {
                    winCount02 = winCount02 + 1;
                }
                if (winArray03[i] == true) {
                    winCount03 = winCount03 + 1;
                }
            }


            Log.d(MyData.TAG, "winCount01=" + winCount01);
            Log.d(MyData.TAG, "winCount02=" + winCount02);
            Log.d(MyData.TAG, "winCount03=" + winCount03);

            return null;
        }


        // 비동기 작업 후에 해야할 일
        @Override
        protected void onPostExecute(Void aVoid) {
            // This runs on the main thread, so touching the checkboxes here is allowed; it assumes
            // nf and the checkbox fields were set before the task started.
            super.onPostExecute(aVoid);
            // With an empty history every count stays zero, so the labels keep their existing
            // text.
            if (MyLib.lottoHistory.length > 0){
                filter_checkBox_history_win1_sff.setText("역대 당첨번호 1등과 같은 조합 제거" + " (" + MyLib.lottoHistory.length + "회 해당 조합: " + nf.format(winCount01) + "개)");
                filter_checkBox_history_win2_sff.setText("역대 당첨번호 2등과 같은 조합 제거" + " (" + MyLib.lottoHistory.length + "회 해당 조합: " + nf.format(winCount02) + "개)");
                filter_checkBox_history_win3_sff.setText("역대 당첨번호 3등과 같은 조합 제거" + " (" + MyLib.lottoHistory.length + "회 해당 조합: " + nf.format(winCount03) + "개)");

            }

            time_end = System.currentTimeMillis() - time_start;
            Log.d(MyData.TAG, "myAsyncTask::onPostExecute - time_end=" + time_end);
        }
    }

}
