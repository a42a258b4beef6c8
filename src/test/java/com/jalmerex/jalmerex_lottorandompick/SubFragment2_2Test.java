/*
 * Robolectric tests for SubFragment2_2, the typed-input screen reached from tab 1. save puts the
 * lines into the text field joined by newlines and presses save; the tests then check the toast,
 * the stored addresses through urls(round), and the counts shown back on SubFragment1. A line
 * holding only a round number sends the game lines after it to that round. Otherwise games go to
 * the round picked in the spinner, five games per stored address.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubFragment2_2Test extends Tab1Test {
    private static final String PREFIX = "https://m.dhlottery.co.kr/?v=";

    private View openInput() throws InterruptedException {
        click(screen("SubFragment1"), R.id.button_input_sf1);
        return screen("SubFragment2_2");
    }

    private void save(View in, String... lines) throws InterruptedException {
        ((EditText) in.findViewById(R.id.editTextInput)).setText(String.join("\n", lines));
        click(in, R.id.buttonSave);
    }

    /**
     * Selects the spinner item labelled with round no followed by 회; idle lets the selection take
     * effect.
     */
    private void selectRound(View in, int no) throws InterruptedException {
        Spinner spinner = in.findViewById(R.id.spinnerOrder);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(no + "회")) spinner.setSelection(i);
        }
        idle();
    }

    @Test
    public void typedTicketsAreSavedAndCountedOnTheRoundList() throws Exception {
        launch();
        int no = server.latestNo();
        View in = openInput();
        // With nothing picked, the round defaults to the coming one, latest + 1.
        assertEquals("기본값: " + (no + 1) + "회", text(in, R.id.textViewOrder));

        // A full address for round no-1 with three games, stored exactly as typed.
        String address = PREFIX + (no - 1) + "q010203040506s070809101112m131415161718n000000000000n0000000000001234567890";
        // Two typed games go to round no and the address adds three; the five-number line adds
        // nothing, hence 5 saved.
        save(in, String.valueOf(no), game(no, 1), game(no, 0), address, "1 2 3 4 5");
        assertEquals("5개의 로또번호가 저장 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(address), urls(no - 1));
        assertEquals(1, urls(no).size());

        click(in, R.id.buttonReset);
        assertEquals("", text(in, R.id.editTextInput));
        click(in, R.id.buttonBack_2_2);
        View list = screen("SubFragment1");
        ListView rows = list.findViewById(R.id.listView_001_sf1);
        // Back on the list, item 1 is round no with 2 games and item 2 is round no-1 with 3.
        assertEquals("(2개)", ((SubFragment1_ListViewItemDTO) rows.getAdapter().getItem(1)).getMyLottoCountText());
        assertEquals("(3개)", ((SubFragment1_ListViewItemDTO) rows.getAdapter().getItem(2)).getMyLottoCountText());
        assertEquals("(합계:5)", text(list, R.id.textView_myLottoTotal_sf1));
    }

    @Test
    public void gamesGoToTheSelectedOrTypedRoundFivePerAddress() throws Exception {
        launch();
        int no = server.latestNo();
        View in = openInput();
        selectRound(in, no - 5);
        // Six games for the picked round, written with spaces, commas and dashes, unsorted, and
        // one with a trailing # memo. Each is saved sorted, so 45 3 12 7 30 21 becomes
        // m030712213045.
        save(in, "45 3 12 7 30 21", "1,2,3,4,5,6", "1-2-3-4-5-7", "1 2 3 4 5 8", "1 2 3 4 5 9", "1 2 3 4 5 10 # 메모",
                "99999", "10 20 30 40 41 42",  // a round past the coming one falls back to the selected round
                String.valueOf(no - 9), "6 5 4 3 2 1");
        assertEquals("8개의 로또번호가 저장 되었습니다.", ShadowToast.getTextOfLatestToast());

        List<String> selected = urls(no - 5);
        // Seven games for the picked round make two addresses: five games, then two games plus
        // three empty n slots, each closed by the 9999999999 tail.
        assertEquals(2, selected.size());
        assertEquals(PREFIX + String.format("%04d", no - 5) + "m030712213045m010203040506m010203040507m010203040508m010203040509"
                + "9999999999", selected.get(0));
        assertTrue(selected.get(1).endsWith("m010203040510m102030404142n000000000000n000000000000n0000000000009999999999"));
        // The round line no-9 sends the last game to its own address, sorted to 01..06.
        assertEquals(Arrays.asList(PREFIX + String.format("%04d", no - 9)
                + "m010203040506n000000000000n000000000000n000000000000n0000000000009999999999"), urls(no - 9));
        // Three rows in all, holding 5, 2 and 1 games.
        assertEquals(3, rows("SELECT * FROM MYLOTTO where gamecount in (5, 2, 1)"));
    }

    @Test
    public void linesThatAreNoGameAddNothing() throws Exception {
        launch();
        View in = openInput();
        // Five numbers, 46 out of range, a repeated 1, a 0, seven numbers, and an address not
        // starting with the prefix: none of them is a game.
        save(in, "1 2 3 4 5", "1 2 3 4 5 46", "1 1 2 3 4 5", "0 1 2 3 4 5", "1 2 3 4 5 6 7",
                "x" + PREFIX + "1000m010203040506n000000000000n000000000000n000000000000n0000000000009999999999");
        assertEquals("입력할 데이터가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("SELECT * FROM MYLOTTO"));
    }
}
