/*
 * Shows a dialog that previews a 45-entry number-state array passed in the arguments and, on the
 * save button, stores it under a typed name in MyDatabase's selection table. onCreateDialog
 * renders the preview as coloured HTML and serialises the array to a JSON string kept in saveData.
 * The save handler first calls the listener with the name and the JSON, then opens the database,
 * inserts a row, logs the whole table and closes the database again. onAttach has to resolve the
 * listener before the button is pressed.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import org.json.JSONArray;

public class SubFragment3_Dialog_Save extends AppCompatDialogFragment {

    private EditText editText_saveName_sf3ds;
    private TextView textView_saveData_sf3ds;

    private SubFragment3_Dialog_Save_Listener listener;

    /**
     * JSON text of the state array. It is set in onCreateDialog, read by the save button, and
     * later parsed back by the load list's row view.
     */
    String saveData;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.subfragment3_dialog_save, null);

        editText_saveName_sf3ds = view.findViewById(R.id.editText_saveName_sf3ds);
        textView_saveData_sf3ds = view.findViewById(R.id.textView_saveData_sf3ds);

        Bundle bundleData = getArguments();
        // Needs arguments holding an int array under lottoNumState_data with at least 45 entries,
        // because the loop below reads indices 0 to 44.
        int[] lottoNumState_data = bundleData.getIntArray("lottoNumState_data");

        String str = "";

        // Uses the same colouring as the load row view: state 1 is black, 2 is blue and anything
        // else is grey, with two-digit numbers such as 07.
        for( int i=0; i < 45; i++ ) {
            if( lottoNumState_data[i] == 1 ) {
                str += "<font COLOR='#000000'>" + String.format("%02d", i+1) + "</font>";
            }
            else if( lottoNumState_data[i] == 2 ) {
                str += "<font COLOR='#0000ff'>" + String.format("%02d", i+1) + "</font>";
            }
            else {
                str += "<font COLOR='#D3D3D3'>" + String.format("%02d", i+1) + "</font>";
            }

            if ( i < 44 )
                str += "<font COLOR='#D3D3D3'>" + ", " + "</font>";
        }
        textView_saveData_sf3ds.setText(Html.fromHtml(str));

        JSONArray jsonArray = new JSONArray();
        // Serialises every entry in order, so array index i becomes JSON index i; for example,
        // {0,1,2} becomes [0,1,2].
        for (int index: lottoNumState_data) {
            jsonArray.put(index) ;
        }

        String jsonString = jsonArray.toString() ;
        Log.d(MyData.TAG, "SubFragment3_Dialog_Save::jsonString01=" + jsonString);
        saveData = jsonString;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle("Save")
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("저장", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String saveName = editText_saveName_sf3ds.getText().toString();
                        // The listener is told before the insert runs, so it is called even when
                        // the database write fails.
                        listener.SubFragment3_Dialog_Save_Ok(saveName, saveData);

                        // A fresh helper is opened for each save and closed at the end of this
                        // handler; a failed open is only logged.
                        MyDatabase database = new MyDatabase(getActivity().getApplicationContext());
                        if(database.open()) {
                            Log.d(MyData.TAG, "Database is open.");
                        } else {
                            Log.d(MyData.TAG, "Database is not open.");
                        }

                        // Binds name and value as parameters. no is left out of the column list,
                        // so its value comes from the table definition, and the load list orders
                        // by it.
                        String compileSql = "insert into " + MyDatabase.TABLE_MYSELECTION + " (name, value) values (?,?)";
                        SQLiteStatement insertStmt = database.db.compileStatement(compileSql);

                        // 1-based
                        insertStmt.bindString(1, saveName);
                        insertStmt.bindString(2, saveData);

                        // Returns:
                        // the row ID of the last row inserted, if this insert is successful. -1 otherwise.
                        long rowId = insertStmt.executeInsert();
                        // executeInsert returns -1 on failure; here the result is only logged.
                        if(rowId > -1) {
                            Log.d(MyData.TAG, "true / rowId=" + rowId + " // " + insertStmt.toString());
                        } else {
                            Log.d(MyData.TAG, "false / rowId=" + rowId);
                        }

                        // Debug dump of every row after the insert.
                        Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYSELECTION);
                        Log.d(MyData.TAG, "cursor.getCount() = " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            String sqlLog = ", " + cursor.getString(cursor.getColumnIndex("no")) + ", " + cursor.getString(cursor.getColumnIndex("name")) + ", " + cursor.getString(cursor.getColumnIndex("value"));
                            Log.d(MyData.TAG, sqlLog);
                        }
                        cursor.close();

                        database.close();

                        // Uses the parent fragment's activity, so the dialog has to have been
                        // shown from a child fragment manager.
                        Toast.makeText(getParentFragment().getActivity(), "저장 완료", Toast.LENGTH_SHORT).show();

                    }
                });

        return builder.create();
    }

    // 3. 해당 Fragment 에 listener 가 정의 되어있는지 검사 / implement 시켜줌
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Looks up the child fragment tagged SubFragment3 inside the fragment tagged
            // PlaceholderFragment2; a wrong type is rethrown as a ClassCastException naming the
            // context.
            listener = (SubFragment3_Dialog_Save_Listener)getActivity().getSupportFragmentManager().findFragmentByTag("PlaceholderFragment2").getChildFragmentManager().findFragmentByTag("SubFragment3");
        }
        catch(ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement SubFragment3_Dialog_Save_Listener");
        }
    }

    // 1. 해당 Fragment에서 필요한 method 를 정의 해둠
    public interface SubFragment3_Dialog_Save_Listener {
        /**
         * Receives the typed name, which may be empty, and the JSON state string.
         */
        void SubFragment3_Dialog_Save_Ok(String _saveName, String _saveData);
    }

}
