/*
 * Runs a scheduled background job that works out how many weekly lottery rounds should exist by
 * now and finds which rounds are missing from the local history and prize-money tables. When a
 * network is connected and rounds are missing, it hands their numbers to MyHttpThread3 and returns
 * true, keeping the job open. That thread reports back through progressHandler on the main thread,
 * which finishes the job and then scores each updated round. For each round, the stored
 * seven-number slot from the history table is compared against every game parsed from the lotto
 * table's url text. A notification summarises the update and the rank counts.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyJobService extends JobService
{
    /**
     * Opened in onCreate and closed in onDestroy; onStartJob and progressHandler both run their
     * queries through it.
     */
    MyDatabase database;
    /**
     * Set by onStartJob just before the fetch thread starts, and cleared by progressHandler once
     * jobFinished is called, so it is non-null only while a fetch is pending.
     */
    JobParameters jobParams;

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(MyData.TAG, "Service created");
        database = new MyDatabase(this);
        if (database.open())
            Log.d("MyDatabase", "Database is open.");
        else
            Log.d("MyDatabase", "Database is not open.");
    }

    @Override
    public void onDestroy()
    {
        Log.d(MyData.TAG, "Service destroyed");
        database.close();
        super.onDestroy();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the service, normally
     * the main thread, so database reads and the notification below run there. Message what 0 is
     * ignored; what 1 carries the list of round numbers, as strings, that the fetch thread
     * updated.
     */
    final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg == null) return;

            if (msg.what == 0) {

            } else if (msg.what == 1) {

                // The job is finished first and jobParams nulled, so a second what-1 message
                // cannot call jobFinished again; false asks JobScheduler not to reschedule.
                if (jobParams != null) {
                    jobFinished(jobParams, false);
                    jobParams = null;
                }

                ArrayList successStrList = null;

                // A null msg.obj casts without error, and the size() call then throws
                // NullPointerException, which is caught here; successStrList stays null and the
                // handler returns just below.
                try {
                    successStrList = (ArrayList) msg.obj;
                    Log.d(MyData.TAG, "MyJobService:: progressHandler :: successStrList.size()=" + successStrList.size() + " / " + successStrList.toString());
                } catch (NullPointerException e) {

                }

                // 1. 업데이트 된 당첨번호 통보
                // 2. 노티피케이션 표시

                if (successStrList == null || successStrList.size() <= 0) return;

                // The first entry always summarises the update, e.g. rounds 3 and 4 give "당첨번호
                // 업데이트: 3,4"; one line per scored round follows.
                ArrayList<String> results = new ArrayList<String>();
                results.add("당첨번호 업데이트: " + TextUtils.join(",", successStrList));

                for (String no : (ArrayList<String>)successStrList) {

                    // Counts of first- to fifth-rank matches for this round only, since it is
                    // recreated for each round.
                    int winNums[] = {0, 0, 0, 0, 0};  //1등 ~ 5등

                    int[] userSlot = {0, 0, 0, 0, 0, 0, 0};

                    String strUserSelQuery = "SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " where no=" + no;
                    Cursor cursor = database.rawQuery(strUserSelQuery);
                    // Each history row overwrites the whole slot because i restarts at 0, so if
                    // several rows share a round number, the last row read is the one scored.
                    while (cursor.moveToNext()) {
                        int i = 0;
                        userSlot[i] = cursor.getInt(cursor.getColumnIndex("num1"));
                        i++;
                        userSlot[i] = cursor.getInt(cursor.getColumnIndex("num2"));
                        i++;
                        userSlot[i] = cursor.getInt(cursor.getColumnIndex("num3"));
                        i++;
                        userSlot[i] = cursor.getInt(cursor.getColumnIndex("num4"));
                        i++;
                        userSlot[i] = cursor.getInt(cursor.getColumnIndex("num5"));
                        i++;
                        userSlot[i] = cursor.getInt(cursor.getColumnIndex("num6"));
                        i++;
                        userSlot[i] = cursor.getInt(cursor.getColumnIndex("num7"));
                    }
                    cursor.close();

                    String strSelQuery = "SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + no;
                    cursor = database.rawQuery(strSelQuery);

                    String strRegex = MyData.MyRegx;

                    // Every lotto row for the round is scanned, and every match of MyData.MyRegx
                    // within its url adds games to the tally.
                    while (cursor.moveToNext()) {

                        String url = cursor.getString(cursor.getColumnIndex("url"));

                        Pattern p = Pattern.compile(strRegex);
                        Matcher m = p.matcher(url);
                        while (m.find()) {

                            // Only capture groups 3 through 7 are read, giving five games per
                            // regex match.
                            for (int i = 1 + 2; i <= 1 + 6; i++) {

                                int winNum[] = {0, 0, 0, 0, 0, 0};
                                // The first character of a group picks the game type: m, s and q
                                // map to 0–2, n maps to 3, and anything else maps to -1. Only
                                // types 0–2 are parsed and scored below.
                                String s = m.group(i).substring(0, 1);

                                int gameNum = -1;
                                switch (s) {
                                    case "m":
                                        gameNum = 0;
                                        break;
                                    case "s":
                                        gameNum = 1;
                                        break;
                                    case "q":
                                        gameNum = 2;
                                        break;
                                    case "n":
                                        gameNum = 3;
                                        break;
                                }

                                switch (gameNum) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        // The twelve characters after the type letter are read as
                                        // six two-digit numbers; for example, m031207442501 gives
                                        // 3, 12, 7, 44, 25, 1.
                                        int val1 = Integer.parseInt(m.group(i).substring(1, 3));
                                        int val2 = Integer.parseInt(m.group(i).substring(3, 5));
                                        int val3 = Integer.parseInt(m.group(i).substring(5, 7));
                                        int val4 = Integer.parseInt(m.group(i).substring(7, 9));
                                        int val5 = Integer.parseInt(m.group(i).substring(9, 11));
                                        int val6 = Integer.parseInt(m.group(i).substring(11, 13));

                                        winNum[0] = val1;
                                        winNum[1] = val2;
                                        winNum[2] = val3;
                                        winNum[3] = val4;
                                        winNum[4] = val5;
                                        winNum[5] = val6;

                                        // An exchange sort orders the six numbers ascending, so
                                        // the example becomes 1, 3, 7, 12, 25, 44 before it is
                                        // passed to checkWin.
                                        int revCount = 6;
                                        for (int rev = 0; rev < revCount; rev++) {
                                            for (int rev2 = rev + 1; rev2 < revCount; rev2++) {
                                                if (winNum[rev] > winNum[rev2]) {
                                                    int temp = winNum[rev];
                                                    winNum[rev] = winNum[rev2];
                                                    winNum[rev2] = temp;
                                                }
                                            }
                                        }

                                        // The slot stays all zeros when the history query returned
                                        // no row, and this check then skips scoring for that
                                        // round.
                                        if (userSlot[0] != 0)
                                        {
                                            // A rank from 1 to 5 increments winNums at index
                                            // rank-1; zero or a negative rank counts nothing.
                                            int rank = MyLib.checkWin(userSlot, winNum);

                                            if (rank > 0)
                                                winNums[rank - 1]++;
                                        }

                                        break;
                                }
                            }
                        }
                    }

                    // A result line is added only for rounds that have at least one lotto row.
                    if (cursor.getCount() > 0) {

                        String winRank = "";
                        // For example, counts {0,1,0,2,0} build "1등:0개 / 2등:1개 / 3등:0개 / 4등:2개 /
                        // 5등:0개".
                        for (int i = 0; i < winNums.length; i++)
                        {
                            winRank += (i+1) + "등:" + winNums[i] + "개"; ;
                            winRank += i < winNums.length - 1 ? " / " : "";
                        }

                        results.add(no + "회: " + winRank);
                    }

                    cursor.close();
                }

                if (results.size() > 0) {
                    final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent notificationIntent = new Intent(MyJobService.this, MainActivity.class);
                    // Tapping the notification opens MainActivity.
                    PendingIntent contentIntent = PendingIntent.getActivity(MyJobService.this, 0, notificationIntent, 0);

                    long[] vibrate = new long[]{500, 500, 500, 500};
                    // The channel id "default" matches the channel created below. The text shows
                    // only the last entry of results, which is the last scored round's line, or
                    // the summary if no round was scored.
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "default")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("로또 당첨 번호 업데이트 및 당첨 결과")
                            .setContentText(results.get(results.size() - 1))
                            .setAutoCancel(true)
                            .setVibrate(vibrate)
                            .setLights(Color.WHITE, 1000, 1000)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                    // From API 26 a notification posts only to an existing channel, so the channel
                    // is registered before notify.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        // 오레오 이상에서는 NotificationChannel 필요
                        NotificationChannel mNotificationChannel = new NotificationChannel("default", "기본 채널", NotificationManager.IMPORTANCE_DEFAULT);
                        mNotificationChannel.setDescription("기본 채널 입니다.");
                        mNotificationChannel.enableLights(true);
                        mNotificationChannel.setLightColor(Color.WHITE);
                        mNotificationChannel.enableVibration(true);
                        mNotificationChannel.setVibrationPattern(vibrate);
                        mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                        mNotificationManager.createNotificationChannel(mNotificationChannel);
                    }

                    mBuilder.setContentIntent(contentIntent);
                    // A fixed id makes each new result replace the previous notification instead
                    // of stacking.
                    mNotificationManager.notify(MyData.NotificationManagerNumber, mBuilder.build());
                }
            }
        }
    };

    /**
     * Returns true only when a fetch thread was started; progressHandler then calls jobFinished.
     * Otherwise it returns false and the job ends at once.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {  // Here we should to start any work

        Log.d(MyData.TAG, "on start job: " + params.getJobId());

        long currTimeMillis = System.currentTimeMillis();

        // If parsing fails, cal keeps the current time, so diffMill is about 0 and totalNo becomes
        // 2.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(MyData.StartDateStr);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long endtimeMillis = cal.getTimeInMillis();

        long diffMill = currTimeMillis - endtimeMillis;

        // 시작일로부터 지난 주 수로 현재 회차 계산
        long unit_week = 1000 * 60 * 60 * 24 * 7;
        // Whole weeks since the start date plus 2; for example, 10 weeks and 3 days gives 10 + 2 =
        // 12, so rounds 1 to 11 are expected.
        int totalNo = (int)(2 + (diffMill/unit_week));

        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connection on either Wi-Fi or mobile data is enough to go on.
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 기기에 없는 네트워크 종류는 null
        boolean bConnect = (wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected()) || (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected());

        // 회차별 당첨 결과 업데이트 필요 여부
        boolean needToUpdate01 = false;
        ArrayList<String> histNos = new ArrayList<String>();
        {
            String selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc";
            Cursor cursor = database.rawQuery(selectQuery);

            // With totalNo 12, an update is needed when fewer than 11 history rows are stored;
            // extra or duplicate rows can hide a gap, since only the count is compared.
            if (totalNo -1 > cursor.getCount()) //저장된 회차 수가 부족하면 업데이트 필요함
                needToUpdate01 = true;

            //저장된 회차 번호 수집
            while (cursor.moveToNext()) {
                String no = cursor.getString(cursor.getColumnIndex("no"));
                histNos.add(no);
            }

            cursor.close();
        }

        // 회차별 당첨 금액 결과 업데이트 필요 여부
        boolean needToUpdate02 = false;
        ArrayList<String> winMoneyNos = new ArrayList<String>();
        {
            String selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYWINMONEYINFO + " order by no desc";
            Cursor cursor = database.rawQuery(selectQuery);

            // The prize-money table is checked the same way, so either table falling short
            // triggers a fetch.
            if (totalNo -1 > cursor.getCount()) //저장된 회차 수가 부족하면 업데이트 필요함
                needToUpdate02 = true;

            //저장된 회차 번호 수집
            while (cursor.moveToNext()) {
                String no = cursor.getString(cursor.getColumnIndex("no"));
                winMoneyNos.add(no);
            }

            cursor.close();
        }

        boolean runJobFinished = false;

        Log.d(MyData.TAG, "bConnect="+bConnect + " / needToUpdate01="+needToUpdate01 + " / needToUpdate02="+needToUpdate02);

        //네트워크 연결 여부 및 업데이트 필요 여부에 따라 업데이트 스레드 실행
        ArrayList<String> strList = new ArrayList<>();
        // Returning true tells JobScheduler work continues on another thread; jobFinished is
        // called from progressHandler when the fetch result arrives.
        if (bConnect && (needToUpdate01|| needToUpdate02))  //네트워크 연결 상태가 아니면 통과
        {
            // Builds the rounds from 1 to totalNo-1 that are absent from either table, e.g. with
            // totalNo 12, history holding 1–11 and prize money holding 1–9, this gives 10 and 11.
            for (int i = 1; i < totalNo; i++) {
                if (!histNos.contains(String.valueOf(i)) || !winMoneyNos.contains(String.valueOf(i)))
                {
                    strList.add(String.valueOf(i));
                }
            }

            Log.d(MyData.TAG, "strList.size()="+strList.size());

            // 쓰레드 생성 및 실행
            jobParams = params;
            // The thread gets the service, the handler it reports to, and the list of rounds to
            // fetch; jobParams was set before start so the handler can finish this job.
            MyHttpThread3 http = new MyHttpThread3(this, progressHandler, strList);
            http.start();

            runJobFinished = true;
        }

        return runJobFinished;
    }

    /**
     * Returning false tells JobScheduler not to reschedule the stopped job; nothing here signals
     * the fetch thread.
     */
    @Override
    public boolean onStopJob(JobParameters params) {  // Here we should stop any in progress work

        Log.d(MyData.TAG, "on stop job: " + params.getJobId());

        return false;
    }

    /**
     * Compares the package of the top activity in the first running task with myPackage; an empty
     * task list makes get(0) throw.
     */
    public boolean isForeground(String myPackage) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks(1);

        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        if (componentInfo.getPackageName().equals(myPackage)) return true;
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //서비스가 종료되어도 다시 시작하지 않음
        return START_NOT_STICKY;
    }
}
