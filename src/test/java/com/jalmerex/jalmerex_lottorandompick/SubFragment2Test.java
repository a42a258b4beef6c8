/*
 * Checks SubFragment2, the screen of one round in tab 1, which lists that round's tickets with
 * their ranks against the round's draw, and checks its bulk actions and MyLib's rank rules.
 * Tickets are typed in through Tab1Test.input, which groups games five to a ticket row, and a
 * round is opened with tapRound. Each change is then checked both on screen and in MYLOTTO through
 * urls. The game helper builds numbers of a known rank against the draw data, so rank counts can
 * be asserted exactly.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubFragment2Test extends Tab1Test {

    /**
     * Rows of this list are tickets, not games.
     */
    private SubFragment2_ListViewItemDTO item(ListView list, int i) {
        return (SubFragment2_ListViewItemDTO) list.getAdapter().getItem(i);
    }

    @Test
    public void aRoundsTicketsShowTheirRanksAndSelectedOnesAreDeleted() throws Exception {
        launch();
        int no = server.latestNo();
        int[] n = server.numbers(no);
        // Six games, ranks 1 to 5 plus one with no prize, fill one ticket of five games and a
        // second ticket of one.
        input(String.valueOf(no), game(no, 1), game(no, 2), game(no, 3), game(no, 4), game(no, 5), game(no, 0));
        tapRound(no);

        View root = screen("SubFragment2");
        // The header gives the round, then the draw's six numbers and bonus, each two digits.
        assertTrue(text(root, R.id.textView_lotto01_sf2).startsWith(no + "회: "
                + String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", n[0], n[1], n[2], n[3], n[4], n[5], n[6])));
        assertTrue(text(root, R.id.textView_lotto01_sf2).contains("(6게임,"));
        assertEquals("1등:1개, 2등:1개, 3등:1개, 4등:1개, 5등:1개", text(root, R.id.textView_lotto03_sf2));
        ListView list = root.findViewById(R.id.listView_001_sf2);
        assertEquals(2, list.getAdapter().getCount());
        String games = item(list, 0).getLottoAtoEText();
        for (int rank = 1; rank <= 5; rank++) assertTrue(games.contains(rank + "등"));
        // The rank-2 game holds the bonus, which the row colours green.
        assertTrue(games.contains("<font COLOR='#00AA19'>" + String.format("%02d", n[6]) + "</font>"));
        // The second ticket holds only the no-prize game, so no rank marker 등 appears.
        assertFalse(item(list, 1).getLottoAtoEText().contains("등"));

        // Select all, then tapping row 0 toggles it off, leaving only row 1 selected for deletion.
        click(root, R.id.button_selectAll_sf2);
        assertTrue(item(list, 0).isChecked() && item(list, 1).isChecked());
        tapRow(list, 0);
        assertFalse(item(list, 0).isChecked());
        // Deleting the second ticket leaves one row on screen and one address in MYLOTTO, with
        // five games left.
        click(root, R.id.button_deleteSelect_sf2);
        confirm();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, urls(no).size());
        assertTrue(text(root, R.id.textView_lotto01_sf2).contains("(5게임,"));

        click(root, R.id.button_back_sf2);
        // Row 1 of the rounds list is round no here, and its count now shows five games.
        ListView rounds = screen("SubFragment1").findViewById(R.id.listView_001_sf1);
        assertEquals("(5개)", ((SubFragment1_ListViewItemDTO) rounds.getAdapter().getItem(1)).getMyLottoCountText());
    }

    @Test
    public void uniqueAndSortDropsRepeatedGamesAndRewritesTheRound() throws Exception {
        launch();
        int no = server.latestNo() - 2;
        String prefix = "https://m.dhlottery.co.kr/?v=" + no;
        // Seven games go in: four typed lines, one of which reorders 1 to 6, and an address
        // holding three games, one of which repeats 20 to 25; after repeats are removed four
        // remain.
        input(String.valueOf(no), "7 8 9 10 11 12", "1 2 3 4 5 6", "6 5 4 3 2 1", "20 21 22 23 24 25",
                prefix + "q010203040506s303132333435m202122232425n000000000000n0000000000001234567890");
        tapRound(no);
        click(screen("SubFragment2"), R.id.button_unique_sort_sf2);
        confirm();
        assertEquals("중복 제거 및 정렬 완료\n(7 -> 4)", ShadowToast.getTextOfLatestToast());
        // The result is one address with the four games in ascending order after m and one empty
        // slot; the extra address is dropped, the scheme becomes http and the trailing digits
        // become 9999999999.
        assertEquals(Arrays.asList("http://m.dhlottery.co.kr/?v=" + no
                + "m010203040506m070809101112m202122232425m303132333435n0000000000009999999999"), urls(no));
        assertEquals(1, ((ListView) screen("SubFragment2").findViewById(R.id.listView_001_sf2)).getAdapter().getCount());
    }

    @Test
    public void uniqueAndSortEndsWhenTab1IsLeftWhileItRuns() throws Exception {
        launch();
        int no = server.latestNo();
        input(String.valueOf(no), "1 2 3 4 5 6", "6 5 4 3 2 1");
        tapRound(no);
        click(screen("SubFragment2"), R.id.button_unique_sort_sf2);
        // The job still finishes though tab 1 is left right after confirming: one m game and four
        // empty slots.
        confirmThenLeave();
        assertEquals(Arrays.asList("http://m.dhlottery.co.kr/?v=" + no
                + "m010203040506n000000000000n000000000000n000000000000n0000000000009999999999"), urls(no));
    }

    @Test
    public void deleteAllEmptiesOnlyThisRound() throws Exception {
        launch();
        int no = server.latestNo();
        // A line holding only a round number sends the games after it to that round, so rounds no
        // and no - 1 get one game each.
        input(String.valueOf(no), "1 2 3 4 5 6", String.valueOf(no - 1), "1 2 3 4 5 6");
        tapRound(no);
        View root = screen("SubFragment2");
        click(root, R.id.button_deleteAll_sf2);
        confirm();
        // Only round no is emptied; round no - 1 keeps its ticket.
        assertEquals(0, urls(no).size());
        assertEquals(1, urls(no - 1).size());
        assertEquals(0, ((ListView) root.findViewById(R.id.listView_001_sf2)).getAdapter().getCount());
        // With no tickets left, the header no longer shows a game count.
        assertFalse(text(root, R.id.textView_lotto01_sf2).contains("게임"));
    }

    @Test
    public void moreThanAPageOfTicketsIsPaged() throws Exception {
        launch();
        int no = server.latestNo();
        List<String> lines = new ArrayList<>();
        lines.add(String.valueOf(no));
        // 505 games from getLottoNumberByOrderNumber, which at five per ticket make 101 tickets.
        for (int i = 1; i <= 505; i++) {
            int[] g = MyLib.getLottoNumberByOrderNumber(i);
            lines.add(g[0] + " " + g[1] + " " + g[2] + " " + g[3] + " " + g[4] + " " + g[5]);
        }
        input(lines.toArray(new String[0]));
        tapRound(no);
        View root = screen("SubFragment2");
        ListView list = root.findViewById(R.id.listView_001_sf2);
        // At 100 tickets per page, 101 tickets need two pages, and page 2 holds one ticket
        // numbered 101.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linearLayout_page_sf2).getVisibility());
        assertEquals("1 / 2", text(root, R.id.textView_page_sf2));
        assertEquals(100, list.getAdapter().getCount());

        click(root, R.id.button_next_sf2);
        assertEquals("2 / 2", text(root, R.id.textView_page_sf2));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("101.", item(list, 0).getOrderNumText());
        click(root, R.id.button_previous_sf2);
        assertEquals("1 / 2", text(root, R.id.textView_page_sf2));
    }

    @Test
    public void ranksFollowTheMatchesAndTheBonus() {
        int[] win = {3, 11, 17, 25, 38, 44, 9};
        // All six main numbers give rank 1.
        assertEquals(1, MyLib.checkWin(win, new int[]{3, 11, 17, 25, 38, 44}));
        // Five main numbers plus bonus 9 give rank 2, five without the bonus give 3, and four give
        // 4.
        assertEquals(2, MyLib.checkWin(win, new int[]{3, 9, 11, 17, 25, 38}));
        assertEquals(3, MyLib.checkWin(win, new int[]{3, 11, 17, 25, 38, 45}));
        assertEquals(4, MyLib.checkWin(win, new int[]{3, 11, 17, 25, 40, 45}));
        assertEquals(5, MyLib.checkWin(win, new int[]{3, 9, 11, 17, 40, 45})); // the bonus counts only with five
        // Two main numbers plus the bonus win nothing.
        assertEquals(0, MyLib.checkWin(win, new int[]{3, 9, 11, 40, 42, 45}));
        // A repeated number gives no rank, even though five distinct numbers match.
        assertEquals(0, MyLib.checkWin(win, new int[]{3, 11, 17, 25, 38, 38}));

        // Main matches are red, the bonus green and the rest plain, all printed as two digits.
        assertEquals("<font COLOR='RED'>03</font>,<font COLOR='#00AA19'>09</font>,<font COLOR='RED'>11</font>,12,40,45",
                MyLib.checkWinStr(win, new int[]{3, 9, 11, 12, 40, 45}));
        // A game holding 0 yields an empty string.
        assertEquals("", MyLib.checkWinStr(win, new int[]{0, 9, 11, 12, 40, 45}));
    }
}
