/*
 * Runs a scheduled background job that counts the weekly lottery rounds expected by now and, when
 * the history table holds fewer and a network is connected, fetches the missing rounds on
 * MyHttpThread3. The strList field is shared state: onStartJob fills it with the missing round
 * numbers and passes the same list to the thread, and progressHandler later iterates it. When the
 * thread reports back with a what-1 message, a true flag deletes those rounds' history rows.
 * Otherwise each round is scored against the games parsed from the lotto table and a notification
 * is posted. In both cases the job is then finished.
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

public class MyJobService_old001 extends JobService
{
    /**
     * Created once in onCreate and cleared at each job start, so it holds only the rounds
     * requested by the latest start.
     */
    ArrayList<String> strList;
    MyDatabase database;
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
        strList = new ArrayList<>();
    }

    @Override
    public void onDestroy()
    {
        Log.d(MyData.TAG, "Service destroyed");
        database.close();
        super.onDestroy();
    }

    /**
     * Bound to the Looper of the thread that builds the service, normally the main thread; what 0
     * is ignored and what 1 carries the thread's result.
     */
    final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {

            } else if (msg.what == 1) {

                // msg.obj must be a boolean array; only its first element is read.
                boolean[] resultStr = (boolean[]) msg.obj;

                // When the flag is true, every requested round's history row is deleted, and no
                // scoring or notification follows.
                if (resultStr[0] == true)
                {
                    //remove
                    for (String no : strList) {
                        String strEnsureTable = "DELETE FROM " + MyDatabase.TABLE_MYHISTORY + " where no='" + no + "';";
                        database.execSQL(strEnsureTable);
                    }
                } else {

                    ArrayList<String> results = new ArrayList<String>();
                    // The first entry lists all requested rounds joined by commas, e.g. "당첨번호
                    // 업데이트: 10,11".
                    results.add("당첨번호 업데이트: " + TextUtils.join(",", strList));

                    // Created once before the loop over rounds, so each round's line reports
                    // counts accumulated over that round and every earlier one in strList.
                    int winNums[] = {0, 0, 0, 0, 0};  //1등 ~ 5등

                    for (String no : strList) {

                        int[] userSlot = {0, 0, 0, 0, 0, 0, 0};

                        String strUserSelQuery = "SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " where no=" + no;
                        Cursor cursor = database.rawQuery(strUserSelQuery);
                        // Each row overwrites all seven slots because i restarts at 0, so the last
                        // row read for a round is the one scored.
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

                        while (cursor.moveToNext()) {

                            String url = cursor.getString(cursor.getColumnIndex("url"));

                            Pattern p = Pattern.compile(strRegex);
                            Matcher m = p.matcher(url);
                            while (m.find()) {

                                // Groups 3 to 7 of each regex match are read as five games.
                                for (int i = 1 + 2; i <= 1 + 6; i++) {

                                    int winNum[] = {0, 0, 0, 0, 0, 0};
                                    // The type letters m, s and q map to 0–2 and are scored; n
                                    // maps to 3 and other letters to -1, and both fall through the
                                    // switch below untouched.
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
                                            // Six two-digit numbers follow the letter; for
                                            // example, q050110304422 gives 5, 1, 10, 30, 44, 22,
                                            // which the sort below turns into 1, 5, 10, 22, 30,
                                            // 44.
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

                                            // An all-zero slot, as left when no history row
                                            // exists, is not scored.
                                            if (userSlot[0] != 0)
                                            {
                                                int rank = MyLib.checkWin(userSlot, winNum);

                                                // Ranks 1 to 5 map to winNums indexes 0 to 4.
                                                if (rank > 0)
                                                    winNums[rank - 1]++;
                                            }

                                            break;
                                    }
                                }
                            }
                        }

                        // Rounds without any lotto row add no result line.
                        if (cursor.getCount() > 0) {

                            String winRank = "";
                            for (int i = 0; i < winNums.length; i++)
                            {
                                // Builds five "rank:count" pairs separated by " / ", with no
                                // separator after the fifth.
                                winRank += (i+1) + "등:" + winNums[i] + "개"; ;
                                winRank += i < winNums.length - 1 ? " / " : "";
                            }

                            results.add(no + "회: " + winRank);
                        }

                        cursor.close();
                    }

                    if (results.size() > 0) {
                        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        Intent notificationIntent = new Intent(MyJobService_old001.this, MainActivity.class);
                        PendingIntent contentIntent = PendingIntent.getActivity(MyJobService_old001.this, 0, notificationIntent, 0);

                        long[] vibrate = new long[]{500, 500, 500, 500};
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "default")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("로또 당첨 번호 업데이트 및 당첨 결과")
                                .setContentText(results.get(results.size() - 1))
                                .setAutoCancel(true)
                                .setVibrate(vibrate)
                                .setLights(Color.WHITE, 1000, 1000)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                        // API 26 and above need the channel with id "default" to exist before
                        // notify posts to it.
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
                        // A fixed notification id replaces any earlier result notification.
                        mNotificationManager.notify(MyData.NotificationManagerNumber, mBuilder.build());
                    }
                }
                // Reached after both the delete branch and the scoring branch, so the job ends
                // once per what-1 message, without rescheduling.
                jobFinished(jobParams, false);
            }
        }
    };

    /**
     * Returns true when the fetch thread is started, leaving the handler to call jobFinished;
     * otherwise it returns false and the job ends immediately.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {  // Here we should to start any work

        Log.d(MyData.TAG, "on start job: " + params.getJobId());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(MyData.StartDateStr);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A date that fails to parse leaves cal at the current time, making diffMill about 0 and
        // totalNo 2.
        long diffMill = System.currentTimeMillis() - cal.getTimeInMillis();

        // 시작일로부터 지난 주 수로 현재 회차 계산
        long unit_week = 1000 * 60 * 60 * 24 * 7;
        // Whole weeks elapsed plus 2; for example, 20 weeks and 6 days gives totalNo 22 and
        // expects rounds 1 to 21.
        int totalNo = (int)(2 + (diffMill/unit_week));

        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 기기에 없는 네트워크 종류는 null
        boolean bConnect = (wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected()) || (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected());

        String selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc";
        Cursor cursor = database.rawQuery(selectQuery);

        boolean needToUpdate = false;
        // Only the row count is compared, e.g. totalNo 22 needs at least 21 stored rows to skip
        // the update.
        if (totalNo -1 > cursor.getCount()) //저장된 회차 수가 부족하면 업데이트 필요함
            needToUpdate = true;

        boolean runJobFinished = false;

        Log.d(MyData.TAG, "bConnect="+bConnect +" / needToUpdate="+needToUpdate);

        // Cleared before any early return, so the handler never sees rounds left over from an
        // earlier start.
        strList.clear();

        //네트워크 연결 여부 및 업데이트 필요 여부에 따라 업데이트 스레드 실행
        if (bConnect && needToUpdate)  //네트워크 연결 상태가 아니면 통과
        {
            // Starts from every expected round from 1 to totalNo-1, then removes the stored ones
            // below.
            for (int i = 1; i < totalNo; i++) {
                strList.add(String.valueOf(i));
            }

            //이미 저장된 회차는 제외
            while (cursor.moveToNext()) {
                // A String argument selects the remove(Object) overload, so the matching round
                // number is removed by value, not by index; stored numbers outside the range
                // change nothing.
                strList.remove(cursor.getString(cursor.getColumnIndex("no")));
            }

            Log.d(MyData.TAG, "strList.size()="+strList.size());

            // 쓰레드 생성 및 실행
            jobParams = params;
            // The thread receives the same strList object that the handler later iterates, and
            // jobParams is set just before so the handler can finish this job.
            MyHttpThread3 http = new MyHttpThread3(this, progressHandler, strList);
            http.start();

            // true keeps the job marked running until the handler calls jobFinished.
            runJobFinished = true;
        }

        return runJobFinished;
    }

    /**
     * Returning false means JobScheduler does not reschedule this job when it is stopped.
     */
    @Override
    public boolean onStopJob(JobParameters params) {  // Here we should stop any in progress work

        Log.d(MyData.TAG, "on stop job: " + params.getJobId());

        return false;
    }

    /**
     * Returns true when the top activity of the first running task belongs to myPackage; an empty
     * task list makes get(0) throw.
     */
    public boolean isForeground(String myPackage) {
        ActivityManager manager = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
        List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks(1);

        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        if( componentInfo.getPackageName().equals(myPackage) ) return true;
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //서비스가 종료되어도 다시 시작하지 않음
        return START_NOT_STICKY;
    }
}
