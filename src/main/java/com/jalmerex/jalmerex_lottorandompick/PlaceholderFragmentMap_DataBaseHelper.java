/*
 * Gives the map screen a read-write handle to a store database shipped as an app asset. On
 * construction it compares the version stored in SharedPreferences with MyData.DATABASE_VERSION
 * and deletes an outdated copy. If the file is then missing, it copies the asset into place.
 * openDataBase must run before rawQuery, and close releases the handle.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PlaceholderFragmentMap_DataBaseHelper extends SQLiteOpenHelper{
    private final Context mContext;
    /**
     * Set by openDataBase; rawQuery needs it to be open.
     */
    private SQLiteDatabase myDataBase;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    public PlaceholderFragmentMap_DataBaseHelper(Context context) {
        super(context, MyData.DB_NAME, null, MyData.DATABASE_VERSION);
        mContext = context;
        initialize();
    }


    //-------------------------------------
    // Initialize DBHelper
    //-------------------------------------
    private void initialize() {

        prefs = mContext.getSharedPreferences(MyData.ProjectName, 0);
        ed = prefs.edit();

        if (databaseExists()) {
            // A missing dbVersion counts as 1; any other stored version than
            // MyData.DATABASE_VERSION deletes the file so it is copied again below.
            int currentDatabaseVersion = prefs.getInt("dbVersion", 1);

            // Check the current database version with the latest version
            if (MyData.DATABASE_VERSION != currentDatabaseVersion) {
                File dbFile = mContext.getDatabasePath(MyData.DB_NAME);
                if (!dbFile.delete()) {
                    Log.d(MyData.TAG, "Unable to update database");
                }
            }
        }

        // Checked again because the deletion above may have just removed the file; if deletion
        // failed, the old file stays in use.
        if (!databaseExists()) {
            createDataBase();
        }

    }


    //-------------------------------------
    // Check whether Database exist or not
    //-------------------------------------
    private boolean databaseExists() {
        File dbFile = mContext.getDatabasePath(MyData.DB_NAME);
        return dbFile.exists();
    }


    //-----------------------------------------
    // Copy DB
    //-----------------------------------------
    private void createDataBase() {

        InputStream mInput = null;
        OutputStream mOutput = null;

        String outFileName = mContext.getDatabasePath(MyData.DB_NAME).getPath();

        String outfilename = mContext.getDatabasePath(MyData.DB_NAME).getParent();
        File direct = new File(outfilename);
        // mkdir creates only the immediate parent directory; if that fails, nothing is copied and
        // no version is stored.
        if (!direct.exists()) {
            if (!direct.mkdir()) {
                Log.d(MyData.TAG, "Unable to create database directory");
                return;
            }
        }

        try {
            mInput = mContext.getAssets().open(MyData.DB_NAME);
            mOutput = new FileOutputStream(outFileName);
            // Copies the asset in 1024-byte chunks until read reports no more bytes.
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();

            // The version is stored only after the whole copy completes, so an IOException skips
            // this step.
            ed.putInt("dbVersion", MyData.DATABASE_VERSION);
            ed.commit();
            Log.d(MyData.TAG, "createDataBase - ok!");

        } catch (IOException mIOException) {
            mIOException.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (mInput != null) {
                    mInput.close();
                }
            } catch (IOException mIOException) {
                mIOException.printStackTrace();
            }
            try {
                if (mOutput != null) {
                    mOutput.close();
                }
            } catch (IOException mIOException) {
                mIOException.printStackTrace();
            }
        }

    }


    //-----------------------------------------
    // Interface for executing query from other activities
    //-----------------------------------------
    public Cursor rawQuery(String SQL) {
        // The SQL runs without bind arguments; the caller closes the returned cursor.
        Cursor cursor = myDataBase.rawQuery(SQL, null);
        return cursor;
    }



    /**
     * Both callbacks are empty because the schema comes from the copied asset and version changes
     * are handled in initialize.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    public void openDataBase() throws SQLException {
        mContext.getDatabasePath(MyData.DB_NAME).getParent();
        // Opens the file directly by path in read-write mode rather than through
        // getWritableDatabase, and throws SQLException if it cannot be opened.
        myDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(MyData.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // The handle from openDataBase is closed here because the base class's close covers only
        // databases it opened itself.
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

}
