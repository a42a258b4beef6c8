/*
 * Backs up and restores the app's lottery data and runs its settings controls, whose listeners
 * save each change at once to a shared preferences file through one shared editor. A backup runs
 * in an AsyncTask: myBackup05_pf4 turns all preferences and the mylotto, history, myselection and
 * myfilter tables into up to four text files in Downloads, and myBackup05_postExcute then scans
 * them and offers them to other apps. A restore starts with a file picker whose result reaches
 * onActivityResult, which passes the chosen URI to a second AsyncTask running myInput03_pf4.
 * myInput03_pf4 reads the main file's section headers and JSON lines back into the preferences and
 * tables. The database opened in onCreateView must stay open while either task runs, so the view
 * or the task, whichever ends last, closes it.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen: notifications, backup/restore and display options.
 */
public class PlaceholderFragmentSetting extends Fragment {
    /**
     * Key under which newInstance stores the section number and onCreate reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number from the arguments; it stays 0 when the fragment was created without
     * arguments.
     */
    private int mNum;

    /**
     * Host activity as listener, set in onAttach and cleared in onDetach, so it is null whenever
     * the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Opened in onCreateView and used by the backup and restore tasks on their background threads
     * as well as on the main thread.
     */
    MyDatabase database;
    /**
     * Preferences file named MyData.ProjectName, read by loadPrefs and both backup methods.
     */
    SharedPreferences prefs;
    /**
     * One editor shared by every listener, loadPrefs and the restore; each put is followed by
     * commit, which writes to disk before returning.
     */
    SharedPreferences.Editor ed;
    CheckBox checkBoxNotify;
    Button buttonBackup001_pf4;
    Button buttonRestore001_pf4;
    TextView textView_backup_pf4;
    TextView textView_restore_pf4;
    CheckBox checkBox_alterReset_pf4;
    TextView textViewResetAmount;
    SeekBar seekBarResetAmount;
    Button buttonResetAmountMinus;
    Button buttonResetAmountPlus;
    TextView textView_listPerPage_pfsetting;
    SeekBar seekBar_listPerPage_pfsetting;
    Button button_listPerPageMinus_pfsetting;
    Button button_listPerPagePlus_pfsetting;

    TextView textViewTermsOfService;
    TextView textViewPrivacy;
    TextView textViewVersion;
    ImageView imageView002_pf4;
    ImageView imageView004_pf4;
    ImageView imageView006_pf4;
    ImageView imageView008_pf4;
    ImageView imageView010_pf4;
    ImageView imageView012_pf4;
    ImageView imageView014_pf4;
    /**
     * Spinner created by whichever task starts; starting a second task before the first ends
     * replaces this reference.
     */
    ProgressDialog mProgress;
    /**
     * Last started backup or restore task; onDestroyView checks its status to decide whether it or
     * the task closes the database.
     */
    AsyncTask backupRestoreTask;
    int incrementValue = 5;


    /**
     * Caps each table query at the newest 10000 rows, ordered by no descending, so older rows are
     * left out of a backup; the restore label shown to the user quotes the same limit.
     */
    final int BACKUP_MAX_ROW_PER_TABLE = 10000;
    /**
     * Four file names written to Downloads by a backup; only the main file is read back by a
     * restore, the other three are plain text for reading.
     */
    String fileNameUrl = "l_lottodata_url.txt";
    String fileNameRaw = "l_lottodata_raw.txt";
    String fileNameHistory = "l_lottodata_history.txt";
    String fileNameMain = "l_lottodata_main.txt";

    // NewInstance constructor for creating fragment with arguments
    public static PlaceholderFragmentSetting newInstance(int sectionNumber) {
        PlaceholderFragmentSetting fragment = new PlaceholderFragmentSetting();
        // The section number travels in the arguments Bundle, which the framework keeps when it
        // recreates the fragment, so onCreate reads it from there.
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null only when the fragment was built without newInstance; mNum then keeps
        // its default of 0.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onCreate");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(MyData.TAG,"PlaceholderFragmentSetting::onCreateView");

        View rootView = inflater.inflate(R.layout.placeholderfragmentsetting, container, false);


        // Mode 0 is Context.MODE_PRIVATE; the application context is used so the preferences
        // object does not keep this activity alive.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, 0);
        ed = prefs.edit();

        checkBoxNotify = (CheckBox)rootView.findViewById(R.id.checkBoxNotify);
        // Saves the choice, then asks the host to schedule or cancel background jobs; the cast
        // requires the host to be MainActivity. Because loadPrefs calls setChecked, this listener
        // can also run while the screen opens if the stored value differs from the layout's
        // initial state.
        checkBoxNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ed.putBoolean("prefNotify", isChecked);
                ed.commit();
                if(isChecked){
                    ((MainActivity)getActivity()).scheduleJob();
                } else{
                    ((MainActivity)getActivity()).cancelAllJobs();
                }
            }
        });



        buttonBackup001_pf4 = (Button)rootView.findViewById(R.id.buttonBackup001_pf4);
        buttonBackup001_pf4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Runs myBackup05_pf4 off the main thread; the returned task is kept so
                // onDestroyView can see whether it still needs the database.
                backupRestoreTask = new myAsyncTask05().execute();
            }
        });


        buttonRestore001_pf4 = (Button)rootView.findViewById(R.id.buttonRestore001_pf4);
        buttonRestore001_pf4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Any file type may be picked, since the backup may come back through any app; the
                // request is started on the host activity with code 124, the code onActivityResult
                // below matches to start a restore.
                Intent intent001 = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                getActivity().startActivityForResult(Intent.createChooser(intent001, "Select a file"), 124);
            }
        });


        textView_backup_pf4 = (TextView)rootView.findViewById(R.id.textView_backup_pf4);
        // Lists the four backup file names with what each one holds, and that they go to Downloads
        // and are also shared outward.
        textView_backup_pf4.setText(fileNameUrl+" (로또번호 QR코드 url)\n"
                +fileNameRaw+" (로또번호 text)\n"
                +fileNameHistory+" (역대당첨번호 text)\n"
                +fileNameMain+" (복원용 파일)\nDownload 폴더에 백업 + 외부 백업");

        textView_restore_pf4 = (TextView)rootView.findViewById(R.id.textView_restore_pf4);
        // Tells the user which file a restore reads, that existing data is deleted, and the per
        // table row limit.
        textView_restore_pf4.setText("복원 대상 파일: "+fileNameMain+"\n(기존 데이터 삭제됨)\n" +
                "(테이블당 최대 10000 줄까지 백업 및 복원가능)");


        checkBox_alterReset_pf4 = (CheckBox)rootView.findViewById(R.id.checkBox_alterReset_pf4);
        // Saves the flag and, when it is off, greys out and disables the reset amount label, seek
        // bar and buttons. It uses fields assigned only further down, so it must not fire before
        // those lookups; loadPrefs, which triggers it, runs at the end of onCreateView.
        checkBox_alterReset_pf4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ed.putBoolean("prefAlterReset", isChecked);
                ed.commit();
                if(isChecked){
                    // Colors are ARGB: opaque black for enabled text, opaque grey for disabled
                    // text.
                    textViewResetAmount.setTextColor(0xFF000000);
                    seekBarResetAmount.setEnabled(true);
                    buttonResetAmountMinus.setEnabled(true);
                    buttonResetAmountPlus.setEnabled(true);
                } else{
                    textViewResetAmount.setTextColor(0xffA9A9A9);
                    seekBarResetAmount.setEnabled(false);
                    buttonResetAmountMinus.setEnabled(false);
                    buttonResetAmountPlus.setEnabled(false);
                }
            }
        });


        textViewResetAmount = (TextView)rootView.findViewById(R.id.textViewResetAmount);
        seekBarResetAmount = (SeekBar)rootView.findViewById(R.id.seekBarResetAmount);
        seekBarResetAmount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is used directly as the count; this also fires for programmatic
                // setProgress calls, so the plus and minus buttons and loadPrefs all save through
                // here.
                textViewResetAmount.setText("로또조합 초기화 버튼 터치시 생성될 랜덤 예상수 개수: " + progress + " 개");

                ed.putInt("prefResetAmount", progress);
                ed.commit();
            }

        });

        buttonResetAmountMinus = (Button)rootView.findViewById(R.id.buttonResetAmountMinus);
        buttonResetAmountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress clamps to the bar's range, so minus at 0 or plus at the maximum
                // leaves the value, and the saved preference, unchanged.
                seekBarResetAmount.setProgress(seekBarResetAmount.getProgress()-1);
            }
        });

        buttonResetAmountPlus = (Button)rootView.findViewById(R.id.buttonResetAmountPlus);
        buttonResetAmountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBarResetAmount.setProgress(seekBarResetAmount.getProgress()+1);
            }
        });



        textView_listPerPage_pfsetting = (TextView)rootView.findViewById(R.id.textView_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting = (SeekBar)rootView.findViewById(R.id.seekBar_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a page size in steps of 100: progress 0 gives 100, progress 4
                // gives 500; loadPrefs applies the inverse when filling the bar.
                int listPerPage = 100*(progress+1);
                textView_listPerPage_pfsetting.setText("페이지당 로또 번호 출력 개수: " + listPerPage + " 개");

                ed.putInt("prefListPerPage", listPerPage);
                ed.commit();
            }

        });


        button_listPerPageMinus_pfsetting = (Button)rootView.findViewById(R.id.button_listPerPageMinus_pfsetting);
        button_listPerPageMinus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped by setProgress like the reset amount buttons; the change is saved by
                // onProgressChanged above.
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress()-1);
            }
        });

        button_listPerPagePlus_pfsetting = (Button)rootView.findViewById(R.id.button_listPerPagePlus_pfsetting);
        button_listPerPagePlus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress()+1);
            }
        });



        textViewTermsOfService = (TextView)rootView.findViewById(R.id.textViewTermsOfService);
        String textTermsOfService = "" +
                "* 앱 사용 안내 *<br>" +
                "<font COLOR='RED'>이 앱은 로또 당첨을 보장하지 않습니다.</font><br>" +
                "<font COLOR='RED'>로또 결과의 책임은 구매자에게 있습니다.</font><br>" +
                "이 앱은 부정확할 수 있으며, 오류가 있을 수 있습니다.<br>" +
                "이 앱을 사용하는 것은 위 내용에 동의한 것으로 간주합니다." +
                "<br><br>" +
                "<a href=\"https://blog.appmaker.example/52\">매뉴얼(사용설명서)</a><br><br>" +
                "<a href=\"http://appmaker.example\">http://appmaker.example</a><br>";
        // Html.fromHtml turns the font and anchor tags into spans, and LinkMovementMethod makes
        // the anchor spans open their links when tapped.
        textViewTermsOfService.setText(Html.fromHtml(textTermsOfService));
        textViewTermsOfService.setClickable(true);
        textViewTermsOfService.setMovementMethod(LinkMovementMethod.getInstance());

        textViewPrivacy = (TextView)rootView.findViewById(R.id.textViewPrivacy);
        String myPrivacy2017str = "개인정보처리방침";
        String textPrivacy2017 = "<a href=\"http://www.appmaker.example/privacy/privacy2017.html\">" + myPrivacy2017str + "</a>";
        // Same link handling as the terms text: one anchor made tappable.
        textViewPrivacy.setText(Html.fromHtml(textPrivacy2017));
        textViewPrivacy.setClickable(true);
        textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());


        // The label lookup falls back to "(unknown)" when the package info cannot be found.
        PackageManager packageManager = getActivity().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {}
        String appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");

        // versionName stays empty if the lookup fails, so the label then shows "v" with nothing
        // after it.
        String versionName = "";
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The date shown is formatted from a fixed millisecond constant in the code, not read from
        // the build, so it changes only when that constant is edited.
        String buildDate = new SimpleDateFormat("yyyy.MM.dd").format(1622792749073L);
        textViewVersion = (TextView)rootView.findViewById(R.id.textViewVersion);
        textViewVersion.setText(appName+" v"+versionName+" ("+buildDate+")");



        // Opened here and closed in onDestroyView, or at the end of a backup or restore still
        // running then.
        database = new MyDatabase(getActivity().getApplicationContext());
        // The open result is only logged; the backup and restore query the database either way.
        if(database.open()){
            Log.d(MyData.TAG, "Database is open.");
        } else{
            Log.d(MyData.TAG, "Database is not open.");
        }

        // Must come after every view lookup above, because its setChecked and setProgress calls
        // fire the listeners, which touch those views.
        loadPrefs();

        return rootView;
    }



    /**
     * Pushes stored values into the controls and writes them back, so the defaults (notify off,
     * alternate reset off, amount 45, page size 100) become stored keys. Example: a stored
     * prefListPerPage of 300 sets progress 300/100-1 = 2, and onProgressChanged then saves
     * 100*(2+1) = 300 again. The restore task calls this again so the controls show restored
     * values.
     */
    public void loadPrefs(){
        boolean prefNotifyValue = prefs.getBoolean("prefNotify", false);
        checkBoxNotify.setChecked(prefNotifyValue);

        boolean prefAlterResetValue = prefs.getBoolean("prefAlterReset", false);
        // setChecked fires the listener only on a change; setting the opposite value first makes
        // the listener run with the final value as well, so the enabled state of the reset
        // controls matches the flag whatever the layout's initial state was.
        checkBox_alterReset_pf4.setChecked(!prefAlterResetValue); // 먼저 반대로 세팅후
        checkBox_alterReset_pf4.setChecked(prefAlterResetValue); // 다시 원하는 값으로 세팅

        int prefResetAmountValue = prefs.getInt("prefResetAmount", 45);
        // onProgressChanged stores whatever progress the bar accepts after clamping.
        seekBarResetAmount.setProgress(prefResetAmountValue);

        int prefListPerPageValue = prefs.getInt("prefListPerPage", 100);
        seekBar_listPerPage_pfsetting.setProgress((prefListPerPageValue/100)-1);

        // These writes come after the listener writes, so the stored values end as they were read
        // even where the bar clamped or rounded them, e.g. a stored page size of 250 shows as 200
        // but stays 250.
        ed.putBoolean("prefNotify", prefNotifyValue);
        ed.commit();
        ed.putBoolean("prefAlterReset", prefAlterResetValue);
        ed.commit();
        ed.putInt("prefResetAmount", prefResetAmountValue);
        ed.commit();
        ed.putInt("prefListPerPage", prefListPerPageValue);
        ed.commit();
    }



    /**
     * Forwards to the host; does nothing while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface, otherwise attaching throws and the fragment
        // cannot be shown.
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
        if(backupRestoreTask == null || backupRestoreTask.getStatus() == AsyncTask.Status.FINISHED) {
            database.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDestroy");
    }



    /**
     * Writes the same four files as myBackup05_pf4, but on the calling thread and directly by path
     * into the public Downloads directory, then scans and shares them itself. The url, raw and
     * history files are written only when their table has rows; the main file is written whenever
     * the directory is writable.
     */
    public void myBackup_pf4(){
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Log.d(MyData.TAG, "root.toString()="+root.toString());
        // When the directory is not writable nothing is written and only a toast is shown.
        if (root.canWrite()) { // 현재 디렉토리가 안드로이드 파일시스템에서 쓰기 접근이 가능한지


            String regexFinal = MyData.MyRegx;

            // Section headers for the main file; myInput03_pf4 recognizes a header only by exact
            // equality with these same strings, so both lists must stay identical.
            String[] tmpStr01 = new String[]{"SharedPreferences:","mylotto:","myselection:","myfilter:"};
            String strAll01 = "";
            String strAll02 = "";
            String strAll03 = "";
            String strAll04 = "";

            strAll04 = strAll04 + tmpStr01[0] + "\r\n";
            Map <String,?>allEntries = prefs.getAll();
            for (Map.Entry<String,?>entry : allEntries.entrySet()){
                Log.d(MyData.TAG,entry.getKey()+": "+entry.getValue().toString());
            }
            // Serializes every preference entry as one JSON line, for example
            // {"prefNotify":true,"prefResetAmount":45}; the restore parses that line back as one
            // object.
            JSONObject obj001 = new JSONObject(allEntries); // MAP -> JSONObject
            String str = obj001.toString();
            Log.d(MyData.TAG, "str= "+str);
            strAll04 = strAll04 + str + "\r\n\r\n";
            File file_main = new File(root.getAbsolutePath(), fileNameMain);

            // Using the MediaScanner

            ArrayList<Uri> imageUris = new ArrayList <Uri>();
            ArrayList<String> imageUrisStr = new ArrayList <String>();

            // Newest rows first, up to the limit; the same cursor serves the url file and, after a
            // rewind, the raw file.
            Cursor cursor001 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
            FileOutputStream fos = null;
            if (cursor001.getCount() > 0) {
                while (cursor001.moveToNext()) {
                    String gamecountStr = "";

                    gamecountStr = cursor001.getString(cursor001.getColumnIndex("url"));
                    strAll01 = strAll01 + gamecountStr + "\r\n";
                }
                strAll01 = strAll01 + "\r\n\r\n";
                File file_url = new File(root.getAbsolutePath(), fileNameUrl);

                try {
                    fos = new FileOutputStream(file_url);
                } catch (FileNotFoundException FNFE) {
                    FNFE.printStackTrace();
                }
                try {
                    fos.write(strAll01.getBytes());
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }

                // FileProvider URI under the authority package name plus ".provider"; this is the
                // URI the share intent grants read access to.
                Uri file001_URI = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", file_url);
                imageUris.add(file001_URI);
                imageUrisStr.add(file_url.toString());


                // Rewinds to before the first row, since the url loop left the cursor past the
                // last row and moveToNext would otherwise return false at once.
                cursor001.moveToPosition(-1);
                while (cursor001.moveToNext()) {
                    String no = cursor001.getString(cursor001.getColumnIndex("no"));
                    strAll03 = strAll03 + no + ":\r\n";

                    // groups 3..7: a prefix character followed by six two-digit numbers
                    String strURL = cursor001.getString(cursor001.getColumnIndex("url"));
                    Pattern pattern = Pattern.compile(regexFinal);
                    Matcher matcher = pattern.matcher(strURL);
                    while (matcher.find()) {
                        // Each of groups 3 to 7 becomes one line of six comma separated pairs,
                        // skipping its first character: a group whose characters after the first
                        // are 010213243545 gives 01,02,13,24,35,45. A group shorter than 13
                        // characters makes substring throw.
                        for (int i = 3; i <= 7; i++) {
                            matcher.group(i).substring(0, 1);
                            strAll03 = strAll03 + matcher.group(i).substring(1, 3) + ","
                                    + matcher.group(i).substring(3, 5) + ","
                                    + matcher.group(i).substring(5, 7) + ","
                                    + matcher.group(i).substring(7, 9) + ","
                                    + matcher.group(i).substring(9, 11) + ","
                                    + matcher.group(i).substring(11, 13) + "\r\n";
                        }
                    }
                }

                strAll03 = strAll03 + "\r\n\r\n";

                File file = new File(root.getAbsolutePath(), fileNameRaw);
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException FNFE) {
                    FNFE.printStackTrace();
                }
                try {
                    fos.write(strAll03.getBytes());
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }

                Uri file_raw_URI = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", file);
                imageUris.add(file_raw_URI);
                imageUrisStr.add(file.toString());
            }

            // The history file gets one formatted line per row, newest first.
            Cursor cursor002 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYHISTORY + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
            if (cursor002.getCount() > 0) {
                while (cursor002.moveToNext()) {
                    int no = cursor002.getInt(cursor002.getColumnIndex("no"));
                    int num1 = cursor002.getInt(cursor002.getColumnIndex("num1"));
                    int num2 = cursor002.getInt(cursor002.getColumnIndex("num2"));
                    int num3 = cursor002.getInt(cursor002.getColumnIndex("num3"));
                    int num4 = cursor002.getInt(cursor002.getColumnIndex("num4"));
                    int num5 = cursor002.getInt(cursor002.getColumnIndex("num5"));
                    int num6 = cursor002.getInt(cursor002.getColumnIndex("num6"));
                    int num7 = cursor002.getInt(cursor002.getColumnIndex("num7"));
                    String strFormatted;
                    // Example: no 5 with numbers 3, 11, 19, 27, 35, 43 and num7 8 gives "   5.
                    // 03,11,19,27,35,43/08"; %4d pads the number to four columns and %02d adds a
                    // leading zero.
                    strFormatted = String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n", no, num1,num2,num3,num4,num5,num6,num7);
                    strAll02 = strAll02 + strFormatted;
                }
                cursor002.close();
                strAll02 = strAll02 + "\r\n\r\n";

                File file_history = new File(root.getAbsolutePath(), fileNameHistory);

                try {
                    fos = new FileOutputStream(file_history);
                } catch (FileNotFoundException FNFE) {
                    FNFE.printStackTrace();
                }
                try {
                    fos.write(strAll02.getBytes());
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }

                Uri file_history_URI = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", file_history);
                imageUris.add(file_history_URI);
                imageUrisStr.add(file_history.toString());


            }




            // Each mylotto row becomes one JSON line with the keys no, gamecount and url. The
            // header is written only when rows exist, so a restore of a file without this section
            // leaves the table empty.
            Cursor cursor003 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
            if (cursor003.getCount() > 0) {
                strAll04 = strAll04 + tmpStr01[1] + "\r\n";
                while (cursor003.moveToNext()) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("no", cursor003.getInt(cursor003.getColumnIndex("no")));
                        obj.put("gamecount", cursor003.getInt(cursor003.getColumnIndex("gamecount")));
                        obj.put("url", cursor003.getString(cursor003.getColumnIndex("url")));
                        strAll04 = strAll04 + obj.toString() + "\r\n";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                strAll04 = strAll04 + "\r\n\r\n";
            }

            // myselection and myfilter rows become JSON lines with the keys no, name and value,
            // each under its own header.
            Cursor cursor004 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYSELECTION + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
            if (cursor004.getCount() > 0) {
                strAll04 = strAll04 + tmpStr01[2] + "\r\n";
                while (cursor004.moveToNext()) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("no", cursor004.getInt(cursor004.getColumnIndex("no")));
                        obj.put("name", cursor004.getString(cursor004.getColumnIndex("name")));
                        obj.put("value", cursor004.getString(cursor004.getColumnIndex("value")));
                        strAll04 = strAll04 + obj.toString() + "\r\n";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                strAll04 = strAll04 + "\r\n\r\n";
            }

            Cursor cursor005 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYFILTER + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
            if (cursor005.getCount() > 0) {
                strAll04 = strAll04 + tmpStr01[3] + "\r\n";
                while (cursor005.moveToNext()) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("no", cursor005.getInt(cursor005.getColumnIndex("no")));
                        obj.put("name", cursor005.getString(cursor005.getColumnIndex("name")));
                        obj.put("value", cursor005.getString(cursor005.getColumnIndex("value")));
                        strAll04 = strAll04 + obj.toString() + "\r\n";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                strAll04 = strAll04 + "\r\n\r\n";
            }

            try {
                fos = new FileOutputStream(file_main);
            } catch (FileNotFoundException FNFE) {
                FNFE.printStackTrace();
            }
            try {
                fos.write(strAll04.getBytes());
            } catch (IOException IOE) {
                IOE.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException IOE) {
                IOE.printStackTrace();
            }

            Uri file_main_URI = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", file_main);
            imageUris.add(file_main_URI);
            imageUrisStr.add(file_main.toString());

            // MediaScannerConnection.scanFile adds the files to the media index so other apps can
            // find them; ACTION_SEND_MULTIPLE then passes the URI list, and
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
            if (!imageUris.isEmpty()) {
                String[] tmpStrArray02 = new String[imageUrisStr.size()];
                for(int i = 0; i< imageUrisStr.size(); i++){
                    tmpStrArray02[i] = imageUrisStr.get(i);
                }

                MediaScannerConnection.scanFile(getActivity().getApplicationContext(), tmpStrArray02, null, null);


                Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)="+Arrays.toString(tmpStrArray02));

                Toast.makeText(getActivity(),"Download 디렉토리에 저장되었습니다.\n네트워크를 통한 외부 백업을 진행합니다", Toast.LENGTH_SHORT).show();

                Intent msg = new Intent(Intent.ACTION_SEND_MULTIPLE);
                msg.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                msg.setType("plain/text");
                msg.putExtra(Intent.EXTRA_SUBJECT, "Lotto Data");
                msg.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                startActivity(msg);
            } else {
                Toast.makeText(getActivity(),"백업할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
            }
            cursor001.close();
        } else {
            Toast.makeText(getActivity(),"외부 메모리에 접근할 수 없습니다.", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Builds the backup on myAsyncTask05's background thread and writes it; no UI work happens
     * here, which is left to myBackup05_postExcute. The builders are named differently from
     * myBackup_pf4: strAll02 holds the url file, strAll03 the raw file, strAll01 the history file
     * and strAll04 the main file. Returns the URIs and names to share, or null when the main file
     * could not be written.
     */
    public MyClass myBackup05_pf4(){
        String regexFinal = MyData.MyRegx;
        String strFormatted;
        String[] tmpStr01 = new String[]{"SharedPreferences:","mylotto:","myselection:","myfilter:"};
        StringBuilder strAll01 = new StringBuilder();
        StringBuilder strAll04 = new StringBuilder();
        StringBuilder strAll02 = new StringBuilder();
        StringBuilder strAll03 = new StringBuilder();

        // The main file starts with the preferences header and one JSON line holding all
        // preference entries.
        strAll04.append(tmpStr01[0] + "\r\n");
        Map <String,?>allEntries = prefs.getAll();
        for (Map.Entry<String,?>entry : allEntries.entrySet()){
            Log.d(MyData.TAG,entry.getKey()+": "+entry.getValue().toString());
        }
        JSONObject obj001 = new JSONObject(allEntries); // MAP -> JSONObject
        String str = obj001.toString();
        Log.d(MyData.TAG, "str= "+str);
        strAll04.append(str + "\r\n\r\n");

        // Using the MediaScanner
        ArrayList<Uri> imageUris = new ArrayList <Uri>();
        ArrayList<String> imageUrisStr = new ArrayList <String>();

        // Used twice, once for the url file and, after a rewind, for the raw file; closed only
        // near the end of the method.
        Cursor cursor001 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);

        if (cursor001.getCount() > 0) {
            while (cursor001.moveToNext()) {
                String gamecountStr = "";

                gamecountStr = cursor001.getString(cursor001.getColumnIndex("url"));
                strAll02.append(gamecountStr + "\r\n");
            }
            strAll02.append("\r\n\r\n");

            try {
                Uri file_url = null;
                OutputStream outputStream = null;

                // From Android 10 the file is created as a MediaStore entry whose RELATIVE_PATH
                // puts it in Downloads, and the content URI returned by insert is both written and
                // shared; earlier versions write by path and share through a FileProvider URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameUrl);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    file_url = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                    outputStream = resolver.openOutputStream(Objects.requireNonNull(file_url));
                    // The URI and its string are added together in every branch, keeping the two
                    // lists index aligned for MyClass.
                    imageUris.add(file_url);
                    imageUrisStr.add(file_url.toString());
                } else {
                    String pathToStorageState02 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File file_url_fromPathToStorageState02 = new File(pathToStorageState02, fileNameUrl);
                    outputStream = new FileOutputStream(file_url_fromPathToStorageState02);
                    imageUris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", file_url_fromPathToStorageState02));
                    imageUrisStr.add(file_url_fromPathToStorageState02.toString());
                }
                outputStream.write(strAll02.toString().getBytes());
                Objects.requireNonNull(outputStream).close();
            } catch (IOException IOE) {
                IOE.printStackTrace();
            }


            // Rewinds before the second pass, which would otherwise start past the last row.
            cursor001.moveToPosition(-1);
            while (cursor001.moveToNext()) {
                String no = cursor001.getString(cursor001.getColumnIndex("no"));
                strAll03.append(no + ":\r\n");

                // groups 3..7: a prefix character followed by six two-digit numbers
                String strURL = cursor001.getString(cursor001.getColumnIndex("url"));
                Pattern pattern = Pattern.compile(regexFinal);
                Matcher matcher = pattern.matcher(strURL);
                while (matcher.find()) {
                    // Same per group output as in myBackup_pf4: six comma separated pairs per
                    // group, first character dropped.
                    for (int i = 3; i <= 7; i++) {
                        matcher.group(i).substring(0, 1);
                        strAll03.append(matcher.group(i).substring(1, 3) + "," + matcher.group(i).substring(3, 5) + ","
                                + matcher.group(i).substring(5, 7) + "," + matcher.group(i).substring(7, 9) + ","
                                + matcher.group(i).substring(9, 11) + "," + matcher.group(i).substring(11, 13) + "\r\n");
                    }
                }
            }

            try {
                Uri file_raw_URI = null;
                OutputStream outputStream = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameRaw);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    file_raw_URI = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                    outputStream = resolver.openOutputStream(Objects.requireNonNull(file_raw_URI));
                    imageUris.add(file_raw_URI);
                    imageUrisStr.add(file_raw_URI.toString());
                } else {
                    String pathToStorageState03 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File file_raw_fromPathToStorageState03 = new File(pathToStorageState03, fileNameRaw);
                    outputStream = new FileOutputStream(file_raw_fromPathToStorageState03);
                    imageUris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", file_raw_fromPathToStorageState03));
                    imageUrisStr.add(file_raw_fromPathToStorageState03.toString());
                }
                outputStream.write(strAll03.toString().getBytes());
                Objects.requireNonNull(outputStream).close();
            } catch (IOException IOE) {
                IOE.printStackTrace();
            }
        }

        // Each history row becomes one formatted line with num7 after the slash, newest first.
        Cursor cursor002 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYHISTORY + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
        if (cursor002.getCount() > 0) {
            while (cursor002.moveToNext()) {
                int no = cursor002.getInt(cursor002.getColumnIndex("no"));
                int num1 = cursor002.getInt(cursor002.getColumnIndex("num1"));
                int num2 = cursor002.getInt(cursor002.getColumnIndex("num2"));
                int num3 = cursor002.getInt(cursor002.getColumnIndex("num3"));
                int num4 = cursor002.getInt(cursor002.getColumnIndex("num4"));
                int num5 = cursor002.getInt(cursor002.getColumnIndex("num5"));
                int num6 = cursor002.getInt(cursor002.getColumnIndex("num6"));
                int num7 = cursor002.getInt(cursor002.getColumnIndex("num7"));

                strFormatted = String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n", no, num1, num2, num3, num4, num5, num6, num7);
                strAll01.append(strFormatted);
            }
            cursor002.close();
            strAll01.append("\r\n\r\n");

            try {
                Uri file_history_URI = null;
                OutputStream outputStream = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameHistory);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    file_history_URI = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                    outputStream = resolver.openOutputStream(Objects.requireNonNull(file_history_URI));
                    imageUris.add(file_history_URI);
                    imageUrisStr.add(file_history_URI.toString());
                } else {
                    String pathToStorageState04 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File file_history_fromPathToStorageState04 = new File(pathToStorageState04, fileNameHistory);
                    outputStream = new FileOutputStream(file_history_fromPathToStorageState04);
                    imageUris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", file_history_fromPathToStorageState04));
                    imageUrisStr.add(file_history_fromPathToStorageState04.toString());
                }

                outputStream.write(strAll01.toString().getBytes());
                Objects.requireNonNull(outputStream).close();
            } catch (IOException IOE) {
                IOE.printStackTrace();
            }

        }


        // Same mylotto section as in myBackup_pf4, one JSON line per row with no, gamecount and
        // url.
        Cursor cursor003 = database.rawQuery("SELECT  * FROM " + database.TABLE_MYLOTTO + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
        if (cursor003.getCount() > 0) {
            strAll04.append(tmpStr01[1] + "\r\n");
            while (cursor003.moveToNext()) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("no", cursor003.getInt(cursor003.getColumnIndex("no")));
                    obj.put("gamecount", cursor003.getInt(cursor003.getColumnIndex("gamecount")));
                    obj.put("url", cursor003.getString(cursor003.getColumnIndex("url")));
                    strAll04.append(obj.toString() + "\r\n");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            strAll04.append("\r\n\r\n");
        }

        // myselection:, myfilter: 섹션 (myBackup_pf4와 같은 형식)
        String[] tables = new String[]{database.TABLE_MYSELECTION, database.TABLE_MYFILTER};
        for (int t = 0; t < tables.length; t++) {
            Cursor cursor004 = database.rawQuery("SELECT  * FROM " + tables[t] + " order by no desc LIMIT "+BACKUP_MAX_ROW_PER_TABLE);
            if (cursor004.getCount() > 0) {
                strAll04.append(tmpStr01[2 + t] + "\r\n");
                while (cursor004.moveToNext()) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("no", cursor004.getInt(cursor004.getColumnIndex("no")));
                        obj.put("name", cursor004.getString(cursor004.getColumnIndex("name")));
                        obj.put("value", cursor004.getString(cursor004.getColumnIndex("value")));
                        strAll04.append(obj.toString() + "\r\n");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                strAll04.append("\r\n\r\n");
            }
            cursor004.close();
        }

        // The main file is written whatever the tables hold, since it carries at least the
        // preferences section.
        try {
            Uri file_main_URI = null;
            OutputStream outputStream = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameMain);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                file_main_URI = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                outputStream = resolver.openOutputStream(Objects.requireNonNull(file_main_URI));
                imageUris.add(file_main_URI);
                imageUrisStr.add(file_main_URI.toString());
            } else {
                String pathToStorageState04 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File file_main_fromPathToStorageState04 = new File(pathToStorageState04, fileNameMain);
                outputStream = new FileOutputStream(file_main_fromPathToStorageState04);
                imageUris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", file_main_fromPathToStorageState04));
                imageUrisStr.add(file_main_fromPathToStorageState04.toString());
            }

            outputStream.write(strAll04.toString().getBytes());
            Objects.requireNonNull(outputStream).close();
        } catch (IOException IOE) {
            IOE.printStackTrace();
            // Without the main file there is nothing to restore from, so nothing is shared.
            imageUris.clear();
            imageUrisStr.clear();
        }

        // Closed only here because both the url pass and the raw pass read it.
        cursor001.close();

        // imageUris is empty only when writing the main file failed, because that file is added
        // regardless of table contents.
        if (!imageUris.isEmpty()) {
            return new MyClass(imageUris,imageUrisStr);
        }
        // A null return tells onPostExecute, on the main thread, to skip the scan and share step
        // and to say so.
        return null;
    }

    /**
     * Runs on the main thread from myAsyncTask05.onPostExecute with a non null result; copies the
     * names into an array for scanFile, then hands every URI to a share activity.
     */
    public void myBackup05_postExcute(MyClass myclass001){
        ArrayList<Uri> imageUris = myclass001.uris;
        ArrayList<String> imageUrisStr = myclass001.urisNames;

        String[] tmpStrArray02 = new String[imageUrisStr.size()];
        for(int i = 0; i< imageUrisStr.size(); i++){
            tmpStrArray02[i] = imageUrisStr.get(i);
        }

        MediaScannerConnection.scanFile(getActivity().getApplicationContext(), tmpStrArray02, null, null);

        Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)="+Arrays.toString(tmpStrArray02));

        Toast.makeText(getActivity(),"Download 디렉토리에 저장되었습니다.\n네트워크를 통한 외부 백업을 진행합니다", Toast.LENGTH_SHORT).show();

        // EXTRA_STREAM carries the whole URI list; the read grant lets the receiving app open
        // FileProvider or MediaStore URIs it could not read otherwise.
        Intent msg = new Intent(Intent.ACTION_SEND_MULTIPLE);
        msg.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        msg.setType("plain/text");
        msg.putExtra(Intent.EXTRA_SUBJECT, "Lotto Data");
        msg.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        startActivity(msg);
    }

    /**
     * Carries the background backup's result to the main thread: URIs to share and strings to
     * scan, in the same order.
     */
    public class MyClass {
        ArrayList<Uri> uris;
        ArrayList<String> urisNames;
        public MyClass(ArrayList<Uri> urisParam, ArrayList<String> urisNamesParam){
            uris = urisParam;
            urisNames = urisNamesParam;
        }
    }


    /**
     * Handles the picker started by the restore button; only request 124 with result -1,
     * Activity.RESULT_OK, starts a restore, so a cancelled pick does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onActivityResult---- / requestCode="+requestCode);
        if(requestCode == 124){
            if(resultCode==-1){
                // The content URI of the picked file; the restore task opens it through the
                // ContentResolver, so no file path is needed.
                Uri uri = data.getData();

                Log.d(MyData.TAG, "data.getData().toString()="+ data.getData().toString());
                Log.d(MyData.TAG, "uri.getPath()="+uri.getPath());
                backupRestoreTask = new myAsyncTask02().execute(uri);
            }
        }
    }

    /**
     * Reads the whole text behind a content URI, ending each line with "\n"; readLine strips
     * "\r\n" as well as "\n", so backup line endings become "\n". On a read error it returns the
     * text read so far.
     */
    private String readTextFile(Uri uri){
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));

            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line + "\n");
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

        return text.toString();
    }


    /**
     * Restores from a main backup file picked by the user and replaces the existing mylotto,
     * myselection and myfilter rows. Returns false, with the rows left as they were, when the file
     * cannot be read or holds no section of a main backup file.
     */
    public boolean myInput03_pf4(Uri uri){
        // Must match the headers the backup writes, since headers are recognized by exact string
        // equality.
        String[] tmpStr01 = new String[]{"SharedPreferences:","mylotto:","myselection:","myfilter:"};
        BufferedReader reader = null;
        // -1 until the first header, then 0 for preferences, 1 for mylotto, 2 for myselection and
        // 3 for myfilter; each later non header line is routed by the last header seen.
        int tableChecker = -1;
        boolean restored = false;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));

            // The tables are emptied only once the file is open, and the deletes and all inserts
            // go in one transaction, which commits only if reading reaches the end of the file.
            database.db.beginTransaction();
            database.execSQL("delete from "+database.TABLE_MYLOTTO);
            database.execSQL("delete from "+database.TABLE_MYSELECTION);
            // Clears the stored sequence counters of the two tables, if they keep one, along with
            // their rows.
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '"+database.TABLE_MYSELECTION+"'");
            database.execSQL("delete from "+database.TABLE_MYFILTER);
            database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '"+database.TABLE_MYFILTER+"'");
            String line;
            // readLine drops the "\r\n" the backup writes, so header lines compare equal; a header
            // with extra spaces would instead be treated as a data line.
            while ((line = reader.readLine()) != null) {

                if (line.equals(tmpStr01[0])) {
                    tableChecker = 0;
                    continue;
                }
                if (line.equals(tmpStr01[1])) {
                    tableChecker = 1;
                    continue;
                }
                if (line.equals(tmpStr01[2])) {
                    tableChecker = 2;
                    continue;
                }
                if (line.equals(tmpStr01[3])) {
                    tableChecker = 3;
                    continue;
                }

                if (tableChecker==0){
                    try {
                        // A blank separator line makes this constructor throw JSONException, so
                        // the catch below skips it; any other malformed line is skipped the same
                        // way. The same holds in every section.
                        JSONObject obj2 = new JSONObject(line);
                        Log.d(MyData.TAG, "+++obj2.toString() = "+obj2.toString());
                        Iterator i = obj2.keys();
                        while(i.hasNext()){
                            String key = (String)i.next();
                            Object value = obj2.get(key);
                            // Types follow the parsed JSON, not the type saved: a number fitting
                            // in an int comes back as Integer and goes to putInt even if it was
                            // stored as a long, and a decimal comes back as Double, which matches
                            // none of the branches and is not restored. Keys absent from the file
                            // keep their current values.
                            if(value instanceof Boolean){
                                ed.putBoolean(key,(Boolean)value);
                                // Preference commits take effect at once and are outside the
                                // database transaction, so they stay even when the table changes
                                // are rolled back.
                                ed.commit();
                            } else
                            if(value instanceof String){
                                ed.putString(key,value.toString());
                                ed.commit();
                            } else
                            if(value instanceof Integer){
                                ed.putInt(key,(Integer)value);
                                ed.commit();
                            } else
                            if(value instanceof Float){
                                ed.putFloat(key,(Float)value);
                                ed.commit();
                            } else
                            if(value instanceof Long){
                                ed.putLong(key,(Long)value);
                                ed.commit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (tableChecker==1){
                    try {

                        JSONObject obj2 = new JSONObject(line);

                        // The explicit no keeps the backed up row ids. If the table rejects a row,
                        // executeInsert throws an SQLException that leaves the loop for the outer
                        // catch and rolls the whole restore back.
                        String insertSql = "insert into "+MyDatabase.TABLE_MYLOTTO+" (no, gamecount, url) values (?,?,?)";
                        SQLiteStatement insertStatement = database.db.compileStatement(insertSql);
                        insertStatement.bindLong(1,obj2.getInt("no"));
                        // A missing or non numeric key makes getInt throw JSONException, which
                        // skips only that line.
                        insertStatement.bindLong(2,obj2.getInt("gamecount"));
                        insertStatement.bindString(3,obj2.getString("url"));
                        insertStatement.executeInsert();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (tableChecker==2){
                    try {

                        JSONObject obj2 = new JSONObject(line);
                        // Same handling as mylotto, with name and value as text columns.
                        String insertSql = "insert into "+MyDatabase.TABLE_MYSELECTION+" (no, name, value) values (?,?,?)";
                        SQLiteStatement insertStatement = database.db.compileStatement(insertSql);
                        insertStatement.bindLong(1,obj2.getInt("no"));
                        insertStatement.bindString(2,obj2.getString("name"));
                        insertStatement.bindString(3,obj2.getString("value"));
                        insertStatement.executeInsert();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (tableChecker==3){
                    try {

                        JSONObject obj2 = new JSONObject(line);
                        // Same handling as myselection, for the filter table.
                        String insertSql = "insert into "+MyDatabase.TABLE_MYFILTER+" (no, name, value) values (?,?,?)";
                        SQLiteStatement insertStatement = database.db.compileStatement(insertSql);
                        insertStatement.bindLong(1,obj2.getInt("no"));
                        insertStatement.bindString(2,obj2.getString("name"));
                        insertStatement.bindString(3,obj2.getString("value"));
                        insertStatement.executeInsert();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

            }
            try {
                // Without this call, endTransaction rolls back every insert made from the file. A
                // file without any section header is not a backup, and the deletes are rolled back.
                restored = tableChecker != -1;
                if (restored) database.db.setTransactionSuccessful();
            } catch(Exception e) {
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                // In finally so the transaction is closed even if marking it fails; it commits
                // only when setTransactionSuccessful ran.
                database.db.endTransaction();
            }

        } catch (IOException | SQLException e) {
            // An open failure happens before beginTransaction, so nothing is deleted; a read or
            // insert failure after it ends the transaction unmarked, which rolls back the deletes
            // and inserts, and restored stays false.
            e.printStackTrace();
            // Checked because the failure may come before the transaction starts, when there is
            // nothing to end.
            if (database.db.inTransaction()) {
                database.db.endTransaction();
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // True when at least one section header was found and committed; the restore task picks
        // its toast from this.
        return restored;
    }

    /**
     * Round trips all preferences through a JSON string and writes them back with the same type
     * dispatch as the restore, logging the entries before and after. Example: an int 45 comes back
     * as Integer and is rewritten with putInt, while a float comes back as Double and is left as
     * it was.
     */
    public void testJson001(){
        Log.d(MyData.TAG, "prefs.getAll() - start -");
        Map <String,?>allEntries = prefs.getAll();
        for (Map.Entry<String,?>entry : allEntries.entrySet()){
            Log.d(MyData.TAG,entry.getKey()+": "+entry.getValue().toString());
        }
        Log.d(MyData.TAG, "prefs.getAll() - end -");
        Log.d(MyData.TAG, "allEntries.toString() = "+allEntries.toString());

        JSONObject obj = new JSONObject(allEntries); // MAP -> JSONObject
        Log.d(MyData.TAG, "obj.toString() = "+obj.toString());

        try {
            JSONObject obj2 = new JSONObject(obj.toString());
            Log.d(MyData.TAG, "obj2.toString() = "+obj2.toString());
            Iterator i = obj2.keys();
            while(i.hasNext()){
                String key = (String)i.next();
                Object value = obj2.get(key);
                if(value instanceof Boolean){
                    ed.putBoolean(key,(Boolean)value);
                    ed.commit();
                } else
                if(value instanceof String){
                    ed.putString(key,value.toString());
                    ed.commit();
                } else
                if(value instanceof Integer){
                    ed.putInt(key,(Integer)value);
                    ed.commit();
                } else
                if(value instanceof Float){
                    ed.putFloat(key,(Float)value);
                    ed.commit();
                } else
                if(value instanceof Long){
                    ed.putLong(key,(Long)value);
                    ed.commit();
                }
            }

            Log.d(MyData.TAG, "prefs.getAll() - start -");
            Map <String,?>allEntries2 = prefs.getAll();
            for (Map.Entry<String,?>entry : allEntries2.entrySet()){
                Log.d(MyData.TAG,entry.getKey()+": "+entry.getValue().toString());
            }
            Log.d(MyData.TAG, "prefs.getAll() - end -");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Nests the preferences object under two keys, serializes and reparses it, and writes back
     * only the entries found under mine001, logging each key and value; the nested value reparses
     * as a JSONObject, which is why the instanceof check is needed.
     */
    public void testJson002(){
        Log.d(MyData.TAG, "prefs.getAll() - start -");
        Map <String,?>allEntries = prefs.getAll();
        for (Map.Entry<String,?>entry : allEntries.entrySet()){
            Log.d(MyData.TAG,entry.getKey()+": "+entry.getValue().toString());
        }
        Log.d(MyData.TAG, "prefs.getAll() - end -");
        Log.d(MyData.TAG, "allEntries.toString() = "+allEntries.toString());

        JSONObject obj = new JSONObject(allEntries); // MAP -> JSONObject
        JSONObject obj00 = new JSONObject();
        try {
            obj00.put("mine001",obj);
            obj00.put("mine002",obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(MyData.TAG, "obj.toString() = "+obj00.toString());

        try {
            JSONObject obj2 = new JSONObject(obj00.toString());
            Log.d(MyData.TAG, "obj2.toString() = "+obj2.toString());
            Iterator i = obj2.keys();
            while(i.hasNext()){
                String key = (String)i.next();
                Object value = obj2.get(key);
                if(key.equals("mine001")) {
                    Log.d(MyData.TAG, "value = " + value);
                    if (value instanceof JSONObject) {
                        JSONObject obj03 = (JSONObject) value;

                        Log.d(MyData.TAG, "obj3.toString() = " + obj03.toString());
                        Iterator i01 = obj03.keys();
                        while(i01.hasNext()){
                            String key2 = (String)i01.next();
                            Object value2 = obj03.get(key2);
                            Log.d(MyData.TAG, "key2="+key2+" / value2="+value2);
                            if(value2 instanceof Boolean){
                                ed.putBoolean(key2,(Boolean)value2);
                                ed.commit();
                            } else
                            if(value2 instanceof String){
                                ed.putString(key2,value2.toString());
                                ed.commit();
                            } else
                            if(value2 instanceof Integer){
                                ed.putInt(key2,(Integer)value2);
                                ed.commit();
                            } else
                            if(value2 instanceof Float){
                                ed.putFloat(key2,(Float)value2);
                                ed.commit();
                            } else
                            if(value2 instanceof Long){
                                ed.putLong(key2,(Long)value2);
                                ed.commit();
                            }
                        }
                    }


                }
                if(key.equals("mine002")) {
                }
            }

            Log.d(MyData.TAG, "prefs.getAll() - start -");
            Map <String,?>allEntries2 = prefs.getAll();
            for (Map.Entry<String,?>entry : allEntries2.entrySet()){
                Log.d(MyData.TAG,entry.getKey()+": "+entry.getValue().toString());
            }
            Log.d(MyData.TAG, "prefs.getAll() - end -");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    public void myRefresh(){
    }



    /**
     * Background backup task; onPreExecute and onPostExecute run on the main thread,
     * doInBackground on a worker thread. The result goes through the myclass001 field because the
     * task's result type is Void.
     */
    class myAsyncTask05 extends AsyncTask<Void,Void,Void> {
        MyClass myclass001;

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 백업");
            mProgress.setMessage("잠시만 기다리세요.");
            // Not cancelable, so the user cannot leave the dialog while files are being written.
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            myclass001 = myBackup05_pf4();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The activity was recreated while the backup ran: its dialog is gone with it.
            if(getView() == null){
                // onDestroyView skipped closing while this task ran, so the task closes the
                // database here and drops the result.
                database.close();
                return;
            }
            mProgress.dismiss();
            // A null result means the main file could not be written, so there is nothing to scan
            // or share.
            if(myclass001!=null){myBackup05_postExcute(myclass001);}
            else {Toast.makeText(getActivity(),"백업할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();}
        }
    }


    /**
     * Background restore task; the URI comes from onActivityResult and the outcome is kept in
     * restored for onPostExecute.
     */
    class myAsyncTask02 extends AsyncTask<Uri,Void,Void> {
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
        protected Void doInBackground(Uri... params) {
            // params[0] is the picked URI; only one is ever passed.
            restored = myInput03_pf4(params[0]);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The activity was recreated while the restore ran: its dialog is gone with it.
            if(getView() == null){
                database.close();
                return;
            }
            loadPrefs(); // Data 변경됐으므로 설정 다시 불러옴
            // A false result covers an unreadable file, a file without any section header and a
            // failed insert, all of which leave the tables as they were.
            Toast.makeText(getActivity(), restored ? "데이터 복원 완료" : "복원할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
            mProgress.dismiss();
        }
    }





    /**
     * Callback the host activity must implement; onAttach enforces it and onButtonPressed calls
     * it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
