/*
 * Checks SubFragment2_Detail, the per-game view of a round reached from SubFragment2: one row per
 * game with its rank, a detail button that cycles through three levels of extra info, and deletes
 * and unique sort done game by game. numbers strips the HTML the rows use so that numbers compare
 * as plain text. Deletes are checked against the stored addresses, showing that removed games
 * become empty slots inside their ticket and that a ticket left with no games is removed.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubFragment2_DetailTest extends Tab1Test {

    private SubFragmentJohapResult_ListViewItemDTO item(ListView list, int i) {
        return (SubFragmentJohapResult_ListViewItemDTO) list.getAdapter().getItem(i);
    }

    /** A row's numbers as the list shows them (no colours). */
    private String numbers(ListView list, int i) {
        // Every tag is dropped and each &nbsp; becomes a space, so "<font>01</font>,&nbsp;02"
        // reads "01, 02".
        return item(list, i).getLottoNumText().replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    /**
     * The round screen is opened first and the detail is reached from its button, so leaving the
     * detail returns to that round screen.
     */
    private View openDetail(int no) throws InterruptedException {
        tapRound(no);
        click(screen("SubFragment2"), R.id.button_gotoDetail_sf2);
        return screen("SubFragment2_Detail");
    }

    @Test
    public void eachGameGetsARowWithThreeDetailSteps() throws Exception {
        launch();
        int no = server.latestNo();
        input(String.valueOf(no), game(no, 1), game(no, 3), game(no, 0));
        View root = openDetail(no);
        ListView list = root.findViewById(R.id.listView_001_sf2d);
        // Rows are games here: three games, three rows.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("1.", item(list, 0).getListOrderNumText());
        assertTrue(numbers(list, 0).endsWith(" - 1등"));
        assertTrue(numbers(list, 1).endsWith(" - 3등"));
        // The no-prize row has no rank suffix.
        assertFalse(numbers(list, 2).contains("등"));
        assertEquals("1등:1개, 2등:0개, 3등:1개, 4등:0개, 5등:0개", text(root, R.id.textView_lotto03_sf2d));

        // Each press moves the level by one, from 1/3 to 2/3 to 3/3 and back to 1/3.
        click(root, R.id.button_detail_sf2d);
        assertEquals("자세히 2/3", text(root, R.id.button_detail_sf2d));
        // A freshly built row view shows which info blocks the current level makes visible.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearLayout_lottoInfo_sfjr).getVisibility());
        assertNotNull(item(list, 0).getLottoInfoBitmap());
        assertTrue(item(list, 0).getLottoInfoText().contains("AC값"));
        // Level 2 shows the first info block only.
        assertEquals(View.GONE, row.findViewById(R.id.linearLayout_lottoInfo02_sfjr).getVisibility());

        click(root, R.id.button_detail_sf2d);
        assertEquals("자세히 3/3", text(root, R.id.button_detail_sf2d));
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearLayout_lottoInfo02_sfjr).getVisibility());
        // Level 3 adds the all-rounds check, with round no in red under rank 1.
        assertTrue(item(list, 0).getLottoInfoText02().startsWith("● 전체 회차 당첨 확인(1~" + no + "회)<br/>1등: <font color='red'>" + no + "</font>"));

        click(root, R.id.button_detail_sf2d);
        assertEquals("자세히 1/3", text(root, R.id.button_detail_sf2d));
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.linearLayout_lottoInfo_sfjr).getVisibility());

        click(root, R.id.button_gotoDetail_sf2d);
        // This button closes the detail and shows SubFragment2 again.
        assertNull(screen("SubFragment2_Detail"));
        assertFalse(child(PlaceholderFragment1.class, "SubFragment2").isHidden());
        click(screen("SubFragment2"), R.id.button_back_sf2);
        assertNotNull(screen("SubFragment1"));
    }

    @Test
    public void deletingSelectedGamesEmptiesTheirSlotsOrTheWholeTicket() throws Exception {
        launch();
        int no = server.latestNo() - 1;
        String prefix = "https://m.dhlottery.co.kr/?v=" + no;
        // A full ticket of five games after m, q, s, m and m; the second address has two games, 01
        // to 05 with 07 and with 08, plus three empty slots, so seven rows in all.
        String five = prefix + "m010203040506q070809101112s131415161718m192021222324m2526272829301234567890";
        input(five, prefix + "m010203040507m010203040508n000000000000n000000000000n0000000000001234567890");
        View root = openDetail(no);
        ListView list = root.findViewById(R.id.listView_001_sf2d);
        assertEquals(7, list.getAdapter().getCount());

        // Rows 1 and 3 are games of the first ticket; rows 5 and 6 are both games of the second.
        tapRow(list, 1);
        tapRow(list, 3);
        tapRow(list, 5);
        tapRow(list, 6);
        click(root, R.id.button_deleteSelect_sf2d);
        confirm();
        assertEquals(no + "회 로또번호 4개 삭제 완료", ShadowToast.getTextOfLatestToast());
        // Deleted games become empty n slots in place, the other games keep their letters, the
        // prefix and trailing digits stay, and the second ticket, left with no games, is removed.
        assertEquals(Arrays.asList(prefix + "m010203040506n000000000000s131415161718n000000000000m2526272829301234567890"), urls(no));
        // The ticket's gamecount drops from 5 to 3.
        assertEquals(1, rows("SELECT * FROM MYLOTTO where gamecount=3"));
        assertEquals(3, list.getAdapter().getCount());

        // Selecting and deleting the rest empties the round.
        click(root, R.id.button_selectAll_sf2d);
        click(root, R.id.button_deleteSelect_sf2d);
        confirm();
        assertEquals(0, urls(no).size());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, list.getChildCount()); // no deleted game stays on screen
    }

    @Test
    public void deleteAllAndUniqueSortWorkOnTheRound() throws Exception {
        launch();
        int no = server.latestNo();
        // The first and last lines are the same six numbers in a different order, so three games
        // become two.
        input(String.valueOf(no), "9 8 7 6 5 4", "1 2 3 4 5 6", "4 5 6 7 8 9");
        View root = openDetail(no);
        click(root, R.id.button_unique_sort_sf2d);
        confirm();
        assertEquals("중복 제거 및 정렬 완료\n(3 -> 2)", ShadowToast.getTextOfLatestToast());
        ListView list = root.findViewById(R.id.listView_001_sf2d);
        assertEquals(2, list.getAdapter().getCount());
        // Sorted ascending, 01 to 06 comes first.
        assertEquals("01,02,03,04,05,06", numbers(list, 0));

        click(root, R.id.button_deleteAll_sf2d);
        confirm();
        assertEquals(no + "회 모든 데이터 삭제 완료", ShadowToast.getTextOfLatestToast());
        assertEquals(0, urls(no).size());
        assertEquals(0, list.getAdapter().getCount());

        click(root, R.id.button_back_sf2d);
        assertNull(screen("SubFragment2_Detail"));
        ListView rounds = screen("SubFragment1").findViewById(R.id.listView_001_sf1);
        // An empty round shows no count text in SubFragment1.
        assertEquals("", ((SubFragment1_ListViewItemDTO) rounds.getAdapter().getItem(1)).getMyLottoCountText());
    }

    @Test
    public void uniqueAndSortEndsWhenTab1IsLeftWhileItRuns() throws Exception {
        launch();
        int no = server.latestNo();
        input(String.valueOf(no), "9 8 7 6 5 4", "4 5 6 7 8 9");
        click(openDetail(no), R.id.button_unique_sort_sf2d);
        confirmThenLeave();
        // The two games still collapse to one, though tab 1 was left right after confirming.
        assertEquals(1, rows("SELECT * FROM MYLOTTO where no=" + no + " and gamecount=1"));
    }
}
