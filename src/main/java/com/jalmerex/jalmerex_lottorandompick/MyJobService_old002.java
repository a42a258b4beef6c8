/*
 * Works out how many weekly lotto rounds should exist since MyData.StartDateStr and compares that
 * with the row counts of two local history tables. When the device is online and either table is
 * short, it collects the round numbers missing from at least one table into strList and hands them
 * to MyHttpThread3. The thread reports back through progressHandler, which either deletes those
 * rounds from the history table or tallies the win ranks of the stored tickets and posts a
 * notification, and then finishes the job. The database, strList and jobParams fields carry state
 * from onStartJob to the handler.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyJobService_old002 extends JobService{
    /**
     * Opened in onCreate and closed in onDestroy; both onStartJob and progressHandler query it.
     */
    MyDatabase database;

    /**
     * Created once per service and cleared at every job start, so the handler reads the round
     * numbers chosen by the most recent run.
     */
    ArrayList<String> strList; //임시 세이브 디비 작업필요 게임번호들 저장
    /**
     * Set only when a thread is started, so that the handler can pass it to jobFinished.
     */
    JobParameters jobParams;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(MyData.TAG,"Service created");

        //DB 연결
        database = new MyDatabase(this);
        // The open result is only logged; the service goes on either way.
        if (database.open()) {
            Log.d("MyDatabase","Database is open.");
        } else {
            Log.d("MyDatabase","Database is not open.");
        }

        strList = new ArrayList<String>();
    }

    @Override
    public void onDestroy() {
        Log.d(MyData.TAG,"Service destroyed");
        database.close();
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // If the service is started with startService, the system does not recreate it after
        // killing it.
        return START_NOT_STICKY;
    }


    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.d(MyData.TAG,"on start job: " + params.getJobId());

        //업데이트 하여야 할 게임번호 알아보기 게임번호는 시작일을 1번으로 해서 1주일 단위로 증가
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar stdDate = Calendar.getInstance();
        // If parsing fails, stdDate keeps the current time, so GameCount comes out as 2.
        try {
            stdDate.setTime(sdf.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whole weeks since the start date plus 2; one week is 604,800,000 ms, which fits in an
        // int. Example: 10 days after the start, 10/7 = 1, plus 2 gives 3, so rounds 1 and 2 are
        // expected.
        int GameCount = (int) ((System.currentTimeMillis() - stdDate.getTimeInMillis())/(1000*60*60*24*7)+2L);  //업데이트 하여야 할 게임번호 알아보기

        //네트워크 연결 확인
        boolean bConnect = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWiFi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoCellular = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Online means Wi-Fi is available and connected, or a non-null mobile network is available
        // and connected.
        if ((networkInfoWiFi.isAvailable() && networkInfoWiFi.isConnected())||(networkInfoCellular != null && networkInfoCellular.isAvailable()&&networkInfoCellular.isConnected())) {
            bConnect = true;
        }

        //당첨번호 히스토리 개수 확인
        boolean needToUpdate01 = false;
        Cursor cursor01;
        cursor01 = database.rawQuery("SELECT  * FROM "+database.TABLE_MYHISTORY+" order by no desc");
        // An update is needed when the table holds fewer rows than the GameCount-1 expected
        // rounds, for example 1 row when GameCount is 3.
        if (GameCount-1>cursor01.getCount()) {
            needToUpdate01 = true;  //업데이트 필요
        }
        ArrayList<String> getList01 = new ArrayList<>();
        while (cursor01.moveToNext()) {
            getList01.add(cursor01.getString(cursor01.getColumnIndex("no")));
        }
        cursor01.close();

        //당첨현황 히스토리 개수 확인
        boolean needToUpdate02 = false;
        Cursor cursor02;
        cursor02 = database.rawQuery("SELECT  * FROM "+database.TABLE_MYWINMONEYINFO+" order by no desc");
        if (GameCount-1>cursor02.getCount()) {
            needToUpdate02 = true;  //업데이트 필요
        }

        ArrayList<String> getList02 = new ArrayList<>();
        while (cursor02.moveToNext()) {
            getList02.add(cursor02.getString(cursor02.getColumnIndex("no")));
        }
        cursor02.close();


        Log.d(MyData.TAG,"bConnect="+bConnect+" / needToUpdate01="+needToUpdate01+" / needToUpdate02="+needToUpdate02);

        strList.clear();
        if (bConnect&&(needToUpdate01||needToUpdate02)) { //네트워크 연결되어있고 업데이트가 필요한 데이터(당첨번호,당첨금액)가 있을 경우
            //두 히스토리 모두에 있는 게임번호 빼고 다른 게임번호만 임시 리스트에 추가
            for(int i = 1; i<GameCount; i++){
                if (!(getList01.contains(String.valueOf(i))&&getList02.contains(String.valueOf(i)))) {
                    strList.add(String.valueOf(i));
                }
            }
            Log.d(MyData.TAG,"strList.size()="+strList.size());

            // The thread reports back through progressHandler using the same strList instance, and
            // the handler ends the job.
            jobParams = params;
            new MyHttpThread3(MyJobService_old002.this, progressHandler, strList).start();
            // Returning true keeps the job active until progressHandler calls jobFinished.
            return true;  //업데이트가 필요한 경우는 true
        } else {
            return false;  //업데이트가 안 필요한 경우는 해당 Job끝
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(MyData.TAG,"on stop job: " + params.getJobId());
        // Returning false means a job stopped by the system is not rescheduled.
        return false;
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructed the service; a
     * message with what 0 is ignored.
     */
    final Handler progressHandler = new Handler() {
        public void handleMessage(final Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    break;
                case 1:
                    // The thread's boolean array; its first element picks between deleting rows
                    // and reporting results.
                    boolean isBanner[] = (boolean[])msg.obj;
                    // Do this on update lotto or winmoneyinfo
                    if (isBanner[0]) {
                        // 저장디비에서 게임번호 삭제
                        for (String num : strList) {
                            // Removes each listed round from the history table, matching no as a
                            // quoted string.
                            String query = "DELETE FROM "+database.TABLE_MYHISTORY+" where no=\'"+num+"\';";
                            database.execSQL(query);
                        }


                    } else {

                        ArrayList<String> message = new ArrayList<String>();
                        // The first entry lists every updated round, separated by commas.
                        message.add("당첨번호 업데이트: "+TextUtils.join(",",strList));

                        // 당첨 갯수는 게임번호별로 초기화되지 않고 누적됨
                        int[] winCount = {0,0,0,0,0};
                        for (String no:strList) {
                            // Stays all zero when the round has no history row, and the nonzero
                            // check further down then skips ranking.
                            int[] numsMine = {0, 0, 0, 0, 0, 0, 0};
                            Cursor cursor;
                            cursor = database.rawQuery("SELECT * FROM " + database.TABLE_MYHISTORY + " where no=" + no);
                            // If several rows match, the last one read wins.
                            while (cursor.moveToNext()) {
                                numsMine[0] = cursor.getInt(cursor.getColumnIndex("num1"));
                                numsMine[1] = cursor.getInt(cursor.getColumnIndex("num2"));
                                numsMine[2] = cursor.getInt(cursor.getColumnIndex("num3"));
                                numsMine[3] = cursor.getInt(cursor.getColumnIndex("num4"));
                                numsMine[4] = cursor.getInt(cursor.getColumnIndex("num5"));
                                numsMine[5] = cursor.getInt(cursor.getColumnIndex("num6"));
                                numsMine[6] = cursor.getInt(cursor.getColumnIndex("num7"));
                            }
                            cursor.close();


                            Cursor cursor2;
                            cursor2 = database.rawQuery("SELECT * FROM " + database.TABLE_MYLOTTO + " where no=" + no);
                            Pattern pattern = Pattern.compile(MyData.MyRegx);
                            while (cursor2.moveToNext()){
                                String mylotto = cursor2.getString(cursor2.getColumnIndex("url"));
                                Matcher matcher = pattern.matcher(mylotto);
                                // Each match in a stored url is one ticket; groups 3 to 7 hold its
                                // game strings.
                                while (matcher.find()) {
                                    //QR번호의 게임을 한장씩 조회하여 당첨 갯수 저장
                                    for (int k = 3; k <= 7; k++) {
                                        // The first character is a code: "m", "s" and "q" are
                                        // ranked, while "n" and any other code add nothing.
                                        switch (matcher.group(k).substring(0, 1)) {
                                            case "m":
                                            case "s":
                                            case "q":
                                                // Characters 1 to 12 are six two-digit numbers; for
                                                // example "050911203345" after the code gives 5, 9,
                                                // 11, 20, 33, 45.
                                                int number[] = {Integer.parseInt(matcher.group(k).substring(1, 3)), Integer.parseInt(matcher.group(k).substring(3, 5)),
                                                        Integer.parseInt(matcher.group(k).substring(5, 7)), Integer.parseInt(matcher.group(k).substring(7, 9)),
                                                        Integer.parseInt(matcher.group(k).substring(9, 11)), Integer.parseInt(matcher.group(k).substring(11, 13))
                                                };
                                                Arrays.sort(number);  //오름차순 정렬
                                                if (numsMine[0]!=0){
                                                    // A rank r above zero is counted at index r-1 of the
                                                    // five-slot winCount.
                                                    int winRank = MyLib.checkWin(numsMine, number);
                                                    if (winRank>0){
                                                        winCount[winRank-1]++;
                                                    }
                                                }
                                            case "n":
                                                break;
                                        }
                                    }
                                }
                            }
                            // A result line is added only for rounds with at least one stored
                            // ticket row.
                            if (cursor2.getCount()>0) {
                                String strResult = "";
                                int i=0;
                                for (int k: winCount) {
                                    // Builds text such as "1등:0개 / 2등:1개 / 3등:0개 / 4등:0개 / 5등:2개",
                                    // with the separator placed after the first four ranks only.
                                    strResult = strResult + (++i) + "등:" + k + "개";
                                    strResult = (i<5)?(strResult+" / "):strResult;
                                }

                                message.add(no+"회: "+strResult);
                            }
                            cursor2.close();
                        }

                        // message always holds the header, so the notification is posted; its text
                        // is the last entry, which is the last round's result line, or the header
                        // if no round has one.
                        if (message.size()>0) {
                            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Tapping the notification opens MainActivity.
                            PendingIntent mPendingIntent = PendingIntent.getActivity(MyJobService_old002.this, 0, new Intent(MyJobService_old002.this, MainActivity.class), 0);
                            long[] mVibratePattern = {500, 500, 500, 500};

                            NotificationCompat.Builder mNotiBuilder =
                                    new NotificationCompat.Builder(getApplicationContext(), "default")
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .setContentTitle("로또 당첨 번호 업데이트 및 당첨 결과")
                                            .setContentText(message.get(message.size()-1))
                                            .setAutoCancel(true)
                                            .setVibrate(mVibratePattern)
                                            .setLights(Color.WHITE, 1000, 1000)
                                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                            // On Android O and later, the "default" channel used by the builder is
                            // created here before notifying.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel mChannel =  new NotificationChannel("default", "기본 채널", NotificationManager.IMPORTANCE_DEFAULT);
                                mChannel.setDescription("기본 채널 입니다.");
                                mChannel.enableLights(true);
                                mChannel.setLightColor(Color.WHITE);
                                mChannel.enableVibration(true);
                                mChannel.setVibrationPattern(mVibratePattern);
                                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                                manager.createNotificationChannel(mChannel);
                            }
                            mNotiBuilder.setContentIntent(mPendingIntent);
                            // A fixed id makes each notification replace the previous one.
                            manager.notify(MyData.NotificationManagerNumber, mNotiBuilder.build());
                        }
                    }
                    // Reached from both branches of what 1; the job ends and is not rescheduled.
                    jobFinished(jobParams, false);
                    break;
            }
        }
    };

    /**
     * Returns whether the top activity of the most recent running task belongs to myPackage.
     */
    public boolean isForeground(String myPackage) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager.getRunningTasks(1).get(0).topActivity.getPackageName().equals(myPackage)) return true;
        return false;
    }
}
