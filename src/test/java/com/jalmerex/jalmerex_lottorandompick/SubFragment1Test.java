/*
 * Robolectric tests for SubFragment1, tab 1's round list: downloading the draws at start, paging
 * through 100 rounds a page, the prize table toggle, refreshing the last rounds, and the per-round
 * summary of saved tickets. Rows are read by asking the ListView's adapter to build a fresh view
 * for a position, so any row can be checked without scrolling. In these tests row 0 on the first
 * page is the coming draw and row 1 the latest drawn one.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the prize table is a bitmap drawn from measured text
public class SubFragment1Test extends Tab1Test {

    /**
     * No recycled view is passed, so each call builds a new row from the adapter's current data.
     */
    private View row(View root, int position) {
        ListView list = root.findViewById(R.id.listView_001_sf1);
        return list.getAdapter().getView(position, null, list);
    }

    private String rowText(View root, int position, int id) {
        return ((TextView) row(root, position).findViewById(id)).getText().toString();
    }

    @Test
    public void startDownloadsTheDrawsAndListsThemNewestFirst() throws Exception {
        launch();
        int latest = server.latestNo();
        // Both tables hold one row for each draw, latest in all.
        assertEquals(latest, rows("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY));
        assertEquals(latest, rows("SELECT * FROM " + MyDatabase.TABLE_MYWINMONEYINFO));

        View root = child(PlaceholderFragment1.class, "SubFragment1").getView();
        int[] n = server.numbers(latest);
        // row 0 is the coming draw, row 1 the latest one
        assertTrue(rowText(root, 0, R.id.textView_orderNum_sf1).contains((latest + 1) + "회"));
        assertEquals(latest + "회:", rowText(root, 1, R.id.textView_orderNum_sf1).trim());
        // Row 1 shows six numbers and then the bonus, each two digits: 3,11,19,25,33,41 with bonus
        // 7 gives 03,11,19,25,33,41/07.
        assertEquals(String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", n[0], n[1], n[2], n[3], n[4], n[5], n[6]),
                rowText(root, 1, R.id.textView_winLotto_sf1));
    }

    @Test
    public void leavingTab1DuringTheFirstDownloadKeepsTheDraws() throws Exception {
        // Builds the activity directly instead of through launch, so the first download is still
        // pending when the tab changes.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(6); // waits for the download, whose end now reaches a detached SubFragment1
        assertEquals(server.latestNo(), rows("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY));
        openTab(1);
        // Back on tab 1, row 1 shows the latest round, so the download's result was kept.
        assertEquals(server.latestNo() + "회:", rowText(screen("SubFragment1"), 1, R.id.textView_orderNum_sf1).trim());
    }

    @Test
    public void pagingButtonsMoveHundredRoundsAPage() throws Exception {
        launch();
        View root = screen("SubFragment1");
        // The list counts the coming round too, so with 1,150 draws top is 1,151 and pages = (1151
        // + 99) / 100 = 12.
        int top = server.latestNo() + 1;
        int pages = (top + 99) / 100;
        assertEquals(View.VISIBLE, root.findViewById(R.id.linearLayout_page_sf1).getVisibility());
        assertEquals("1 / " + pages, text(root, R.id.textView_page_sf1));

        click(root, R.id.button_next_sf1);
        assertEquals("2 / " + pages, text(root, R.id.textView_page_sf1));
        // Page 2 starts 100 rounds below the top row of page 1.
        assertEquals((top - 100) + "회:", rowText(root, 0, R.id.textView_orderNum_sf1).trim());

        click(root, R.id.button_next10_sf1);
        // Next-10 moves ten pages at once, from 2 to 12; this assumes there are at least 12 pages.
        assertEquals("12 / " + pages, text(root, R.id.textView_page_sf1));
        click(root, R.id.button_next10_sf1); // past the end: the last page, down to round 1
        assertEquals(pages + " / " + pages, text(root, R.id.textView_page_sf1));
        ListView list = root.findViewById(R.id.listView_001_sf1);
        // The last row of the last page is round 1.
        assertEquals("1회:", rowText(root, list.getAdapter().getCount() - 1, R.id.textView_orderNum_sf1).trim());

        click(root, R.id.button_previous_sf1);
        assertEquals((pages - 1) + " / " + pages, text(root, R.id.textView_page_sf1));
        click(root, R.id.button_previous10_sf1);
        // From page pages-1, previous-10 lands on pages-11; the next press would go below 1, so it
        // stops on page 1.
        assertEquals((pages - 11) + " / " + pages, text(root, R.id.textView_page_sf1));
        click(root, R.id.button_previous10_sf1);
        assertEquals("1 / " + pages, text(root, R.id.textView_page_sf1));
        assertTrue(rowText(root, 0, R.id.textView_orderNum_sf1).contains(top + "회"));
    }

    @Test
    public void prizeInfoButtonShowsEachRoundsPrizeTable() throws Exception {
        launch();
        View root = screen("SubFragment1");
        // The prize table stays hidden until the button is pressed.
        assertEquals(View.GONE, row(root, 1).findViewById(R.id.linearLayout_winMoneyInfo_sf1).getVisibility());

        click(root, R.id.button_winMoneyInfo_sf1);
        View first = row(root, 0), latest = row(root, 1);
        assertEquals(View.VISIBLE, latest.findViewById(R.id.linearLayout_winMoneyInfo_sf1).getVisibility());
        assertNotNull(((ImageView) latest.findViewById(R.id.imageView_winMoneyInfo_sf1)).getDrawable());
        // Row 0, the coming draw, has no prize table yet and shows a text instead.
        assertTrue(((TextView) first.findViewById(R.id.textView_winMoneyInfo_sf1)).getText().toString().contains("동행복권"));
        // The first press stores 1 in this preference; the second press hides the tables again.
        assertEquals(1, activity.getSharedPreferences(MyData.ProjectName, 0).getInt("prefShowWinMoneyInfoOnOff2step_sf1", 0));

        click(root, R.id.button_winMoneyInfo_sf1);
        assertEquals(View.GONE, row(root, 1).findViewById(R.id.linearLayout_winMoneyInfo_sf1).getVisibility());
    }

    @Test
    public void refreshDownloadsTheLastRoundsAgain() throws Exception {
        launch();
        int latest = server.latestNo();
        // a wrong row among the last ten rounds is downloaded again
        activity.database.execSQL("update " + MyDatabase.TABLE_MYHISTORY + " set num1=0 where no=" + (latest - 3));
        click(screen("SubFragment1"), R.id.button_refresh_sf1);
        assertEquals(0, rows("SELECT * FROM MYHISTORY where num1=0"));

        // missing last rounds come back
        activity.database.execSQL("delete from " + MyDatabase.TABLE_MYHISTORY + " where no>" + (latest - 2));
        activity.database.execSQL("delete from " + MyDatabase.TABLE_MYWINMONEYINFO + " where no>" + (latest - 2));
        click(screen("SubFragment1"), R.id.button_refresh_sf1);
        assertEquals(latest, rows("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY));
        assertEquals(latest, rows("SELECT * FROM " + MyDatabase.TABLE_MYWINMONEYINFO));
        // The in-memory history is rebuilt too, indexed from 0, so round latest sits at index
        // latest - 1.
        assertEquals(latest, MyLib.lottoHistory.length);
        assertEquals(server.numbers(latest)[0], MyLib.lottoHistory[latest - 1][0]);
    }

    @Test
    public void previewShowsTheTicketsRanksAndDeleteAllRemovesThem() throws Exception {
        launch();
        int no = server.latestNo();
        // Four games on the latest round; the summary below counts one rank-1 and two rank-3 games
        // among them.
        input(String.valueOf(no), game(no, 1), game(no, 3), game(no, 3), game(no, 0));
        View root = screen("SubFragment1");
        assertEquals("(4개)", rowText(root, 1, R.id.textView_myLottoCount_sf1));
        assertEquals("(합계:4)", text(root, R.id.textView_myLottoTotal_sf1));
        // Before preview is switched on, rows show the off notice instead of rank counts.
        assertTrue(rowText(root, 2, R.id.textView_winDateAndResult_sf1).contains("(당첨결과 요약보기 Off)"));

        click(root, R.id.button_previewWinResult_sf1);
        // Ranks 1 to 5 are counted over the round's four games; the game that wins nothing adds to
        // no rank.
        assertTrue(rowText(root, 1, R.id.textView_winDateAndResult_sf1).endsWith("1등:1개, 2등:0개, 3등:2개, 4등:0개, 5등:0개"));
        click(root, R.id.button_previewWinResult_sf1);
        assertFalse(rowText(root, 1, R.id.textView_winDateAndResult_sf1).contains("등:"));

        // Delete-all asks first; after confirming, no ticket rows are left and both count texts go
        // blank.
        click(root, R.id.button_deleteAll_sf1);
        confirm();
        assertEquals(0, rows("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO));
        assertEquals("", rowText(root, 1, R.id.textView_myLottoCount_sf1));
        assertEquals("", text(root, R.id.textView_myLottoTotal_sf1));
    }
}
