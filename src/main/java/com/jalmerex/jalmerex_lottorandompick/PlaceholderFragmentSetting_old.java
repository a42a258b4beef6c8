/*
 * Runs a settings screen that keeps each control's value in a shared preferences file and backs up
 * or restores the app's database. onCreateView binds the check boxes, seek bars and step buttons
 * to listeners that commit their value at once; loadPrefs then pushes the stored values back into
 * the controls, which runs those listeners again. Backup runs myBackup05_pf4 on an AsyncTask
 * worker to write up to four text files into the public Downloads folder, and
 * myBackup05_postExcute then scans them and hands them to another app through a send intent.
 * Restore picks a file through the system chooser under request code 124, and myInput03_pf4
 * replays its header-separated JSON lines into the preferences and three tables inside one
 * database transaction. The preferences, the editor, the open database, the progress dialog and
 * the latest background task are fields shared by all these steps.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragmentSetting_old extends Fragment {
    /**
     * The fragment argument representing the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number read from the argument bundle in onCreate; it stays 0 when the fragment was
     * created without arguments.
     */
    private int mNum;

    /**
     * One instance serves the UI thread and both worker tasks; backup reads and restore rewrites
     * the tables through it.
     */
    MyDatabase database;
    TextView textView_backup_pf4, textView_restore_pf4;
    Button buttonBackup001_pf4, buttonRestore001_pf4;
    ImageView imageView002_pf4, imageView004_pf4, imageView006_pf4,
            imageView008_pf4, imageView010_pf4, imageView012_pf4,
            imageView014_pf4;
    TextView textViewVersion, textViewTermsOfService, textViewPrivacy;
    CheckBox checkBoxNotify;
    CheckBox checkBox_alterReset_pf4;
    Button buttonResetAmountPlus, buttonResetAmountMinus;
    SeekBar seekBarResetAmount, seekBar_listPerPage_pfsetting;
    TextView textViewResetAmount, textView_listPerPage_pfsetting;
    Button button_listPerPageMinus_pfsetting, button_listPerPagePlus_pfsetting;

    /**
     * Preferences file named by MyData.ProjectName; every listener, loadPrefs and the restore path
     * write through the single editor ed and call commit(), so each change is stored before the
     * next step reads it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    int incrementValue = 5;

    /**
     * Each backup query takes at most this many rows per table, highest no first, so rows beyond
     * the limit are left out of every file; the restore text shown on screen states the same
     * figure.
     */
    final int BACKUP_MAX_ROW_PER_TABLE = 10000;
    /**
     * The four backup file names, all created in the public Downloads folder. Only fileNameMain
     * holds the sectioned format that myInput03_pf4 reads back; the other three are plain listings
     * for reading.
     */
    String fileNameUrl = "l_lottodata_url.txt", fileNameRaw = "l_lottodata_raw.txt", fileNameHistory = "l_lottodata_history.txt", fileNameMain = "l_lottodata_main.txt";

    public PlaceholderFragmentSetting_old() {
    }

    /**
     * Puts the section number into the argument bundle instead of a constructor parameter, because
     * the framework recreates fragments through the empty constructor and hands the same bundle
     * back, where onCreate reads it.
     */
    public static PlaceholderFragmentSetting_old newInstance(int sectionNumber) {
        PlaceholderFragmentSetting_old fragment = new PlaceholderFragmentSetting_old();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Spinner dialog shared by both tasks: each onPreExecute replaces it with a new non-cancelable
     * dialog and the matching onPostExecute dismisses it.
     */
    ProgressDialog mProgress;
    /**
     * The most recently started backup or restore task, kept so onDestroyView can tell whether the
     * database is still in use.
     */
    AsyncTask backupRestoreTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onCreateView");
        View rootView = inflater.inflate(R.layout.placeholderfragmentsetting, container, false);

        // Mode 0 is MODE_PRIVATE. prefs and ed must be set before loadPrefs runs at the end of
        // this method, since every listener below commits through ed.
        prefs = getActivity().getApplicationContext().getSharedPreferences(
                MyData.ProjectName, 0);
        ed = prefs.edit();

        //====================================================================================//
        //-------------------------------------pf1-------------------------------------//
        //====================================================================================//
        //=====pf1-01=====//
        //checkBoxNotify
        checkBoxNotify = (CheckBox) rootView.findViewById(R.id.checkBoxNotify);
        // Saves the choice, then starts or cancels the scheduled job through the host, which must
        // be a MainActivity or the cast throws ClassCastException. setChecked in loadPrefs fires
        // this only when the stored value differs from the check box's current state, so a stored
        // true schedules the job each time the view is built with the box initially unchecked.
        checkBoxNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ed.putBoolean("prefNotify", isChecked);
                ed.commit();

                if (isChecked == true) {
                    ((MainActivity) getActivity()).scheduleJob();
                } else {
                    ((MainActivity) getActivity()).cancelAllJobs();
                }
            }
        });

        //====================================================================================//
        //-------------------------------------pf4-------------------------------------//
        //====================================================================================//
        //=====pf4-01=====//
        //buttonBackup001_pf4
        buttonBackup001_pf4 = (Button) rootView.findViewById(R.id.buttonBackup001_pf4);
        // Each tap starts a new backup task; the task is stored so onDestroyView leaves the
        // database open while it runs.
        buttonBackup001_pf4
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        backupRestoreTask = new myAsyncTask05().execute();
                    }
                });

        //buttonRestore001_pf4
        buttonRestore001_pf4 = (Button) rootView
                .findViewById(R.id.buttonRestore001_pf4);
        // Opens the system content chooser for any MIME type. The activity, not the fragment,
        // starts it, so the result under request code 124 reaches the activity's own
        // onActivityResult first.
        buttonRestore001_pf4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                getActivity().startActivityForResult(Intent.createChooser(intent, "Select a file"), 124);

            }
        });
        //textView_backup_pf4
        textView_backup_pf4 = (TextView) rootView.findViewById(R.id.textView_backup_pf4);
        // Lists the four backup file names, each followed by a short label for the user.
        textView_backup_pf4.setText(fileNameUrl + " (로또번호 QR코드 url)\n" +
                fileNameRaw + " (로또번호 text)\n" +
                fileNameHistory + " (역대당첨번호 text)\n" +
                fileNameMain + " (복원용 파일)" + "\nDownload 폴더에 백업 + 외부 백업");
        //textView_restore_pf4
        textView_restore_pf4 = (TextView) rootView.findViewById(R.id.textView_restore_pf4);
        textView_restore_pf4.setText("복원 대상 파일: " + fileNameMain + "\n(기존 데이터 삭제됨)" +
                "\n(테이블당 최대 10000 줄까지 백업 및 복원가능)");

        //checkBox_alterReset_pf4
        checkBox_alterReset_pf4 = (CheckBox) rootView.findViewById(R.id.checkBox_alterReset_pf4);
        // Saves the flag and enables or greys out the reset-amount label, seek bar and both step
        // buttons. Those views are only found further down in this method, but the listener cannot
        // run before loadPrefs at the end, by which time all of them exist.
        checkBox_alterReset_pf4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                ed.putBoolean("prefAlterReset", isChecked);
                ed.commit();

                if (isChecked == true) {
                    textViewResetAmount.setTextColor(Color.BLACK);
                    seekBarResetAmount.setEnabled(true);
                    buttonResetAmountMinus.setEnabled(true);
                    buttonResetAmountPlus.setEnabled(true);
                } else {
                    // 0xffa9a9a9 is ARGB with full alpha and equal red, green and blue of 0xa9, a
                    // grey used as the disabled text colour.
                    textViewResetAmount.setTextColor((int) 0xffa9a9a9);
                    seekBarResetAmount.setEnabled(false);
                    buttonResetAmountMinus.setEnabled(false);
                    buttonResetAmountPlus.setEnabled(false);
                }
            }
        });

        //textViewResetAmount, seekBarResetAmount
        textViewResetAmount = (TextView) rootView.findViewById(R.id.textViewResetAmount);
        seekBarResetAmount = (SeekBar) rootView.findViewById(R.id.seekBarResetAmount);
        // The bar position is stored as is under prefResetAmount, so the saved count equals the
        // position, from 0 to the maximum set in the layout. This runs for drags, for the step
        // buttons and for setProgress in loadPrefs alike, so each of them both relabels and
        // commits.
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
        //buttonResetAmountMinus, buttonResetAmountPlus
        buttonResetAmountMinus = (Button) rootView.findViewById(R.id.buttonResetAmountMinus);
        buttonResetAmountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // setProgress clamps to the bar's range, so minus at 0 does nothing; otherwise it
                // triggers onProgressChanged, which saves the new count.
                seekBarResetAmount.setProgress(seekBarResetAmount.getProgress() - 1);

            }
        });
        buttonResetAmountPlus = (Button) rootView.findViewById(R.id.buttonResetAmountPlus);
        buttonResetAmountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One step up, clamped at the bar's maximum, saved through the same listener.
                seekBarResetAmount.setProgress(seekBarResetAmount.getProgress() + 1);

            }
        });

        //textView_listPerPage_pfsetting, seekBar_listPerPage_pfsetting
        textView_listPerPage_pfsetting = (TextView) rootView.findViewById(R.id.textView_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting = (SeekBar) rootView.findViewById(R.id.seekBar_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions map to page sizes in steps of 100 starting at 100: position 0 gives
                // 100, position 4 gives (4 + 1) * 100 = 500. loadPrefs applies the inverse, 500 /
                // 100 - 1 = 4.
                progress = (progress + 1) * 100;

                textView_listPerPage_pfsetting.setText("페이지당 로또 번호 출력 개수: " + progress + " 개");
                ed.putInt("prefListPerPage", progress);
                ed.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //button_listPerPageMinus_pfsetting, button_listPerPagePlus_pfsetting
        button_listPerPageMinus_pfsetting = (Button) rootView.findViewById(R.id.button_listPerPageMinus_pfsetting);
        button_listPerPageMinus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One position down is 100 fewer items per page; setProgress clamps at position 0,
                // which is 100 items.
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress() - 1);

            }
        });
        button_listPerPagePlus_pfsetting = (Button) rootView.findViewById(R.id.button_listPerPagePlus_pfsetting);
        button_listPerPagePlus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One position up is 100 more items per page, up to the bar's maximum position.
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress() + 1);

            }
        });

        //=====pf1-04=====//
        //textViewTermsOfService
        textViewTermsOfService = (TextView) rootView
                .findViewById(R.id.textViewTermsOfService);
        // HTML markup so Html.fromHtml colours the two warning lines red and turns the two anchors
        // into links.
        String strText = "* 앱 사용 안내 *"
                +
                "<br><font COLOR='RED'>이 앱은 로또 당첨을 보장하지 않습니다.</font>"
                +
                "<br><font COLOR='RED'>로또 결과의 책임은 구매자에게 있습니다.</font>"
                +
                "<br>이 앱은 부정확할 수 있으며, 오류가 있을 수 있습니다."
                +
                "<br>이 앱을 사용하는 것은 위 내용에 동의한 것으로 간주합니다."
                +
                "<br>"
                +
                "<br><a href=\"https://blog.site.example/52\">매뉴얼(사용설명서)</a>"
                + "<br>"
                + "<br><a href=\"http://www.site.example\">http://www.site.example</a>" +
                "<br>";
        // LinkMovementMethod is what makes the anchors react to taps; fromHtml alone only styles
        // them.
        textViewTermsOfService.setText(Html.fromHtml(strText));
        textViewTermsOfService.setClickable(true);
        textViewTermsOfService.setMovementMethod(LinkMovementMethod
                .getInstance());

        //textViewPrivacy
        textViewPrivacy = (TextView) rootView
                .findViewById(R.id.textViewPrivacy);
        String strPrivacy = "<a href=\"http://www.site.example/privacy/privacy2017.html\">개인정보처리방침</a>";
        // Same treatment as the terms text: one anchor rendered and made tappable.
        textViewPrivacy.setText(Html.fromHtml(strPrivacy));
        textViewPrivacy.setClickable(true);
        textViewPrivacy.setMovementMethod(LinkMovementMethod
                .getInstance());

        //appname, version, date
        final PackageManager pm = getActivity()
                .getPackageManager();
        // If the package lookup fails, ai is null and the label falls back to the literal
        // (unknown).
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(getActivity()
                    .getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        final String applicationName = (String) (ai != null ? pm
                .getApplicationLabel(ai) : "(unknown)");

        // versionName stays empty when the lookup fails, and the version line then shows nothing
        // after v.
        String versionName = "";
        try {
            versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A fixed epoch-millisecond value, not the current time, so the date shown stays the same
        // from run to run; SimpleDateFormat renders it as year.month.day in the device's default
        // time zone.
        long buildTime = 1622792749073L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String dateString = sdf.format(buildTime);

        textViewVersion = (TextView) rootView
                .findViewById(R.id.textViewVersion);
        // Shown as the label, then v and the version name, then the formatted date in brackets.
        textViewVersion.setText(applicationName + " v" + versionName
                + " (" + dateString + ")");


        // The database is opened for the life of the view and closed in onDestroyView, or at the
        // end of a backup or restore task still running then.
        database = new MyDatabase(getActivity().getApplicationContext());
        // The result of open() is only logged; the view is returned either way.
        if (database.open()) {
            Log.d(MyData.TAG, "Database is open.");
        } else {
            Log.d(MyData.TAG, "Database is not open.");
        }


        // Must run after every view above is found and every listener set, because it drives the
        // controls through their listeners.
        loadPrefs();

        return rootView;
    }

    /**
     * Copies the stored values into the controls and then writes them back, so afterwards every
     * key exists, with defaults of false for notify and alter-reset, 45 for the reset amount and
     * 100 items per page. Runs at the end of onCreateView and again after a restore to show the
     * restored values.
     */
    public void loadPrefs() {

        //pf1-01
        boolean prefValNotify = prefs.getBoolean("prefNotify", false);
        checkBoxNotify.setChecked(prefValNotify);

        //pf4
        boolean prefValAlterReset = prefs.getBoolean("prefAlterReset", false);
        // Setting the opposite state first and then the stored one makes the listener run at least
        // once, since setChecked fires only on a change; the last call leaves the box, the saved
        // flag and the enabled state of the reset controls all matching the stored value.
        checkBox_alterReset_pf4.setChecked(!prefValAlterReset);
        checkBox_alterReset_pf4.setChecked(prefValAlterReset);

        int prefResetAmount = prefs.getInt("prefResetAmount", 45);
        seekBarResetAmount.setProgress(prefResetAmount);

        int prefListPerPage = prefs.getInt("prefListPerPage", 100);
        // A stored 300 becomes position 300 / 100 - 1 = 2; the bar's listener then maps it back to
        // (2 + 1) * 100 = 300.
        seekBar_listPerPage_pfsetting.setProgress((prefListPerPage / 100) - 1);

        // These writes put back exactly the values read, including a page size the bar listener
        // had rounded to a multiple of 100, and create any key that was missing.
        ed.putBoolean("prefNotify", prefValNotify);
        ed.commit();

        ed.putBoolean("prefAlterReset", prefValAlterReset);
        ed.commit();

        ed.putInt("prefResetAmount", prefResetAmount);
        ed.commit();

        ed.putInt("prefListPerPage", prefListPerPage);
        ed.commit();
    }

    /**
     * Forwards a URI to the host; mListener is null before onAttach and after onDetach, so a call
     * then does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; attaching to any other context
        // fails at once with a RuntimeException naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDestroyView");

        // A running backup or restore still uses the database; it closes it at its end.
        if (backupRestoreTask == null || backupRestoreTask.getStatus() == AsyncTask.Status.FINISHED) {
            database.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDestroy");
    }

    private OnFragmentInteractionListener mListener;

    /**
     * Callback the host implements to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {

        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Writes the same files as myBackup05_pf4 but on the calling thread, building each text by
     * string concatenation, and then scans and sends them itself instead of returning them. The
     * url and raw files share one cursor over mylotto; the main file is written even when every
     * table is empty, holding only the preferences section.
     */
    public void myBackup_pf4() {

        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Log.d(MyData.TAG, "root.toString()=" + root.toString());

        // canWrite tests the Downloads folder itself; when it is false nothing is written and only
        // a toast is shown.
        if (root.canWrite()) {

            FileOutputStream out0 = null;

            FileOutputStream out = null;

            String strMain = "";

            //SharedPreferences
            String strTemp0 = "SharedPreferences:";
            // strMain collects the main file: each section is a header line ending in a colon, its
            // JSON lines, then two empty lines. myInput03_pf4 switches sections on these exact
            // header strings.
            strMain = strMain + strTemp0 + "\r\n";

            // getAll gives every stored key; JSONObject turns the map into one JSON line, e.g.
            // {"prefNotify":false,"prefListPerPage":100}, which restore reads back as a single
            // line.
            Map<String, ?> allEntries = prefs.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
            }
            JSONObject obj = new JSONObject(allEntries);
            String str = obj.toString();
            Log.d(MyData.TAG, "str= " + str);

            strMain = strMain + str + "\r\n\r\n";


            // uris and urisNames grow in step, one entry per written file: content URIs for the
            // send intent and file paths for the media scanner.
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> urisNames = new ArrayList<>();


            //==========//
            //url
            String strUrl = "";

            // Newest rows first by no. When the table is empty neither the url nor the raw file is
            // written, and any earlier copies in Downloads are left as they were.
            Cursor c = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);

            if (c.getCount() > 0) {

                while (c.moveToNext()) {

                    String sql_url = c.getString(c.getColumnIndex("url"));

                    // One url per line with CRLF endings; two empty lines close the file.
                    strUrl = strUrl + sql_url + "\r\n";
                }
                strUrl = strUrl + "\r\n\r\n";

                String fileNameUrl = this.fileNameUrl;
                File fileUrl = new File(root.getAbsolutePath(), fileNameUrl);
                out0 = null;
                try {
                    out0 = new FileOutputStream(fileUrl);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    out0.write(strUrl.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out0.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // FileProvider turns the file into a content URI under the authority package name
                // plus .provider, which has to match the provider the app declares.
                uris.add(FileProvider.getUriForFile(
                        getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName()
                                + ".provider", fileUrl));
                urisNames.add(fileUrl.toString());

                //==========//
                //raw (same cursor, read again from the start)
                c.moveToPosition(-1);

                String strUrlRaw = "";

                String myRegx = MyData.MyRegx;

                while (c.moveToNext()) {

                    String sql_no = c.getString(c.getColumnIndex("no"));
                    // Each row starts with its no and a colon on its own line, followed by one
                    // line per game cut out of its url.
                    strUrlRaw = strUrlRaw + sql_no + ":\r\n";

                    String sql_url = c.getString(c.getColumnIndex("url"));

                    // Each url is matched against MyData.MyRegx; every match is read through
                    // capture groups 3 to 7, one game each, so the pattern has to define all five
                    // and each must take part in the match.
                    Matcher m = Pattern.compile(myRegx).matcher(sql_url);

                    while (m.find()) {

                        for (int i = 3; i <= 7; i++) {

                            String sql_group1 = m.group(i);
                            String game = sql_group1.substring(0, 1);

                            String myLottoNum1 = sql_group1.substring(1, 3);
                            String myLottoNum2 = sql_group1.substring(3, 5);
                            String myLottoNum3 = sql_group1.substring(5, 7);
                            String myLottoNum4 = sql_group1.substring(7, 9);
                            String myLottoNum5 = sql_group1.substring(9, 11);
                            String myLottoNum6 = sql_group1.substring(11, 13);

                            strUrlRaw = strUrlRaw + myLottoNum1 + "," + myLottoNum2 + "," + myLottoNum3 + "," + myLottoNum4 + "," + myLottoNum5 + "," + myLottoNum6 + "\r\n";
                        }
                    }

                }

                strUrlRaw = strUrlRaw + "\r\n\r\n";

                File fileRaw = new File(root.getAbsolutePath(), fileNameRaw);
                try {
                    out = new FileOutputStream(fileRaw);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    out.write(strUrlRaw.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uris.add(FileProvider.getUriForFile(
                        getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName()
                                + ".provider", fileRaw));
                urisNames.add(fileRaw.toString());

            }


            //==========//
            //history
            String strUrlHistory = "";

            // The history table holds seven numbers per row; num7 is written after a slash, set
            // apart from the six main numbers.
            Cursor c7 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYHISTORY + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
            if (c7.getCount() > 0) {

                while (c7.moveToNext()) {
                    int sqlMyNo = c7.getInt(c7.getColumnIndex("no"));
                    int sqlMyNum1 = c7.getInt(c7.getColumnIndex("num1"));
                    int sqlMyNum2 = c7.getInt(c7.getColumnIndex("num2"));
                    int sqlMyNum3 = c7.getInt(c7.getColumnIndex("num3"));
                    int sqlMyNum4 = c7.getInt(c7.getColumnIndex("num4"));
                    int sqlMyNum5 = c7.getInt(c7.getColumnIndex("num5"));
                    int sqlMyNum6 = c7.getInt(c7.getColumnIndex("num6"));
                    int sqlMyNum_etc = c7.getInt(c7.getColumnIndex("num7"));

                    // %4d right-aligns no in four columns and %02d pads each number to two digits:
                    // no 5 with 1,2,3,4,5,6 and 7 gives "   5. 01,02,03,04,05,06/07". A no above
                    // 9999 simply widens the column.
                    strUrlHistory = strUrlHistory + String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n", sqlMyNo, sqlMyNum1, sqlMyNum2, sqlMyNum3, sqlMyNum4, sqlMyNum5, sqlMyNum6, sqlMyNum_etc);
                }

                c7.close();

                strUrlHistory = strUrlHistory + "\r\n\r\n";

                File fileHistory = new File(root.getAbsolutePath(), fileNameHistory);
                try {
                    out = new FileOutputStream(fileHistory);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    out.write(strUrlHistory.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uris.add(FileProvider.getUriForFile(
                        getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName()
                                + ".provider", fileHistory));
                urisNames.add(fileHistory.toString());


            }


            //============================================================//
            //mylotto
            {
                // mylotto is queried again for the main file; each row becomes one JSON line with
                // no, gamecount and url, the three columns restore inserts. An empty table writes
                // no header, and restore then deletes that table's rows and adds none back.
                Cursor c00 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                if (c00.getCount() > 0) {

                    String strTemp = "mylotto:";
                    strMain = strMain + strTemp + "\r\n";
                    while (c00.moveToNext()) {

                        JSONObject jsonObj = new JSONObject();
                        // A JSONException drops only this row; the rest of the section is still
                        // written.
                        try {
                            jsonObj.put("no", c00.getInt(c00.getColumnIndex("no")));
                            jsonObj.put("gamecount", c00.getInt(c00.getColumnIndex("gamecount")));
                            jsonObj.put("url", c00.getString(c00.getColumnIndex("url")));
                            strMain = strMain + jsonObj.toString() + "\r\n";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    strMain = strMain + "\r\n\r\n";


                }
            }

            //============================================================//
            //myselection
            {
                // Same line form with no, name and value; myfilter below uses it too, and restore
                // parses both with matching insert statements.
                Cursor c01 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYSELECTION + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                if (c01.getCount() > 0) {

                    String strTemp = "myselection:";
                    strMain = strMain + strTemp + "\r\n";
                    while (c01.moveToNext()) {

                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("no", c01.getInt(c01.getColumnIndex("no")));
                            jsonObj.put("name", c01.getString(c01.getColumnIndex("name")));
                            jsonObj.put("value", c01.getString(c01.getColumnIndex("value")));
                            strMain = strMain + jsonObj.toString() + "\r\n";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    strMain = strMain + "\r\n\r\n";

                }
            }

            //============================================================//
            //myfilter
            {
                Cursor c02 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYFILTER + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                if (c02.getCount() > 0) {

                    String strTemp = "myfilter:";
                    strMain = strMain + strTemp + "\r\n";
                    while (c02.moveToNext()) {

                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("no", c02.getInt(c02.getColumnIndex("no")));
                            jsonObj.put("name", c02.getString(c02.getColumnIndex("name")));
                            jsonObj.put("value", c02.getString(c02.getColumnIndex("value")));
                            strMain = strMain + jsonObj.toString() + "\r\n";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    strMain = strMain + "\r\n\r\n";


                }
            }

            //==========//
            File fileMain = new File(root.getAbsolutePath(), fileNameMain);
            // Overwrites any earlier main file in Downloads; it is the only file a restore reads.
            try {
                out = new FileOutputStream(fileMain);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                out.write(strMain.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            uris.add(FileProvider.getUriForFile(
                    getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName()
                            + ".provider", fileMain));
            urisNames.add(fileMain.toString());

            if (!uris.isEmpty()) {

                String[] tmpStrArray02 = new String[urisNames.size()];
                for (int j = 0; j < urisNames.size(); j++) {
                    tmpStrArray02[j] = urisNames.get(j);
                }

                // scanFile registers the written paths with the media store so other apps and file
                // browsers see them; no callback is passed.
                MediaScannerConnection
                        .scanFile(
                                getActivity().getApplicationContext(),
                                tmpStrArray02,
                                null, null);

                Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)=" + Arrays.toString(tmpStrArray02));

                Toast.makeText(
                        getActivity(),
                        "Download 디렉토리에 저장되었습니다.\n네트워크를 통한 외부 백업을 진행합니다",
                        Toast.LENGTH_SHORT).show();

                {
                    // Send by
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

                    // The read grant lets the app that receives ACTION_SEND_MULTIPLE open the
                    // content URIs listed in EXTRA_STREAM.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    intent.setType("plain/text");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Lotto Data");

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                    startActivity(intent);
                }


            } else {
                Toast.makeText(getActivity(), "백업할 데이터가 없습니다.",
                        Toast.LENGTH_SHORT).show();
            }


            // c served both the url and the raw pass, so it is closed only after both; when the
            // write check fails it is never opened.
            c.close();


        } else {
            Toast.makeText(getActivity(),
                    "외부 메모리에 접근할 수 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    //myBackup05_pf4
    public MyClass myBackup05_pf4() {

        // Worker-thread form of the backup, called from myAsyncTask05.doInBackground: it writes
        // the same files, builds each text in a StringBuilder, and returns the URIs and paths for
        // the main thread instead of touching views. It returns null after posting a toast when
        // Downloads is not writable or the main file could not be written.
        File internalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Log.d(MyData.TAG, "root.toString()=" + internalFilesDir.toString());
        // root is a fresh File for the same path; canWrite below tests write access to the
        // Downloads folder.
        File root = new File(internalFilesDir.getAbsolutePath());

        if (root.canWrite()) {

            String myRegx = MyData.MyRegx;

            StringBuilder sbUrl = new StringBuilder();
            StringBuilder sbUrlRaw = new StringBuilder();
            StringBuilder sbUrlHistory = new StringBuilder();
            StringBuilder sbMain = new StringBuilder();

            // The same four headers myInput03_pf4 matches, in the same order, so a header's index
            // here equals strTempNum there. Only index 0 is read from this array; the other
            // headers are written as literals below and have to stay identical.
            String[] strTempArray = {"SharedPreferences:", "mylotto:", "myselection:", "myfilter:"};

            //SharedPreferences
            String strTemp0 = strTempArray[0];
            sbMain.append(strTemp0 + "\r\n");

            Map<String, ?> allEntries = prefs.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
            }
            JSONObject obj = new JSONObject(allEntries);
            String str = obj.toString();
            Log.d(MyData.TAG, "str= " + str);
            sbMain.append(str + "\r\n\r\n");

            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> urisNames = new ArrayList<>();

            //==========//
            //url
            FileOutputStream fos = null;
            File fileUrl;
            Cursor c = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
            {
                // The url and raw files are written only when mylotto has rows; otherwise neither
                // joins the lists.
                if (c.getCount() > 0) {

                    while (c.moveToNext()) {

                        String sql_url = c.getString(c.getColumnIndex("url"));

                        sbUrl.append(sql_url + "\r\n");
                    }

                    sbUrl.append("\r\n\r\n");
                    fileUrl = new File(root.getAbsolutePath(), fileNameUrl);
                    try {
                        fos = new FileOutputStream(fileUrl);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.write(sbUrl.toString().getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    uris.add(FileProvider.getUriForFile(
                            getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName()
                                    + ".provider", fileUrl));
                    urisNames.add(fileUrl.toString());

                    //==========//
                    //raw (same cursor, read again from the start)
                    {

                        // moveToPosition(-1) puts the cursor before the first row, so the first
                        // moveToNext lands on row 0 again.
                        c.moveToPosition(-1);
                        while (c.moveToNext()) {

                            String sql_no = c.getString(c.getColumnIndex("no"));
                            sbUrlRaw.append(sql_no + ":\r\n");

                            String sql_url = c.getString(c.getColumnIndex("url"));
                            Matcher m = Pattern.compile(myRegx).matcher(sql_url);
                            while (m.find()) {

                                for (int i = 3; i <= 7; i++) {

                                    String sql_group1 = m.group(i);
                                    String game = sql_group1.substring(0, 1);

                                    String myLottoNum1 = sql_group1.substring(1, 3);
                                    String myLottoNum2 = sql_group1.substring(3, 5);
                                    String myLottoNum3 = sql_group1.substring(5, 7);
                                    String myLottoNum4 = sql_group1.substring(7, 9);
                                    String myLottoNum5 = sql_group1.substring(9, 11);
                                    String myLottoNum6 = sql_group1.substring(11, 13);

                                    sbUrlRaw.append(myLottoNum1 + "," + myLottoNum2 + "," + myLottoNum3 + "," + myLottoNum4 + "," + myLottoNum5 + "," + myLottoNum6 + "\r\n");
                                }
                            }

                        }

                        sbUrlRaw.append("\r\n\r\n");

                        File fileRaw = new File(root.getAbsolutePath(), fileNameRaw);
                        try {
                            fos = new FileOutputStream(fileRaw);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(sbUrlRaw.toString().getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        uris.add(FileProvider.getUriForFile(
                                getActivity().getApplicationContext(),
                                getActivity().getApplicationContext().getPackageName()
                                        + ".provider", fileRaw));
                        urisNames.add(fileRaw.toString());

                    }

                }

            }


            //==========//
            //history
            File fileHistory;
            {
                // Same history layout as in myBackup_pf4, newest no first, up to
                // BACKUP_MAX_ROW_PER_TABLE rows.
                Cursor c_history = database.rawQuery("SELECT  * FROM " + database.TABLE_MYHISTORY + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                if (c_history.getCount() > 0) {

                    while (c_history.moveToNext()) {
                        int sqlMyNo = c_history.getInt(c_history.getColumnIndex("no"));
                        int sqlMyNum1 = c_history.getInt(c_history.getColumnIndex("num1"));
                        int sqlMyNum2 = c_history.getInt(c_history.getColumnIndex("num2"));
                        int sqlMyNum3 = c_history.getInt(c_history.getColumnIndex("num3"));
                        int sqlMyNum4 = c_history.getInt(c_history.getColumnIndex("num4"));
                        int sqlMyNum5 = c_history.getInt(c_history.getColumnIndex("num5"));
                        int sqlMyNum6 = c_history.getInt(c_history.getColumnIndex("num6"));
                        int sqlMyNum_etc = c_history.getInt(c_history.getColumnIndex("num7"));

                        sbUrlHistory.append(String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n", sqlMyNo, sqlMyNum1, sqlMyNum2, sqlMyNum3, sqlMyNum4, sqlMyNum5, sqlMyNum6, sqlMyNum_etc));
                    }

                    c_history.close();

                    sbUrlHistory.append("\r\n\r\n");

                    fileHistory = new File(root.getAbsolutePath(), fileNameHistory);
                    try {
                        fos = new FileOutputStream(fileHistory);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.write(sbUrlHistory.toString().getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    uris.add(FileProvider.getUriForFile(
                            getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName()
                                    + ".provider", fileHistory));
                    urisNames.add(fileHistory.toString());

                }
            }

            //============================================================//
            //mylotto
            {
                Cursor c00 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                if (c00.getCount() > 0) {

                    String strTemp = "mylotto:";
                    sbMain.append(strTemp + "\r\n");
                    while (c00.moveToNext()) {

                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("no", c00.getInt(c00.getColumnIndex("no")));
                            jsonObj.put("gamecount", c00.getInt(c00.getColumnIndex("gamecount")));
                            jsonObj.put("url", c00.getString(c00.getColumnIndex("url")));
                            sbMain.append(jsonObj.toString() + "\r\n");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    sbMain.append("\r\n\r\n");

                }
            }

            //============================================================//
            //myselection
            {
                Cursor c01 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYSELECTION + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                if (c01.getCount() > 0) {

                    String strTemp = "myselection:";
                    sbMain.append(strTemp + "\r\n");
                    while (c01.moveToNext()) {

                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("no", c01.getInt(c01.getColumnIndex("no")));
                            jsonObj.put("name", c01.getString(c01.getColumnIndex("name")));
                            jsonObj.put("value", c01.getString(c01.getColumnIndex("value")));
                            sbMain.append(jsonObj.toString() + "\r\n");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    sbMain.append("\r\n\r\n");

                }
            }

            //============================================================//
            //myfilter
            {
                Cursor c02 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYFILTER + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
                if (c02.getCount() > 0) {

                    String strTemp = "myfilter:";
                    sbMain.append(strTemp + "\r\n");
                    while (c02.moveToNext()) {

                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("no", c02.getInt(c02.getColumnIndex("no")));
                            jsonObj.put("name", c02.getString(c02.getColumnIndex("name")));
                            jsonObj.put("value", c02.getString(c02.getColumnIndex("value")));
                            sbMain.append(jsonObj.toString() + "\r\n");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    sbMain.append("\r\n\r\n");

                }
            }

            //==========//
            File fileMain = new File(root.getAbsolutePath(), fileNameMain);
            // Turns true only when write returns without an IOException, and decides below between
            // returning the lists and returning null.
            boolean mainWritten = false;
            try {
                fos = new FileOutputStream(fileMain);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                fos.write(sbMain.toString().getBytes());
                mainWritten = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            uris.add(FileProvider.getUriForFile(
                    getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName()
                            + ".provider", fileMain));
            urisNames.add(fileMain.toString());

            c.close();

            // fileMain is always added, so uris is never empty here; the result is null only when
            // writing the main file failed, as without it there is nothing to restore from. This
            // runs on the worker thread, so the Toasts are shown on the main thread.
            if (!uris.isEmpty() && mainWritten) {
                return new MyClass(uris, urisNames);
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "백업할 데이터가 없습니다.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(),
                            "외부 메모리에 접근할 수 없습니다.", Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

    //myBackup05_postExcute
    public void myBackup05_postExcute(MyClass myClass) {

        // Main-thread half of the backup, called from onPostExecute only with a non-null result:
        // it feeds the paths to the media scanner, shows a toast and starts the send intent with
        // the URIs, in the order the files were written.
        ArrayList<Uri> uris = myClass.uris;
        ArrayList<String> urisNames = myClass.urisNames;

        String[] tmpStrArray02 = new String[urisNames.size()];
        for (int j = 0; j < urisNames.size(); j++) {
            tmpStrArray02[j] = urisNames.get(j);
        }

        MediaScannerConnection
                .scanFile(
                        getActivity().getApplicationContext(),
                        tmpStrArray02,
                        null, null);

        Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)=" + Arrays.toString(tmpStrArray02));

        Toast.makeText(
                getActivity(),
                "Download 디렉토리에 저장되었습니다.\n네트워크를 통한 외부 백업을 진행합니다",
                Toast.LENGTH_SHORT).show();

        // Started from the fragment after the worker finished, so it needs the fragment attached,
        // which onPostExecute checks through getView() before calling here.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setType("plain/text");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Lotto Data");

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        startActivity(intent);
    }

    /**
     * Carries the two parallel lists from the worker to the main thread: uris at index i is the
     * content URI of the file whose path is at urisNames index i. As an inner class, each instance
     * also refers to this fragment.
     */
    public class MyClass {
        ArrayList<Uri> uris;
        ArrayList<String> urisNames;

        public MyClass(ArrayList<Uri> uris, ArrayList<String> urisNames) {

            this.uris = uris;
            this.urisNames = urisNames;
        }
    }

    //------------//
    class myAsyncTask05 extends AsyncTask<Void, Void, Void> {

        /**
         * Result of myBackup05_pf4, set on the worker and read in onPostExecute; null means
         * nothing is shared.
         */
        MyClass myclass001;

        @Override
        protected void onPreExecute() {
            // A new non-cancelable spinner is shown before the worker starts, so the screen cannot
            // be used while the files are written.
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 백업");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The task's result type is Void, so the backup result travels through myclass001
            // instead of the AsyncTask result parameter.
            myclass001 = myBackup05_pf4();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The activity was recreated while the backup ran: its dialog is gone with it.
            if (getView() == null) {
                database.close();
                return;
            }

            // Dismissed before the send intent starts, so the spinner is gone when the user
            // returns.
            mProgress.dismiss();

            if (myclass001 != null) {
                myBackup05_postExcute(myclass001);
            }

        }

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onActivityResult---- / requestCode=" + reqCode);

        // 124 is the request code the restore button uses, and -1 is the value of
        // Activity.RESULT_OK, so a cancelled chooser starts nothing.
        if (reqCode == 124) {
            if (resultCode == -1) {
                // getData() holds the content URI of the picked file; data is read only in the
                // RESULT_OK case.
                Uri uri = data.getData();
                Log.d(MyData.TAG, "data.getData().toString()=" + data.getData().toString());
                Log.d(MyData.TAG, "uri.getPath()=" + uri.getPath());

                // The restore runs on a worker; the task is stored so onDestroyView leaves the
                // database open until it ends.
                backupRestoreTask = new myAsyncTask02().execute(uri);

            }
        }
    }

    /**
     * Reads the whole document behind uri through the content resolver line by line and ends each
     * line with a single newline, so CRLF lines come back as LF. On an IOException it logs and
     * returns what was read so far, possibly an empty string.
     */
    private String readTextFile(Uri uri) {

        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(getActivity().getContentResolver().openInputStream(uri))
            );

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    class myAsyncTask02 extends AsyncTask<Uri, Void, Void> {

        /**
         * Result of myInput03_pf4, kept on the task for onPostExecute to choose between the two
         * toasts.
         */
        boolean restored;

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
        protected Void doInBackground(Uri... uris) {

            // Only the first URI is used; onActivityResult passes exactly one.
            restored = myInput03_pf4(uris[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The activity was recreated while the restore ran: its dialog is gone with it.
            if (getView() == null) {
                database.close();
                return;
            }

            // Pushes the restored preferences into the controls; a changed notify value also
            // schedules or cancels the job through that check box's listener.
            loadPrefs();

            Toast.makeText(getActivity(), restored ? "데이터 복원 완료" : "복원할 데이터가 없습니다.",
                    Toast.LENGTH_SHORT).show();


            mProgress.dismiss();

        }

    }

    public void myRefresh() {

    }

    //myInput03_pf4
    // Returns false, with the rows left as they were, when the file cannot be read or holds no
    // section of a main backup file.
    public boolean myInput03_pf4(Uri uri) {

        // strTempNum is the current section, -1 until the first header line, so lines before any
        // header are ignored. Index 0 is the preferences line, 1 to 3 the three tables.
        String[] strTempArray = {"SharedPreferences:", "mylotto:", "myselection:", "myfilter:"};
        int strTempNum = -1;
        boolean restored = false;

        BufferedReader reader = null;

        try {
            // Opening the stream first means a URI that cannot be opened throws
            // FileNotFoundException, an IOException, before any transaction exists.
            reader = new BufferedReader(
                    new InputStreamReader(getActivity().getContentResolver().openInputStream(uri))
            );

            // transaction
            database.db.beginTransaction();

            // The existing rows are deleted only once the file is open, inside the transaction, so
            // a file that cannot be read leaves them in place. The mylotto rows are restored with
            // their own "no" values, so no sequence reset is issued for that table.
            database.execSQL("delete from " + database.TABLE_MYLOTTO);
            database.execSQL("delete from " + database.TABLE_MYSELECTION);
            // Deleting the SQLITE_SEQUENCE row resets the counter SQLite keeps for an
            // AUTOINCREMENT table, so it no longer carries the highest no the table held before
            // the restore.
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + database.TABLE_MYSELECTION + "'");

            database.execSQL("delete from " + database.TABLE_MYFILTER);
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + database.TABLE_MYFILTER + "'");

            // line
            String line;

            // A blank separator line, or any other line that is not valid JSON, throws
            // JSONException in its section branch and is skipped there, so the empty lines the
            // backup writes between sections do no harm.
            while ((line = reader.readLine()) != null) {

                // section header lines only switch the current section
                if (line.equals(strTempArray[0])) {
                    strTempNum = 0;
                    continue;
                } else if (line.equals(strTempArray[1])) {
                    strTempNum = 1;
                    continue;
                } else if (line.equals(strTempArray[2])) {
                    strTempNum = 2;
                    continue;
                } else if (line.equals(strTempArray[3])) {
                    strTempNum = 3;
                    continue;
                }

                // at SharedPreferences
                if (strTempNum == 0) {

                    // The preferences section holds one JSON object line; each key is written with
                    // the editor method that matches the parsed value type and committed at once.
                    // These commits sit outside the database transaction, so they stay even when
                    // the table changes are rolled back, and values of any other type, such as
                    // nested objects or arrays, are left out.
                    try {
                        JSONObject obj2 = new JSONObject(line);
                        Log.d(MyData.TAG, "+++obj2.toString() = " + obj2.toString());

                        // org.json parses a whole number that fits into an int as Integer and a
                        // larger one as Long, so a stored int comes back through putInt.
                        for (Iterator<String> iter = obj2.keys(); iter.hasNext(); ) {
                            String key = iter.next();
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

                    // mylotto
                } else if (strTempNum == 1) {

                    // Each line becomes one row with its saved no, gamecount and url; a line
                    // missing one of these keys throws JSONException and is skipped alone. An
                    // SQLException from executeInsert instead leaves the loop for the outer catch.
                    try {
                        JSONObject obj2 = new JSONObject(line);

                        // make sql for insert with column name
                        String sql2 = "insert into " + MyDatabase.TABLE_MYLOTTO
                                + " (no, gamecount, url) values (?,?,?)";

                        // make SQLiteStatement
                        SQLiteStatement insertStmt2 = database.db.compileStatement(sql2);

                        // binding No. starts from 1

                        insertStmt2.bindLong(1, obj2.getInt("no"));
                        insertStmt2.bindLong(2, obj2.getInt("gamecount"));
                        insertStmt2.bindString(3, obj2.getString("url"));

                        insertStmt2.executeInsert();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // myselection
                } else if (strTempNum == 2) {

                    // myselection rows are inserted with their saved no, so restored rows keep the
                    // numbers they had when backed up.
                    try {
                        JSONObject obj2 = new JSONObject(line);

                        // make sql for insert with column name
                        String sql2 = "insert into " + MyDatabase.TABLE_MYSELECTION
                                + " (no, name, value) values (?,?,?)";

                        // make SQLiteStatement
                        SQLiteStatement insertStmt2 = database.db.compileStatement(sql2);

                        // binding No. starts from 1

                        insertStmt2.bindLong(1, obj2.getInt("no"));
                        insertStmt2.bindString(2, obj2.getString("name"));
                        insertStmt2.bindString(3, obj2.getString("value"));

                        insertStmt2.executeInsert();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // myfilter
                } else if (strTempNum == 3) {

                    // myfilter rows follow the same no, name, value form as myselection.
                    try {
                        JSONObject obj2 = new JSONObject(line);

                        // make sql for insert with column name
                        String sql2 = "insert into " + MyDatabase.TABLE_MYFILTER
                                + " (no, name, value) values (?,?,?)";

                        // make SQLiteStatement
                        SQLiteStatement insertStmt2 = database.db.compileStatement(sql2);

                        // binding No. starts from 1

                        insertStmt2.bindLong(1, obj2.getInt("no"));
                        insertStmt2.bindString(2, obj2.getString("name"));
                        insertStmt2.bindString(3, obj2.getString("value"));

                        insertStmt2.executeInsert();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            // db
            try {
                // set commit complete; a file without any section header is not a backup, and the
                // deletes are rolled back
                restored = strTempNum != -1;
                if (restored) {
                    // This only marks the transaction; the commit happens in endTransaction below,
                    // and without the mark endTransaction rolls everything back, the deletes
                    // included.
                    database.db.setTransactionSuccessful();
                }

            } catch (Exception e) {
                // trace
                Log.d(MyData.TAG, "Exception in insert", e);

            } finally {
                // end Transaction
                database.db.endTransaction();
            }

        } catch (IOException | SQLException e) {
            // Reached for an IOException from opening or reading the file and an SQLException from
            // the deletes or inserts. A failure inside the loop leaves the transaction open here,
            // and ending it unmarked rolls it back; restored stays false.
            e.printStackTrace();
            if (database.db.inTransaction()) {
                database.db.endTransaction();
            }
        } finally {
            // The reader is closed on every path, success or failure.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // True once at least one header line was read and reading reached the end of the file.
        return restored;
    }

    //testJson001
    public void testJson001() {

        // Logs every preference, round-trips the whole map through a JSON string, writes each
        // value back with the same type dispatch as the restore, and logs the map again so the two
        // listings can be compared.
        Log.d(MyData.TAG, "prefs.getAll() - start -");

        Map<String, ?> allEntries = prefs.getAll();

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
        }

        Log.d(MyData.TAG, "prefs.getAll() - end -");


        Log.d(MyData.TAG, "allEntries.toString() = " + allEntries.toString());

        // JSONObject built from the map, then serialised and parsed again below, so the values
        // pass through the same text form a backup file holds.
        JSONObject obj = new JSONObject(allEntries);
        Log.d(MyData.TAG, "obj.toString() = " + obj.toString());

        try {
            JSONObject obj2 = new JSONObject(obj.toString());
            Log.d(MyData.TAG, "obj2.toString() = " + obj2.toString());

            for (Iterator<String> iter = obj2.keys(); iter.hasNext(); ) {
                String key = iter.next();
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

            allEntries = prefs.getAll();

            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
            }

            Log.d(MyData.TAG, "prefs.getAll() - end -");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //testJson002
    public void testJson002() {

        // Same round trip, but the preference map is nested under two keys, mine001 and mine002,
        // of one outer object; only the copy under mine001 is written back.
        Log.d(MyData.TAG, "prefs.getAll() - start -");

        Map<String, ?> allEntries = prefs.getAll();

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
        }

        Log.d(MyData.TAG, "prefs.getAll() - end -");

        Log.d(MyData.TAG, "allEntries.toString() = " + allEntries.toString());

        JSONObject obj = new JSONObject(allEntries);

        JSONObject obj_profile = new JSONObject();
        try {

            // Both keys refer to the same JSONObject, so toString writes its content twice, once
            // under each key.
            obj_profile.put("mine001", obj);
            obj_profile.put("mine002", obj);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.d(MyData.TAG, "obj.toString() = " + obj_profile.toString());

        try {
            JSONObject obj2 = new JSONObject(obj_profile.toString());
            Log.d(MyData.TAG, "obj2.toString() = " + obj2.toString());

            for (Iterator<String> iter = obj2.keys(); iter.hasNext(); ) {
                String key = iter.next();
                Object value = obj2.get(key);

                if (key.equals("mine001")) {
                    Log.d(MyData.TAG, "value = " + value);
                    // After reparsing, the nested value comes back as a JSONObject, so this check
                    // passes for mine001 and its keys go through the usual type dispatch.
                    if (value instanceof JSONObject) {

                        JSONObject obj3 = ((JSONObject) value);
                        Log.d(MyData.TAG, "obj3.toString() = " + obj3.toString());

                        for (Iterator<String> iter2 = obj3.keys(); iter2.hasNext(); ) {

                            String key2 = iter2.next();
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

            // Logs the preferences again after the write-back, for comparison with the listing at
            // the start.
            Log.d(MyData.TAG, "prefs.getAll() - start -");

            allEntries = prefs.getAll();

            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
            }

            Log.d(MyData.TAG, "prefs.getAll() - end -");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
