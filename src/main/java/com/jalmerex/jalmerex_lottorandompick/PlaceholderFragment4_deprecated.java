/*
 * A settings screen that saves checkbox and slider choices to SharedPreferences. It can also back
 * up the app's SQLite tables and preferences as text files in the public Download directory, and
 * restore them from a file the user picks. Each widget listener writes its value through the
 * shared editor ed as soon as it changes, and loadPrefs pushes stored values back into the
 * widgets, which fires those same listeners. Backup runs on the main thread and writes a main file
 * of section headers followed by JSON lines, plus side files, then offers all of them through a
 * share intent. Restore goes from the file chooser to onActivityResult, then to an AsyncTask whose
 * background step parses the file into the database and whose completion step reloads preferences
 * into the widgets.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hosting context must implement OnFragmentInteractionListener, or attaching throws. prefs, ed
 * and database are only assigned once onCreateView has run, so every method that touches them
 * needs the view to exist first.
 */
public class PlaceholderFragment4_deprecated extends Fragment {
    /**
     * Argument key under which newInstance stores the section number and onCreate reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number read from the arguments in onCreate.
     */
    private int mNum;

    /**
     * Opened in onCreateView and closed in onDestroyView. The backup and restore methods use both
     * its helper calls and its raw db handle, which they need for transactions.
     */
    MyDatabase database;

    /**
     * Row cap used as the LIMIT of every backup query, and shown in the restore label. Rows are
     * taken newest first by no, so with more than 10000 rows the oldest ones are not written to
     * the backup.
     */
    final int BACKUP_MAX_ROW_PER_TABLE = 10000;

    private OnFragmentInteractionListener mListener;

    // define the preference editor
    SharedPreferences prefs;
    /**
     * A single editor shared by every listener and restore routine. Each put is followed by
     * commit, so every value is persisted synchronously before the next one.
     */
    SharedPreferences.Editor ed;

    CheckBox checkBoxOMRslipSmall;
    CheckBox checkBoxQRcode;

    CheckBox checkBoxNotify;

    Button buttonBackup001_pf4;
    ImageView imageView002_pf4;
    ImageView imageView004_pf4;

    Button buttonRestore001_pf4;
    TextView textView_backup_pf4;
    TextView textView_restore_pf4;
    CheckBox checkBox_alterReset_pf4;
    /**
     * Holds the number of random picks stored as prefResetAmount. It changes by dragging or
     * through the minus and plus buttons, and every change is written by its listener.
     */
    SeekBar seekBarResetAmount;
    TextView textViewResetAmount;
    Button buttonResetAmountMinus;
    Button buttonResetAmountPlus;

    int incrementValue = 5;

    ImageView imageView006_pf4;
    ImageView imageView008_pf4;
    ImageView imageView010_pf4;
    ImageView imageView012_pf4;
    ImageView imageView014_pf4;

    TextView textViewTermsOfService;
    TextView textViewPrivacy;
    TextView textViewVersion;

    public PlaceholderFragment4_deprecated() {

    }

    /**
     * Keeps the section number in the argument bundle, so onCreate can still read it when the
     * system recreates the fragment from its arguments.
     */
    public static PlaceholderFragment4_deprecated newInstance(int sectionNumber) {
        PlaceholderFragment4_deprecated fragment = new PlaceholderFragment4_deprecated();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public no-argument constructor is used directly; mNum then
        // stays 0.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragment4::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(MyData.TAG, "PlaceholderFragment4::onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_placeholder_fragment4_deprecated, container, false);

        // Mode 0 is private mode. The file name comes from MyData.ProjectName, so any other screen
        // opening the same name sees these values.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, 0);
        ed = prefs.edit();

        checkBoxNotify = (CheckBox) rootView.findViewById(R.id.checkBoxNotify);
        // Persists the choice first, then starts or stops MyService through the application
        // context, so the service is not tied to this fragment's activity. This also fires when
        // loadPrefs sets a stored value that differs from the box's current state.
        checkBoxNotify.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ed.putBoolean("prefNotify", b);
                ed.commit();

                if (b) {
                    getActivity().getApplicationContext().startService(
                            new Intent(getActivity().getApplicationContext(), MyService.class));
                } else {
                    getActivity().getApplicationContext().stopService(
                            new Intent(getActivity().getApplicationContext(), MyService.class));
                }
            }
        });

        checkBoxOMRslipSmall = (CheckBox) rootView.findViewById(R.id.checkBoxOMRslipSmall);
        checkBoxOMRslipSmall.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ed.putBoolean("prefOMRslipSmall", b);
                ed.commit();
            }
        });

        checkBoxQRcode = (CheckBox) rootView.findViewById(R.id.checkBoxQRcode);
        checkBoxQRcode.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ed.putBoolean("prefQRcode", b);
                ed.commit();
            }
        });

        buttonBackup001_pf4 = (Button) rootView.findViewById(R.id.buttonBackup001_pf4);
        buttonBackup001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myBackup_pf4();
            }
        });

        buttonRestore001_pf4 = (Button) rootView.findViewById(R.id.buttonRestore001_pf4);
        buttonRestore001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myFileIntent = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                // 124: restore request code
                getActivity().startActivityForResult(Intent.createChooser(myFileIntent, "Select a file"), 124);
            }
        });

        textView_backup_pf4 = (TextView) rootView.findViewById(R.id.textView_backup_pf4);
        textView_restore_pf4 = (TextView) rootView.findViewById(R.id.textView_restore_pf4);
        // The row limit is inserted from BACKUP_MAX_ROW_PER_TABLE, so the label follows any change
        // to that constant.
        textView_restore_pf4.setText("복원 대상 파일: lottodata_main.txt\n(기존 데이터 삭제됨)\n(테이블당 최대 " + BACKUP_MAX_ROW_PER_TABLE + " 줄까지 백업 및 복원가능)");

        checkBox_alterReset_pf4 = (CheckBox) rootView.findViewById(R.id.checkBox_alterReset_pf4);
        // Enables the slider and its two buttons only while the box is checked, and greys the
        // label otherwise. The widgets it touches are assigned further down. That works because
        // the listener first fires from loadPrefs at the end of onCreateView, after all of them
        // exist.
        checkBox_alterReset_pf4.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ed.putBoolean("prefAlterReset", b);
                ed.commit();

                if (b) {
                    textViewResetAmount.setTextColor(Color.BLACK);
                    seekBarResetAmount.setEnabled(true);
                    buttonResetAmountMinus.setEnabled(true);
                    buttonResetAmountPlus.setEnabled(true);
                } else {
                    textViewResetAmount.setTextColor(0xFFA9A9A9);
                    seekBarResetAmount.setEnabled(false);
                    buttonResetAmountMinus.setEnabled(false);
                    buttonResetAmountPlus.setEnabled(false);
                }
            }
        });

        // 초기화 시 생성할 랜덤 예상수 개수 설정
        textViewResetAmount = (TextView) rootView.findViewById(R.id.textViewResetAmount);
        seekBarResetAmount = (SeekBar) rootView.findViewById(R.id.seekBarResetAmount);
        // Every progress change, whether from a drag or from setProgress, updates the label and
        // stores the value at once; nothing waits for touch start or stop.
        seekBarResetAmount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textViewResetAmount.setText("로또조합 초기화 버튼 터치시 생성될 랜덤 예상수 개수: " + progress + " 개");
                ed.putInt("prefResetAmount", progress);
                ed.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        buttonResetAmountMinus = (Button) rootView.findViewById(R.id.buttonResetAmountMinus);
        buttonResetAmountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setProgress clamps to the bar's range, so pressing minus at 0 leaves 0. The seek
                // bar listener then writes whatever value results.
                int nowProgress = seekBarResetAmount.getProgress();
                int nextProgress = nowProgress - 1;
                seekBarResetAmount.setProgress(nextProgress);
            }
        });

        buttonResetAmountPlus = (Button) rootView.findViewById(R.id.buttonResetAmountPlus);
        buttonResetAmountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the minus button in the other direction; at the bar's maximum the value
                // stays where it is.
                int nowProgress = seekBarResetAmount.getProgress();
                int nextProgress = nowProgress + 1;
                seekBarResetAmount.setProgress(nextProgress);
            }
        });

        // 서비스 약관 TextView 만들기
        textViewTermsOfService = (TextView) rootView.findViewById(R.id.textViewTermsOfService);
        // Html.fromHtml turns the font and anchor tags into spans; the movement method set below
        // is what makes the link respond to taps.
        textViewTermsOfService.setText(Html.fromHtml(
                "* 앱 사용 안내 *<br>"+
                "<font COLOR='RED'>이 앱은 로또 당첨을 보장하지 않습니다.</font><br>" +
                "<font COLOR='RED'>로또 결과의 책임은 구매자에게 있습니다.</font><br>" +
                "이 앱은 부정확할 수 있으며, 오류가 있을 수 있습니다.<br>" +
                "이 앱을 사용하는 것은 위 내용에 동의한 것으로 간주합니다.<br>" +
                "<a href=\"http://app-home.example\">http://app-home.example</a>"));
        textViewTermsOfService.setClickable(true);
        textViewTermsOfService.setMovementMethod(LinkMovementMethod.getInstance());

        // 개인정보처리방침 TextView 만들기
        textViewPrivacy = (TextView) rootView.findViewById(R.id.textViewPrivacy);
        textViewPrivacy.setText(Html.fromHtml("<a href=\"http://www.app-home.example/privacy/privacy2017.html\">개인정보처리방침</a>"));
        textViewPrivacy.setClickable(true);
        textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        // Looks up this package's own label. If the lookup fails, the label falls back to
        // (unknown) and the screen still loads.
        final PackageManager pm = getActivity().getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ai = null;
        }
        final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");

        String verName = "";
        try {
            // versionName stays empty when the package lookup throws, so the text then shows v
            // followed by nothing.
            verName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // date shown next to the version
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Formats a fixed millisecond timestamp in the device's default time zone, so the date
        // shown never follows the current time.
        String formattedTime = sdf.format(1622792749073L);

        // 앱의 버전정보 TextView 만들기
        textViewVersion  = (TextView) rootView.findViewById(R.id.textViewVersion);
        // Produces text of the form label, space, v and versionName, then the formatted date in
        // parentheses.
        textViewVersion.setText(applicationName + " v" + verName + " (" + formattedTime + ")");

        // instantiate the database
        database = new MyDatabase(getActivity().getApplicationContext());

        // open the database
        boolean dbopen = database.open();
        if (dbopen){
            Log.d(MyData.TAG, "Database is open.");
        } else {
            Log.d(MyData.TAG, "Database is not open.");
        }

        // Must run after every widget above is found and every listener is set, because setting
        // widget state here fires those listeners.
        loadPrefs();

        return rootView;
    }

    /**
     * Copies stored preferences into the widgets. Defaults are true for the three option boxes,
     * false for the alternate reset and 45 for the reset amount. It then writes the same values
     * back through ed.
     */
    public void loadPrefs() {
        boolean prefNotify = prefs.getBoolean("prefNotify", true);
        checkBoxNotify.setChecked(prefNotify);

        boolean prefOMRslipSmall = prefs.getBoolean("prefOMRslipSmall", true);
        checkBoxOMRslipSmall.setChecked(prefOMRslipSmall);

        boolean prefQRcode = prefs.getBoolean("prefQRcode", true);
        checkBoxQRcode.setChecked(prefQRcode);

        boolean prefAlterReset = prefs.getBoolean("prefAlterReset", false);
        // Setting the opposite value first and then the real one forces two state changes. The
        // listener therefore applies the enabled or greyed look even when the stored value equals
        // the box's current state, and the final call leaves the stored value in place.
        checkBox_alterReset_pf4.setChecked(!prefAlterReset);
        checkBox_alterReset_pf4.setChecked(prefAlterReset);

        int prefResetAmount = prefs.getInt("prefResetAmount", 45);
        // Fires the seek bar listener when the value changes, which refreshes the label text. A
        // stored value above the bar's maximum is clamped by setProgress.
        seekBarResetAmount.setProgress(prefResetAmount);

        // Writing the values back records the defaults on first launch, so the keys exist in the
        // preference file and appear in a later backup.
        ed.putBoolean("prefNotify", prefNotify);
        ed.commit();
        ed.putBoolean("prefOMRslipSmall", prefOMRslipSmall);
        ed.commit();
        ed.putBoolean("prefQRcode", prefQRcode);
        ed.commit();
        ed.putBoolean("prefAlterReset", prefAlterReset);
        ed.commit();
        ed.putInt("prefResetAmount", prefResetAmount);
        ed.commit();
    }

    /**
     * Forwards a URI to the host's listener. It does nothing between onDetach and the next
     * onAttach, while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the listener makes attach throw at once, so the host
        // requirement is enforced as soon as the fragment is added.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment4::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment4::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment4::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment4::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment4::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment4::onStop");
    }

    @Override
    public void onDestroyView() {
        // Pairs with the open in onCreateView, so each created view opens the database once and
        // each view teardown closes it.
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment4::onDestroyView");

        // close the database
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment4::onDestroy");
    }

    /**
     * Callback the host activity must implement to receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    // file backup
    public void myBackup_pf4() {

        // 외부저장장치의 Download 디렉토리에 백업 파일을 기록한다
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Log.d(MyData.TAG, "root.toString()=" + root.toString());

        // Permission state at the moment of the click. The request below is answered
        // asynchronously, so the root.canWrite() check that follows runs right away rather than
        // after the user's answer.
        boolean hasPermission = false;

        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){
            hasPermission = true;
        }

        Log.d(MyData.TAG, "hasPermission=" + hasPermission);

        if (!hasPermission) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }

            // All backup work runs only when the Download directory is writable; otherwise a toast
            // reports that external storage cannot be reached.
            if (root.canWrite()){
                FileOutputStream fos = null;

                // 1. important setting (regular expression)
                String what = MyData.MyRegx;

                // These header lines mark the sections of the main file. myInput03_pf4 matches the
                // same strings by exact equality, so both arrays must keep identical text.
                String[] what_filename_array = new String[]{"SharedPreferences:", "mylotto:", "myselection:", "myfilter:"};

                String tmpStr = "";
                // The preferences section is always written. When the preference map is empty its
                // JSON line is {}.
                tmpStr = what_filename_array[0] + "\r\n";

                Map<String, ?> allEntries = prefs.getAll();
                for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                    Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
                }
                // Builds a JSONObject from the preference map, turning each preference into a JSON
                // value that myInput03_pf4 reads back by type. toString emits no line breaks, so
                // the whole map stays on one line.
                JSONObject obj = new JSONObject(allEntries);
                String dataStr00 = obj.toString();

                Log.d(MyData.TAG, "str= " + dataStr00);
                tmpStr += dataStr00 + "\r\n\r\n";

                // 2. backup mylotto, myhistory, myselection, myfilter ///////////////////////////////////////
                // 백업 파일 리스트 만들기
                ArrayList<Uri> myList = new ArrayList<>();
                List<String> myList02 = new ArrayList<>();
                String query = "";

                // 2.1 backup mylotto URLs
                query  = "SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE;
                // Rows come newest first by no, capped by BACKUP_MAX_ROW_PER_TABLE. This cursor
                // stays open until the end of the method because the decode step walks it a second
                // time.
                Cursor cursor = database.rawQuery(query);
                // The url and raw side files are only written when the lotto table has at least
                // one row.
                if (cursor.getCount() > 0) {
                    dataStr00 = "";
                    while (cursor.moveToNext()) {
                        // One stored url per line, each ending in CRLF.
                        dataStr00 += cursor.getString(cursor.getColumnIndex("url")) + "\r\n";
                    }
                    dataStr00 += "\r\n\r\n";

                    // mylotto만 따로 백업하기
                    {
                        File myfile = new File(root.getAbsolutePath(), "l_lottodata_url.txt");
                        try {
                            // Only this first file open reports failure to the user and returns;
                            // the later file writes only log their errors.
                            fos = new FileOutputStream(myfile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            cursor.close();
                            Toast.makeText(getActivity(), "외부 메모리에 접근할 수 없습니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            fos.write(dataStr00.getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The authority is the package name plus .provider, which must match a
                        // FileProvider declared for the app, or getUriForFile throws.
                        Uri contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", myfile);
                        myList.add(contentUri);
                        myList02.add(myfile.toString());
                    }

                    dataStr00 = "";
                    // 2.2 decode 5 games then backup
                    cursor.moveToPosition(-1);
                    // The preceding moveToPosition(-1) rewinds to before the first row, so this
                    // second pass re-reads every row the first pass wrote.
                    while (cursor.moveToNext()) {
                        String gameNo = cursor.getString(cursor.getColumnIndex("no"));
                        // Each row becomes a header line of its number and a colon, followed by
                        // one line per game. This is the layout myInput02_pf4 reads back.
                        dataStr00 += gameNo + ":" + "\r\n";

                        String input = cursor.getString(cursor.getColumnIndex("url"));

                        // The pattern from MyData.MyRegx is expected to capture the game number in
                        // group 2 and the five games in groups 3 to 7. Each game is one type
                        // letter followed by twelve digits.
                        Pattern p = Pattern.compile(what);
                        Matcher m = p.matcher(input);

                        while(m.find()) {
                            for (int j = 3; j<=7; j++) {
                                // Each game is sliced into six two-digit numbers after the type
                                // letter. For example m031225334045 gives 3,12,25,33,40,45, and an
                                // empty n000000000000 gives 0,0,0,0,0,0. Only the numbers go into
                                // the line.
                                String decodeType = m.group(j).substring(0,1);
                                int num1 = Integer.parseInt(m.group(j).substring(1,3));
                                int num2 = Integer.parseInt(m.group(j).substring(3,5));
                                int num3 = Integer.parseInt(m.group(j).substring(5,7));
                                int num4 = Integer.parseInt(m.group(j).substring(7,9));
                                int num5 = Integer.parseInt(m.group(j).substring(9,11));
                                int num6 = Integer.parseInt(m.group(j).substring(11,13));
                                dataStr00 += num1 + "," + num2 + "," + num3 + "," + num4 + "," + num5 + "," + num6 + "\r\n";
                            }
                        }
                    }
                    dataStr00 += "\r\n\r\n";

                    // decode된 데이터를 따로 백업하기
                    {
                        File myfile = new File(root.getAbsolutePath(), "l_lottodata_raw.txt");
                        try {
                            fos = new FileOutputStream(myfile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(dataStr00.getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Uri contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", myfile);
                        myList.add(contentUri);
                        myList02.add(myfile.toString());
                    }

                }

                // 2.3 backup myhistory
                Cursor cursorHistory = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                // History rows go to their own file only. They are not part of the main file, so
                // myInput03_pf4 does not restore them.
                dataStr00 = "";
                if (cursorHistory.getCount() > 0) {
                    while (cursorHistory.moveToNext()) {
                        // Each row becomes the number padded to four places and seven two-digit
                        // values, the last after a slash. For example, no 12 with 3,12,25,33,40,45
                        // and 7 gives "  12. 03,12,25,33,40,45/07".
                        dataStr00 += String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n",
                                cursorHistory.getInt(cursorHistory.getColumnIndex("no")),
                                cursorHistory.getInt(cursorHistory.getColumnIndex("num1")),
                                cursorHistory.getInt(cursorHistory.getColumnIndex("num2")),
                                cursorHistory.getInt(cursorHistory.getColumnIndex("num3")),
                                cursorHistory.getInt(cursorHistory.getColumnIndex("num4")),
                                cursorHistory.getInt(cursorHistory.getColumnIndex("num5")),
                                cursorHistory.getInt(cursorHistory.getColumnIndex("num6")),
                                cursorHistory.getInt(cursorHistory.getColumnIndex("num7")));
                    }
                    cursorHistory.close();

                    dataStr00 += "\r\n\r\n";

                    // backup history only
                    {
                        File myfile = new File(root.getAbsolutePath(), "l_lottodata_history.txt");
                        try {
                            fos = new FileOutputStream(myfile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(dataStr00.getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Uri contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", myfile);
                        myList.add(contentUri);
                        myList02.add(myfile.toString());
                    }

                }


                // 2.4 backup mylotto (main 파일용)
                Cursor cursorLotto = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                // Re-reads the lotto table for the main file. Each row becomes one JSON line with
                // no, gamecount and url, the exact keys myInput03_pf4 reads.
                dataStr00 = "";
                if (cursorLotto.getCount() > 0) {
                    while (cursorLotto.moveToNext()) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("no", cursorLotto.getInt(cursorLotto.getColumnIndex("no")));
                            object.put("gamecount", cursorLotto.getInt(cursorLotto.getColumnIndex("gamecount")));
                            object.put("url", cursorLotto.getString(cursorLotto.getColumnIndex("url")));
                            dataStr00 += object.toString() + "\r\n";
                        } catch (JSONException e) {
                            // A row that fails to serialise is logged and left out, and the
                            // remaining rows are still written.
                            e.printStackTrace();
                        }
                    }

                    // The section header is added only when the table has rows. An empty table
                    // leaves no section, and restoring that file leaves the table empty after the
                    // clear.
                    tmpStr += what_filename_array[1] + "\r\n";
                    tmpStr += dataStr00 + "\r\n\r\n";
                }


                // 2.5 backup myselection
                Cursor cursorSelection = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYSELECTION + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                // Selection rows use the same one-JSON-object-per-line layout as the lotto
                // section, with the keys no, name and value.
                dataStr00 = "";
                if (cursorSelection.getCount() > 0) {
                    while (cursorSelection.moveToNext()) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("no", cursorSelection.getInt(cursorSelection.getColumnIndex("no")));
                            object.put("name", cursorSelection.getString(cursorSelection.getColumnIndex("name")));
                            object.put("value", cursorSelection.getString(cursorSelection.getColumnIndex("value")));
                            dataStr00 += object.toString() + "\r\n";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    tmpStr += what_filename_array[2] + "\r\n";
                    tmpStr += dataStr00 + "\r\n\r\n";
                }


                // 2.6 backup myfilter
                Cursor cursorFilter = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYFILTER + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                // Filter rows use the same no, name and value layout as selections, under the
                // myfilter: header.
                dataStr00 = "";
                if (cursorFilter.getCount() > 0) {
                    while (cursorFilter.moveToNext()) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("no", cursorFilter.getInt(cursorFilter.getColumnIndex("no")));
                            object.put("name", cursorFilter.getString(cursorFilter.getColumnIndex("name")));
                            object.put("value", cursorFilter.getString(cursorFilter.getColumnIndex("value")));
                            dataStr00 += object.toString() + "\r\n";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    tmpStr += what_filename_array[3] + "\r\n";
                    tmpStr += dataStr00 + "\r\n\r\n";
                }


                // 3. 백업 main 파일
                File myfile = new File(root.getAbsolutePath(), "l_lottodata_main.txt");

                // The main file holds everything myInput03_pf4 restores: preferences first, then
                // each non-empty table section in the order mylotto, myselection, myfilter.
                try {
                    fos = new FileOutputStream(myfile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    // getBytes uses the platform default charset, which is UTF-8 on Android. That
                    // matches the default-charset InputStreamReader used on restore.
                    fos.write(tmpStr.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Uri contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", myfile);
                myList.add(contentUri);
                myList02.add(myfile.toString());

                // 파일이 준비되면 미디어 스캔 후 공유한다
                if (!myList.isEmpty()) {

                    // Copies the collected file paths into an array, which is the form the media
                    // scanner takes.
                    String[] tmpStrArray02 = new String[myList02.size()];
                    for(int j = 0; j < myList02.size(); j++)
                    {
                        tmpStrArray02[j] = myList02.get(j);
                    }

                    // Scanning the new paths lets other apps and file browsers see the files
                    // without waiting for a rescan. No callback is given because sharing uses the
                    // content URIs, not the scan result.
                    MediaScannerConnection.scanFile(getActivity().getApplicationContext(),
                            tmpStrArray02,
                            null, // mimeType
                            null  // onScanCompletedListener
                    );

                    Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)=" + Arrays.toString(tmpStrArray02));
                    Toast.makeText(getActivity(), "Download 디렉토리에 저장되었습니다.\n네트워크를 통한 외부 백업을 진행합니다", Toast.LENGTH_SHORT).show();

                    // Offers all files at once to any app that accepts multiple streams. The
                    // read-grant flag lets the receiving app open the content URIs.
                    Intent itn = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    itn.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    itn.setType("plain/text");
                    itn.putExtra(Intent.EXTRA_SUBJECT, "Lotto Data");
                    itn.putParcelableArrayListExtra(Intent.EXTRA_STREAM, myList);
                    startActivity(itn);

                } else {
                    Toast.makeText(getActivity(), "백업할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
                }

                // Closes the first lotto cursor, which was kept open until here for the rewind in
                // the decode step.
                cursor.close();
            } else {
                Toast.makeText(getActivity(), "외부 메모리에 접근할 수 없습니다.", Toast.LENGTH_SHORT).show();
            }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d(MyData.TAG, "PlaceholderFragment4::onActivityResult---- / requestCode=" + requestCode);

        // 124: restore request code
        if( requestCode == 124 ) {
            // Only results for the restore chooser are handled. A cancelled pick returns something
            // other than RESULT_OK and nothing happens.
            if (resultCode == getActivity().RESULT_OK) {

                Uri uri = data.getData();
                Log.d(MyData.TAG, "data.getData().toString()=" + data.getData().toString());
                Log.d(MyData.TAG, "uri.getPath()=" + uri.getPath());

                // Parsing and database writes run in the task's background step, keeping file I/O
                // off the main thread while a non-cancelable spinner blocks input.
                myAsyncTask02 myAsyncTask02 = new myAsyncTask02();
                myAsyncTask02.execute(uri);
            }
        }
    }


    /**
     * Reads the whole content at the URI as text, appending \n after every line. On an I/O error
     * it returns whatever was read before the failure, which may be an empty string.
     */
    private String readTextFile(Uri uri){
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Request code passed with the storage permission request in myBackup_pf4.
     */
    final static int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 112;

    /**
     * Reads a text file of number lines, packs them five games at a time into encoded URL strings,
     * and replaces the lotto table's rows with them. The file is read twice: the first pass counts
     * lines, so the second pass can tell when it reaches the last one and flush a short final
     * batch.
     */
    public void myInput02_pf4(Uri uri) {
        // MyData.StartDateStr 로부터 현재까지의 주 수 (회차) 계산
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ltime = System.currentTimeMillis() - calendar.getTimeInMillis();
        // Whole weeks since MyData.StartDateStr plus 2, using integer division; for example, 70
        // elapsed days give 70 / 7 + 2 = 12. This is the game number used until a header line sets
        // another, and the upper bound for such headers. If the start date fails to parse, the
        // calendar keeps the current time and the result is 2.
        int i000 = (int) ((ltime / (24*60*60*1000)) / 7 + 2);

        // number of lines in the file
        int gameNo = 0;
        List<String> strings01 = new ArrayList<>();
        List<String> strings001 = new ArrayList<>();

        String filename = "";
        String what = MyData.MyRegx;

        int returnValue = 0;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            // The first pass only counts lines. gameNo ends as the line count, which the flush
            // test below compares against lineNo.
            while ((filename = reader.readLine()) != null) {
                gameNo++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        int lineNo = 0;
        int gameNo001 = i000;
        int gameCountFromURL = 0;
        boolean myFlag;
        int initializedNumber;
        BufferedReader reader002 = null;
        try {
            reader002 = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            // The second pass, where lineNo counts up to gameNo.
            while ((filename = reader002.readLine()) != null) {
                lineNo++;

                // Strips line breaks, tag-like text, everything up to the first remaining >,
                // &nbsp;, &amp; and no-break spaces. Numbers copied from a web page thus reduce to
                // digits and separators.
                filename = filename.replaceAll("(\\r\\n|\\n|\\r)","");
                filename = filename.replaceAll("<(.*?)\\>","");
                filename = filename.replaceAll("<(.*?)\\\n","");
                filename = filename.replaceFirst("(.*?)\\>","");
                filename = filename.replaceAll("&nbsp;","");
                filename = filename.replaceAll("&amp;","");
                filename = filename.replaceAll("\u00a0","");
                filename = filename.trim();

                // A line that already matches the URL pattern is kept whole and stored as it is.
                if (filename.matches(what)) {
                    strings01.add(filename);
                } else if (filename.matches("^(\\d+):")) {
                    Pattern p = Pattern.compile("^(\\d+):");
                    Matcher m = p.matcher(filename);
                    while(m.find()) {
                        initializedNumber = Integer.parseInt(m.group(1));
                        if (!(1 <= initializedNumber && initializedNumber <= i000)) {
                            continue;
                        } else {
                            gameNo001 = initializedNumber;
                            gameCountFromURL = 5;
                        }
                    }
                } else {
                    // Splits on runs of non-digits. A line starting with a non-digit yields an
                    // empty first piece, which becomes 0 and fails the range check. Lines with
                    // fewer than six pieces are ignored.
                    String[] values02 = filename.split("\\D+");

                    if (values02.length >= 6) {

                        int[] array02 = {0, 0, 0, 0, 0, 0};
                        // Only the first six pieces are used, so a seventh or later number is
                        // ignored. A piece too long for an int throws NumberFormatException and
                        // counts as 0.
                        for (int k = 0; k < 6; k++) {
                            try {
                                array02[k] = Integer.parseInt(values02[k]);
                            } catch (NumberFormatException e) {
                                // then array[k] will be 0
                                array02[k] = 0;
                            }
                        }

                        // Sorting makes the encoding the same whatever order the numbers were
                        // typed in.
                        Arrays.sort(array02);

                        // A game is valid only when all six numbers lie in 1..45 and are pairwise
                        // distinct.
                        myFlag = true;
                        // 범위 설정 (number 1-45)
                        for (int k = 0; k < 6; k++) {
                            if ( (array02[k] < 1 || 45 < array02[k])) {
                                myFlag = false;
                            } else {
                                continue;
                            }
                        }

                        // Compares every pair, so 3,3,12,25,33,40 is rejected even though each
                        // number is in range.
                        for (int k = 0; k < 5; k++) {
                            for (int l = k+1; l < 6; l++) {
                                if (array02[k] == array02[l]) {
                                    myFlag = false;
                                }
                            }
                        }

                        // A valid game becomes m plus six two-digit numbers; for example
                        // 3,12,25,33,40,45 gives m031225334045.
                        if (myFlag) {
                            strings001.add(String.format("m%02d%02d%02d%02d%02d%02d",
                                    array02[0],array02[1],array02[2],array02[3],array02[4],array02[5]));
                            gameCountFromURL++;
                        } else if (array02[0] == 0 && array02[1] == 0 && array02[2] == 0 && array02[3] == 0 && array02[4] == 0 && array02[5] == 0) {
                            // 6개 번호가 모두 0인 경우에는 빈 게임으로 추가한다
                            strings001.add(String.format("n%02d%02d%02d%02d%02d%02d",
                                    array02[0],array02[1],array02[2],array02[3],array02[4],array02[5]));
                            // An all-zero line becomes the empty game n000000000000. returnValue
                            // counts these empty games, which the flush test below uses.
                            gameCountFromURL++;
                            returnValue++;
                        }
                    }
                }

                // 5게임이 모였거나, 마지막 줄에 도달한 경우에는 strings001에 모아뒀던 게임으로 URL을 만든다
                if (gameCountFromURL == 5 || lineNo == gameNo) {
                    // A batch is stored only if it holds at least one non-empty game. For example,
                    // five lines that are all zeros give returnValue 5, equal to gameCountFromURL,
                    // so no URL is built.
                    if ((strings001.size() > 0) && (gameCountFromURL > 0) && (returnValue < gameCountFromURL)) {

                        // 5게임 미만이면 나머지를 빈 게임으로 채운다
                        for (int i = strings001.size(); i < 5; i++) {
                            // Pads a short final batch; for example, two games get three
                            // n000000000000 entries, so every URL carries exactly five games.
                            strings001.add("n000000000000");
                        }

                        // Builds the URL from a fixed prefix, the game number padded to four
                        // digits, the five game codes and a fixed suffix. The result must match
                        // MyData.MyRegx for the database step below to pick it up.
                        strings01.add("https://m.dhlottery.co.kr/?v=" + String.format("%04d", gameNo001)
                                + strings001.get(0) + strings001.get(1) + strings001.get(2) + strings001.get(3)
                                + strings001.get(4) + "9999999999");
                    }

                    // Reset after every flush, whether or not a URL was built, so the next batch
                    // starts empty.
                    strings001.clear();
                    gameCountFromURL = 0;
                    returnValue = 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader002 != null){
                try {
                    reader002.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // now copy strings01 to database
        if (strings01.size() > 0) {

            // Existing lotto rows are deleted only when at least one URL was collected. This
            // delete runs before the transaction begins, so it stays in effect even if an insert
            // fails.
            database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
            database.db.beginTransaction();
            try {
                for (int i = 0; i < strings01.size(); i++) {
                    String text02 = strings01.get(i);
                    Pattern p = Pattern.compile(what);
                    Matcher m = p.matcher(text02);
                    // Runs the pattern again to take group 0 as the stored url and group 2 as the
                    // game number.
                    while(m.find()) {

                        String post = m.group(0);
                        String gameNo000 = m.group(2);

                        int number000 = 0;
                        // Counts the games whose type letter is m, s or q. n and any other letter
                        // do not count, so one m game followed by four n games gives 1.
                        for (int j = 3; j<=7; j++) {
                            String decodeType = m.group(j).substring(0,1);

                            switch (decodeType) {
                                // mannual, semi-automatic, quick pick
                                case "m": number000++; break;
                                case "s": number000++; break;
                                case "q": number000++; break;
                                case "n": break;
                                default: break;
                            }
                        }

                        // A URL whose five games are all empty is not stored. insert or ignore
                        // skips a row that would break a table constraint instead of aborting the
                        // transaction.
                        if (number000 > 0) {
                            String query2 = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values (?,?,?)";
                            // Values are bound rather than concatenated, so url text containing
                            // quotes is stored unchanged.
                            SQLiteStatement stat = database.db.compileStatement(query2);
                            stat.bindString(1, gameNo000);
                            stat.bindLong(2, number000);
                            stat.bindString(3, post);
                            stat.executeInsert();
                        }
                    }
                }
                // Marking success before endTransaction commits the inserts. An exception before
                // this point ends the transaction without the mark, rolling back the inserts but
                // not the earlier delete.
                database.db.setTransactionSuccessful(); // commit your changes
            }
            catch (Exception e) {
                Log.d(MyData.TAG, "Exception in insert", e);
            }
            finally {
                database.db.endTransaction();
            }
        }
    }

    // 텍스트를 줄 단위로 분석하여 로또 URL을 만들고 저장한다
    public void myInput01_pf4(String text01) {

        // Applies the same parsing, batching and storing rules as myInput02_pf4 to a string split
        // on \n instead of a file, then reports the stored count in a toast.
        String what = MyData.MyRegx;

        // MyData.StartDateStr 로부터 현재까지의 주 수 (회차) 계산
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ltime = System.currentTimeMillis() - calendar.getTimeInMillis();
        // The same week count as in myInput02_pf4: the default game number and the upper bound for
        // header lines.
        int i000 = (int) ((ltime / (24*60*60*1000)) / 7 + 2);

        int gameNo001 = i000;
        int gameCountFromURL = 0;
        int returnValue = 0;

        List<String> strings01 = new ArrayList<>();
        List<String> strings001 = new ArrayList<>();

        // 1st, remove html tags
        text01 = text01.replaceAll("<(.*?)\\>","");
        // Removes an unclosed < and the rest of its line, including the line break, which joins
        // that line with the next one.
        text01 = text01.replaceAll("<(.*?)\\\n","");
        // Removes everything up to and including the first > still left in the whole text, once
        // only.
        text01 = text01.replaceFirst("(.*?)\\>","");

        text01 = text01.replaceAll("&nbsp;","");
        text01 = text01.replaceAll("&amp;","");
        text01 = text01.replaceAll("\u00a0","");

        // Splits on \n only; a trailing \r from CRLF line endings is removed by the trim below.
        String[] values01 = text01.split("\n");

        boolean myFlag;
        int initializedNumber;

        Log.d(MyData.TAG, "streets.length=" + values01.length);
        for (int i = 0; i < values01.length; i++) {

            String values02 = values01[i].trim();

            // A line that already matches the URL pattern is stored as it is.
            if (values02.matches(what)) {
                strings01.add(values02);
            } else if (values02.matches("^(\\d+):")) {
                Pattern p = Pattern.compile("^(\\d+):");
                Matcher m = p.matcher(values02);
                while(m.find()) {
                    initializedNumber = Integer.parseInt(m.group(1));
                    if (1 <= initializedNumber && initializedNumber <= i000) {
                        gameNo001 = initializedNumber;
                        gameCountFromURL = 5;
                    }
                }
            } else {
                String[] values03 = values02.split("\\D+");

                if (values03.length >= 6) {

                    int[] array02 = {0, 0, 0, 0, 0, 0};
                    // As in myInput02_pf4, a piece that cannot be parsed counts as 0 and then
                    // fails the range check.
                    for (int k = 0; k < 6; k++) {
                        try {
                            array02[k] = Integer.parseInt(values03[k]);
                        } catch (NumberFormatException e) {
                            // then array[k] will be 0
                            array02[k] = 0;
                        }
                    }

                    Arrays.sort(array02);

                    myFlag = true;
                    // 범위 설정 (number 1-45)
                    for (int k = 0; k < 6; k++) {
                        if (array02[k] < 1 || 45 < array02[k]) {
                            myFlag = false;
                        }
                    }

                    for (int k = 0; k < 5; k++) {
                        for (int l = k+1; l < 6; l++) {
                            if (array02[k] == array02[l]) {
                                myFlag = false;
                            }
                        }
                    }

                    // Valid games are encoded as m plus six two-digit numbers, exactly as in
                    // myInput02_pf4.
                    if (myFlag) {
                        strings001.add(String.format("m%02d%02d%02d%02d%02d%02d",
                                array02[0],array02[1],array02[2],array02[3],array02[4],array02[5]));
                        gameCountFromURL++;
                    } else if (array02[0] == 0 && array02[1] == 0 && array02[2] == 0 && array02[3] == 0 && array02[4] == 0 && array02[5] == 0) {
                        // 6개 번호가 모두 0인 경우에는 빈 게임으로 추가한다
                        strings001.add(String.format("n%02d%02d%02d%02d%02d%02d",
                                array02[0],array02[1],array02[2],array02[3],array02[4],array02[5]));
                        gameCountFromURL++;
                        returnValue++;
                    }
                }
            }

            // 5게임이 모였거나, 마지막 줄에 도달한 경우에는 strings001에 모아뒀던 게임으로 URL을 만든다
            if (i == values01.length - 1 || gameCountFromURL == 5) {
                // On the last line the pending games flush even if there are fewer than five. For
                // example, seven valid lines give one full URL after the fifth line and a padded
                // URL holding two games at the end.
                if ((strings001.size() > 0) && (gameCountFromURL > 0) && (returnValue < gameCountFromURL)) {

                    // 5게임 미만이면 나머지를 빈 게임으로 채운다
                    for (int k = strings001.size(); k < 5; k++) {
                        strings001.add("n000000000000");
                    }

                    strings01.add("https://m.dhlottery.co.kr/?v=" + String.format("%04d", gameNo001)
                            + strings001.get(0) + strings001.get(1) + strings001.get(2) + strings001.get(3)
                            + strings001.get(4) + "9999999999");
                }

                strings001.clear();
                gameCountFromURL = 0;
                returnValue = 0;
            }
        }

        // now copy strings01 to database
        if (strings01.size() > 0) {

            // As in myInput02_pf4, the delete runs only when URLs were collected, and it runs
            // before the transaction begins.
            database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
            database.db.beginTransaction();
            int returnValue0 = 0;
            try {
                for (int i = 0; i < strings01.size(); i++) {
                    String text02 = strings01.get(i);
                    Pattern p = Pattern.compile(what);
                    Matcher m = p.matcher(text02);
                    while(m.find()) {

                        String post = m.group(0);
                        String gameNo000 = m.group(2);

                        int number000 = 0;
                        for (int j = 3; j<=7; j++) {
                            String decodeType = m.group(j).substring(0,1);
                            switch (decodeType) {
                                // mannual, semi-automatic, quick pick
                                case "m": number000++; break;
                                case "s": number000++; break;
                                case "q": number000++; break;
                                case "n": break;
                                default: break;
                            }
                        }

                        if (number000 > 0) {
                            String query2 = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values (?,?,?)";
                            SQLiteStatement stat = database.db.compileStatement(query2);
                            stat.bindString(1, gameNo000);
                            stat.bindLong(2, number000);
                            stat.bindString(3, post);
                            stat.executeInsert();
                        }
                        // Adds each matched URL's count of m, s and q games to the total shown in
                        // the toast.
                        returnValue0 += number000;
                    }
                }
                database.db.setTransactionSuccessful(); // commit your changes
            }
            catch (Exception e) {
                Log.d(MyData.TAG, "Exception in insert", e);
            }
            finally {
                database.db.endTransaction();
            }

            // These toasts appear only when something was collected. With no usable lines, nothing
            // is deleted and no message is shown.
            if (returnValue0 > 0) {
                Toast.makeText(getActivity(), returnValue0 + "개의 로또번호가 저장 되었습니다.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "입력할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Restores the main backup file. It first clears the lotto, selection and filter tables, then
     * reads the file line by line, switching section at each header line and parsing every other
     * line as JSON for the current section.
     */
    public void myInput03_pf4(Uri uri) {

        String filename = "";
        BufferedReader reader = null;

        String[] what_filename_array = new String[]{"SharedPreferences:", "mylotto:", "myselection:", "myfilter:"};

        // The current section: -1 before any header, so leading lines are skipped, then 0 to 3 for
        // the index of the last header seen.
        int i = -1;


        try {
            reader = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));

            // The table deletes and all table inserts from the file share one transaction.
            database.db.beginTransaction();

            // clear tables
            database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
            database.execSQL("delete from " + MyDatabase.TABLE_MYSELECTION);
            // Removing these SQLITE_SEQUENCE entries resets the AUTOINCREMENT counters of the
            // selection and filter tables along with their rows.
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + MyDatabase.TABLE_MYSELECTION + "'");
            database.execSQL("delete from " + MyDatabase.TABLE_MYFILTER);
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + MyDatabase.TABLE_MYFILTER + "'");
            while ((filename = reader.readLine()) != null) {

                // Headers are matched by exact equality, so a header line with extra spaces is
                // treated as data for the previous section.
                if (filename.equals(what_filename_array[0])) { // SharedPreferences
                    i = 0;
                    continue;
                }

                if (filename.equals(what_filename_array[1])) { // mylotto
                    i = 1;
                    continue;
                }

                if (filename.equals(what_filename_array[2])) { // myselection
                    i = 2;
                    continue;
                }

                if (filename.equals(what_filename_array[3])) { // myfilter
                    i = 3;
                    continue;
                }

                // The blank separator lines in the backup fail to parse as JSON and are logged and
                // skipped. Any malformed line is handled the same way, without stopping the
                // restore.
                if(i == 0) {
                    try {
                        JSONObject obj2 = new JSONObject(filename);

                        Log.d(MyData.TAG, "+++obj2.toString() = " + obj2.toString());

                        // Writes each key back by its parsed type. Only Boolean, String, Integer,
                        // Float and Long values are written, so any other type is dropped. Keys
                        // absent from the file keep their current values.
                        for (Iterator<String> iterator = obj2.keys(); iterator.hasNext(); ) {
                            String key = iterator.next();
                            Object value = obj2.get(key);


                            if (value instanceof Boolean) {
                                ed.putBoolean(key, (Boolean) value);
                                ed.commit();
                            } else if (value instanceof String) {
                                ed.putString(key, value.toString());
                                ed.commit();
                            } else if (value instanceof Integer) {
                                ed.putInt(key, (Integer) value);
                                ed.commit();
                            } else if (value instanceof Float) {
                                ed.putFloat(key, (Float) value);
                                ed.commit();
                            } else if (value instanceof Long) {
                                ed.putLong(key, (Long) value);
                                ed.commit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Each lotto line needs no, gamecount and url. A missing key throws JSONException
                // and that line is skipped.
                if (i == 1) {
                    try {
                        JSONObject object = new JSONObject(filename);

                        String query = "insert into " + MyDatabase.TABLE_MYLOTTO
                                + " (no, gamecount, url) values (?,?,?)";

                        SQLiteStatement stat = database.db.compileStatement(query);
                        stat.bindLong(1, object.getInt("no"));
                        stat.bindLong(2, object.getInt("gamecount"));
                        stat.bindString(3, object.getString("url"));
                        stat.executeInsert();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Selection rows are inserted with their saved no, so the numbering matches the
                // backup.
                if (i == 2) {
                    try {
                        JSONObject object = new JSONObject(filename);

                        String query = "insert into " + MyDatabase.TABLE_MYSELECTION
                                + " (no, name, value) values (?,?,?)";

                        SQLiteStatement stat = database.db.compileStatement(query);
                        stat.bindLong(1, object.getInt("no"));
                        stat.bindString(2, object.getString("name"));
                        stat.bindString(3, object.getString("value"));
                        stat.executeInsert();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Filter rows are likewise inserted with their saved no, name and value.
                if (i == 3) {
                    try {

                        JSONObject object = new JSONObject(filename);

                        String query = "insert into " + MyDatabase.TABLE_MYFILTER
                                + " (no, name, value) values (?,?,?)";

                        SQLiteStatement stat = database.db.compileStatement(query);
                        stat.bindLong(1, object.getInt("no"));
                        stat.bindString(2, object.getString("name"));
                        stat.bindString(3, object.getString("value"));
                        stat.executeInsert();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            try {
                // Reached only after the whole file has been read, so the deletes and all inserts
                // commit together.
                database.db.setTransactionSuccessful(); // commit your changes
            } catch (Exception e) {
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                database.db.endTransaction();
            }

        } catch (IOException e) {
            // A read failure ends the open transaction without marking it successful, which rolls
            // back the deletes and any inserts made so far.
            e.printStackTrace();
            if (database.db.inTransaction()) {
                database.db.endTransaction();
            }
        } finally {
            // The reader is closed whether or not reading succeeded.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Round-trips all preferences through JSON text and writes them back through the editor,
     * logging the map before and after. It uses the same conversion myBackup_pf4 and myInput03_pf4
     * rely on.
     */
    public void testJson001() {
        Log.d(MyData.TAG, "prefs.getAll() - start -");
        Map<String, ?> allEntries = prefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
        }
        Log.d(MyData.TAG, "prefs.getAll() - end -");

        // Map.toString output, logged only so it can be compared with the JSON form.
        String obj = allEntries.toString(); // Map In String form
        Log.d(MyData.TAG, "allEntries.toString() = " + obj);

        JSONObject json = new JSONObject(allEntries);
        Log.d(MyData.TAG, "obj.toString() = " + json.toString());
        String data = json.toString();


        try {
            JSONObject obj2 = new JSONObject(data);

            Log.d(MyData.TAG, "obj2.toString() = " + obj2.toString());

            for(Iterator<String> iterator = obj2.keys(); iterator.hasNext();) {
                String key = iterator.next();
                Object value = obj2.get(key);


                if (value instanceof Boolean) {
                    ed.putBoolean(key, (Boolean) value);
                    ed.commit();
                } else if (value instanceof String) {
                    ed.putString(key, value.toString());
                    ed.commit();
                } else if (value instanceof Integer) {
                    ed.putInt(key, (Integer) value);
                    ed.commit();
                } else if (value instanceof Float) {
                    ed.putFloat(key, (Float) value);
                    ed.commit();
                } else if (value instanceof Long) {
                    ed.putLong(key, (Long) value);
                    ed.commit();
                }

            }

            Log.d(MyData.TAG, "prefs.getAll() - start -");
            Map<String, ?> allEntries02 = prefs.getAll();
            for (Map.Entry<String, ?> entry : allEntries02.entrySet()) {
                Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
            }
            Log.d(MyData.TAG, "prefs.getAll() - end -");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Nests the preference JSON under two keys, parses the text back, and restores preferences
     * only from the mine001 entry, logging each key and value. The mine002 branch does nothing.
     */
    public void testJson002() {
        Log.d(MyData.TAG, "prefs.getAll() - start -");
        Map<String, ?> allEntries = prefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
        }
        Log.d(MyData.TAG, "prefs.getAll() - end -");

        String obj = allEntries.toString(); // Map In String form
        Log.d(MyData.TAG, "allEntries.toString() = " + obj);

        JSONObject json = new JSONObject(allEntries);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mine001", json);
            jsonObj.put("mine002", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(MyData.TAG, "obj.toString() = " + jsonObj.toString());


        String data = jsonObj.toString();


        JSONObject obj2;
        try {
            obj2 = new JSONObject(data);

            Log.d(MyData.TAG, "obj2.toString() = " + obj2.toString());

            for(Iterator<String> iterator = obj2.keys(); iterator.hasNext();) {
                String key = iterator.next();
                Object value = obj2.get(key);

                if (key.equals("mine001")) {
                    Log.d(MyData.TAG, "value = " + value);

                    // A nested object comes back from parsing as a JSONObject, so its keys can be
                    // walked like the top level.
                    if (value instanceof JSONObject) {

                        JSONObject obj3 = (JSONObject) value;
                        Log.d(MyData.TAG, "obj3.toString() = " + obj3.toString());

                        for (Iterator<String> iterator2 = obj3.keys(); iterator2.hasNext(); ) {
                            String key2 = iterator2.next();
                            Object value2 = obj3.get(key2);

                            Log.d(MyData.TAG, "key2=" + key2 + " / value2=" + value2);

                            if (value2 instanceof Boolean) {
                                ed.putBoolean(key2, (Boolean) value2);
                                ed.commit();
                            } else if (value2 instanceof String) {
                                ed.putString(key2, value2.toString());
                                ed.commit();
                            } else if (value2 instanceof Integer) {
                                ed.putInt(key2, (Integer) value2);
                                ed.commit();
                            } else if (value2 instanceof Float) {
                                ed.putFloat(key2, (Float) value2);
                                ed.commit();
                            } else if (value2 instanceof Long) {
                                ed.putLong(key2, (Long) value2);
                                ed.commit();
                            }
                        }
                    }
                } else if (key.equals("mine002")) {
                }

            }


            Log.d(MyData.TAG, "prefs.getAll() - start -");
            Map<String, ?> allEntries02 = prefs.getAll();
            for (Map.Entry<String, ?> entry : allEntries02.entrySet()) {
                Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
            }
            Log.d(MyData.TAG, "prefs.getAll() - end -");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty body; calling it has no effect.
     */
    public void myRefresh(){
    }

    /**
     * Runs myInput02_pf4 on a background thread behind a progress dialog, then shows a completion
     * toast on the main thread. Unlike myAsyncTask02, it does not reload preferences afterwards.
     */
    class myAsyncTask01 extends AsyncTask<Uri, Void, Void> {

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the spinner is
            // already showing while the file is parsed.
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 복원");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Uri... params) {
            // Only the first URI passed to execute is used.
            myInput02_pf4(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Toast.makeText(getActivity(), "데이터 복원 완료", Toast.LENGTH_SHORT).show();
            mProgress.dismiss();
        }
    }

    /**
     * Shared by both task classes: each onPreExecute creates a new dialog here and each
     * onPostExecute dismisses it.
     */
    ProgressDialog mProgress;
    /**
     * The restore task started from onActivityResult with the chosen file's URI.
     */
    class myAsyncTask02 extends AsyncTask<Uri, Void, Void> {

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 복원");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Uri... params) {
            // Runs myInput03_pf4 off the main thread, so its editor commits and database writes
            // happen on this worker thread.
            myInput03_pf4(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Reloading preferences on the main thread pushes the restored values into the widgets
            // and fires their listeners. Depending on the restored setting, that can start or stop
            // the notification service.
            loadPrefs();
            Toast.makeText(getActivity(), "데이터 복원 완료", Toast.LENGTH_SHORT).show();
            mProgress.dismiss();
        }
    }
}
