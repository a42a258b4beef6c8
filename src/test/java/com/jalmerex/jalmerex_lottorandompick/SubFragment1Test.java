package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubFragment1Test extends AppTest {

    private int count(String table) {
        Cursor c = activity.database.rawQuery("SELECT * FROM " + table);
        int n = c.getCount();
        c.close();
        return n;
    }

    private String rowText(View root, int position, int id) {
        ListView list = root.findViewById(R.id.listView_001_sf1);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startDownloadsTheDrawsAndListsThemNewestFirst() throws Exception {
        launch();
        int latest = server.latestNo();
        assertEquals(latest, count(MyDatabase.TABLE_MYHISTORY));
        assertEquals(latest, count(MyDatabase.TABLE_MYWINMONEYINFO));

        View root = child(PlaceholderFragment1.class, "SubFragment1").getView();
        int[] n = server.numbers(latest);
        // row 0 is the coming draw, row 1 the latest one
        assertTrue(rowText(root, 0, R.id.textView_orderNum_sf1).contains((latest + 1) + "회"));
        assertEquals(latest + "회:", rowText(root, 1, R.id.textView_orderNum_sf1).trim());
        assertEquals(String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", n[0], n[1], n[2], n[3], n[4], n[5], n[6]),
                rowText(root, 1, R.id.textView_winLotto_sf1));
    }
}
