/*
 * Runs the app's only screen. On creation it opens MyDatabase and fills the static arrays in MyLib
 * and MyData through initMyLib. It then builds one button per TAB_TITLES entry and shows tab 1.
 * Each button calls showTab, which swaps the container's fragment and recolors the buttons, so the
 * button index and the fragment shown stay tied to one 1-based section number. initMyLib runs
 * between opening the database and showing the first tab, so the arrays the tabs read are filled
 * first. The activity also schedules and cancels the hourly MyJobService job and passes the
 * Settings tab its file-picker result.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Hosts the tabs: a row of tab buttons above a container that shows one tab at a time. Each tab
 * fragment is added under its class's simple name as tag.
 */
public class MainActivity extends AppCompatActivity implements
        PlaceholderFragment1.OnFragmentInteractionListener,
        PlaceholderFragmentAnalysis_old003.OnFragmentInteractionListener,
        SubFragment1.OnFragmentInteractionListener,
        SubFragment2.OnFragmentInteractionListener,
        SubFragment2_2.OnFragmentInteractionListener,
        SubFragment2_3.OnFragmentInteractionListener,
        SubFragment2_Detail.OnFragmentInteractionListener,
        SubFragmentQrcode.OnFragmentInteractionListener,
        PlaceholderFragment2.OnFragmentInteractionListener,
        SubFragment3.OnFragmentInteractionListener,
        SubFragmentFilter.OnFragmentInteractionListener,
        SubFragmentJohapResult_L.OnFragmentInteractionListener,
        PlaceholderFragmentQrcode.OnFragmentInteractionListener,
        PlaceholderFragmentSimulation.OnFragmentInteractionListener,
        PlaceholderFragmentSetting.OnFragmentInteractionListener,
        PlaceholderFragmentMap.OnFragmentInteractionListener {

    /**
     * Job id that scheduleJob passes to JobInfo.Builder; cancelAllJobs cancels every job of the
     * app instead of using this id.
     */
    static final int JOB_ID = 645;
    /**
     * Tab labels in section order: entry i belongs to section i + 1 in showTab, so a title added
     * without a matching case there makes its button show PlaceholderFragment1.
     */
    static final String[] TAB_TITLES = {"내 로또", "번호 생성", "분석", "QR 스캔", "판매점", "시뮬레이션", "설정"};

    /**
     * Opened in onCreate and closed in onDestroy; initMyLib and the tests' rows() query through
     * it.
     */
    MyDatabase database;
    /**
     * One button per TAB_TITLES entry, at index section - 1; showTab colors them on every call.
     */
    Button[] tabButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        database = new MyDatabase(getApplicationContext());
        // The open() result only decides the log line; the verify calls and initMyLib run whether
        // or not it reports success.
        if (database.open()) Log.d(MyData.TAG, "MainActivity::Database is open.");
        database.verifyLottoHistory();
        database.verifyWinMoneyInfo();
        database.verifyLottoCollision();
        initMyLib();

        LinearLayout tabs = (LinearLayout) findViewById(R.id.linearLayout_tabs);
        tabButtons = new Button[TAB_TITLES.length];
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable i, and each listener needs its own section number.
            final int section = i + 1;
            tabButtons[i] = new Button(this);
            tabButtons[i].setText(TAB_TITLES[i]);
            tabButtons[i].setTextSize(13);
            tabButtons[i].setSingleLine(true);
            // Clears the button's default minimum width through both the TextView and the View
            // setter, so each button is only as wide as its label.
            tabButtons[i].setMinWidth(0);
            tabButtons[i].setMinimumWidth(0);
            tabButtons[i].setOnClickListener(v -> showTab(section));
            tabs.addView(tabButtons[i]);
        }
        // On re-creation the fragment manager restores the fragment that was shown, so tab 1 is
        // only forced on a fresh start.
        if (savedInstanceState == null) showTab(1);

        // Asks for location and camera together each time the activity is created; request code 1
        // is not checked anywhere in this class.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, 1);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the open() in onCreate, so each activity instance opens and closes its own
        // MyDatabase.
        database.close();
        super.onDestroy();
    }

    /** Shows tab section (1-based) in the container, in place of the tab shown before. */
    public void showTab(int section) {
        Fragment fragment;
        // Section 1 and any number outside 2-7 fall to the default case and show
        // PlaceholderFragment1.
        switch (section) {
            case 2: fragment = PlaceholderFragment2.newInstance(section); break;
            case 3: fragment = PlaceholderFragmentAnalysis_old003.newInstance(section); break;
            case 4: fragment = PlaceholderFragmentQrcode.newInstance(section); break;
            case 5: fragment = PlaceholderFragmentMap.newInstance(section); break;
            case 6: fragment = PlaceholderFragmentSimulation.newInstance(section); break;
            case 7: fragment = PlaceholderFragmentSetting.newInstance(section); break;
            default: fragment = PlaceholderFragment1.newInstance(section); break;
        }
        // The button at index section - 1 gets the blue background and white text, and every other
        // one gets grey with black text; for a section outside 1-7 no button is highlighted.
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setBackgroundColor(i == section - 1 ? Color.parseColor("#5474b8") : Color.parseColor("#dddddd"));
            tabButtons[i].setTextColor(i == section - 1 ? Color.WHITE : Color.BLACK);
        }
        // The tag is the fragment's simple class name, which onActivityResult and the tests'
        // child() look fragments up by; commitNow applies the replace before returning, so the new
        // fragment exists as soon as showTab returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .commitNow();
    }

    /**
     * Reloads the draw history that the tabs read from MyLib and MyData: MyLib.lottoHistory and
     * MyData.winMoneyInfoFromDB (row no-1), and MyLib.mData, nextNo and nextWeek.
     */
    public void initMyLib() {
        // History rows are stored at index no - 1, so the array is sized by the highest round
        // number rather than the row count; a round absent from the table leaves a row of zeros.
        Cursor cursor = database.rawQuery("SELECT max(no) FROM " + MyDatabase.TABLE_MYHISTORY);
        int maxNo = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        MyLib.lottoHistory = new int[maxNo][7];

        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // If StartDateStr fails to parse, cal keeps the current time and every derived date counts
        // from now.
        try {
            cal.setTime(sdfDate.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cursor = database.rawQuery("SELECT no, num1, num2, num3, num4, num5, num6, num7 FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
        int[][] mData = new int[cursor.getCount()][9];
        // Row i gets the date StartDateStr plus i weeks, counted by position and not by no: for
        // three rows the dates are 20021207, 20021214 and 20021221.
        for (int i = 0; cursor.moveToNext(); i++) {
            for (int j = 0; j < 8; j++) mData[i][j] = cursor.getInt(j);
            // Copies the seven numbers (columns 1-7) into lottoHistory[no - 1]; every no fits,
            // since maxNo came from the same table.
            System.arraycopy(mData[i], 1, MyLib.lottoHistory[mData[i][0] - 1], 0, 7);
            // The yyyy-MM-dd text with its dashes removed, read as an int: 2002-12-07 becomes
            // 20021207.
            mData[i][8] = Integer.parseInt(fm.format(cal.getTime()).replace("-", ""));
            cal.add(Calendar.WEEK_OF_YEAR, 1);
        }
        MyLib.mData = mData;
        // nextNo counts rows, not max(no); the two agree only when rounds 1..n are all present.
        MyLib.nextNo = mData.length + 1;
        // After the loop cal is one week past the last row's date, which is taken as the next
        // draw's date.
        MyLib.nextWeek = fm.format(cal.getTime());
        cursor.close();

        cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYWINMONEYINFO + " order by no asc");
        // In no order the last row holds the highest round, whose column 0 sizes the array so that
        // each row lands at index no - 1; an empty table gives a zero-length array without reading
        // a column.
        cursor.moveToLast();
        String[][] winMoneyInfo = new String[cursor.getCount() > 0 ? cursor.getInt(0) : 0][18];
        // Moves back before the first row, since moveToLast left the cursor on the final row and
        // moveToNext would otherwise stop at once.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            for (int j = 0; j < 18; j++) winMoneyInfo[cursor.getInt(0) - 1][j] = cursor.getString(j);
        }
        cursor.close();
        MyData.winMoneyInfoFromDB = winMoneyInfo;
        Log.d(MyData.TAG, "MainActivity::initMyLib lottoHistory=" + MyLib.lottoHistory.length + " / winMoneyInfo=" + winMoneyInfo.length);
    }

    /** Schedules MyJobService once an hour; the fixed id makes a repeated call replace the job. */
    public void scheduleJob() {
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(this, MyJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(60 * 60 * 1000)
                .build();
        ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    public void cancelAllJobs() {
        ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The restore file picked in Settings (request 124) is handed to that tab.
        Fragment setting = getSupportFragmentManager().findFragmentByTag("PlaceholderFragmentSetting");
        // When another tab is shown, the Settings fragment has been replaced and findFragmentByTag
        // gives null, so the result is dropped.
        if (requestCode == 124 && setting != null) setting.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        Log.d(MyData.TAG, "MainActivity::onFragmentInteraction " + uri);
    }

    /** Stand-in for the interstitial ad: the ad service is not rebuilt, so this shows nothing. */
    @Override
    public void showInterstitialAd() {
        Log.d(MyData.TAG, "MainActivity::showInterstitialAd (no ad service: nothing shown)");
    }
}
