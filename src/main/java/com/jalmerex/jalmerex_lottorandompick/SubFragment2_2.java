/*
 * Lets the user paste or type lotto games and stores them as QR code URLs grouped by draw round.
 * onCreateView opens MyDatabase, derives the latest round from the time elapsed since
 * MyData.StartDateStr, and fills a spinner whose selection sets localOrder, the default round. The
 * save button passes the text field to myInput_new. That method keeps lines matching MyData.MyRegx
 * as URLs, builds URLs of five games per round from six-number lines, and inserts each URL holding
 * at least one used game into TABLE_MYLOTTO. The back button swaps this fragment for SubFragment1,
 * and onDestroyView closes the database.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubFragment2_2 extends Fragment {
    /**
     * Opened in onCreateView and closed in onDestroyView, so both input methods may write through
     * it only while the view exists.
     */
    MyDatabase database;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    EditText editTextInput;
    Button buttonSave;
    Button buttonReset;
    Button buttonBack_2_2;

    ArrayList<String> arrayList;
    Spinner spinnerOrder;
    TextView textViewOrder;
    /**
     * Upper bound for round numbers accepted from input lines, and the first entry of the spinner.
     */
    int targetOrderLotto = 0; // latest draw round
    /**
     * Round given to games that no valid round line precedes; set from the spinner and initially
     * equal to targetOrderLotto.
     */
    int localOrder = 0; // round selected by the user

    public SubFragment2_2() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onDestroyView");
        // Pairs with the open in onCreateView; a recreated view builds and opens a new MyDatabase.
        database.close();
        super.onDestroyView();
    }

    /**
     * Both strings go into the arguments bundle so onCreate can read them back into mParam1 and
     * mParam2, also when the framework recreates the fragment.
     */
    public static SubFragment2_2 newInstance(String param1, String param2) {
        SubFragment2_2 fragment = new SubFragment2_2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstantState) {
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onCreateView");
        View view = inflater.inflate(R.layout.subfragment2_2_userinput, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        database = new MyDatabase(getActivity().getApplicationContext());
        // The result is only logged; setup continues either way.
        if(database.open()){
            Log.d("MyDatabase","Database is open.");
        } else {
            Log.d("MyDatabase","Database is not open.");
        }

        editTextInput = view.findViewById(R.id.editTextInput);
        buttonSave = view.findViewById(R.id.buttonSave);
        buttonReset = view.findViewById(R.id.buttonReset);
        spinnerOrder = view.findViewById(R.id.spinnerOrder);
        textViewOrder = view.findViewById(R.id.textViewOrder);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar_cur = Calendar.getInstance();
        Calendar calendar_start = Calendar.getInstance();
        try {
            // On ParseException calendar_start keeps the current time, so the difference below is
            // about zero and the round comes out as 2.
            calendar_start.setTime(sdf.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Integer division by one week in milliseconds (604,800,000, which fits in an int) counts
        // whole weeks before the +2. For example, 10 days after the start date is 1 whole week, so
        // the round is 3.
        long milliSec1 = calendar_cur.getTimeInMillis();
        long milliSec2 = calendar_start.getTimeInMillis();

        // weeks since the start date give the current draw round
        targetOrderLotto = (int)((milliSec1-milliSec2)/(7*24*60*60*1000)+2);
        // Stays at the latest round until the spinner reports a selection.
        localOrder = targetOrderLotto;
        // Shows the default round between two fixed label strings.
        textViewOrder.setText("\uae30\ubcf8\uac12: "+targetOrderLotto+"\ud68c");

        arrayList = new ArrayList<String>();
        // Lists rounds in descending order, so position 0 is the latest round. Each entry is the
        // number followed by a non-digit suffix. If targetOrderLotto is 0 or less, the list stays
        // empty.
        int i = targetOrderLotto;
        while(i > 0){
            arrayList.add(String.valueOf(i)+"\ud68c");
            i--;
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity().getApplicationContext(), R.layout.my_spinnertem,arrayList);
        spinnerOrder.setAdapter(arrayAdapter);
        spinnerOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ord = arrayList.get(position).toString();
                // Removing every non-digit leaves only the round, so the entry for round 15 parses
                // back to 15. If nothing parses, the latest round is used.
                ord = ord.replaceAll("\\D+", "");
                try{
                    localOrder = Integer.parseInt(ord);
                } catch (NumberFormatException e){
                    localOrder = targetOrderLotto;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        editTextInput.setRawInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_CLASS_TEXT);

        buttonSave.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                String text = editTextInput.getText().toString();
                // myInput_new reads localOrder at call time, so the spinner choice made before
                // pressing save applies.
                myInput_new(text);
            }
        });

        buttonReset.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Clears only the text; the spinner selection and localOrder stay as they were.
                editTextInput.setText("");
            }
        });

        buttonBack_2_2 = view.findViewById(R.id.buttonBack_2_2);
        buttonBack_2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment2_2toSubFragment1();
            }
        });

        return view;
    }

    /**
     * Forwards to the host activity only while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer refers to the activity.
        mListener = null;
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, SubFragment2_2.class.getSimpleName() + "::onDestroy");
    }

    public void myRefresh(){
        return;
    }

    /**
     * Removes this fragment and shows SubFragment1, creating it if needed.
     */
    public void SubFragment2_2toSubFragment1(){
        // Both lookups use tags in the parent fragment's child manager, so this fragment must be
        // nested in a parent fragment.
        Fragment fragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment fragment2_2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_2");
        Log.d("My Log","fragment1="+fragment1);
        Log.d("My Log","fragment2_2="+fragment2_2);
        FragmentTransaction ft=null;

        // Nothing happens unless this fragment is registered under the tag "SubFragment2_2".
        if(fragment2_2 != null) {
            // The removal and the add or show go into one transaction. A SubFragment1 that is
            // missing is created in R.id.child_fragment1. An existing one is shown again, which
            // keeps its state.
            if (fragment1 == null) {
                fragment1 = new SubFragment1();
                ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(fragment2_2);
                ft.add(R.id.child_fragment1, fragment1, "SubFragment1");
                ft.commit();
            } else {
                ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(fragment2_2);
                ft.show(fragment1);
                ft.commit();
            }
        }
    }

    /**
     * Parses pasted text (HTML tags stripped) into QR code URLs of up to five games each
     * and stores them in the database.
     * @param inputTextStr text entered by the user
     */
    public void myInput(String inputTextStr) {
        // The first list collects URLs. The second list is never filled.
        ArrayList<String> qrcodeURLarrayList1 = new ArrayList<String>();
        ArrayList<String> qrcodeURLarrayList2 = new ArrayList<String>();

        String editText = inputTextStr;
        // Removes whole tags first. Next it removes a tag cut off by a line end, together with
        // that newline, which joins two lines. Then it cuts from the start of the first line that
        // still holds a '>' up to that '>'. Last come the &nbsp; and &amp; entities and
        // non-breaking spaces.
        String tmpStr1 = editText.replaceAll("<(.*?)\\>", "");
        String tmpStr2 = tmpStr1.replaceAll("<(.*?)\\\n", "");
        String tmpStr3 = tmpStr2.replaceFirst("(.*?)\\>", "");
        String tmpStr4 = tmpStr3.replaceAll("&nbsp;", "");
        String tmpStr5 = tmpStr4.replaceAll("&amp;", "");
        String tmpStr6 = tmpStr5.replaceAll("\u00a0", ""); // remove non-breaking spaces
        // A trailing carriage return is left in place here; trim below removes it.
        String[] editLineArray = tmpStr6.split("\n");
        String myRegx = MyData.MyRegx;

        // gamecount counts the games in the current group of up to five. nouseCount counts how
        // many of them are all-zero placeholders. Both reset when a group is flushed.
        int gamecount = 0;
        int nouseCount = 0;
        ArrayList<String> lottoCodes = new ArrayList<String>();
        for( int lineNo = 0 ; lineNo < editLineArray.length ; lineNo++ ) {
            String line = editLineArray[lineNo].trim();
            if( line.matches(myRegx) ) {
                qrcodeURLarrayList1.add(line);
            } else if( line.matches("^(\\d+):") ) {
                Pattern pattern = Pattern.compile("^(\\d+):");
                Matcher matcher = pattern.matcher(line);
                while(matcher.find()){
                    int order = 0;
                    order = Integer.parseInt(matcher.group(1));
                    // An accepted round overwrites the field localOrder, so later saves use it too
                    // until the spinner fires again. Setting gamecount to 5 makes the check below
                    // flush any pending games under this round at once.
                    if( 1 <= order && order <= targetOrderLotto ){
                        localOrder = order;
                        gamecount = 5;
                    }
                }
            } else {
                // Only the first six tokens are used. A line starting with a non-digit yields an
                // empty first token, which parses as 0 and fails the range check.
                String[] num_tmp = line.split("\\D+");
                if( num_tmp.length >= 6 ) {
                    int[] num = {0,0,0,0,0,0};
                    for( int i = 0 ; i < 6 ; i++ ) {
                        try {
                            num[i] = Integer.parseInt(num_tmp[i]);
                        } catch (NumberFormatException e){
                            num[i]=0;
                        }
                    }
                    // every number must be within 1-45
                    boolean checkFlag = true;
                    // Sorting first puts zeros at the front and makes the code ascending. For
                    // example, "7 3 45 12 30 1" becomes 1,3,7,12,30,45 and then "m010307123045".
                    Arrays.sort(num);
                    for( int j = 0 ; j < 6 ; j++ ){
                        if( num[j] < 1 || 45 < num[j]){
                            checkFlag = false;
                        }
                    }
                    // no duplicates allowed
                    for(int j = 0 ; j < 6 ; j++){
                        for(int k = j+1 ; k < 6 ; k++){
                            if(num[j] == num[k]){
                                checkFlag = false;
                            }
                        }
                    }
                    if( checkFlag ){
                        String s = String.format("m%02d%02d%02d%02d%02d%02d",num[0],num[1],num[2],num[3],num[4],num[5]);
                        lottoCodes.add(s);
                        gamecount++;
                    } else if( num[0] == 0 && num[1] == 0 && num[2] == 0 && num[3] == 0 && num[4] == 0 && num[5] == 0 ){
                        String s = String.format("n%02d%02d%02d%02d%02d%02d",num[0],num[1],num[2],num[3],num[4],num[5]);
                        lottoCodes.add(s);
                        gamecount++;
                        nouseCount++;
                    }
                }
            }
            // A group is flushed when it reaches five games or at the last line, whichever comes
            // first.
            if( lineNo==editLineArray.length-1 || gamecount==5){
                if( lottoCodes.size() > 0 && gamecount > 0 ) {
                    // A group made only of placeholders produces no URL.
                    if( nouseCount < gamecount ) {
                        // pad to five games with unused entries
                        for (int i = lottoCodes.size(); i < 5; i++) {
                            lottoCodes.add("n000000000000");
                        }
                        // The URL is the fixed prefix, the round padded to four digits, five
                        // 13-character game codes and a fixed ten-digit trailer.
                        qrcodeURLarrayList1.add("https://m.dhlottery.co.kr/?v=" + String.format("%04d", localOrder)
                                + lottoCodes.get(0)
                                + lottoCodes.get(1)
                                + lottoCodes.get(2)
                                + lottoCodes.get(3)
                                + lottoCodes.get(4)
                                + "9999999999");
                    }
                }
                // Resets even when nothing was stored, so a rejected group does not spill into the
                // next one.
                lottoCodes.clear();
                gamecount = 0;
                nouseCount = 0;
            }
        }

        // OkCount adds the used games of every URL. An insert that "insert or ignore" skips as a
        // duplicate still counts.
        int OkCount = 0;
        for( int i=0 ; i < qrcodeURLarrayList1.size() ; i ++ ){
            String url = qrcodeURLarrayList1.get(i);
            Pattern pattern = Pattern.compile(myRegx);
            Matcher matcher = pattern.matcher(url);
            // Group 2 of MyData.MyRegx is taken as the round and groups 3 to 7 as the five game
            // codes. Codes starting with m, s or q count as games; n does not.
            while(matcher.find()){
                String URLstr = matcher.group(0);
                String orderNumStr = matcher.group(2);
                int gameCount = 0;
                for( int m= 3; m<=7 ; m++ ){
                    String str = matcher.group(m).substring(0,1);
                    switch(str) {
                        case "m":
                        case "s":
                        case "q":
                            gameCount++;
                            break;
                        case "n":
                            break;
                    }
                }
                if(gameCount>0){
                    String query_insert = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO
                            + " (no, gamecount, url) values ";
                    query_insert += "(" + orderNumStr + "," + String.valueOf(gameCount)  + ",'" + URLstr + "');";
                    database.execSQL(query_insert);
                }
                OkCount += gameCount ;
            }
        }
        if( OkCount > 0 ){
            // Shows the count in a fixed message, or a different fixed message when no game was
            // counted.
            Toast.makeText(getActivity(), OkCount + "\uac1c\uc758 \ub85c\ub610\ubc88\ud638\uac00 \uc800\uc7a5 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "\uc785\ub825\ud560 \ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Parses user input: QR code URLs, round number lines and lines of six numbers,
     * groups the games per round and stores them in the database.
     */
    public void myInput_new(String inputTextStr){
        final String myRegx = MyData.MyRegx;

        ArrayList<String> qrcodeURLarrayList1 = new ArrayList<String>();

        // Splits on LF or CRLF.
        String[] oneLineArray = inputTextStr.split("\\r?\\n");
        System.out.println("lines.length="+oneLineArray.length);

        // o is the round for the six-number lines that follow. Round lines change only o, never
        // the field localOrder.
        int o = localOrder; // current round
        int tempOrderNumber = 0;
        // Maps each round to one integer per game from MyLib.getOrderNumber. Being a HashMap, it
        // produces rounds in no defined order.
        Map<Integer, List<Integer>> lottoNumbers = new HashMap<Integer, List<Integer>>();

        for( String oneline : oneLineArray ) {
            String line = oneline.replaceAll("^\\s+","");
            line = line.replaceAll("\\s+$","");
            boolean parseFlag = true; // failed
            if( line.matches(myRegx) ){
                parseFlag = false; // ok
                qrcodeURLarrayList1.add(line);

            } else {

                // remove characters after such as # and \D chars -> ","
                line = line.replaceAll("#.+","");
                // A '#' followed by at least one character is cut off with the rest of the line.
                // Then each run of non-digits becomes one comma, so "1 2 3 4 5 6" becomes
                // "1,2,3,4,5,6".
                line = line.replaceAll("\\D+",",");

                // The line must begin with a single number: "812:" becomes "812," and matches.
                // "Round 812" becomes ",812" and does not.
                if( line.matches("^(\\d+)[^\\d]*$") ){
                    Pattern pattern = Pattern.compile("^(\\d+)[^\\d]*$");
                    Matcher matcher = pattern.matcher(line);
                    while(matcher.find()){
                        try{
                            tempOrderNumber = Integer.parseInt(matcher.group(1));
                            // An out-of-range round resets o to localOrder; it does not keep the
                            // previous round line's value.
                            if( tempOrderNumber < 1 || targetOrderLotto < tempOrderNumber ) o = localOrder;
                            else o = tempOrderNumber;
                        }catch(NumberFormatException e) {
                            e.printStackTrace();
                            o = localOrder;
                        }
                    }
                    parseFlag = false; // ok
                } else {
                    // Needs exactly six tokens. A leading comma adds an empty first token, so such
                    // a line gives seven and is skipped.
                    String[] splitStringNumbers = line.split("\\D+"); // re check and .length is always over 0
                    if( splitStringNumbers.length == 6 ){
                        List<Integer> duplicats = new ArrayList<Integer>();
                        for( int i = 0 ; i < splitStringNumbers.length ; i++ ){
                            try {
                                int no = Integer.parseInt(splitStringNumbers[i]);
                                // Out-of-range and repeated numbers are dropped without notice,
                                // which leaves the list short.
                                if( 1 <= no && no <= 45 && !duplicats.contains(no) ) {
                                    duplicats.add(no);
                                }
                            } catch (NumberFormatException e){
                                e.printStackTrace();
                                parseFlag = true;
                                break;
                            }
                        }
                        // Only six distinct numbers in 1 to 45 pass; this overrides any value set
                        // in the catch.
                        parseFlag = duplicats.size() != 6; // failed unless six distinct numbers
                        if( parseFlag == false ){
                            Collections.sort(duplicats);
                            int[] num = new int[6];
                            for( int j=0 ; j < 6 ; j ++ ) num[j] = duplicats.get(j);
                            // The sorted six become one integer per game;
                            // MyLib.getLottoNumberByOrderNumber turns it back when the URLs are
                            // built.
                            int orderNumber = MyLib.getOrderNumber(num);
                            if( lottoNumbers.get(o) == null )
                                lottoNumbers.put(o,new ArrayList<Integer>());
                            lottoNumbers.get(o).add(orderNumber);
                        }
                    }
                }
            }
        }

        // Each round yields URLs of five games each. For example, seven games for round 812 give
        // one full URL and one URL with two games and three placeholders.
        for(Map.Entry<Integer,List<Integer>> entry : lottoNumbers.entrySet()){
            Integer no = entry.getKey();
            List<Integer> numbers = entry.getValue();
            List<String> qrcodeURLarrayList_tmp = new ArrayList<String>();
            for(Integer order: numbers ){
                int[] num = MyLib.getLottoNumberByOrderNumber(order);
                String s = String.format("m%02d%02d%02d%02d%02d%02d",num[0],num[1],num[2],num[3],num[4],num[5]);
                qrcodeURLarrayList_tmp.add(s);
                // Every fifth game completes a URL and starts a new group.
                if( qrcodeURLarrayList_tmp.size() == 5 ){
                    qrcodeURLarrayList1.add(
                            "https://m.dhlottery.co.kr/?v=" + String.format("%04d", no) +
                                qrcodeURLarrayList_tmp.get(0) + qrcodeURLarrayList_tmp.get(1) +
                                qrcodeURLarrayList_tmp.get(2) + qrcodeURLarrayList_tmp.get(3) +
                                qrcodeURLarrayList_tmp.get(4) + "9999999999"
                    );
                    qrcodeURLarrayList_tmp.clear();
                }
            }

            // A remainder of one to four games is padded with "n000000000000" codes to make five.
            if( qrcodeURLarrayList_tmp.size() > 0 ){ // pad to five games with unused entries
                int gamecount = qrcodeURLarrayList_tmp.size();
                for (int i = 0; i < 5 - gamecount; i++) {
                    qrcodeURLarrayList_tmp.add("n000000000000");
                }
                qrcodeURLarrayList1.add(
                        "https://m.dhlottery.co.kr/?v=" + String.format("%04d", no) +
                                qrcodeURLarrayList_tmp.get(0) + qrcodeURLarrayList_tmp.get(1) +
                                qrcodeURLarrayList_tmp.get(2) + qrcodeURLarrayList_tmp.get(3) +
                                qrcodeURLarrayList_tmp.get(4) + "9999999999"
                );
                qrcodeURLarrayList_tmp.clear();
            }
        }

        // Same insert and count loop as in myInput, applied to both pasted and built URLs.
        int OkCount = 0;
        for( int i=0 ; i < qrcodeURLarrayList1.size() ; i ++ ){
            String url = qrcodeURLarrayList1.get(i);
            Pattern pattern = Pattern.compile(myRegx);
            Matcher matcher = pattern.matcher(url);
            while(matcher.find()){
                String URLstr = matcher.group(0);
                String orderNumStr = matcher.group(2);
                int gameCount = 0;
                for( int m= 3; m<=7 ; m++ ){
                    String str = matcher.group(m).substring(0,1);
                    switch(str) {
                        case "m":
                        case "s":
                        case "q":
                            gameCount++;
                            break;
                        case "n":
                            break;
                    }
                }
                if(gameCount>0){
                    String query_insert = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO
                            + " (no, gamecount, url) values ";
                    query_insert += "(" + orderNumStr + "," + String.valueOf(gameCount)  + ",'" + URLstr + "');";
                    database.execSQL(query_insert);
                }
                OkCount += gameCount ;
            }
        }
        if( OkCount > 0 ){
            Toast.makeText(getActivity(), OkCount + "\uac1c\uc758 \ub85c\ub610\ubc88\ud638\uac00 \uc800\uc7a5 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "\uc785\ub825\ud560 \ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The host activity implements this interface; onButtonPressed calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
