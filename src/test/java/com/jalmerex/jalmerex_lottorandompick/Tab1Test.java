/*
 * Helpers shared by the tab-1 tests, built on AppTest: each acts through the controls a user would
 * touch, and the tests then check the screens and the MYLOTTO table.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the tab-1 tests: the shown child screens, tickets typed in as a user does, dialogs. */
public abstract class Tab1Test extends AppTest {
    /** The view of tab 1's child screen with this tag. */
    protected View screen(String tag) {
        Fragment f = child(PlaceholderFragment1.class, tag);
        // Returns null when no child with that tag is attached, which the tests use to check that
        // a screen has closed.
        return f == null ? null : f.getView();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected List<String> urls(int no) {
        List<String> list = new ArrayList<>();
        // An empty list when the round has no tickets.
        Cursor c = activity.database.rawQuery("SELECT url FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + no + " order by rno asc");
        while (c.moveToNext()) list.add(c.getString(0));
        c.close();
        return list;
    }

    /** Six numbers that win rank 1-5 in draw no (0: no prize), as a user types them. */
    protected String game(int no, int rank) {
        int[] n = server.numbers(no);
        // How many draw numbers each rank keeps: 6, 5, 5 plus the bonus, 4, 3, and 0 for no prize;
        // rank 0 maps to the last entry.
        int[] keep = {6, 5, 5, 4, 3, 0};
        List<Integer> g = new ArrayList<>();
        for (int i = 0; i < keep[rank == 0 ? 5 : rank - 1]; i++) g.add(n[i]);
        if (rank == 2) g.add(n[6]);
        // The rest is filled with the largest numbers from 45 down that are not among the seven
        // drawn, so no extra match or bonus slips in; rank 4 keeps n[0] to n[3] and, if 45 and 44
        // were not drawn, adds them.
        for (int x = 45; g.size() < 6; x--) {
            boolean drawn = false;
            for (int d : n) drawn |= d == x;
            if (!drawn) g.add(x);
        }
        StringBuilder sb = new StringBuilder();
        // Numbers are joined by single spaces, the form typed into the input box.
        for (int x : g) sb.append(sb.length() > 0 ? " " : "").append(x);
        return sb.toString();
    }

    /** SubFragment1 -> 입력, types the lines, saves, and goes back to SubFragment1. */
    protected void input(String... lines) throws InterruptedException {
        click(screen("SubFragment1"), R.id.button_input_sf1);
        View in = screen("SubFragment2_2");
        ((EditText) in.findViewById(R.id.editTextInput)).setText(String.join("\n", lines));
        click(in, R.id.buttonSave);
        click(in, R.id.buttonBack_2_2);
    }

    /** Taps SubFragment1's row of round no. */
    protected void tapRound(int no) throws InterruptedException {
        ListView list = screen("SubFragment1").findViewById(R.id.listView_001_sf1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SubFragment1_ListViewItemDTO item = (SubFragment1_ListViewItemDTO) list.getAdapter().getItem(i);
            // Round labels are padded, so the text is trimmed before it is matched to "no회:".
            if (item.getOrderNumText().trim().equals(no + "회:")) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // idle lets the round screen open before this returns.
                idle();
                return;
            }
        }
        throw new AssertionError("no row of round " + no);
    }

    /** Taps row i of a list as a user does (the row's view is the one the list shows). */
    protected void tapRow(ListView list, int i) throws InterruptedException {
        // getChildAt counts from the first visible row, so the index is shifted; null means the
        // row is off screen, and a new view is built instead.
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        if (row == null) row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, i);
        idle();
    }

    /** Presses 확인 in the latest dialog and leaves tab 1 before the task that it starts has ended. */
    protected void confirmThenLeave() throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();   // the click, which starts the task
        // Tab 6 takes the user away from tab 1 while the task is still running.
        openTab(6);
    }
}
