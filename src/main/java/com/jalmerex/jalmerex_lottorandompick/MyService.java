/*
 * Runs a background worker thread that, while the app is not on screen, works out which past
 * lottery rounds are missing from the local history table and hands their numbers to MyHttpThread3
 * for download. onCreate opens the database, prepares strList and starts the thread, and onDestroy
 * clears isRunning01 so the loop stops at its next check. progressHandler is also passed to
 * MyHttpThread3 and handles messages whose what is 1. In one mode it deletes the listed rounds
 * from the history table. In the other it compares their winning numbers with the user's saved
 * tickets and posts a notification with counts per prize rank. strList is the shared state: the
 * worker thread fills it and the handler reads it.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyService extends Service implements Runnable{//서비스에서 스레드로 sleep 하면서 감시
    public static final String TAG = "MyLog";
    /**
     * Opened once in onCreate and then used by both the worker loop and progressHandler; if open()
     * fails, the service still starts and only logs it.
     */
    MyDatabase database;
    /**
     * Holds the round numbers, as strings, that are missing from the history table. It is rebuilt
     * on every pass of the loop, and this same list object is given to MyHttpThread3 and read by
     * progressHandler.
     */
    ArrayList<String> strList;

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the thread starts at the end of onCreate, otherwise run() would see
        // false and exit at once.
        isRunning01 = true;

        database = new MyDatabase(this);
        if(database.open()){
            Log.d("MyDatabase","Database is open.");
        }else{
            Log.d("MyDatabase","Database is not open.");
        }

        strList = new ArrayList<String>();

        // The service itself is the Runnable, so the loop in run() executes on this new thread
        // rather than on the main thread.
        new Thread(this).start();
    }

    @Override
    public void onDestroy() {
        Log.d("MyLog","MyService::onDestroy()");

        // The loop checks this flag only at the top of each pass, so the thread may keep sleeping
        // for the rest of its current sleep, which can be over an hour, before it exits.
        isRunning01 = false;//스레드 종료를 위한 변수 조작

        super.onDestroy();
    }

    private boolean isRunning01 = false;//스레드 종료를 위한 변수 지정. true

    public void run(){//스레드에서 구동되는 함수
        while(isRunning01){//스레드 종료를 위한 조건문

            // Update work is skipped while the app's own activity is on top; the sleep below still
            // runs either way.
            if (isForeground(getPackageName()) == false) {//맨 앞 화면에 있는가 판단

                boolean needProgressCall  = true;

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar chkDate = Calendar.getInstance();
                try {
                    // If StartDateStr cannot be parsed, chkDate keeps the current time, diffMillis
                    // comes out near zero and thisLottoNo becomes 2.
                    Date sDate1 = formatter.parse(MyData.StartDateStr);
                    chkDate.setTime(sDate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long current = System.currentTimeMillis();
                long weekbefore = chkDate.getTimeInMillis();
                long diffMillis = current - weekbefore;

                // 604800000 ms is one week, so this counts whole weeks since the start date and
                // adds two. For example, 10 days after it gives 1 week and thisLottoNo 3, so
                // rounds 1 and 2 count as past.
                int thisLottoNo = ((int) (diffMillis / 604800000L)) + 2;

                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Without a Wi-Fi or mobile connection, nothing is fetched on this pass.
                if (wifi.isAvailable() && wifi.isConnected() || (mobile != null && mobile.isAvailable() && mobile.isConnected())) {
                    needProgressCall = true;//네트워크 연결상태
                } else {
                    needProgressCall = false;//네트워크 연결끊김
                }

                Cursor cursor1 = null;
                cursor1 = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc");
                // Assumes one history row per round: with at least thisLottoNo-1 rows, no past
                // round is treated as missing and the fetch is skipped.
                if (thisLottoNo-1 <= cursor1.getCount()) {//저장 안 된 지난 회차가 없음
                    needProgressCall = false;
                }

                // Cleared on every pass, even when nothing is fetched, so the list only ever holds
                // rounds from the latest pass.
                strList.clear();
                if (needProgressCall == true) {

                    for (int count = 1; count < thisLottoNo; count++) {
                        strList.add(String.valueOf(count));//1회부터 일요일 지난 최신 회차 번호 arraylist에 추가
                    }

                    // remove(Object) drops the first string equal to each stored no. With "1" to
                    // "5" in the list and rows 1, 2 and 4 stored, only "3" and "5" remain.
                    while (cursor1.moveToNext()) {//1회부터 지난 회차 중 현재 databes에 저장된 회차 번호 요거 삭제
                        strList.remove(cursor1.getString(cursor1.getColumnIndex("no")));
                    }

                    // The field itself is passed here, and progressHandler later reads the same
                    // field to know which rounds the reply is about.
                    new MyHttpThread3(this, progressHandler, strList).start();//http를 이용해서 데이터 받아옴
                }
                cursor1.close();
            }

            try{
                // isRunningProcess is only used in this log line.
                Log.d(TAG, "my service called #"+ System.currentTimeMillis() + " // isForeground=" + isForeground(getPackageName()) + " // isRunningProcess=" + isRunningProcess(getPackageName()));
                long minTill = 10 * 1000 * 60;//10분후 호출
                long oneHourTill = 60 * 60 * 1000;//1시간후 호출

                long callTill = oneHourTill;

                long friCallTill = 0;
                // Targets 21:00 on the Saturday of the current calendar week, which can already be
                // in the past.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                cal.set(Calendar.HOUR_OF_DAY, 21);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                //이번 주 토요일 21시까지 남은 시간. 70분 이하로 남았으면 그 시각에 맞춰 호출, 10분 미만이거나 50분 이내로 지났으면 10분후 호출
                friCallTill = cal.getTimeInMillis() - System.currentTimeMillis();

                // Worked examples: at Saturday 20:00, friCallTill is 60 minutes, so the thread
                // sleeps until 21:00. At 20:55 it is 5 minutes and at 21:30 it is -30 minutes, and
                // both give a 10-minute sleep. At Saturday 22:00 it is -60 minutes, which keeps
                // the one-hour default.
                if(friCallTill <= 70*1000*60 && friCallTill >= 10*1000*60){//70분보다 작거나 같고 10분보다 크거나 같음
                    callTill = friCallTill;
                }else if (friCallTill < 10*1000*60 && friCallTill > -(50*1000*60)){//10분보다 작고 50분전(-50분)보다 큼
                    callTill = minTill;
                }

                Thread.sleep(callTill);//감시 반복 주기
            }catch (Exception e){
                Log.d(TAG, e.toString());
            }

        }
    }

    /**
     * Built with the no-argument Handler constructor while the service object is constructed, so
     * it binds to the main thread's looper and handleMessage never runs on the worker thread.
     */
    final Handler progressHandler = new Handler(){
        public void handleMessage(Message msg){

            // Only messages with what equal to 1 are handled; obj must be a boolean array whose
            // first element picks delete mode (true) or notify mode (false).
            if(msg.what==1){
                boolean[] updateMode = (boolean[]) msg.obj;
                if(updateMode[0] == true){//해당 회차들의 당첨번호 기록 삭제
                    for (String delItem : strList){
                        database.execSQL("DELETE FROM "+MyDatabase.TABLE_MYHISTORY+" where no='"+delItem+"';");
                    }

                }else{//업데이트된 회차의 당첨번호와 저장된 내 번호를 비교해서 등수별 개수를 알림으로 표시

                    ArrayList<String> alertStart = new ArrayList<String>();
                    alertStart.add("당첨번호 업데이트: "+ TextUtils.join(",", strList));

                    // Counts per prize rank, with index 0 for rank 1 through index 4 for rank 5.
                    // It is declared outside the round loop, so each round's line shows totals
                    // summed over that round and every round before it in strList.
                    int[] strCountFinal = new int[]{0,0,0,0,0};
                    for (String delItem : strList){

                        // Holds the seven winning numbers for the round. If the history has no row
                        // for it, all stay 0 and the ticket checks below are skipped.
                        int[] dbFinal = new int[]{0,0,0,0,0,0,0};

                        int[] myLottoNumArray;
                        Cursor cursor = database.rawQuery("SELECT * FROM "+MyDatabase.TABLE_MYHISTORY+ " where no="+delItem);
                        // If several rows match the round, the last one read wins.
                        while(cursor.moveToNext()){

                            dbFinal[0] = cursor.getInt(cursor.getColumnIndex("num1"));
                            dbFinal[1] = cursor.getInt(cursor.getColumnIndex("num2"));
                            dbFinal[2] = cursor.getInt(cursor.getColumnIndex("num3"));
                            dbFinal[3] = cursor.getInt(cursor.getColumnIndex("num4"));
                            dbFinal[4] = cursor.getInt(cursor.getColumnIndex("num5"));
                            dbFinal[5] = cursor.getInt(cursor.getColumnIndex("num6"));
                            dbFinal[6] = cursor.getInt(cursor.getColumnIndex("num7"));

                        }
                        cursor.close();

                        cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " where " + "no=" + delItem);

                        String pattern = MyData.MyRegx;
                        while (cursor.moveToNext()) {
                            String urlstr = cursor.getString(cursor.getColumnIndex("url"));
                            // Each saved row's url text is matched against MyData.MyRegx; the
                            // first character of each game group gives its type.
                            final Matcher m = Pattern.compile(pattern).matcher(urlstr);

                            while (m.find()) {
                                for (int count = 3; count <= 7; count++) {//4번째부터 8번째(마지막) 까지 항개 게임
                                    // Only games starting with m, s or q are scored; any other
                                    // first character is ignored.
                                    switch (m.group(count).substring(0, 1)) {
                                        case "m"://manual
                                        case "s"://semi-auto
                                        case "q":
                                            myLottoNumArray = new int[6];
                                            // Reads six two-digit numbers after the type letter,
                                            // e.g. "m010203040506" gives 1, 2, 3, 4, 5, 6, which
                                            // are then sorted.
                                            myLottoNumArray[0] = Integer.parseInt(m.group(count).substring(1, 3));
                                            myLottoNumArray[1] = Integer.parseInt(m.group(count).substring(3, 5));
                                            myLottoNumArray[2] = Integer.parseInt(m.group(count).substring(5, 7));
                                            myLottoNumArray[3] = Integer.parseInt(m.group(count).substring(7, 9));
                                            myLottoNumArray[4] = Integer.parseInt(m.group(count).substring(9, 11));
                                            myLottoNumArray[5] = Integer.parseInt(m.group(count).substring(11, 13));
                                            Arrays.sort(myLottoNumArray);
                                            if (dbFinal[0] != 0) {
                                                // checkWin gets the seven winning numbers and the
                                                // sorted game; a result from 1 to 5 is counted under
                                                // that rank, and 0 or less counts nothing.
                                                int strCnt = MyLib.checkWin(dbFinal, myLottoNumArray);
                                                if (strCnt > 0)
                                                    strCountFinal[strCnt - 1] = strCountFinal[strCnt - 1] + 1;
                                            }
                                            break;
                                    }
                                }

                            }
                        }
                        // A round gets a result line only when at least one saved ticket row
                        // exists for it.
                        if ( cursor.getCount() > 0) {
                            String alertMsg = "";
                            for (int testcount = 0; testcount < 5; testcount++) {
                                // Builds text like "1등:0개 / 2등:1개 / 3등:0개 / 4등:2개 / 5등:0개", with
                                // the separator left off after rank 5.
                                alertMsg += (testcount + 1) + "등:" + strCountFinal[testcount] + "개";
                                if (testcount < 4) alertMsg = alertMsg + " / ";
                            }

                            alertStart.add(delItem + "회: " + alertMsg);
                        }
                        cursor.close();
                    }

                    //// notification 코드 시작

                    if(alertStart.size() > 0){
                        // alertStart always holds at least the header line, so a notification is
                        // posted on every notify-mode message, and its content text shows only the
                        // last line.
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        long[] vibePattern;
                        if(strCountFinal[0] >=1)  vibePattern = new long[] {500, 500, 500, 500, 500};
                        else  vibePattern = new long[] {500, 500, 500, 500, 500};


                        Intent intent = new Intent(MyService.this, MainActivity.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(MyService.this, 0, intent, 0);

                        NotificationCompat.Builder mBuilerCompat = new NotificationCompat.Builder(getApplicationContext())
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setTicker("로또 당첨 번호 업데이트")
                                .setContentTitle("로또 당첨 번호 업데이트 및 당첨 결과")
                                .setContentText(alertStart.get(alertStart.size() - 1))
                                .setWhen(System.currentTimeMillis())
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setVibrate(vibePattern);
                        // 알림을 누르면 MainActivity로 이동
                        mBuilerCompat.setContentIntent(pendingIntent);
                        // Uses a fixed id, so each new update replaces the previous notification
                        // instead of adding another.
                        notificationManager.notify(MyData.NotificationManagerNumber, mBuilerCompat.build());

                    }
                    //// notification 코드 끝

                }
            }

        }
    };

    /**
     * Looks only at the top task; an empty task list counts as not in the foreground.
     */
    public boolean isForeground(String myPackage){//현재 돌고 있는 프로세스가 foreground에 있는가

        boolean chkService = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info = manager.getRunningTasks(1);
        if(info == null || info.isEmpty()){
            return chkService;
        }
        ComponentName componentName = info.get(0).topActivity;

        // Compares only the package of the top activity, and this result decides whether run()
        // does any update work.
        if(componentName.getPackageName().equals(myPackage)){
            chkService = true;
        }
        return chkService;
    }

    public boolean isRunningProcess(String packageName){//현재 실행 중인 프로세스 리스트 중 자기 자신과 문자열이 같은것이 있는가
        boolean chkProcess = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> pids = manager.getRunningAppProcesses();

        // Stops at the first process whose name equals the package name exactly.
        for(int i = 0; i < pids.size(); i++) {
            ActivityManager.RunningAppProcessInfo info = pids.get(i);

            if(info.processName.equals(packageName)) {
                chkProcess = true;
                break;
            }
        }

        return chkProcess;
    }
}
