/*
 * Shows a dialog listing every row of MyDatabase's selection table, newest first by the no column,
 * and hands the tapped row's value string to a listener fragment. onCreateDialog opens the
 * database, builds the list and adapter, sets the static delete handler, fills the list through
 * myRefresh, and then builds the dialog; onDestroyView closes the database. Tapping a row passes
 * its value to the listener and dismisses the dialog. Tapping a row's delete view asks for
 * confirmation, deletes the row whose no matches the view's tag, and reloads the list.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

public class SubFragment3_Dialog_Load extends AppCompatDialogFragment {

    /**
     * Set in onAttach from the child fragment tagged SubFragment3, and receives the tapped row's
     * value string.
     */
    private SubFragment3_Dialog_Load_Listener listener;

    /**
     * Opened in onCreateDialog and closed in onDestroyView; myRefresh and the delete handler use
     * it in between.
     */
    MyDatabase database;
    ListView listView_sf3dl;
    SubFragment3_Dialog_Load_ListAdapter myListAdapter;
    /**
     * Static so that each SubFragment3_Dialog_Load_ListItemView can attach it to its delete view
     * in its constructor; every onCreateDialog replaces it, so it points at the latest dialog's
     * database and adapter.
     */
    public static View.OnClickListener testClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        database = new MyDatabase(getActivity().getApplicationContext());
        // A failed open is only logged; the queries below still run on this instance.
        if (database.open()) {
            Log.d(MyData.TAG, "Database is open.");
        } else {
            Log.d(MyData.TAG, "Database is not open.");
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.subfragment3_dialog_load, null);

        listView_sf3dl = (ListView) view.findViewById(R.id.listView_sf3dl);
        myListAdapter = new SubFragment3_Dialog_Load_ListAdapter(getActivity());
        listView_sf3dl.setAdapter(myListAdapter);
        listView_sf3dl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Debug log only; it reads the same item several times to compare the position,
                // the adapter id and the item's stored fields.
                String sLog = "";
                sLog += "\n\n position=" + position;
                sLog += "\n arg3=" + arg3;
                sLog += "\n arg0.getId()=" + arg0.getId();
                sLog += "\n arg0.getAdapter().getItemId(position)=" + arg0.getAdapter().getItemId(position);
                sLog += "\n ((SubFragment3_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getId()=" + ((SubFragment3_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getId();
                sLog += "\n ((SubFragment3_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(0)=" + ((SubFragment3_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(0);
                sLog += "\n ((SubFragment3_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(1)=" + ((SubFragment3_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(1);
                Log.d(MyData.TAG, sLog);

                // Index 1 holds the stored value column (the JSON state string written by the save
                // dialog), not the name at index 0.
                String selectVal = ((SubFragment3_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(1);
                listener.SubFragment3_Dialog_Load_Ok(selectVal);
                // getParentFragment() is null unless the dialog was shown from a child fragment
                // manager, so this line relies on that.
                Toast.makeText(getParentFragment().getActivity(), "로딩 성공", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        SubFragment3_Dialog_Load.testClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(MyData.TAG, "test......");
                // The adapter's getView puts the row's no string on this tag.
                final String no = (String) v.getTag();
                Log.d(MyData.TAG, "no=" + no);
                AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(getActivity());
                deleteDialogBuilder.setTitle("DB 관리")
                        .setMessage("해당 데이터를 삭제합니다")
                        .setCancelable(true)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        // Removes the matching row, then myRefresh re-reads the
                                        // table so that row leaves the list.
                                        String sql = "DELETE FROM " + MyDatabase.TABLE_MYSELECTION + " where no='" + no + "';";
                                        database.execSQL(sql);
                                        myRefresh();
                                    }
                                })
                        .setNegativeButton("취소",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alertDialog = deleteDialogBuilder.create();
                alertDialog.show();
            }
        };

        // Must run after database and myListAdapter are set above, and before the dialog is built.
        myRefresh();


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle("Load")
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

        return builder.create();
    }

    // 3. 해당 Fragment 에 listener 가 정의 되어있는지 검사 / implement 시켜줌
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Resolves the listener as a fragment, not as the context: the child tagged
            // SubFragment3 inside the activity-level fragment tagged PlaceholderFragment2. A wrong
            // type is rethrown as a ClassCastException that names the context.
            listener = (SubFragment3_Dialog_Load_Listener)getActivity().getSupportFragmentManager().findFragmentByTag("PlaceholderFragment2").getChildFragmentManager().findFragmentByTag("SubFragment3");
        }
        catch(ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement SubFragment3_Dialog_Load_Listener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateDialog.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the adapter, then re-reads every row ordered by no descending and adds one item per
     * row, with no as the id and name and value as the data. With zero rows the list stays empty.
     */
    public void myRefresh() {
        myListAdapter.clear();
        myListAdapter.notifyDataSetChanged();

        Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYSELECTION + " order by no desc");
        Log.d(MyData.TAG, "cursor.getCount() = " + cursor.getCount());
        if (cursor.getCount() > 0) {
            while ( cursor.moveToNext() ) {
                String sqlLog = ", " + cursor.getString(cursor.getColumnIndex("no")) + ", " + cursor.getString(cursor.getColumnIndex("name")) + ", " + cursor.getString(cursor.getColumnIndex("value"));
                Log.d(MyData.TAG, sqlLog);

                String no = cursor.getString(cursor.getColumnIndex("no"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                myListAdapter.addItem(new SubFragment3_Dialog_Load_ListItem(no, name, value));
                myListAdapter.notifyDataSetChanged();
            }
        }
        cursor.close();

    }

    // 1. 해당 Fragment에서 필요한 method 를 정의 해둠
    public interface SubFragment3_Dialog_Load_Listener {
        /**
         * Called once per tap, with the selected row's value string.
         */
        void SubFragment3_Dialog_Load_Ok(String _saveData);
    }
}
