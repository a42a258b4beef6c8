/*
 * Turns pasted text, possibly copied as HTML, into stored lottery ticket rows. Each line is sorted
 * into one of three kinds: a ticket link that already matches MyData.MyRegx, a bare draw-number
 * line such as "1050:", or a line of six numbers. Number lines are grouped five to a ticket and
 * rebuilt as a link in the same format. Every link found is then parsed again with the same regex
 * and inserted into the MyDatabase table with its count of real games. onCreateView opens the
 * database and onDestroyView closes it, so the save button only works between those two calls.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment3_deprecated extends Fragment {

    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    EditText editTextInput;
    Button buttonSave;
    Button buttonReset;
    TextView textViewOrder;
    Spinner spinnerOrder;
    /**
     * Newest draw number the spinner offers, derived from whole weeks elapsed since
     * MyData.StartDateStr; it is also the upper limit a typed draw-number line may set.
     */
    int targetOrderLotto = 0;
    /**
     * Draw number written into tickets rebuilt from number lines. The spinner sets it, and a
     * draw-number line in the pasted text overrides it.
     */
    int localOrder = 0;
    /**
     * Spinner labels in descending order, so position 0 holds the highest draw.
     */
    ArrayList<String> arrayList;
    MyDatabase database;

    public PlaceholderFragment3_deprecated() {
    }

    private OnFragmentInteractionListener mListener;
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number read back from the arguments in onCreate; nothing else in this class reads
     * it.
     */
    private int mNum;

    /**
     * Stores num under ARG_SECTION_NUMBER in the arguments Bundle, so the value is restored by
     * onCreate even after the fragment is recreated.
     */
    public static PlaceholderFragment3_deprecated newInstance(int num) {
        PlaceholderFragment3_deprecated fragment = new PlaceholderFragment3_deprecated();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, num);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        Log.d(MyData.TAG, "PlaceholderFragment3::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(MyData.TAG, "PlaceholderFragment3::onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_placeholder_fragment3_deprecated, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // Opened here and closed in onDestroyView; the save handler relies on it being open in
        // between.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        editTextInput = (EditText) rootView.findViewById(R.id.editTextInput);
        buttonSave = (Button) rootView.findViewById(R.id.buttonSave);
        buttonReset = (Button) rootView.findViewById(R.id.buttonReset);
        spinnerOrder = (Spinner) rootView.findViewById(R.id.spinnerOrder);
        textViewOrder = (TextView) rootView.findViewById(R.id.textViewOrder);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try
        {
            // If the parse fails, cal keeps the current time, so zero weeks have elapsed and the
            // target draw becomes 2.
            cal.setTime(simpleDateFormat.parse(MyData.StartDateStr));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // whole weeks since the start date, plus 2
        targetOrderLotto = ((int)((System.currentTimeMillis() - cal.getTimeInMillis()) / 604800000L) + 2);

        // 604800000 ms is seven days. With 10 whole weeks elapsed the target is 12, and it becomes
        // the default shown in textViewOrder.
        localOrder = targetOrderLotto;
        textViewOrder.setText("기본값: " + localOrder + "회");

        arrayList = new ArrayList<>();
        // For a target of 12, the labels run from 12 down to 1, each ending in the draw suffix.
        for (int i = targetOrderLotto; i>0; i--) {
            arrayList.add(String.valueOf(i) + "회");
        }

        //initialize adapter with created content
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.my_spinnertem, arrayList);
        //set adapter to spinner
        spinnerOrder.setAdapter(adapter);

        spinnerOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String value = arrayList.get(position);
                int order;

                // Strips the suffix and any other non-digits, e.g. "12회" becomes "12"; if nothing
                // numeric remains, the computed target is used.
                value = value.replaceAll("\\D+","");

                try {
                    order = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    order = targetOrderLotto;
                }
                localOrder = order;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> notLottoList = new ArrayList<String>();
                ArrayList<String> lottoList = new ArrayList<String>();
                int lottoCount = 0;
                int tempIndex, seq;
                int[] tempNoInt;
                String tempStr;
                String[] splitStr;

                String strOriginal = editTextInput.getText().toString();
                // Strips markup from pasted text: whole tags, tags cut off at a line end, the
                // first stray text ending in ">", the entities &nbsp; and &amp;, and non-breaking
                // spaces.
                String tempString = strOriginal.replaceAll("<(.*?)\\>", "");
                tempString = tempString.replaceAll("<(.*?)\\\n", "");
                tempString = tempString.replaceFirst("(.*?)\\>", "");
                tempString = tempString.replaceAll("&nbsp;", "");
                tempString = tempString.replaceAll("&amp;", "");
                tempString = tempString.replaceAll("\u00A0","");

                String[] textData = tempString.split("\n");

                String textRegx = MyData.MyRegx;

                boolean grammerErrorFlag;

                // Counts the all-zero placeholder games in the current group so a group made only
                // of placeholders is not saved.
                int manualCount = 0;

                for(int textIndex = 0; textIndex < textData.length; textIndex++) {

                    String uncheckedText = textData[textIndex].trim();
                    // A line already in link form is kept whole and parsed in the second loop.
                    if (uncheckedText.matches(textRegx)) {
                        notLottoList.add(uncheckedText);
                    }
                    //추첨회차 추출
                    else if (uncheckedText.matches("^(\\d+):")) {
                        // matches() requires the whole line to be digits and a colon, so "1050:"
                        // qualifies but "1050: 1 2 3" falls through to the number branch.
                        Pattern pattern = Pattern.compile("^(\\d+):") ;
                        Matcher matcher = pattern.matcher(uncheckedText) ;
                        while (matcher.find()) {
                            int findNumber = Integer.parseInt(matcher.group(1));
                            if (1<=findNumber && findNumber<=targetOrderLotto) {
                                localOrder = findNumber;
                                // Forcing the count to 5 flushes any pending games at the end of
                                // this iteration, under the order just read. A number outside
                                // 1..targetOrderLotto is ignored and changes nothing.
                                lottoCount = 5;
                            }
                        }
                    }
                    //수동번호 추출 (로또번호 분리)
                    else {
                        // 숫자가 아닌 문자로 스플릿하기
                        splitStr = uncheckedText.split("\\D+");
                        // Fewer than six pieces means the line is not a game and is skipped. Only
                        // the first six pieces are used.
                        if (splitStr.length >= 6)
                        {
                            // 당첨번호에서 6개의 숫자를 얻어낸다.
                            tempNoInt = new int[]{0, 0, 0, 0, 0, 0};
                            for (tempIndex = 0; tempIndex < 6; tempIndex++)
                            {
                                try {
                                    // An empty piece, which appears when a line starts with a
                                    // non-digit, fails to parse and becomes 0. That 0 later fails
                                    // the range check.
                                    tempNoInt[tempIndex] = Integer.parseInt(splitStr[tempIndex]);
                                } catch (NumberFormatException e) {
                                    tempNoInt[tempIndex] = 0;
                                }
                            }

                            // 재정렬하고
                            Arrays.sort(tempNoInt);

                            // 체크한다.
                            grammerErrorFlag = true;
                            // A valid game has six distinct numbers in 1..45. Because the array is
                            // sorted, a single 0 or an out-of-range value clears the flag.
                            for (tempIndex = 0; tempIndex < 6; tempIndex++)
                            {
                                if (tempNoInt[tempIndex] < 1 || 45 < tempNoInt[tempIndex])
                                    grammerErrorFlag = false;
                            }
                            for (tempIndex = 0; tempIndex < 5; tempIndex++)
                            {
                                for (seq = tempIndex + 1; seq < 6; seq++)
                                {
                                    if (tempNoInt[tempIndex] == tempNoInt[seq])
                                        grammerErrorFlag = false;
                                }
                            }

                            if (grammerErrorFlag)
                            {
                                // For example, 3 11 7 45 20 1 sorts to "m010307112045": an "m"
                                // marker followed by six zero-padded pairs.
                                lottoList.add(String.format("m%02d%02d%02d%02d%02d%02d", tempNoInt[0], tempNoInt[1], tempNoInt[2], tempNoInt[3], tempNoInt[4], tempNoInt[5]));
                                lottoCount++;
                            }
                            else
                            {
                                // An all-zero line is kept as an "n" placeholder and counted in
                                // manualCount. Any other invalid line is dropped without a
                                // message.
                                if (tempNoInt[0] == 0 && tempNoInt[1] == 0 && tempNoInt[2] == 0 && tempNoInt[3] == 0 && tempNoInt[4] == 0 && tempNoInt[5] == 0)
                                {
                                    lottoList.add(String.format("n%02d%02d%02d%02d%02d%02d", tempNoInt[0], tempNoInt[1], tempNoInt[2], tempNoInt[3], tempNoInt[4], tempNoInt[5]));
                                    lottoCount++;
                                    manualCount++;
                                }
                            }
                        }
                    }

                    //중간에 lottoCount++ 가 있으므로 if 조건을 리스트 끝나는 위치도 적용한다.
                    if (textIndex == (textData.length -1) || lottoCount == 5) {
                        // Saves only when at least one game in the group is real, because
                        // manualCount equals lottoCount when every entry is a placeholder.
                        if (lottoList.size() > 0 && lottoCount > 0 && (manualCount < lottoCount)) {

                            int tempCount;
                            // Pads to exactly five entries so that lottoList.get(0..4) below never
                            // goes out of range.
                            for (tempCount = lottoList.size(); tempCount < 5; tempCount++) {
                                lottoList.add("n000000000000");
                            }

                            // The draw is zero-padded to four digits (987 becomes "0987"). It is
                            // followed by five 13-character game entries and a fixed ten-nine
                            // tail.
                            tempStr = "http://qr.nlotto.co.kr/?v=" + String.format("%04d", localOrder) + lottoList.get(0) + lottoList.get(1) + lottoList.get(2) + lottoList.get(3) + lottoList.get(4) + "9999999999";
                            // Added alongside the pasted links so the second loop parses and
                            // stores both kinds the same way.
                            notLottoList.add(tempStr);
                        }
                        // Resetting here starts a fresh group of up to five games after every
                        // flush, including when the group was not saved.
                        lottoList.clear();
                        lottoCount = 0;
                        manualCount = 0;
                    }
                }

                int lottoListCount = 0;
                int lottoListTempCount = 0;

                // Each entry may contain several links, and find() stores every one. The regex
                // must expose at least seven groups: group 2 holds the draw and groups 3 to 7 hold
                // the five games.
                for(int textIndex = 0; textIndex < notLottoList.size(); textIndex++) {

                    String siteUrl = notLottoList.get(textIndex);
                    Pattern pattern = Pattern.compile(textRegx);
                    Matcher matcher = pattern.matcher(siteUrl);

                    while (matcher.find()) {

                        lottoListTempCount = 0;

                        siteUrl = matcher.group(0);
                        String orderMyLotto = matcher.group(2);

                        //인증타입 n, m, s, q 등등 구분
                        for (int i=3; i<=7; i++) {
                            // Entries beginning with m, s or q count as games. "n" padding and any
                            // other marker do not count.
                            String n1 = matcher.group(i).substring(0, 1);
                            switch (n1) {
                                case "m":
                                    lottoListCount++;
                                    lottoListTempCount++;
                                    break;
                                case "s":
                                    lottoListCount++;
                                    lottoListTempCount++;
                                    break;
                                case "q":
                                    lottoListCount++;
                                    lottoListTempCount++;
                                    break;
                                case "n":
                                    break;
                                default:
                                    break;
                            }
                        }
                        // A link whose five entries are all padding is not stored.
                        if (lottoListTempCount>0) {
                            // The draw text is inserted unquoted, and the link is escaped with
                            // sqlEscapeString. With SQLite's "insert or ignore", a row that
                            // conflicts with a uniqueness constraint is skipped, yet its games
                            // were already added to lottoListCount.
                            String insertQuery = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values " +
                                    "(" + orderMyLotto + "," + String.valueOf(lottoListTempCount) + "," + DatabaseUtils.sqlEscapeString(siteUrl) + ");";
                            database.execSQL(insertQuery);
                        }
                    }
                }

                // The toast reports the games counted across all links, not the rows actually
                // inserted.
                if (lottoListCount > 0) {
                    Toast.makeText(getActivity(), lottoListCount + "개의 로또번호가 저장 되었습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "입력할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the input box; rows already inserted stay in the database.
                editTextInput.setText("");
            }
        });

        return rootView;
    }

    /**
     * Forwards to the host Activity only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(MyData.TAG, "PlaceholderFragment3::onDestroyView");
        // Hides the soft keyboard before the view goes away, using editTextInput's window token.
        InputMethodManager imm = (InputMethodManager)(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(editTextInput.getWindowToken(), 0);

        // Pairs with the open in onCreateView, so the handlers must not run after this point.
        database.close();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException naming
        // the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "PlaceholderFragment3::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed stops calling into a detached Activity.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment3::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment3::onStart");
    }

    public void myRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(MyData.TAG, "PlaceholderFragment3::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment3::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment3::onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment3::onDestroy");
    }

    /**
     * Callback the host Activity implements; onAttach enforces it and onButtonPressed calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
