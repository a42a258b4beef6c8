/*
 * Exercises SubFragment2_3, the all-rounds check opened from SubFragment1, which stores one
 * MYCHECKWIN row per game and lists each game with the rounds it has won at each rank. openCheck
 * goes through the button, so the check runs again each time it is opened, and shown leaves out
 * list footers so that counts equal games. The tests cover the two list orders, rebuilding after
 * tickets change or on refresh, and leaving tab 1 while a check is running.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubFragment2_3Test extends Tab1Test {

    private MyList7Item item(View root, int i) {
        return (MyList7Item) ((ListView) root.findViewById(R.id.listView_001_sf23)).getAdapter().getItem(i);
    }

    private int shown(View root) {
        ListView list = root.findViewById(R.id.listView_001_sf23);
        // The adapter count includes footer rows, which are not games.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private View openCheck() throws InterruptedException {
        click(screen("SubFragment1"), R.id.button_checkAllWin_sf1);
        return screen("SubFragment2_3");
    }

    @Test
    public void everyGameIsCheckedAgainstEveryDraw() throws Exception {
        launch();
        int no = server.latestNo();
        // Three games: one without a prize in round no - 1, and ranks 4 and 1 in round no.
        input(String.valueOf(no - 1), game(no - 1, 0), String.valueOf(no), game(no, 4), game(no, 1));
        View root = openCheck();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The check shows a progress dialog, and it is already closed by the time openCheck
        // returns.
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertEquals(3, rows("SELECT * FROM MYCHECKWIN"));
        // The title spans round 1 to the latest draw.
        assertEquals("전체 회차 당첨 확인 (1~" + no + "회)", text(root, R.id.textView_title_sf23));
        assertEquals("(총합:3)", text(root, R.id.testView_lottoTotal_sf23));

        // basic view: newest round first, each game with the rounds it wins per rank
        assertEquals(3, shown(root));
        // Each row carries its round label; the first two rows are round no's games in input
        // order, the rank-4 game and then the rank-1 game.
        assertEquals(String.format("%4d회:", no), item(root, 0).getData(1));
        assertTrue(item(root, 1).getData(3).startsWith("1등: <font COLOR='RED'>" + no + "</font><br/>2등: "));
        assertEquals(String.format("%4d회:", no - 1), item(root, 2).getData(1));

        // sorted view: the best rank first
        click(root, R.id.button_showSort_sf23);
        assertEquals("정렬보기: 최고 등수 순으로 출력", text(root, R.id.textView_showMode_sf23));
        // Sorted by best rank, the rank-1 game moves to the top.
        assertTrue(item(root, 0).getData(3).startsWith("1등: <font"));
        click(root, R.id.button_showBasic_sf23);
        assertEquals("기본보기: 최근 회차 순으로 출력", text(root, R.id.textView_showMode_sf23));
        // Back in input order, the top row is the rank-4 game, which has no rank-1 win, shown as
        // -.
        assertTrue(item(root, 0).getData(3).startsWith("1등: -"));

        click(root, R.id.button_back_sf23);
        assertNull(screen("SubFragment2_3"));
        assertNotNull(screen("SubFragment1"));
    }

    @Test
    public void changedTicketsOrRefreshRebuildTheCheck() throws Exception {
        launch();
        int no = server.latestNo();
        input(String.valueOf(no), game(no, 1));
        click(openCheck(), R.id.button_back_sf23);
        input(String.valueOf(no), game(no, 5), game(no, 0));
        View root = openCheck();
        // Three rows means the check was redone for the two added games and did not reuse the
        // earlier single row.
        assertEquals(3, rows("SELECT * FROM MYCHECKWIN"));
        assertEquals(3, shown(root));

        // Clearing the rank-1 columns and then refreshing shows that refresh recomputes from the
        // tickets: the rank-1 game gets round no back.
        activity.database.execSQL("update MYCHECKWIN set win1=0, win1text=''");
        click(root, R.id.button_refresh_sf23);
        assertEquals(1, rows("SELECT * FROM MYCHECKWIN where win1text='" + no + "'"));
        assertEquals(3, shown(root));
    }

    @Test
    public void leavingTab1WhileTheCheckRunsKeepsTheApp() throws Exception {
        launch();
        int no = server.latestNo();
        input(String.valueOf(no), game(no, 4));
        // performClick alone only queues the work, and running one task below starts the check
        // without letting it finish.
        screen("SubFragment1").findViewById(R.id.button_checkAllWin_sf1).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();   // the check starts
        openTab(6);                      // and ends after its view is gone
        openTab(1);
        // The app survives the abandoned run, and a new check shows the single game.
        assertEquals(1, shown(openCheck()));
    }
}
