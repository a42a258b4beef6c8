/*
 * Lets the user pick a previously saved filter from a database table and hand its stored value
 * back to the filter fragment, or delete one. onCreateDialog opens the database, builds the list
 * and its adapter, and installs the delete handler in a static field that row views read when they
 * are constructed; only then does it fill the list through myRefresh. Clicking a row passes that
 * row's value string to the listener that onAttach found, then dismisses the dialog. The database
 * stays open from onCreateDialog until onDestroyView, and both myRefresh and the delete
 * confirmation use it in between.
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

public class SubFragmentFilter_Dialog_Load extends AppCompatDialogFragment {

    /**
     * Opened in onCreateDialog and closed in onDestroyView; myRefresh and the delete confirmation
     * both query through it while the dialog is shown.
     */
    MyDatabase database;

    SubFragmentFilter_Dialog_Load_ListAdapter myListAdapter;
    ListView listView_sffdl;

    /**
     * Resolved in onAttach, which runs before onCreateDialog, so it is set by the time a row can
     * be clicked.
     */
    private SubFragmentFilter_Dialog_Load_Listener listener;
    /**
     * Receives the value column of the chosen row as stored by the save dialog.
     */
    public interface SubFragmentFilter_Dialog_Load_Listener {
        void SubFragmentFilter_Dialog_Load_Ok(String jsonData);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The outcome of open is only logged, so a failed open still goes on to build the list and
        // run myRefresh's query.
        database = new MyDatabase(getActivity().getApplicationContext());
        if(database.open()) {
            Log.d(MyData.TAG, "Database is open.");
        }
        else {
            Log.d(MyData.TAG, "Database is not open.");
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.subfragmentfilter_dialog_load, null);

        listView_sffdl = (ListView) view.findViewById(R.id.listView_sffdl);
        // The adapter starts empty; myRefresh below fills it from the table.
        myListAdapter = new SubFragmentFilter_Dialog_Load_ListAdapter(getActivity());
        listView_sffdl.setAdapter(myListAdapter);

        //ListView 아이템 클릭 리스너
        listView_sffdl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                Log.d(MyData.TAG, "" +
                        "\n\n" +
                        " position=" + position + "\n" +
                        " arg3=" + arg3 + "\n" +
                        " arg0.getId()=" + arg0.getId() + "\n" +
                        " arg0.getAdapter().getItemId(position)=" + arg0.getAdapter().getItemId(position) + "\n" +
                        " ((SubFragmentFilter_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getId()=" + ((SubFragmentFilter_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getId() + "\n" +
                        " ((SubFragmentFilter_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(0)=" + ((SubFragmentFilter_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(0) + "\n" +
                        " ((SubFragmentFilter_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(1)=" + ((SubFragmentFilter_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(1) + "" +
                        ""
                );
                // Index 1 is the value column, because myRefresh builds each item as (no, name,
                // value) and the item keeps name at 0 and value at 1.
                String jsonStringData = ((SubFragmentFilter_Dialog_Load_ListItem)arg0.getAdapter().getItem(position)).getData(1);
                // The listener is called before dismiss, while the fragment is still attached and
                // getParentFragment on the next line is still available.
                listener.SubFragmentFilter_Dialog_Load_Ok(jsonStringData);
                Toast.makeText(getParentFragment().getActivity(), "로딩 성공", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        // Must be assigned before any row view is constructed, because each row view copies this
        // static field into its delete label's click listener in its own constructor.
        testClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(MyData.TAG, "test......");

                // The tag is the row's no column, which the adapter's getView puts on the delete
                // label.
                String sLoad_no = (String) v.getTag();
                final String no = sLoad_no;
                Log.d(MyData.TAG, "no=" + no);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("DB 관리")      // 제목 설정
                        .setMessage("해당 데이터를 삭제합니다")        // 메세지 설정
                        .setCancelable(true)        // 뒤로 버튼 클릭시 취소 가능 설정
                        .setPositiveButton("확인", new DialogInterface.OnClickListener(){
                            // 확인 버튼 클릭시 설정
                            public void onClick(DialogInterface dialog, int whichButton){

                                // Removes every row whose no equals the tag; myRefresh then
                                // reloads the list so the removed row disappears from the open
                                // dialog.
                                String sqlDelete = "DELETE FROM "
                                        + MyDatabase.TABLE_MYFILTER
                                        + " where no='" + no + "';";
                                database.execSQL(sqlDelete);
                                myRefresh();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener(){
                            // 취소 버튼 클릭시 설정
                            public void onClick(DialogInterface dialog, int whichButton){
                                dialog.cancel();
                            }
                        });

                AlertDialog dialog = builder.create();    // 알림창 객체 생성
                dialog.show();    // 알림창 띄우기
            }
        };

        // Fills the list for the first time, after the delete handler exists.
        myRefresh();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setView(view)
                .setTitle("Load")
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        return builder.create();
    }

    /**
     * Static, so there is one value for all instances: each call of onCreateDialog replaces it,
     * and row views keep whichever value was current when they were created.
     */
    public static View.OnClickListener testClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Finds the receiver through two tag lookups: the activity's fragment tagged
            // PlaceholderFragment2, then its child tagged SubFragmentFilter. Both must exist, and
            // the child must implement the interface, or the cast below fails.
            listener = (SubFragmentFilter_Dialog_Load_Listener) getActivity().getSupportFragmentManager().
                            findFragmentByTag("PlaceholderFragment2").
                            getChildFragmentManager().
                            findFragmentByTag("SubFragmentFilter");
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() +
                    "must implement SubFragmentFilter_Dialog_Load_Listener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateDialog, so nothing touches the database after the view is
        // gone.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the adapter, then reads the whole table newest first. For example, rows with no 1, 2
     * and 3 are listed as 3, 2, 1. Each row becomes an item with id = no and data = {name, value}.
     * An empty table leaves the list empty.
     */
    public void myRefresh() {
        myListAdapter.clear();
        // Notifying right after clear empties the visible list even when the query returns no
        // rows.
        myListAdapter.notifyDataSetChanged();

        String sql = "SELECT  * FROM "
                + MyDatabase.TABLE_MYFILTER + " order by no desc";
        Cursor cursor = database.rawQuery(sql);
        Log.d(MyData.TAG, "cursor.getCount() = " + cursor.getCount());

        if (cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                Log.d(MyData.TAG,
                        ", " + cursor.getString(cursor.getColumnIndex("no"))
                                + ", " + cursor.getString(cursor.getColumnIndex("name"))
                                + ", " + cursor.getString(cursor.getColumnIndex("value"))
                );

                String m_no =  cursor.getString(cursor.getColumnIndex("no"));
                String m_name =  cursor.getString(cursor.getColumnIndex("name"));
                String m_value =  cursor.getString(cursor.getColumnIndex("value"));
                myListAdapter.addItem(new SubFragmentFilter_Dialog_Load_ListItem(m_no, m_name, m_value));
                myListAdapter.notifyDataSetChanged();
            }
        }
        // Closed on every path, whether or not any rows were read.
        cursor.close();
    }

}
