/*
 * Downloads a results page for each draw number in a list and pulls draw numbers and prize figures
 * out of the page text with regular expressions. It writes them into a MyDatabase opened in the
 * constructor. The handler gets message 0 as run() begins, and message 1 once all items are done,
 * carrying the draw numbers whose numbers were written. The database is opened on the thread that
 * constructs this object and closed at the end of run(). Errors for one item are printed and the
 * loop moves on to the next item.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyHttpThread3 extends Thread {
    /**
     * Opened in the constructor and closed at the end of run().
     */
    MyDatabase database;
    Context context;
    ArrayList<String> strList;

    /**
     * May be null. The sends in run() catch the resulting NullPointerException, so the work still
     * runs without a handler.
     */
    private Handler updateHandler = null;

    /**
     * The database opens here, on the constructing thread, even if start() is never called; the
     * open result is only logged.
     */
    public MyHttpThread3(Context context, Handler upHandler, ArrayList<String> strList) {
        this.updateHandler = upHandler;
        this.strList = strList;
        this.context = context;

        // 데이터베이스를 열기.
        database = new MyDatabase(context);
        boolean databaseOpened = database.open();
        if(databaseOpened) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }
    }

    @Override
    public void run() {
        String strUrl = "";

        try{
            //handler 를 이용해서 UI 에 변경을 요청한다.
            //처리 요청 번호로 0을 전달한다.
            Message msg = updateHandler.obtainMessage(0);
            updateHandler.sendMessage(msg);
        }catch(NullPointerException e){}

        ArrayList<String> resultList = new ArrayList<String>();

        // A null or empty list skips all network work, and message 1 then carries an empty list.
        if(strList != null && strList.size() > 0) {
            for (String strItem : strList) {
                // The request URL is MyData.LottoResultUrl with the item appended unchanged, e.g.
                // the base followed by "900".
                strUrl = MyData.LottoResultUrl + strItem;

                try {
                    URL url = new URL(strUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    if (conn != null) {

                        boolean useUni_8 = true;
                        // Chooses the reader charset from the Content-Type header: UTF-8 when the
                        // header mentions UTF-8 in any letter case, otherwise EUC-KR. A missing
                        // header gives null here, and the NullPointerException skips this item.
                        if (conn.getContentType().toUpperCase().indexOf("UTF-8") != -1) {
                            useUni_8 = true;
                        }
                        else {
                            useUni_8 = false;
                        }

                        BufferedReader br = null;
                        if (useUni_8 == true) {
                            br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        }
                        else {
                            br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
                        }
                        StringBuilder sb = new StringBuilder();

                        String temp;
                        // readLine() drops line breaks, so the page becomes one line. This lets
                        // the .+ parts of the patterns below, which do not cross line breaks, span
                        // the whole page.
                        while ((temp = br.readLine()) != null) {
                            sb.append(temp);
                        }

                        temp = sb.toString();

                        br.close();

                        // Captures a run of digits, then any non-digits, six comma-separated
                        // numbers, and a number after '+'. For the text "57 x 1,2,3,4,5,6+7" the
                        // groups are 57, then 1 to 6, then 7.
                        Pattern pattern = Pattern.compile("(\\d+)\\D+(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)\\+(\\d+)");
                        Matcher matcher = pattern.matcher(temp);

                        String prevNumberStr = "";
                        while (matcher.find()) {
                            Log.d(MyData.TAG, "MyHttpThread3::Matcher.group(0~x): " +
                                    matcher.group(0) + " // " +
                                    matcher.group(1) + " // " +
                                    matcher.group(2) + " // " +
                                    matcher.group(3) + " // " +
                                    matcher.group(4) + " // " +
                                    matcher.group(5) + " // " +
                                    matcher.group(6) + " // " +
                                    matcher.group(7) + " // " +
                                    matcher.group(8));

                            // Keeps the first group of the latest match. After the loop it holds
                            // the last match's value, which gates the prize insert below.
                            prevNumberStr = matcher.group(1);

                            //DB Update
                            if (prevNumberStr.equals(strItem) == true)
                            {
                                // "insert or replace" overwrites a row that conflicts on a unique
                                // key instead of failing, so fetching the same draw again
                                // refreshes it.
                                String queryStr = "insert or replace into " + MyDatabase.TABLE_MYHISTORY + " (no, num1, num2, num3, num4, num5, num6, num7) values ";

                                queryStr = queryStr +
                                        "(" + matcher.group(1) +
                                        "," + matcher.group(2) +
                                        "," + matcher.group(3) +
                                        "," + matcher.group(4) +
                                        "," + matcher.group(5) +
                                        "," + matcher.group(6) +
                                        "," + matcher.group(7) +
                                        "," + matcher.group(8) + ");";

                                database.execSQL(queryStr);
                                // The draw number is recorded whatever execSQL returns, and once
                                // per matching find. A page with two matches for the same draw
                                // adds it twice.
                                resultList.add(matcher.group(1));
                            }
                        }

                        // A non-numeric item throws NumberFormatException here. None of the catch
                        // clauses handle it, so run() ends before message 1 and the close.
                        Long.valueOf(strItem);

                        // Matches the five rank blocks in order, each giving three comma-grouped
                        // amounts. The rank blocks supply groups 1 to 3, 5 to 7, 8 to 10, 11 to 13
                        // and 14 to 16. Group 4 is the table cell after rowspan="5", and group 17
                        // is the figure after the total-sales label.
                        Pattern resultPattern = Pattern.compile("1등\\D+color_key1\\D+([\\d,]+)원\\D+([\\d,]+)\\D+([\\d,]+)원.+rowspan=\"5\">(.+)</td>.+2등\\D+color_key1\\D+([\\d,]+)원\\D+([\\d,]+)\\D+([\\d,]+)원.+3등\\D+color_key1\\D+([\\d,]+)원\\D+([\\d,]+)\\D+([\\d,]+)원.+4등\\D+color_key1\\D+([\\d,]+)원\\D+([\\d,]+)\\D+([\\d,]+)원.+5등\\D+color_key1\\D+([\\d,]+)원\\D+([\\d,]+)\\D+([\\d,]+)원.+총판매금액\\D+([\\d,]+)원");
                        Matcher resultMatcher = resultPattern.matcher(temp);
                        while (resultMatcher.find()) {
                            Log.d(MyData.TAG, "MyHttpThread3::Matcher.group(0~x): " +
                                    resultMatcher.group(0) + "\r\n // " +
                                    resultMatcher.group(1) + " // " +
                                    resultMatcher.group(2) + " // " +
                                    resultMatcher.group(3) + "\r\n // " +
                                    resultMatcher.group(4) + "\r\n // " +
                                    resultMatcher.group(5) + " // " +
                                    resultMatcher.group(6) + " // " +
                                    resultMatcher.group(7) + "\r\n // " +
                                    resultMatcher.group(8) + " // " +
                                    resultMatcher.group(9) + " // " +
                                    resultMatcher.group(10) + "\r\n // " +
                                    resultMatcher.group(11) + " // " +
                                    resultMatcher.group(12) + " // " +
                                    resultMatcher.group(13) + "\r\n // " +
                                    resultMatcher.group(14) + " // " +
                                    resultMatcher.group(15) + " // " +
                                    resultMatcher.group(16) + "\r\n // " +
                                    resultMatcher.group(17)
                            );

                            //DB Update
                            long wNO = Long.valueOf(strItem);
                            // Removing every non-digit strips the separators, e.g. "1,234,567"
                            // becomes 1234567.
                            long win1TotalMoney = Long.valueOf(resultMatcher.group(1).replaceAll("\\D", ""));
                            long win1WinCount = Long.valueOf(resultMatcher.group(2).replaceAll("\\D", ""));
                            long win1WinMoney = Long.valueOf(resultMatcher.group(3).replaceAll("\\D", ""));

                            long win2TotalMoney = Long.valueOf(resultMatcher.group(5).replaceAll("\\D", ""));
                            long win2WinCount = Long.valueOf(resultMatcher.group(6).replaceAll("\\D", ""));
                            long win2WinMoney = Long.valueOf(resultMatcher.group(7).replaceAll("\\D", ""));

                            long win3TotalMoney = Long.valueOf(resultMatcher.group(8).replaceAll("\\D", ""));
                            long win3WinCount = Long.valueOf(resultMatcher.group(9).replaceAll("\\D", ""));
                            long win3WinMoney = Long.valueOf(resultMatcher.group(10).replaceAll("\\D", ""));

                            long win4TotalMoney = Long.valueOf(resultMatcher.group(11).replaceAll("\\D", ""));
                            long win4WinCount = Long.valueOf(resultMatcher.group(12).replaceAll("\\D", ""));
                            long win4WinMoney = Long.valueOf(resultMatcher.group(13).replaceAll("\\D", ""));

                            long win5TotalMoney = Long.valueOf(resultMatcher.group(14).replaceAll("\\D", ""));
                            long win5WinCount = Long.valueOf(resultMatcher.group(15).replaceAll("\\D", ""));
                            long win5WinMoney = Long.valueOf(resultMatcher.group(16).replaceAll("\\D", ""));
                            String winnerStr = "";
                            // All whitespace is removed first, then the cell is split at each
                            // "<br>".
                            winnerStr = resultMatcher.group(4).replaceAll("\\s+", "");
                            String[] tempStr001Array = winnerStr.split("<br>");
                            Log.d(MyData.TAG, "\r\nMyHttpThread3::tempStr001Array.length=" + tempStr001Array.length);
                            winnerStr = "";
                            // With two or more parts, the first becomes a label and the rest are
                            // joined by "/": "A<br>B<br>C" gives "A: B/C". A single part leaves
                            // winnerStr empty.
                            if (tempStr001Array.length > 1) {
                                winnerStr = tempStr001Array[0] + ": ";
                                for (int j = 1; j < tempStr001Array.length; j++) {
                                    winnerStr += tempStr001Array[j];
                                    if (j < tempStr001Array.length - 1) {
                                        winnerStr += "/";
                                    }
                                }
                            }
                            long totalMoney = Long.valueOf(resultMatcher.group(17).replaceAll("\\D", ""));

                            Log.d(MyData.TAG,
                                    "\r\nMyHttpThread3::결과출력:" +
                                    "\r\n" + wNO +
                                    "\r\n" + win1TotalMoney +
                                    "\r\n" + win1WinCount +
                                    "\r\n" + win1WinMoney +
                                    "\r\n" + win2TotalMoney +
                                    "\r\n" + win2WinCount +
                                    "\r\n" + win2WinMoney +
                                    "\r\n" + win3TotalMoney +
                                    "\r\n" + win3WinCount +
                                    "\r\n" + win3WinMoney +
                                    "\r\n" + win4TotalMoney +
                                    "\r\n" + win4WinCount +
                                    "\r\n" + win4WinMoney +
                                    "\r\n" + win5TotalMoney +
                                    "\r\n" + win5WinCount +
                                    "\r\n" + win5WinMoney +
                                    "\r\n" + winnerStr +
                                    "\r\n" + totalMoney
                            );

                            // The prize row is written only when the last draw-number match equals
                            // the requested item and the sales total and all three rank-3 figures
                            // are above zero.
                            if ((prevNumberStr.equals(strItem) == true) &&
                                    totalMoney > 0 &&
                                    win3TotalMoney > 0 &&
                                    win3WinCount > 0 &&
                                    win3WinMoney > 0) {

                                String queryStr = "insert or replace into " + MyDatabase.TABLE_MYWINMONEYINFO +
                                        " (no, win1totalmoney, win1wincount, win1winmoney," +
                                        " win2totalmoney, win2wincount, win2winmoney," +
                                        " win3totalmoney, win3wincount, win3winmoney," +
                                        " win4totalmoney, win4wincount, win4winmoney," +
                                        " win5totalmoney, win5wincount, win5winmoney," +
                                        " winnerdetail, totalsell) values ";

                                // Single quotes in winnerStr are doubled so the text stays one SQL
                                // string literal. All other values are longs and need no quoting.
                                queryStr = queryStr +
                                        "(" + wNO +
                                        "," + win1TotalMoney +
                                        "," + win1WinCount +
                                        "," + win1WinMoney +
                                        "," + win2TotalMoney +
                                        "," + win2WinCount +
                                        "," + win2WinMoney +
                                        "," + win3TotalMoney +
                                        "," + win3WinCount +
                                        "," + win3WinMoney +
                                        "," + win4TotalMoney +
                                        "," + win4WinCount +
                                        "," + win4WinMoney +
                                        "," + win5TotalMoney +
                                        "," + win5WinCount +
                                        "," + win5WinMoney +
                                        ",'" + winnerStr.replace("'", "''") + "'" +
                                        "," + totalMoney + ");";

                                Log.d(MyData.TAG, "MyHttpThread3::queryStr=" + queryStr);
                                database.execSQL(queryStr);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    // A failure here skips the rest of this item only. Its draw number is in the
                    // result list only if its numbers were stored before the failure.
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // what=1, with resultList as obj holding each stored draw number as a string, is sent
        // after every item has been tried.
        try{
            /* 작업 결과를 ArrayList 로 취합하여 handler 로 넘겨주기 */
            Message msg = updateHandler.obtainMessage(1, resultList);

            updateHandler.sendMessage(msg);
        }catch(NullPointerException e){}

        // 데이터베이스를 닫기.
        database.close();

        // This class is built without a Runnable, so Thread.run() here does nothing.
        super.run();
    }
}
