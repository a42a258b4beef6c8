/*
 * Keeps one SQLite file with a draw-history table keyed by no and a second table keyed by url, and
 * offers small wrappers for running SQL on it. A caller gets an instance and calls open(), which
 * builds the helper and a writable connection; the helper creates both tables when the file is
 * first made. The caller then runs queries through the wrappers and calls close(), which also
 * clears the shared static instance. verifyLottoHistory() brings the history table in line with
 * the rows of MyData.LottoNumber. The wrappers catch exceptions, log them, and report failure
 * through their return values.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * 내부 DB 용 클래스
 */
public class MyDatabase_old01 {
    public static final String TAG = "MyDatabase";

    /**
     * These names and the version are public and not final. DatabaseHelper reads DATABASE_NAME and
     * DATABASE_VERSION when open() constructs it, so any change must happen before open().
     */
    public static String DATABASE_NAME = "mydb.db";
    /**
     * onUpgrade only logs, so raising this number alters no table.
     */
    public static int DATABASE_VERSION = 1;
    public static String TABLE_MYHISTORY = "MYHISTORY";
    public static String TABLE_MYLOTTO = "MYLOTTO";

    private Context context = null;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * Shared instance handed out by getInstance(). close() sets it back to null, so the next
     * getInstance() builds a new one.
     */
    private static MyDatabase_old01 database;

    /**
     * Start and end times in milliseconds, set and read only by verifyLottoHistory().
     */
    long startTime, endTime;

    //History 테이블 생성을 위한 SQL 쿼리
    private String CREATE_TABLE_MYHISTORY = "create table " + TABLE_MYHISTORY + "(" +
            "  no INTEGER NOT NULL PRIMARY KEY, " +
            "  num1 INTEGER, " +
            "  num2 INTEGER, " +
            "  num3 INTEGER, " +
            "  num4 INTEGER, " +
            "  num5 INTEGER, " +
            "  num6 INTEGER, " +
            "  num7 INTEGER " +
            ")";

    //MyLotto 테이블 생성을 위한 SQL 쿼리
    private String CREATE_TABLE_MYLOTTO = "create table " + TABLE_MYLOTTO + "(" +
            "  no INTEGER, " +
            "  gamecount INTEGER, " +
            "  url TEXT NOT NULL PRIMARY KEY " +
            ")";

    /**
     * Only stores the context. db stays null until open() is called, so every query method needs
     * open() first.
     */
    public MyDatabase_old01(Context context) {
        this.context = context;
    }

    /**
     * Returns the same object until close() clears it, so a Context passed on later calls is
     * ignored.
     */
    public static MyDatabase_old01 getInstance(Context context) {
        if (database == null) {
            database = new MyDatabase_old01(context);
        }
        return database;
    }

    /**
     * Each call builds a new helper. getWritableDatabase() creates the file and runs onCreate when
     * the file does not exist yet, then returns the connection whose open state is reported.
     */
    public boolean open() {
        Log.d(TAG, "opening database [" + DATABASE_NAME + "].");

        dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();

        return db.isOpen();
    }

    /**
     * Needs a prior open(), since db is set only there.
     */
    public void close() {
        Log.d(TAG, "closing database [" + DATABASE_NAME + "].");
        db.close();
        database = null;
    }

    public void verifyLottoHistory() {

        startTime = System.currentTimeMillis();

        /* DB의 결과값이 하드코딩된 결과값 수보다 적다면, 하드코딩된 결과값으로 다시 채운다 */
        Cursor cursorA = db.rawQuery("SELECT  * FROM " + TABLE_MYHISTORY + " order by no desc", null);
        Log.d(TAG, "cursor count (verifyLottoHistory::A) ---> " + cursorA.getCount());
        // A full reload happens when the table has fewer rows than MyData.LottoNumber has entries:
        // 800 rows against 805 entries deletes everything and inserts all 805. With 805 or more
        // rows, each entry instead updates the row with the same no.
        if ( cursorA.getCount() < MyData.LottoNumber.length ) {
            {
                // This delete runs before beginTransaction. If an insert throws, endTransaction
                // rolls back only the inserts and the table stays empty.
                db.execSQL("delete from " + TABLE_MYHISTORY);
                db.beginTransaction();
                try {
                    // Each entry holds no at index 0 and the seven numbers at indices 1 to 7.
                    for (int i = 0; i < MyData.LottoNumber.length; i++) {
                        String queryStr = "insert into " + TABLE_MYHISTORY + " (no, num1, num2, num3, num4, num5, num6, num7) values ";

                        queryStr = queryStr +
                                "(" +   MyData.LottoNumber[i][0] +
                                "," +  MyData.LottoNumber[i][1] +
                                "," +  MyData.LottoNumber[i][2] +
                                "," +  MyData.LottoNumber[i][3] +
                                "," +  MyData.LottoNumber[i][4] +
                                "," +  MyData.LottoNumber[i][5] +
                                "," +  MyData.LottoNumber[i][6] +
                                "," +  MyData.LottoNumber[i][7] + ");";

                        db.execSQL(queryStr);
                    }
                    // Reached only when every insert succeeded; without it, endTransaction
                    // discards all inserts.
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    Log.e(TAG, "Exception in insert", ex);
                } finally {
                    db.endTransaction();
                }
            }
        } else {
                /* 아니라면, 하드코딩된 최신 결과값을 업데이트한다 */
            {
                db.beginTransaction();
                try {
                    // An UPDATE whose WHERE matches no row changes nothing, so on this path
                    // entries whose no is absent from the table are not added.
                    for (int i = 0; i < MyData.LottoNumber.length; i++) {
                        String queryStr = "update " + TABLE_MYHISTORY + " SET ";

                        queryStr = queryStr +
                                "num1=" + MyData.LottoNumber[i][1] +
                                ",num2=" + MyData.LottoNumber[i][2] +
                                ",num3=" + MyData.LottoNumber[i][3] +
                                ",num4=" + MyData.LottoNumber[i][4] +
                                ",num5=" + MyData.LottoNumber[i][5] +
                                ",num6=" + MyData.LottoNumber[i][6] +
                                ",num7=" + MyData.LottoNumber[i][7] +
                                " WHERE no=" + MyData.LottoNumber[i][0] + ";";

                        db.execSQL(queryStr);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    Log.e(TAG, "Exception in insert", ex);
                } finally {
                    db.endTransaction();
                }
            }
        }

        // Recounts only for the log, so the count after the change can be compared with count A.
        cursorA = db.rawQuery("SELECT  * FROM " + TABLE_MYHISTORY + " order by no desc", null);
        Log.d(TAG, "cursor count (verifyLottoHistory::B) ---> " + cursorA.getCount());

        endTime = System.currentTimeMillis();
        Log.d(TAG, TAG + "::verifyLottoHistory() / time=" + (endTime - startTime) );
    }

    /**
     * Returns null when the query throws; otherwise the caller owns the returned cursor.
     */
    public Cursor rawQuery(String SQL) {
        Log.d(TAG, "rawQuery called.");

        Cursor c1 = null;
        try {
            c1 = db.rawQuery(SQL, null);
            Log.d(TAG, "cursor count : " + c1.getCount());
        } catch (Exception ex) {
            Log.e(TAG, "Exception in rawQuery", ex);
        }

        return c1;
    }

    /**
     * Returns true unless execSQL threw.
     */
    public boolean execSQL(String SQL) {
        Log.d(TAG, "execSQL called.");

        boolean success = true;
        try {
            Log.d(TAG, "SQL : "+ SQL);

            db.execSQL(SQL);

        } catch (Exception ex) {
            Log.e(TAG, "Exception in execSQL", ex);

            success = false;
        }

        return success;
    }

    /**
     * Runs all statements in one transaction, turning each element into SQL with toString(). If
     * any statement throws, none are kept and false is returned.
     */
    public boolean execSQLMultiRows(ArrayList SQLList) {
        Log.d(TAG, "execSQLMultiRows called.");

        boolean success = true;
        db.beginTransaction();
        try {
            for (int i = 0; i < SQLList.size(); i++) {
                db.execSQL(SQLList.get(i).toString());
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e(TAG, "Exception in execSQL", ex);

            success = false;
        } finally {
            db.endTransaction();
        }

        return success;
    }

    /**
     * Returns the number of rows deleted, or 0 when the call throws, so a failure looks the same
     * as matching no rows. A null whereStr deletes every row.
     */
    public int deleteQuery(String tableStr,String whereStr) {
        Log.d(TAG, "deleteQuery called.");

        int success = 0;
        try {
            Log.d(TAG, "tableStr : "+ tableStr +
                    " / whereStr : "+ whereStr);

            success = db.delete(tableStr,
                    whereStr,
                    null);

        } catch (Exception ex) {
            Log.e(TAG, "Exception in deleteQuery", ex);
            success = 0;
        }

        return success;
    }

    /**
     * Returns the number of rows changed, or 0 on an exception, the same result as when nothing
     * matched.
     */
    public int updateQuery(String tableStr,ContentValues CVal,String whereStr) {
        Log.d(TAG, "updateQuery called.");

        int success = 0;
        try {
            Log.d(TAG, "tableStr : "+ tableStr +
                    " / whereStr : "+ whereStr);

            success = db.update(tableStr,
                    CVal,
                    whereStr,
                    null);

        } catch (Exception ex) {
            Log.e(TAG, "Exception in updateQuery", ex);

            success = 0;
        }

        return success;
    }

    /**
     * An inner, non-static class, so onCreate can read the outer CREATE_TABLE strings.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, when the database file is first created inside getWritableDatabase().
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d(TAG, "creating table [" + TABLE_MYHISTORY + "].  " +
                    "creating table [" + TABLE_MYLOTTO + "].  ");

            //MyHistory 테이블을 생성한다.
            db.execSQL(CREATE_TABLE_MYHISTORY);

            //MyLotto 테이블을 생성한다.
            db.execSQL(CREATE_TABLE_MYLOTTO);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            Log.d(TAG, "opened database [" + DATABASE_NAME + "].");
        }

        /**
         * Only logs; the existing tables are left as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ".");
        }
    }
}
