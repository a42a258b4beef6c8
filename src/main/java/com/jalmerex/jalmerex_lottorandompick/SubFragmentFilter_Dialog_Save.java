/*
 * Asks the user for a name and stores the filter JSON passed in the arguments under that name plus
 * a timestamp. Pressing save first calls the filter fragment's listener with the name and value,
 * then opens the database, inserts the row with bound parameters, logs every stored row, closes
 * the database and shows a short toast. onAttach finds the listener the same way the load dialog
 * does.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SubFragmentFilter_Dialog_Save extends AppCompatDialogFragment {

    private TextView textView_saveData_sffds;
    private EditText editText_saveName_sffds;

    /**
     * Read from the arguments under the key jsonStringData, so the caller must put that string
     * into the arguments before the dialog is shown.
     */
    String saveData;

    private SubFragmentFilter_Dialog_Save_Listener listener;
    public interface SubFragmentFilter_Dialog_Save_Listener {
        void SubFragmentFilter_Dialog_Save_Ok(String m_name, String m_value);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.subfragmentfilter_dialog_save, null);

        editText_saveName_sffds = (EditText) view.findViewById(R.id.editText_saveName_sffds);
        textView_saveData_sffds = (TextView) view.findViewById(R.id.textView_saveData_sffds);

        saveData = getArguments().getString("jsonStringData");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setView(view)
                .setTitle("Save")
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("저장", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The timestamp makes names unique. For example, the typed name "weekly"
                        // is stored as "weekly" followed by the time in the pattern (yyyy-MM-dd
                        // HH:mm:ss). An empty field leaves only the timestamp.
                        Date date = new Date();
                        String mDate = new SimpleDateFormat(
                                "(yyyy-MM-dd HH:mm:ss)").format(date);

                        String saveName = editText_saveName_sffds.getText().toString() + mDate;
                        // The listener runs before the insert, so it is called even if the insert
                        // later fails.
                        listener.SubFragmentFilter_Dialog_Save_Ok(saveName, saveData);

                        // A new connection is opened for each save and closed below; a failed open
                        // is only logged.
                        MyDatabase database = new MyDatabase(getActivity().getApplicationContext());
                        if(database.open()) {
                            Log.d(MyData.TAG, "Database is open.");
                        }
                        else {
                            Log.d(MyData.TAG, "Database is not open.");
                        }

                        String sql = "insert into "
                                + MyDatabase.TABLE_MYFILTER
                                + " (name, value) values "
                                + "(?,?)";
                        // The placeholders bind the name and value as plain strings, so quotes in
                        // the typed name do not change the statement.
                        SQLiteStatement stat = database.db.compileStatement(sql);

                        stat.bindString(1, saveName);
                        stat.bindString(2, saveData);

                        // executeInsert answers the new row id, or -1 when no row was inserted,
                        // which the check below turns into a log line.
                        long rowId = stat.executeInsert();
                        if(rowId > -1) {
                            Log.d(MyData.TAG, "true / rowId=" + rowId + " // " + stat.toString());
                        }
                        else {
                            Log.d(MyData.TAG, "false / rowId=" + rowId);
                        }

                        // Reads back the whole table only to log it; nothing else uses the result.
                        String sqlSelectAll = "SELECT  * FROM "
                                + MyDatabase.TABLE_MYFILTER;
                        Cursor cursor = database.rawQuery(sqlSelectAll);
                        Log.d(MyData.TAG, "cursor.getCount() = " + cursor.getCount());

                        while(cursor.moveToNext()) {
                            Log.d(MyData.TAG,
                                    ", " + cursor.getString(cursor.getColumnIndex("no"))
                                            + ", " + cursor.getString(cursor.getColumnIndex("name"))
                                            + ", " + cursor.getString(cursor.getColumnIndex("value"))
                            );
                        }
                        cursor.close();

                        database.close();

                        // Shown through the parent fragment's activity, so the parent must still
                        // be attached when save is pressed.
                        Toast.makeText(getParentFragment().getActivity(), "저장 완료", Toast.LENGTH_SHORT).show();
                    }
                });
        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SubFragmentFilter_Dialog_Save_Listener) getActivity().getSupportFragmentManager().
                            findFragmentByTag("PlaceholderFragment2").
                            getChildFragmentManager().
                            findFragmentByTag("SubFragmentFilter");
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    +"must implement SubFragmentFilter_Dialog_Save_Listener");
        }
    }

}
