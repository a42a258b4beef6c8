/*
 * Robolectric tests for tab 2. They cover SubFragment3's 45-number grid, where each tap cycles a
 * number through 0 (none), 1 (expected) and 2 (fixed), with its saved selections and filter
 * switch. They also cover the SubFragmentFilter screen with its presets, and
 * SubFragmentJohapResult_L, which lists, shuffles and saves every combination of the selection.
 * Helpers reach each fragment by tag under PlaceholderFragment2, tap grid cells by view id, and
 * read result rows through the list adapter. The texts the grid draws into bitmaps are captured by
 * the TextCanvas shadow, only in the test that enables it. The last two tests call the combination
 * ranking methods directly.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Tab 2 (번호 생성): the number grid, its saved selections, the filter screen and the list of all combinations. */
@RunWith(RobolectricTestRunner.class)
public class Tab2Test extends AppTest {

    /** Keeps the texts the app draws into bitmaps (SubFragment3 draws its counts into its info images). */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * Every string drawn while the shadow is active, in drawing order; nothing here clears it,
         * so readers search from the end for the newest line.
         */
        static final List<String> texts = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // Records the text, then draws as usual so the bitmap itself is unchanged.
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    private SubFragment3 openGrid() throws InterruptedException {
        launch();
        openTab(2);
        return grid();
    }

    private SubFragment3 grid() {
        return child(PlaceholderFragment2.class, "SubFragment3");
    }

    private SubFragmentFilter filter() {
        return child(PlaceholderFragment2.class, "SubFragmentFilter");
    }

    private SubFragmentJohapResult_L result() {
        return child(PlaceholderFragment2.class, "SubFragmentJohapResult_L");
    }

    /** Taps number n (1..45) on the grid. */
    private void tap(int... numbers) throws InterruptedException {
        for (int n : numbers) {
            ((ViewGroup) grid().getView().findViewById(R.id.layout_temp)).findViewById(n - 1).performClick();
            idle();
        }
    }

    /**
     * How many of the 45 grid entries are in the given state.
     */
    private int countState(int state) {
        int c = 0;
        for (int s : grid().lottoNumState) if (s == state) c++;
        return c;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(MyData.ProjectName, 0);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void clickRow(ListView list, int position) throws InterruptedException {
        // Builds the row view and passes it to performItemClick, which runs the list's item-click
        // listener for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Texts of every combination row, built through the adapter so rows off screen are included.
     */
    private List<String> rows(View root) {
        ListView list = root.findViewById(R.id.listView4Result);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.textView4LottoNum)).getText().toString());
        }
        return rows;
    }

    private <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }

    // ---- SubFragment3: the grid ----

    @Test
    public void gridTapsCycleExpectedFixedNoneAndFixAtMostFive() throws Exception {
        SubFragment3 g = openGrid();
        tap(10);
        // Each tap moves the number on: from none to expected (1), to fixed (2), and back to none
        // (0).
        assertEquals(1, g.lottoNumState[9]);
        tap(10);
        assertEquals(2, g.lottoNumState[9]);
        tap(10);
        assertEquals(0, g.lottoNumState[9]);

        // Two taps each fix numbers 1 to 5.
        tap(1, 1, 2, 2, 3, 3, 4, 4, 5, 5);
        assertEquals(5, countState(2));
        tap(6, 6); // a sixth fixed number is refused: expected goes back to none
        assertEquals(0, g.lottoNumState[5]);
        assertEquals(5, countState(2));

        openTab(1);
        openTab(2); // the grid comes back as it was left
        assertEquals(5, countState(2));
        assertEquals(2, grid().lottoNumState[4]);
    }

    /** The last line SubFragment3 drew that starts with the given words. */
    private String drawn(String start) {
        // Walks from the newest entry backwards and returns the first that starts with the words,
        // or null when none does.
        for (int i = TextCanvas.texts.size() - 1; i >= 0; i--) if (TextCanvas.texts.get(i).startsWith(start)) return TextCanvas.texts.get(i);
        return null;
    }

    @Test
    @Config(shadows = TextCanvas.class)
    public void countsAndFullCombinationNeedSixNumbers() throws Exception {
        openGrid();
        tap(1, 2, 3, 4, 5);
        View root = grid().getView();
        // Full combination needs six numbers in total, so with five the button is disabled and the
        // text says so.
        assertFalse(find(root, R.id.buttonMakeAll).isEnabled());
        assertEquals("고정수 0개 + 예상수 5개 = 총예상수 5개", drawn("고정수 0개 +"));
        assertEquals("완전조합 불가(총예상수 6개 이상 필요)", drawn("완전조합"));

        tap(6);
        assertTrue(find(root, R.id.buttonMakeAll).isEnabled());
        // Six expected numbers give exactly one game.
        assertEquals("완전조합 1개", drawn("완전조합"));

        tap(7, 8, 8); // 7 expected + 1 fixed: C(7, 5)
        assertEquals("고정수 1개 + 예상수 7개 = 총예상수 8개", drawn("고정수 1개 +"));
        assertEquals("완전조합 21개", drawn("완전조합"));
        // the fixed number is one of the 6 drawn of 45
        assertTrue(drawn("고정수 1개에").startsWith("고정수 1개에 당첨번호1수가 포함될 확률: 13.33333"));
    }

    @Test
    public void resetClearsThenBringsBackTheLastSelection() throws Exception {
        SubFragment3 g = openGrid();
        tap(3, 9, 9);
        // The first reset clears all 45 numbers; a second reset right after brings back the
        // selection it cleared (3 expected, 9 fixed).
        click(g.getView(), R.id.buttonReset);
        assertEquals(45, countState(0));
        click(g.getView(), R.id.buttonReset);
        assertEquals(1, g.lottoNumState[2]);
        assertEquals(2, g.lottoNumState[8]);
        assertEquals(43, countState(0));
    }

    @Test
    public void randomResetMarksResetAmountNumbers() throws Exception {
        SubFragment3 g = openGrid();
        // With the alternative reset on and an amount of 12, reset marks 12 numbers expected and
        // leaves the other 33 clear; commit writes synchronously, so the click reads the new
        // values.
        prefs().edit().putBoolean("prefAlterReset", true).putInt("prefResetAmount", 12).commit();
        click(g.getView(), R.id.buttonReset);
        assertEquals(12, countState(1));
        assertEquals(33, countState(0));
    }

    @Test
    public void saveASelectionAndLoadItBack() throws Exception {
        SubFragment3 g = openGrid();
        tap(1, 2, 2);
        click(g.getView(), R.id.button_save_sf3);
        ((EditText) dialog().findViewById(R.id.editText_saveName_sf3ds)).setText("내 번호");
        confirm();
        assertEquals("저장 완료", ShadowToast.getTextOfLatestToast());
        Cursor c = activity.database.rawQuery("SELECT name, value FROM " + MyDatabase.TABLE_MYSELECTION);
        assertTrue(c.moveToFirst());
        assertEquals("내 번호", c.getString(0));
        // The stored value lists the states in number order: 1 expected, 2 fixed, 3 none, and so
        // on.
        assertTrue(c.getString(1).startsWith("[1,2,0,"));
        c.close();

        click(g.getView(), R.id.buttonReset);
        assertEquals(45, countState(0));
        click(g.getView(), R.id.button_load_sf3);
        ListView list = dialog().findViewById(R.id.listView_sf3dl);
        assertEquals(1, list.getAdapter().getCount());
        // Picking the saved row loads those states back into the grid.
        clickRow(list, 0);
        assertEquals("로딩 성공", ShadowToast.getTextOfLatestToast());
        assertEquals(1, g.lottoNumState[0]);
        assertEquals(2, g.lottoNumState[1]);
        assertEquals(43, countState(0));
    }

    @Test
    public void deleteASavedSelection() throws Exception {
        SubFragment3 g = openGrid();
        tap(5);
        click(g.getView(), R.id.button_save_sf3);
        confirm();
        assertEquals(1, rows("SELECT * FROM " + MyDatabase.TABLE_MYSELECTION));

        click(g.getView(), R.id.button_load_sf3);
        AlertDialog load = dialog();
        ListView list = load.findViewById(R.id.listView_sf3dl);
        View row = list.getAdapter().getView(0, null, list);
        // Presses the delete text on a row built from the load dialog's adapter; the confirmation
        // below removes both the table row and the list entry.
        row.findViewById(R.id.textView_delete_sf3dl_listitemview).performClick();
        idle();
        confirm(); // "해당 데이터를 삭제합니다"
        assertEquals(0, rows("SELECT * FROM " + MyDatabase.TABLE_MYSELECTION));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void filterOnOffIsKept() throws Exception {
        SubFragment3 g = openGrid();
        click(g.getView(), R.id.button_filter_onoff_sf3);
        // The switch is written to preferences at once, and the grid still shows it after leaving
        // the tab and returning.
        assertTrue(prefs().getBoolean("prefFilterOnOff", false));
        openTab(1);
        openTab(2);
        assertTrue(grid().prefFilterOnOff);
        click(grid().getView(), R.id.button_filter_onoff_sf3);
        assertFalse(prefs().getBoolean("prefFilterOnOff", true));
    }

    // ---- SubFragmentFilter ----

    @Test
    public void filterScreenOpensFromTheGridAndKeepsItsState() throws Exception {
        SubFragment3 g = openGrid();
        click(g.getView(), R.id.button_filter_sf3);
        assertNotNull(filter());
        // The filter screen replaces the grid, which is hidden rather than removed, so its state
        // survives.
        assertTrue(g.isHidden());
        click(filter().getView(), R.id.filter_checkBox_sum_sff);
        // Each checkbox change goes straight into the filter_json_string preference.
        assertTrue(prefs().getString("filter_json_string", "").contains("\"filter_sum\":true"));

        click(filter().getView(), R.id.button_back_sff);
        // Back removes the filter fragment and shows the grid again; reopening restores the
        // checkbox from the stored state.
        assertNull(filter());
        assertFalse(g.isHidden());
        click(g.getView(), R.id.button_filter_sf3);
        assertTrue(((CheckBox) find(filter().getView(), R.id.filter_checkBox_sum_sff)).isChecked());
    }

    @Test
    public void filterPresetsAreSavedResetAndLoaded() throws Exception {
        openGrid();
        click(grid().getView(), R.id.button_filter_sf3);
        View root = filter().getView();
        EditText sum = find(root, R.id.filter_editText_sum_sff);
        CheckBox sumBox = find(root, R.id.filter_checkBox_sum_sff);
        click(root, R.id.filter_checkBox_sum_sff);
        sum.setText("100-150"); // still in its field when 저장 is pressed

        click(root, R.id.button_save_sff);
        ((EditText) dialog().findViewById(R.id.editText_saveName_sffds)).setText("합계 필터");
        confirm();
        assertEquals("저장 완료", ShadowToast.getTextOfLatestToast());
        Cursor c = activity.database.rawQuery("SELECT name, value FROM " + MyDatabase.TABLE_MYFILTER);
        assertTrue(c.moveToFirst());
        // The stored name is the typed name followed by an opening bracket and more text.
        assertTrue(c.getString(0).startsWith("합계 필터("));
        assertTrue(c.getString(1).contains("\"filter_sum_str\":\"100-150\""));
        c.close();

        // Reset, once confirmed, unchecks and empties the fields and stores the cleared state.
        click(root, R.id.button_reset_sff);
        confirm(); // "현재 필터를 초기화 하시겠습니까?"
        assertFalse(sumBox.isChecked());
        assertEquals("", sum.getText().toString());
        assertTrue(prefs().getString("filter_json_string", "").contains("\"filter_sum\":false"));

        click(root, R.id.button_load_sff);
        ListView list = dialog().findViewById(R.id.listView_sffdl);
        // Loading the only preset restores both the box and the range and writes them back to the
        // preference.
        clickRow(list, 0);
        assertEquals("로딩 성공", ShadowToast.getTextOfLatestToast());
        assertTrue(sumBox.isChecked());
        assertEquals("100-150", sum.getText().toString());
        assertTrue(prefs().getString("filter_json_string", "").contains("\"filter_sum_str\":\"100-150\""));
    }

    @Test
    public void autoFillsThePresetFromTheLatestDraw() throws Exception {
        openGrid();
        click(grid().getView(), R.id.button_filter_sf3);
        View root = filter().getView();
        click(root, R.id.button_auto_sff);
        confirm(); // "기본필터 불러오기를 실행하시겠습니까?"

        // Auto sets fixed choices: sum 71-210, the 60 low/high box on and the 33 one off.
        assertTrue(((CheckBox) find(root, R.id.filter_checkBox_sum_sff)).isChecked());
        assertEquals("71-210", ((EditText) find(root, R.id.filter_editText_sum_sff)).getText().toString());
        assertTrue(((CheckBox) find(root, R.id.filter_checkBox_lowhigh_60_sff)).isChecked());
        assertFalse(((CheckBox) find(root, R.id.filter_checkBox_lowhigh_33_sff)).isChecked());
        int latest = server.latestNo();
        int[] n = server.numbers(latest);
        // It also adds a user line for the latest draw's six numbers with range 0-2 and a note
        // naming that round.
        String line = "0-2 " + n[0] + "," + n[1] + "," + n[2] + "," + n[3] + "," + n[4] + "," + n[5] + "   # " + latest + "회(=전회차)";
        assertTrue(((EditText) find(root, R.id.filter_editText_user_sff)).getText().toString().contains(line));
        String saved = prefs().getString("filter_json_string", "");
        assertTrue(saved.contains("\"filter_sum_str\":\"71-210\""));
        assertTrue(saved.contains(latest + "회(=전회차)"));
    }

    // ---- SubFragmentJohapResult_L: every combination of the selection ----

    @Test
    public void makeAllListsEveryCombinationOfTheSelection() throws Exception {
        openGrid();
        tap(1, 2, 3, 4, 5, 6, 7, 7); // 6 expected + 7 fixed: C(6, 5) = 6
        click(grid().getView(), R.id.buttonMakeAll);
        View root = result().getView();
        assertEquals("완전조합 (6개)", ((TextView) find(root, R.id.textView4Title)).getText().toString());
        assertEquals("고정수 1개 + 예상수 6개 = 총 7개 (완전조합 6개)", ((TextView) find(root, R.id.textView4TitleSub)).getText().toString());
        Set<String> expected = new HashSet<>();
        // Each game keeps the fixed 7 and drops one of 1 to 6; skipping 3, for example, gives
        // 01,02,04,05,06,07.
        for (int skip = 1; skip <= 6; skip++) {
            List<String> game = new ArrayList<>();
            for (int k = 1; k <= 7; k++) if (k != skip) game.add(String.format("%02d", k));
            expected.add(String.join(",", game));
        }
        // Compared as a set and then by size, so row order does not matter but a duplicate row
        // would fail.
        assertEquals(expected, new HashSet<>(rows(root)));
        assertEquals(6, rows(root).size());
    }

    @Test
    public void shuffleAndBackToTheOriginalOrder() throws Exception {
        openGrid();
        tap(1, 2, 3, 4, 5, 6, 7, 8, 9, 10); // C(10, 6) = 210
        click(grid().getView(), R.id.buttonMakeAll);
        View root = result().getView();
        List<String> original = rows(root);
        assertEquals(210, original.size());
        // The original order starts with the lowest combination.
        assertEquals("01,02,03,04,05,06", original.get(0));

        click(root, R.id.button4Shuffle);
        List<String> shuffled = rows(root);
        // The shuffled list must differ in order yet hold the same 210 games.
        assertNotEquals(original, shuffled);
        assertEquals(new HashSet<>(original), new HashSet<>(shuffled));

        click(root, R.id.button4Normal);
        // Normal restores the original order exactly.
        assertEquals(original, rows(root));
    }

    @Test
    public void saveStoresTheGamesAsTicketsShownInTab1() throws Exception {
        openGrid();
        tap(1, 2, 3, 4, 5, 6, 7); // C(7, 6) = 7 games: two tickets (5 + 2)
        click(grid().getView(), R.id.buttonMakeAll);
        click(result().getView(), R.id.button4Save);
        assertEquals("7개의 로또번호가 저장 되었습니다.", ShadowToast.getTextOfLatestToast());

        // Without a spinner choice the games go to the coming round, latest + 1.
        int coming = server.latestNo() + 1;
        Cursor c = activity.database.rawQuery("SELECT no, gamecount, url FROM " + MyDatabase.TABLE_MYLOTTO + " order by rno");
        assertEquals(2, c.getCount());
        int[] counts = {5, 2};
        for (int i = 0; c.moveToNext(); i++) {
            assertEquals(coming, c.getInt(0));
            assertEquals(counts[i], c.getInt(1));
            // Each address must match MyData.MyRegx, whose group 2 holds the round padded to four
            // digits.
            Matcher m = Pattern.compile(MyData.MyRegx).matcher(c.getString(2));
            assertTrue(m.matches());
            assertEquals(String.format("%04d", coming), m.group(2));
        }
        c.close();

        openTab(1);
        View tab1 = child(PlaceholderFragment1.class, "SubFragment1").getView();
        // Tab 1's total counts all seven games.
        assertEquals("(합계:7)", ((TextView) find(tab1, R.id.textView_myLottoTotal_sf1)).getText().toString());
    }

    @Test
    public void bigSelectionsAreListedAndSavedUpTo2000Games() throws Exception {
        openGrid();
        tap(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14); // C(14, 6) = 3003
        click(grid().getView(), R.id.buttonMakeAll);
        View root = result().getView();
        // Only the first 2000 of the 3003 games are listed, and the title says so.
        assertEquals("완전조합 (3003개) / (2000개 까지만 출력됨)", ((TextView) find(root, R.id.textView4Title)).getText().toString());
        assertEquals(2000, ((ListView) find(root, R.id.listView4Result)).getAdapter().getCount());

        click(root, R.id.button4Save);
        assertEquals("2000개의 로또번호가 저장 되었습니다.\n(최대 2000개 까지만 저장 됩니다)", ShadowToast.getTextOfLatestToast());
        // 2000 games at five per address make 400 rows.
        assertEquals(400, rows("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO));
    }

    @Test
    public void theRoundSpinnerChoosesTheRoundSaved() throws Exception {
        openGrid();
        tap(1, 2, 3, 4, 5, 6);
        click(grid().getView(), R.id.buttonMakeAll);
        View root = result().getView();
        Spinner spinner = find(root, R.id.spinner4Order);
        int latest = server.latestNo();
        // One item per round, from the coming one down to round 1, hence latest + 1 items.
        assertEquals(latest + 1, spinner.getAdapter().getCount());
        assertEquals((latest + 1) + "회", spinner.getAdapter().getItem(0));
        assertEquals("1회", spinner.getAdapter().getItem(latest));

        // Position 3 counts down from the coming round: latest + 1 - 3 = latest - 2.
        spinner.setSelection(3);
        idle();
        click(root, R.id.button4Save);
        Cursor c = activity.database.rawQuery("SELECT no, url FROM " + MyDatabase.TABLE_MYLOTTO);
        assertTrue(c.moveToFirst());
        assertEquals(latest - 2, c.getInt(0));
        // The address holds that round padded to four digits, followed by the single game and then
        // empty slots.
        assertTrue(c.getString(1).contains("?v=" + String.format("%04d", latest - 2) + "m010203040506n000000000000"));
        c.close();
    }

    @Test
    public void backReturnsToTheGridWithTheSelection() throws Exception {
        SubFragment3 g = openGrid();
        tap(1, 2, 3, 4, 5, 6);
        click(g.getView(), R.id.buttonMakeAll);
        // The result screen hides the grid; back removes the result screen and shows the grid with
        // its six expected numbers kept.
        assertTrue(g.isHidden());
        click(result().getView(), R.id.button4Back);
        assertNull(result());
        assertFalse(g.isHidden());
        assertEquals(6, countState(1));
    }

    // ---- rules the list rests on ----

    @Test
    public void orderNumbersRankEvery6Of45Combination() {
        SubFragmentJohapResult_L f = new SubFragmentJohapResult_L();
        // Ranks follow ascending lexicographic order from 1. Changing the last number from 6 to 7
        // gives 2, and {1,2,3,4,6,7} comes after the 40 games 1,2,3,4,5,x with x from 6 to 45, so
        // it ranks 41.
        assertEquals(1, f.getOrderNumber(new int[]{1, 2, 3, 4, 5, 6}));
        assertEquals(2, f.getOrderNumber(new int[]{1, 2, 3, 4, 5, 7}));
        assertEquals(41, f.getOrderNumber(new int[]{1, 2, 3, 4, 6, 7}));
        // The last combination ranks C(45, 6) = 8,145,060, and unranking each game's rank must
        // give back that game.
        assertEquals(8145060, f.getOrderNumber(new int[]{40, 41, 42, 43, 44, 45}));
        int[][] games = {{1, 2, 3, 4, 5, 6}, {3, 11, 19, 25, 33, 41}, {7, 8, 20, 21, 44, 45}, {40, 41, 42, 43, 44, 45}};
        for (int[] game : games) assertArrayEquals(game, f.getLottoNumberByOrderNumber(f.getOrderNumber(game)));
    }

    @Test
    public void unrankingGivesEachCombinationOfThePoolOnce() {
        SubFragmentJohapResult_L f = new SubFragmentJohapResult_L();
        Set<String> seen = new HashSet<>();
        int[] r = new int[4];
        for (int o = 1; o <= 210; o++) { // C(10, 4)
            // Each rank from 1 to 210 must return true and fill r with four ascending numbers in
            // 1..10; 210 distinct results mean every combination appears once.
            assertTrue(f.getLottoNumberByOrderNumberNew(4, 10, o, r));
            for (int i = 0; i < 4; i++) assertTrue(1 <= r[i] && r[i] <= 10 && (i == 0 || r[i - 1] < r[i]));
            seen.add(Arrays.toString(r));
        }
        assertEquals(210, seen.size());
        f.getLottoNumberByOrderNumberNew(4, 10, 1, r);
        assertArrayEquals(new int[]{1, 2, 3, 4}, r);
        f.getLottoNumberByOrderNumberNew(4, 10, 210, r);
        assertArrayEquals(new int[]{7, 8, 9, 10}, r);
        // Ranks 211 and 0 are out of range and return false, as does asking for 5 numbers from a
        // pool of 4.
        assertFalse(f.getLottoNumberByOrderNumberNew(4, 10, 211, r));
        assertFalse(f.getLottoNumberByOrderNumberNew(4, 10, 0, r));
        assertFalse(f.getLottoNumberByOrderNumberNew(5, 4, 1, r));
    }
}
