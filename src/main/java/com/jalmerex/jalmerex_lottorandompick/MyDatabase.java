/*
 * Wraps the app's single SQLite database: a lazily created shared instance, a nested
 * SQLiteOpenHelper that builds seven tables on first install and migrates older schemas step by
 * step, and helpers that run SQL on the open handle. Callers must call open() before anything
 * else, because db is assigned only there. close() closes the handle and clears the shared
 * instance, so the next getInstance() builds a fresh object. The three verify methods copy the
 * static MyData arrays into their tables, and the generic helpers catch exceptions and report
 * failure as null, false or 0 instead of throwing.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class MyDatabase {
    public static final String TAG = "MyDatabase";

    /**
     * Shared instance: created by the first getInstance() call and set back to null by close().
     */
    private static MyDatabase database;
    /**
     * Passed to the helper; when it is higher than the version stored in the file, onUpgrade runs
     * with the stored version as oldVersion.
     */
    public static int DATABASE_VERSION = 7;
    public static String DATABASE_NAME = "mydb.db";

    public static String TABLE_MYHISTORY = "MYHISTORY";
    public static String TABLE_MYLOTTO = "MYLOTTO";
    public static String TABLE_MYCHECKWIN = "MYCHECKWIN";
    public static String TABLE_MYSELECTION = "MYSELECTION";
    public static String TABLE_MYFILTER = "MYFILTER";
    public static String TABLE_MYCOLLISION = "MYCOLLISION";
    public static String TABLE_MYWINMONEYINFO = "MYWINMONEYINFO";


    /**
     * Timing scratch fields: each verify method overwrites both and uses them only for its closing
     * log line.
     */
    long startTime, endTime;
    /**
     * Null until open() runs; every query method below dereferences it directly.
     */
    public SQLiteDatabase db;
    private Context context;
    private MyDatabase.DatabaseHelper dbHelper;


    public MyDatabase(Context context) {
        this.context = context;
    }

    /**
     * Once an instance exists, the context argument is ignored and the context from the first call
     * is kept until close() resets the field.
     */
    public static MyDatabase getInstance(Context context) {
        if ( database == null ) database = new MyDatabase( context );

        return database;
    }

    /**
     * Builds a new helper on every call; getWritableDatabase() creates the file or runs
     * onCreate/onUpgrade as needed before returning the handle.
     */
    public boolean open() {
        Log.d(TAG, "opening database ["+ DATABASE_NAME +"].");

        this.dbHelper = new MyDatabase.DatabaseHelper(this.context);
        this.db = this.dbHelper.getWritableDatabase();

        boolean result = this.db.isOpen();
        return result;
    }

    /**
     * Requires a prior open(), since db is used unguarded; db itself is not cleared, so anyone
     * still holding this object keeps a closed handle.
     */
    public void close() {
        Log.d(TAG, "closing database ["+ DATABASE_NAME +"].");

		db.close();
		database = null;
	}

    /**
     * One row per draw keyed by draw number; verifyLottoHistory fills num1..num7 from columns 1..7
     * of MyData.LottoNumber.
     */
    private String CREATE_TABLE_MYHISTORY = "create table " +this.TABLE_MYHISTORY+
            "("+
            "  no INTEGER NOT NULL PRIMARY KEY," +
            "  num1 INTEGER," +
            "  num2 INTEGER," +
            "  num3 INTEGER," +
            "  num4 INTEGER," +
            "  num5 INTEGER," +
            "  num6 INTEGER," +
            "  num7 INTEGER" +
            ")";

    // MYLOTTO schema used by database versions 1 to 5
    private String CREATE_TABLE_MYLOTTO_old_ver_1to5 = "create table " + this.TABLE_MYLOTTO+
            "("+
            "  no INTEGER," +
            "  gamecount INTEGER," +
            "  url TEXT NOT NULL PRIMARY KEY" +
            ")";


    /**
     * Current MYLOTTO shape: rno is an auto-assigned surrogate key, so url is no longer unique and
     * the same url may be stored more than once. Upgrade case 5 converts the old shape to this
     * one.
     */
    private String CREATE_TABLE_MYLOTTO = "create table " + this.TABLE_MYLOTTO+
            "("+
            "  rno INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "  no INTEGER," +
            "  gamecount INTEGER," +
            "  url TEXT" +
            ")";


    /**
     * Keyed by ordernum; holds six picked numbers plus five numeric win columns, each paired with
     * a text column.
     */
    private String CREATE_TABLE_MYCHECKWIN = "create table " + this.TABLE_MYCHECKWIN+
            "("+
            "  ordernum INTEGER NOT NULL PRIMARY KEY," +
            "  no INTEGER," +
            "  num1 INTEGER," +
            "  num2 INTEGER," +
            "  num3 INTEGER," +
            "  num4 INTEGER," +
            "  num5 INTEGER," +
            "  num6 INTEGER," +
            "  win1 INTEGER," +
            "  win2 INTEGER," +
            "  win3 INTEGER," +
            "  win4 INTEGER," +
            "  win5 INTEGER," +
            "  win1text TEXT," +
            "  win2text TEXT," +
            "  win3text TEXT," +
            "  win4text TEXT," +
            "  win5text TEXT" +
            ")";

    /**
     * MYSELECTION and MYFILTER share the same name/value layout with an auto-assigned key; upgrade
     * case 3 recreates both empty.
     */
    private String CREATE_TABLE_MYSELECTION = "create table " + this.TABLE_MYSELECTION+
            "("+
            "  no INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "  name TEXT," +
            "  value TEXT" +
            ")";

    private String CREATE_TABLE_MYFILTER = "create table " + this.TABLE_MYFILTER+
            "("+
            "  no INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "  name TEXT," +
            "  value TEXT" +
            ")";

    /**
     * Keyed by draw number; the four text columns take columns 1..4 of MyData.lottoCollision as
     * quoted strings.
     */
    private String CREATE_TABLE_MYCOLLISION = "create table " + this.TABLE_MYCOLLISION+
            "("+
            "  no INTEGER NOT NULL PRIMARY KEY," +
            "  collision_3 TEXT," +
            "  collision_4 TEXT," +
            "  collision_5 TEXT," +
            "  collision_6 TEXT" +
            ")";


    /**
     * Column order matches MyData.winMoneyInfo indexes 0..17: index 0 is no, indexes 1..15 are
     * three values per prize rank 1..5, 16 is winnerdetail text and 17 is totalsell.
     */
    private String CREATE_TABLE_MYWINMONEYINFO = "create table " + this.TABLE_MYWINMONEYINFO+
            "("+
            "  no INTEGER NOT NULL PRIMARY KEY," +
            // 1
            "  win1totalmoney INTEGER," +
            "  win1wincount INTEGER," +
            "  win1winmoney INTEGER," +
            // 2
            "  win2totalmoney INTEGER," +
            "  win2wincount INTEGER," +
            "  win2winmoney INTEGER," +
            // 3
            "  win3totalmoney INTEGER," +
            "  win3wincount INTEGER," +
            "  win3winmoney INTEGER," +
            // 4
            "  win4totalmoney INTEGER," +
            "  win4wincount INTEGER," +
            "  win4winmoney INTEGER," +
            // 5
            "  win5totalmoney INTEGER," +
            "  win5wincount INTEGER," +
            "  win5winmoney INTEGER," +
            // 나머지
            "  winnerdetail TEXT," +
            "  totalsell INTEGER" +
            ")";

	/**
	 * Inner (non-static) class so that onCreate and onUpgrade can read the outer instance's
	 * CREATE_TABLE strings.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
		    super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
	    public void onOpen(SQLiteDatabase db) {
	        Log.d(TAG, "opened database ["+ DATABASE_NAME +"].");
	    }
	
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        Log.d(TAG, "creating table ["+ TABLE_MYHISTORY +"].  creating table ["+ TABLE_MYLOTTO +"].  creating table ["+ TABLE_MYCHECKWIN +"].  ");
	
	        db.execSQL(CREATE_TABLE_MYHISTORY);
	        db.execSQL(CREATE_TABLE_MYLOTTO);
	        db.execSQL(CREATE_TABLE_MYCHECKWIN);
            db.execSQL(CREATE_TABLE_MYSELECTION);
            db.execSQL(CREATE_TABLE_MYFILTER);
            db.execSQL(CREATE_TABLE_MYCOLLISION);
            db.execSQL(CREATE_TABLE_MYWINMONEYINFO);
		}
	
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        Log.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ".");
	        
  	        // Each case falls through so all later upgrade steps are applied
  	        switch(oldVersion){
	  		// Version-1 files have no MYCHECKWIN table.
	  		case 1: db.execSQL(CREATE_TABLE_MYCHECKWIN);
	  		case 2: db.execSQL(CREATE_TABLE_MYSELECTION);
	  				db.execSQL(CREATE_TABLE_MYFILTER);
	  		// Dropping and recreating discards any rows saved in these tables at version 3. Coming
	  		// from version 2, it also replaces the empty tables that case 2 just created.
	  		case 3: db.execSQL("DROP TABLE IF EXISTS "+TABLE_MYSELECTION);
	  				db.execSQL("DROP TABLE IF EXISTS "+TABLE_MYFILTER);
	  				db.execSQL(CREATE_TABLE_MYSELECTION);
	  				db.execSQL(CREATE_TABLE_MYFILTER);
	  		case 4: db.execSQL(CREATE_TABLE_MYCOLLISION);
	  		// Rebuilds MYLOTTO from the url-keyed layout to the rno-keyed layout: copy the rows to
	  		// a temporary table, drop the original, recreate it and copy the rows back. The backup
	  		// keeps url as its primary key, which the old schema already guaranteed to be unique.
	  		case 5: db.execSQL("BEGIN TRANSACTION");
	  				db.execSQL("CREATE TEMPORARY TABLE "+TABLE_MYLOTTO+"_backup " +
							" ("+
							"  no INTEGER,"+
							"  gamecount INTEGER," +
							"  url TEXT NOT NULL PRIMARY KEY" +
							")");
					db.execSQL("INSERT INTO "+TABLE_MYLOTTO+"_backup SELECT no,gamecount,url FROM "+TABLE_MYLOTTO);
					db.execSQL("DROP TABLE "+TABLE_MYLOTTO);

					db.execSQL(CREATE_TABLE_MYLOTTO);
					// rno is left out of the column list, so AUTOINCREMENT assigns a fresh key to
					// every copied row.
					db.execSQL("INSERT INTO "+TABLE_MYLOTTO+" (no,gamecount,url) SELECT no,gamecount,url FROM "+TABLE_MYLOTTO+"_backup");
					db.execSQL("DROP TABLE "+TABLE_MYLOTTO+"_backup");
					db.execSQL("COMMIT");

		        // Last step for any start version from 1 to 6; a version-6 file enters here
		        // directly.
		        case 6: db.execSQL(CREATE_TABLE_MYWINMONEYINFO);
  	        }
	    }
	}

    /**
     * Syncs MYHISTORY with MyData.LottoNumber, whose rows are [no, num1..num7]. For example, with
     * 900 array rows and 895 table rows, the table is emptied and all 900 rows are inserted. With
     * 900 or more table rows, only array indexes 899 down to 890 are rewritten in place. Requires
     * open().
     */
    public void verifyLottoHistory() {
        startTime = System.currentTimeMillis();
        String sql = "SELECT  * FROM " + TABLE_MYHISTORY + " order by no desc" ;

        Cursor cursor = db.rawQuery( sql, null );
        Log.d(TAG, "cursor count (verifyLottoHistory::A) ---> "+ cursor.getCount() );

        // A table with fewer rows than the array is rebuilt from scratch; otherwise the stored
        // rows are trusted, and only the newest ten are refreshed.
        if ( cursor.getCount() < MyData.LottoNumber.length ) {
            // The delete runs before the transaction starts, so a rollback of the inserts below
            // does not bring the old rows back.
            db.execSQL("delete from " + TABLE_MYHISTORY);

            // On any exception, setTransactionSuccessful is skipped, so endTransaction rolls back
            // every insert from this batch.
            db.beginTransaction();
            try {
                for ( int i=0; i<MyData.LottoNumber.length; i++ ) {
                    sql = "insert into " + TABLE_MYHISTORY + " (no, num1, num2, num3, num4, num5, num6, num7) values ";
                    sql += "(" + MyData.LottoNumber[i][0] + "," + MyData.LottoNumber[i][1] + "," + MyData.LottoNumber[i][2] + "," + MyData.LottoNumber[i][3] + ","
                            + MyData.LottoNumber[i][4] + "," + MyData.LottoNumber[i][5] + "," + MyData.LottoNumber[i][6] + "," + MyData.LottoNumber[i][7] + ");";
                    db.execSQL(sql);
                }

                db.setTransactionSuccessful();
            } catch ( Exception ex ) {
                Log.e(TAG, "Exception in insert", ex);
            } finally {
                db.endTransaction();
            }
        } else {
            // Refresh only the 10 most recent rounds
            db.beginTransaction();
            try {
                // Walks from the last index down at most ten steps. With length 100, the bound is
                // 89, so i runs from 99 to 90; with length 4, the i>=0 check stops it after
                // indexes 3..0.
                for ( int i=MyData.LottoNumber.length-1; i>(MyData.LottoNumber.length-1-10) && i>=0; i-- ) {
                    sql = "update "+ TABLE_MYHISTORY +" SET ";
                    // Updates match on no (column 0); an array row whose draw number is not in the
                    // table changes nothing, because no insert happens here.
                    sql += "num1="+MyData.LottoNumber[i][1]+",num2="+MyData.LottoNumber[i][2]+",num3="+MyData.LottoNumber[i][3]+",num4="+MyData.LottoNumber[i][4]+",num5="+MyData.LottoNumber[i][5]+",num6="+MyData.LottoNumber[i][6]+",num7="+MyData.LottoNumber[i][7]+" WHERE no="+MyData.LottoNumber[i][0]+";";
                    db.execSQL(sql);
                }
                db.setTransactionSuccessful();
            } catch ( Exception ex ) {
                Log.e(TAG, "Exception in insert", ex);
            } finally {
                db.endTransaction();
            }
        }

        // Re-queries only to log the resulting row count.
        sql = "SELECT  * FROM " + TABLE_MYHISTORY + " order by no desc" ;
        cursor = db.rawQuery( sql, null );
        Log.d(TAG, "cursor count (verifyLottoHistory::B) ---> "+ cursor.getCount() );

        endTime = System.currentTimeMillis();
        Log.d(TAG, "MyDatabase::verifyLottoHistory() / time="+(endTime-startTime));
    }

    /**
     * Same rebuild-or-refresh pattern as verifyLottoHistory, applied to MYWINMONEYINFO and
     * MyData.winMoneyInfo.
     */
    public void verifyWinMoneyInfo() {
        startTime = System.currentTimeMillis();
        String sql = "SELECT  * FROM " + TABLE_MYWINMONEYINFO + " order by no desc" ;

        Cursor cursor = db.rawQuery( sql, null );
        Log.d(TAG, "cursor count (verifyWinMoneyInfo::A) ---> "+ cursor.getCount() );

        if ( cursor.getCount() < MyData.winMoneyInfo.length ) {
            db.execSQL("delete from " + TABLE_MYWINMONEYINFO);

            db.beginTransaction();
            try {
                for ( int i=0; i<MyData.winMoneyInfo.length; i++ ) {
                    sql = "insert into " + TABLE_MYWINMONEYINFO + " (no, win1totalmoney, win1wincount, win1winmoney, win2totalmoney, win2wincount, win2winmoney, win3totalmoney, win3wincount, win3winmoney, win4totalmoney, win4wincount, win4winmoney, win5totalmoney, win5wincount, win5winmoney, winnerdetail, totalsell) values ";
                    // Long.valueOf is applied to every index except 16, which is written between
                    // single quotes as the winnerdetail text literal.
                    sql += "(" + Long.valueOf(MyData.winMoneyInfo[i][0]) + "," + Long.valueOf(MyData.winMoneyInfo[i][1]) + "," + Long.valueOf(MyData.winMoneyInfo[i][2]) + "," + Long.valueOf(MyData.winMoneyInfo[i][3]) + ","
                                                            + Long.valueOf(MyData.winMoneyInfo[i][4]) + "," + Long.valueOf(MyData.winMoneyInfo[i][5]) + "," + Long.valueOf(MyData.winMoneyInfo[i][6]) + "," + Long.valueOf(MyData.winMoneyInfo[i][7]) + ","
                                                            + Long.valueOf(MyData.winMoneyInfo[i][8]) + "," + Long.valueOf(MyData.winMoneyInfo[i][9]) + "," + Long.valueOf(MyData.winMoneyInfo[i][10]) + "," + Long.valueOf(MyData.winMoneyInfo[i][11]) + ","
                                                            + Long.valueOf(MyData.winMoneyInfo[i][12]) + "," + Long.valueOf(MyData.winMoneyInfo[i][13]) + "," + Long.valueOf(MyData.winMoneyInfo[i][14]) + "," + Long.valueOf(MyData.winMoneyInfo[i][15]) + ","
                                                            + "'" + MyData.winMoneyInfo[i][16] + "'," + Long.valueOf(MyData.winMoneyInfo[i][17]) + ");";
                    db.execSQL(sql);
                }

                db.setTransactionSuccessful();
            } catch ( Exception ex ) {
                Log.e(TAG, "Exception in insert", ex);
            } finally {
                db.endTransaction();
            }
        } else {
            // Refresh only the 10 most recent rounds
            db.beginTransaction();

            try {
                // Same ten-newest window as in verifyLottoHistory, matching rows by index 0
                // through the WHERE clause.
                for ( int i=MyData.winMoneyInfo.length-1; i>(MyData.winMoneyInfo.length-1-10) && i>=0; i-- ) {
                    sql = "update "+ TABLE_MYWINMONEYINFO +" SET ";
                    sql += "win1totalmoney="+Long.valueOf(MyData.winMoneyInfo[i][1])+",win1wincount="+Long.valueOf(MyData.winMoneyInfo[i][2])+",win1winmoney="+Long.valueOf(MyData.winMoneyInfo[i][3])+",";
                    sql += "win2totalmoney="+Long.valueOf(MyData.winMoneyInfo[i][4])+",win2wincount="+Long.valueOf(MyData.winMoneyInfo[i][5])+",win2winmoney="+Long.valueOf(MyData.winMoneyInfo[i][6])+",";
                    sql += "win3totalmoney="+Long.valueOf(MyData.winMoneyInfo[i][7])+",win3wincount="+Long.valueOf(MyData.winMoneyInfo[i][8])+",win3winmoney="+Long.valueOf(MyData.winMoneyInfo[i][9])+",";
                    sql += "win4totalmoney="+Long.valueOf(MyData.winMoneyInfo[i][10])+",win4wincount="+Long.valueOf(MyData.winMoneyInfo[i][11])+",win4winmoney="+Long.valueOf(MyData.winMoneyInfo[i][12])+",";
                    sql += "win5totalmoney="+Long.valueOf(MyData.winMoneyInfo[i][13])+",win5wincount="+Long.valueOf(MyData.winMoneyInfo[i][14])+",win5winmoney="+Long.valueOf(MyData.winMoneyInfo[i][15])+",";
                    sql += "winnerdetail='"+MyData.winMoneyInfo[i][16]+"',totalsell="+Long.valueOf(MyData.winMoneyInfo[i][17]);
                    sql += " WHERE no="+Long.valueOf(MyData.winMoneyInfo[i][0])+";";
                    db.execSQL(sql);
                }

                db.setTransactionSuccessful();
            } catch ( Exception ex ) {
                Log.e(TAG, "Exception in insert", ex);
            } finally {
                db.endTransaction();
            }
        }

        sql = "SELECT  * FROM " + TABLE_MYWINMONEYINFO + " order by no desc" ;
        cursor = db.rawQuery( sql, null );
        Log.d(TAG, "cursor count (verifyWinMoneyInfo::B) ---> "+ cursor.getCount() );

        endTime = System.currentTimeMillis();
        Log.d(TAG, "MyDatabase::verifyWinMoneyInfo() / time="+(endTime-startTime));
    }

    /**
     * Same rebuild-or-refresh pattern for MYCOLLISION; index 0 goes through Integer.valueOf as the
     * key, and indexes 1..4 are written as quoted text.
     */
    public void verifyLottoCollision() {
        startTime = System.currentTimeMillis();
        String sql = "SELECT  * FROM " + TABLE_MYCOLLISION + " order by no desc" ;

        Cursor cursor = db.rawQuery( sql, null );
        Log.d(TAG, "cursor count (verifyLottoCollision::A) ---> "+ cursor.getCount() );

        if ( cursor.getCount() < MyData.lottoCollision.length ) {
            db.execSQL("delete from " + TABLE_MYCOLLISION);

            db.beginTransaction();
            try {
                for ( int i=0; i<MyData.lottoCollision.length; i++ ) {
                    sql = "insert into " + TABLE_MYCOLLISION + " (no, collision_3, collision_4, collision_5, collision_6) values ";
                    sql += "(" + Integer.valueOf(MyData.lottoCollision[i][0]) + ",'" + MyData.lottoCollision[i][1] + "','" + MyData.lottoCollision[i][2] + "','" + MyData.lottoCollision[i][3] + "','" + MyData.lottoCollision[i][4] + "');";
                    db.execSQL(sql);
                }

                db.setTransactionSuccessful();
            } catch ( Exception ex ) {
                Log.e(TAG, "Exception in insert", ex);
            } finally {
                db.endTransaction();
            }
        } else {
            // Refresh only the 10 most recent rounds
            db.beginTransaction();
            try {
                // Refreshes at most the ten highest array indexes, matched by draw number.
                for ( int i=MyData.lottoCollision.length-1; i>(MyData.lottoCollision.length-1-10) && i>=0; i-- ) {
                    sql = "update "+ TABLE_MYCOLLISION +" SET ";
                    sql += "collision_3='"+MyData.lottoCollision[i][1]+"',collision_4='"+MyData.lottoCollision[i][2]+"',collision_5='"+MyData.lottoCollision[i][3]+"',collision_6='"+MyData.lottoCollision[i][4]+"' WHERE no="+Integer.valueOf(MyData.lottoCollision[i][0])+";";
                    db.execSQL(sql);
                }
                db.setTransactionSuccessful();
            } catch ( Exception ex ) {
                Log.e(TAG, "Exception in insert", ex);
            } finally {
                db.endTransaction();
            }
        }

        sql = "SELECT  * FROM " + TABLE_MYCOLLISION + " order by no desc" ;
        cursor = db.rawQuery( sql, null );
        Log.d(TAG, "cursor count (verifyLottoCollision::B) ---> "+ cursor.getCount() );

		endTime = System.currentTimeMillis();
        Log.d(TAG, "MyDatabase::verifyLottoCollision() / time="+(endTime-startTime));
    }

    /**
     * Returns null when the query throws, so callers must check for null; a returned cursor is the
     * caller's to close.
     */
    public Cursor rawQuery(String SQL) {
        Log.d(TAG, "rawQuery called.");

        Cursor c1 = null;
        try {
            c1 = db.rawQuery(SQL, null);
            Log.d(TAG, "cursor count : " + c1.getCount());
        } catch(Exception ex) {
            Log.e(TAG, "Exception in rawQuery", ex);
        }

        return c1;
    }

    /**
     * Reports failure as false instead of propagating the exception; the statement text is logged
     * before it runs.
     */
    public boolean execSQL(String SQL) {
        Log.d(TAG, "execSQL called.");

        try {
            Log.d(TAG, "SQL : " + SQL);
            db.execSQL(SQL);
        } catch(Exception ex) {
            Log.e(TAG, "Exception in execSQL", ex);
            return false;
        }

        return true;
    }

    /**
     * Runs every element's toString() as one statement inside a single transaction. The first
     * failure returns false and endTransaction rolls back the statements that already ran; an
     * empty list commits nothing and returns true.
     */
    public boolean execSQLMultiRows(ArrayList SQL) {
        Log.d(TAG, "execSQLMultiRows called.");

        db.beginTransaction();
        try {
            for ( int i=0; i<SQL.size(); i++ ) {
                db.execSQL(SQL.get(i).toString());
            }
            db.setTransactionSuccessful();
        } catch(Exception ex) {
            Log.e(TAG, "Exception in execSQL", ex);
            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }


    /**
     * Returns the number of deleted rows, with 0 also on exception, so 0 cannot tell "no match"
     * from failure. No whereArgs are passed, so whereStr must be complete SQL, and a null whereStr
     * deletes every row.
     */
    public int deleteQuery(String tableStr, String whereStr) {
        Log.d(TAG, "deleteQuery called.");

        int dummy = 0;
        try {
            Log.d(TAG, "tableStr : "+ tableStr +" / whereStr : "+ whereStr);
            dummy = db.delete(tableStr, whereStr, null);
        } catch(Exception ex) {
            Log.e(TAG, "Exception in deleteQuery", ex);
            dummy = 0;
        }

        return dummy;
    }

    /**
     * Returns the number of updated rows, with 0 also on exception. As in deleteQuery, whereStr
     * carries no bind arguments, and a null whereStr updates every row.
     */
    public int updateQuery(String tableStr, ContentValues CVal, String whereStr) {
        Log.d(TAG, "updateQuery called.");

        int dummy = 0;
        try {
            Log.d(TAG, "tableStr : "+ tableStr +" / whereStr : "+ whereStr);
            dummy = db.update(tableStr, CVal, whereStr, null);
        } catch(Exception ex) {
            Log.e(TAG, "Exception in updateQuery", ex);
            dummy = 0;
        }

        return dummy;
    }
}
