/*
 * Tests LottoFilter mostly on its own, using filters that filter() builds by turning key-value
 * pairs into the JSON the constructor parses, and once end to end through the number-generation
 * tab. Range tests check that a combination passes at its exact measured value and fails one step
 * above or below it. Pattern tests check that each checked pattern drops only its own combination.
 * History tests use a two-draw history for the prize and carry-over checks, and user tests cover
 * counts, "!", "/" groups and "#" notes. Robolectric runs the activity, with AppTest's result
 * server supplying the draws.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FilterTest extends AppTest {
    static final int[][] NONE = new int[0][];

    /** A filter from the keys SubFragmentFilter.variableToJsonString writes: a String value checks "filter_x" with it as "filter_x_str". */
    static LottoFilter filter(int[][] history, Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            String key = "filter_" + kv[i];
            // A String value checks the box and a Boolean sets it as given; any other value type
            // throws ClassCastException at this cast.
            o.put(key, kv[i + 1] instanceof String || (Boolean) kv[i + 1]);
            if (kv[i + 1] instanceof String) o.put(key + "_str", kv[i + 1]);
        }
        return new LottoFilter(o.toString(), history);
    }

    private View grid() {
        // The number grid is the SubFragment3 child of PlaceholderFragment2, the fragment shown
        // for tab 2.
        return child(PlaceholderFragment2.class, "SubFragment3").getView();
    }

    /** Makes all combinations of the grid's selection; returns the result screen. */
    private View makeAll() throws InterruptedException {
        click(grid(), R.id.buttonMakeAll);
        return child(PlaceholderFragment2.class, "SubFragmentJohapResult_L").getView();
    }

    @Test
    public void makeAllWithTheFilterOnListsOnlyTheCombinationsThatPass() throws Exception {
        launch();
        openTab(2);
        // In layout_temp, number k's view has id k - 1, so these clicks select 11 through 22.
        for (int n = 11; n <= 22; n++) {
            ((ViewGroup) grid().findViewById(R.id.layout_temp)).findViewById(n - 1).performClick();
        }
        // on the filter screen only "합계 100-120"
        click(grid(), R.id.button_filter_sf3);
        View filterScreen = child(PlaceholderFragment2.class, "SubFragmentFilter").getView();
        ((EditText) filterScreen.findViewById(R.id.filter_editText_sum_sff)).setText("100-120");
        click(filterScreen, R.id.filter_checkBox_sum_sff);
        click(filterScreen, R.id.button_back_sff);
        click(grid(), R.id.button_filter_onoff_sf3);

        int expected = 0;    // 6 of 11..22 with a sum in 100-120
        // Bit b of m stands for number 11 + b, so the masks with six bits set are the 924
        // combinations of 11..22; bits 0-5 give 11..16 with sum 81 (not counted), and bits 6-11
        // give 17..22 with sum 117 (counted).
        for (int m = 0; m < 4096; m++) {
            int sum = 0;
            for (int b = 0; b < 12; b++) sum += (m >> b & 1) * (11 + b);
            if (Integer.bitCount(m) == 6 && sum >= 100 && sum <= 120) expected++;
        }
        View result = makeAll();
        ListView list = result.findViewById(R.id.listView4Result);
        assertEquals(expected, list.getAdapter().getCount());
        assertEquals("완전조합 (924개) / 필터 통과 (" + expected + "개)", ((TextView) result.findViewById(R.id.textView4Title)).getText().toString());
        for (int i = 0; i < expected; i++) {
            int sum = 0;
            // getData(1) holds the combination as comma-separated numbers, summed here to recheck
            // the range.
            for (String s : ((MyList4Item) list.getAdapter().getItem(i)).getData(1).split(",")) sum += Integer.parseInt(s);
            assertTrue(sum >= 100 && sum <= 120);
        }

        // filter off: the full list
        click(result, R.id.button4Back);
        // The same toggle clicked again turns the filter off, so the list and the title go back to
        // all 924.
        click(grid(), R.id.button_filter_onoff_sf3);
        result = makeAll();
        assertEquals(924, ((ListView) result.findViewById(R.id.listView4Result)).getAdapter().getCount());
        assertEquals("완전조합 (924개)", ((TextView) result.findViewById(R.id.textView4Title)).getText().toString());
    }

    @Test
    public void rangeConditionsKeepOnlyValuesInTheirMinMax() throws Exception {
        // For this combination: sum 86, last digits 2+3+4+1+2+4 = 16, primes 2 and 11 only, one
        // multiple of 3, others 4, 22 and 44, twins 11, 22 and 44.
        int[] c = {2, 3, 4, 11, 22, 44};
        // sum, AC, sum of last digits, k-th smallest, primes (3 is not one), multiples of 3, others, twins
        Object[][] cases = {{"sum", 86}, {"ac", 9}, {"lastnumsum", 16}, {"position_001", 2}, {"position_003", 4},
                {"position_006", 44}, {"prime", 2}, {"3times", 1}, {"others", 3}, {"twin", 3}};
        // For sum the texts are "86-86" (passes), "87-99" and "0-85" (both drop); every value here
        // is at least 1, so "0-(v-1)" is always a valid min-max text.
        for (Object[] k : cases) {
            int v = (Integer) k[1];
            assertTrue(k[0] + "", filter(NONE, k[0], v + "-" + v).pass(c));
            assertFalse(k[0] + "", filter(NONE, k[0], (v + 1) + "-99").pass(c));
            assertFalse(k[0] + "", filter(NONE, k[0], "0-" + (v - 1)).pass(c));
        }
        // unchecked, or checked without a "min-max" text: not applied
        assertTrue(new LottoFilter("{\"filter_sum\":false,\"filter_sum_str\":\"0-1\"}", NONE).pass(c));
        // Checked with an empty text, which RANGE does not match, so no condition is added.
        assertTrue(filter(NONE, "sum", "").pass(c));
    }

    /**
     * Consecutive zones ending at each given number: upTo(15, 30, 45) gives 1-15, 16-30 and 31-45.
     */
    static int[][] upTo(int... last) {
        int[][] z = new int[last.length][];
        for (int i = 0, from = 1; i < last.length; from = last[i++] + 1) {
            z[i] = new int[last[i] - from + 1];
            for (int j = 0; j < z[i].length; j++) z[i][j] = from + j;
        }
        return z;
    }

    /** zone k (1-based) holds the numbers n with n % m == k % m */
    static int[][] byRemainder(int m) {
        // Zone k starts at k and steps by m: for m = 7, zone 1 is 1, 8, ..., 43 and zone 7 is 7,
        // 14, ..., 42.
        int[][] z = new int[m][];
        for (int k = 1; k <= m; k++) {
            List<Integer> l = new ArrayList<>();
            for (int n = k; n <= 45; n += m) l.add(n);
            z[k - 1] = l.stream().mapToInt(Integer::intValue).toArray();
        }
        return z;
    }

    @Test
    public void zoneCountsAndGroupCountFollowEachZoneSplit() throws Exception {
        Object[][] splits = {{"45by15", upTo(15, 30, 45)}, {"45by10", upTo(9, 19, 29, 39, 45)},
                {"45by9", upTo(9, 18, 27, 36, 45)}, {"45by5", upTo(5, 10, 15, 20, 25, 30, 35, 40, 45)},
                {"sevenHorizontal", upTo(7, 14, 21, 28, 35, 42, 45)}, {"sevenVertical", byRemainder(7)},
                {"endnum10", byRemainder(10)}, {"9gung", byRemainder(9)}};
        // A fixed seed gives the same 60 combinations on every run; the order numbers range over
        // 1..8145060, the count of 6-of-45 combinations.
        Random random = new Random(5);
        for (int t = 0; t < 60; t++) {
            int[] c = MyLib.getLottoNumberByOrderNumber(random.nextInt(8145060) + 1);
            for (Object[] split : splits) {
                int[][] zones = (int[][]) split[1];
                int touched = 0;
                for (int z = 0; z < zones.length; z++) {
                    int e = 0;
                    // The zones are built ascending, so binarySearch can test membership; e is how
                    // many of the six fall in zone z.
                    for (int n : c) e += Arrays.binarySearch(zones[z], n) >= 0 ? 1 : 0;
                    touched += e > 0 ? 1 : 0;
                    String key = String.format("%s_%03d", split[0], z + 1);
                    assertTrue(key + Arrays.toString(c), filter(NONE, key, e + "-" + e).pass(c));
                    assertFalse(key + Arrays.toString(c), filter(NONE, key, (e + 1) + "-6").pass(c));
                }
                // touched counts the zones holding at least one number, which is what "_group"
                // measures.
                assertTrue(split[0] + Arrays.toString(c), filter(NONE, split[0] + "_group", touched + "-" + touched).pass(c));
                assertFalse(split[0] + Arrays.toString(c), filter(NONE, split[0] + "_group", (touched + 1) + "-10").pass(c));
            }
        }
    }

    /** Checking one pattern drops the combination that has it and none of the others. */
    static void assertEachDropsOnlyItsOwn(String prefix, String suffix, Object[][] cases) throws Exception {
        // One filter per case, checking only that pattern; it must fail its own combination (the
        // same array reference) and pass every other, so each case needs a distinct pattern value.
        for (Object[] checked : cases) {
            LottoFilter f = filter(NONE, prefix + checked[0] + suffix, true);
            for (Object[] c : cases) {
                assertEquals(checked[0] + " on " + Arrays.toString((int[]) c[1]), checked != c, f.pass((int[]) c[1]));
            }
        }
    }

    @Test
    public void checkedPatternsDropTheCombinationsThatHaveThem() throws Exception {
        // last digits grouped, largest group first
        assertEachDropsOnlyItsOwn("endnumPattern_", "", new Object[][]{
                {"111111", new int[]{1, 2, 3, 4, 5, 6}}, {"21111", new int[]{1, 2, 3, 4, 5, 11}},
                {"2211", new int[]{1, 2, 3, 4, 11, 12}}, {"222", new int[]{1, 2, 3, 11, 12, 13}},
                {"3111", new int[]{1, 2, 3, 4, 11, 21}}, {"321", new int[]{1, 2, 3, 11, 12, 21}},
                {"33", new int[]{1, 2, 11, 12, 21, 22}}, {"411", new int[]{1, 2, 3, 11, 21, 31}},
                {"42", new int[]{1, 2, 11, 12, 21, 31}}, {"51", new int[]{1, 2, 11, 21, 31, 41}}});
        // runs of consecutive numbers, longest first
        assertEachDropsOnlyItsOwn("continuousNum_", "", new Object[][]{
                {"0", new int[]{1, 3, 5, 7, 9, 11}}, {"2", new int[]{1, 2, 5, 7, 9, 11}}, {"3", new int[]{1, 2, 3, 7, 9, 11}},
                {"4", new int[]{1, 2, 3, 4, 9, 11}}, {"5", new int[]{1, 2, 3, 4, 5, 11}}, {"6", new int[]{1, 2, 3, 4, 5, 6}},
                {"22", new int[]{1, 2, 5, 6, 9, 11}}, {"222", new int[]{1, 2, 5, 6, 9, 10}}, {"32", new int[]{1, 2, 3, 7, 8, 11}},
                {"33", new int[]{1, 2, 3, 7, 8, 9}}, {"42", new int[]{1, 2, 3, 4, 8, 9}}});
        // low (1-22) : high, odd : even
        Object[][] lowHigh = new Object[7][], oddEven = new Object[7][];
        int[] odds = {31, 33, 35, 37, 39, 41}, evens = {2, 4, 6, 8, 10, 12};
        // Low-high case k runs 23 - k .. 28 - k: k = 0 gives 23..28 ("06", all high) and k = 6
        // gives 17..22 ("60"). parseInt of "06" gives 6, which equals low * 10 + high for 0 low.
        for (int k = 0; k <= 6; k++) {
            int[] c = new int[6];
            for (int i = 0; i < 6; i++) c[i] = 23 - k + i;
            lowHigh[k] = new Object[]{"" + k + (6 - k), c};
            int[] d = new int[6];
            // k odds and 6 - k evens, sorted: k = 2 gives {2, 4, 6, 8, 31, 33}, key "24".
            System.arraycopy(odds, 0, d, 0, k);
            System.arraycopy(evens, 0, d, k, 6 - k);
            Arrays.sort(d);
            oddEven[k] = new Object[]{"" + k + (6 - k), d};
        }
        assertEachDropsOnlyItsOwn("lowhigh_", "_sff", lowHigh);
        assertEachDropsOnlyItsOwn("oddeven_", "_sff", oddEven);
    }

    @Test
    public void pastPrizesAndCarryOverUseTheHistory() throws Exception {
        int[][] history = {{1, 2, 3, 4, 5, 6, 7}, {10, 20, 30, 40, 41, 42, 43}};
        // The first draw's six is a past 1st; second swaps 1 for the bonus 7 (2nd prize); third
        // swaps 6 for 8, not in that draw (3rd); fourth keeps only four of the draw.
        int[] first = {1, 2, 3, 4, 5, 6}, second = {2, 3, 4, 5, 6, 7}, third = {1, 2, 3, 4, 5, 8},
                fourth = {1, 2, 3, 4, 8, 9}, latest = {10, 20, 30, 40, 41, 42};
        LottoFilter win1 = filter(history, "history_win1", true);
        LottoFilter win2 = filter(history, "history_win2", true);
        LottoFilter win3 = filter(history, "history_win3", true);
        assertFalse(win1.pass(first));
        // latest equals the second draw's six, so the whole history is searched, not just the
        // first row.
        assertFalse(win1.pass(latest));
        assertTrue(win1.pass(second) && win1.pass(third));
        assertFalse(win2.pass(second));
        assertTrue(win2.pass(first) && win2.pass(third));
        assertFalse(win3.pass(third));
        // The latest draw's six with 41 replaced by 45, a number that draw does not hold, so it
        // counts as a past 3rd prize.
        assertFalse(win3.pass(new int[]{10, 20, 30, 40, 42, 45}));
        assertTrue(win3.pass(first) && win3.pass(second) && win3.pass(fourth));

        // carry-over: numbers shared with the latest draw (01: its six, 02: six + bonus)
        LottoFilter carry01 = filter(history, "carryover01", "1-1");
        LottoFilter carry02 = filter(history, "carryover02", "1-1");
        // The latest draw is {10, 20, 30, 40, 41, 42} with bonus 43: this shares only 10, while
        // the next one shares 10 and 20 and the one after shares none (1 is from the older draw).
        assertTrue(carry01.pass(new int[]{10, 11, 12, 13, 14, 15}));
        assertFalse(carry01.pass(new int[]{10, 11, 12, 13, 14, 20}));
        assertFalse(carry01.pass(new int[]{1, 11, 12, 13, 14, 15}));
        // 43 is only the bonus, so it counts for carryover02 and not for carryover01.
        assertFalse(carry01.pass(new int[]{11, 12, 13, 14, 15, 43}));
        assertTrue(carry02.pass(new int[]{11, 12, 13, 14, 15, 43}));
        assertFalse(carry02.pass(new int[]{10, 11, 12, 13, 14, 43}));
    }

    @Test
    public void userLinesCountListedNumbersOrTouchedGroups() throws Exception {
        int[] one = {1, 10, 20, 30, 40, 45}, three = {1, 2, 3, 10, 20, 30}, none = {10, 20, 30, 40, 44, 45};
        // Counts how many of 1, 2, 3 appear: one has 1 (passes), three has all three and none has
        // zero (both dropped).
        LottoFilter count = filter(NONE, "user", "1-2 1,2,3");
        assertTrue(count.pass(one));
        assertFalse(count.pass(three) || count.pass(none));
        LottoFilter not = filter(NONE, "user", "!1-2 1,2,3");
        assertFalse(not.pass(one));
        assertTrue(not.pass(three) && not.pass(none));

        // "/" groups: how many groups hold a number, not how many numbers
        LottoFilter groups = filter(NONE, "user", "2-2 1,2/3,4/5,6");
        // 1 and 2 both lie in the first group, so only one group is touched and the line fails; 1,
        // 2, 3 touch two groups; 1, 3, 5 touch three.
        assertFalse(groups.pass(new int[]{1, 2, 10, 20, 30, 40}));
        assertTrue(groups.pass(new int[]{1, 2, 3, 20, 30, 40}));
        assertFalse(groups.pass(new int[]{1, 3, 5, 20, 30, 40}));

        // "#" notes and off lines, blank lines; every other line must hold
        LottoFilter lines = filter(NONE, "user", "# 0-0 1,2,3\n\n   \n1-6 1,2,3   # 0-0 10\n0-0 44\n");
        assertTrue(lines.pass(one));
        assertFalse(lines.pass(none));
        assertFalse(lines.pass(new int[]{1, 10, 20, 30, 40, 44}));
        // Unchecked, the user box is ignored, though "0-0 1" would drop a combination that
        // contains 1.
        assertTrue(new LottoFilter("{\"filter_user\":false,\"filter_user_str\":\"0-0 1\"}", NONE).pass(one));
    }
}
