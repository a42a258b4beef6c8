/*
 * Robolectric tests for the simulation tab. The run/stop button starts a run that keeps drawing
 * tickets in an AsyncTask, while the tests pump the main looper so its UI updates land. The
 * statistics texts are then parsed back into numbers: number keeps only digits and tries divides
 * the money spent by 1,000. snapshot captures eight texts so a test can check that nothing changes
 * after stop or reset, and stopRun clears isRunning after every test. The last test calls the
 * static makeLottoNumber directly, without the UI.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Random;

/** Tab 6 "시뮬레이션": run / stop / reset, and the rules the counts rest on. */
@RunWith(RobolectricTestRunner.class)
public class SimulationTest extends AppTest {
    /**
     * View ids of the five rank counters and of their share-of-tries texts; index 0 is rank 1.
     */
    private static final int[] COUNTS = {R.id.textView_win_1_count_pfs, R.id.textView_win_2_count_pfs,
            R.id.textView_win_3_count_pfs, R.id.textView_win_4_count_pfs, R.id.textView_win_5_count_pfs};
    private static final int[] RATIOS = {R.id.textView_win_1_ratio_pfs, R.id.textView_win_2_ratio_pfs,
            R.id.textView_win_3_ratio_pfs, R.id.textView_win_4_ratio_pfs, R.id.textView_win_5_ratio_pfs};
    /**
     * Prize per win for ranks 1 to 5, used to rebuild the money-won total from the counts; for
     * example, 3 rank-5 wins and nothing else give 15,000.
     */
    private static final long[] PRIZES = {1952160000L, 54226666L, 1427017L, 50000L, 5000L};
    private View root;

    @After
    public void stopRun() throws Exception {
        // a run left going by a failed test would hold the AsyncTask queue for the next test
        if (activity != null) ((PlaceholderFragmentSimulation) activity.getSupportFragmentManager()
                .findFragmentByTag("PlaceholderFragmentSimulation")).isRunning = false;
        // Runs pending main-looper work after the flag is cleared, before the next test starts.
        idle();
    }

    private View openSimulation() throws Exception {
        launch();
        openTab(6);
        root = activity.getSupportFragmentManager().findFragmentByTag("PlaceholderFragmentSimulation").getView();
        return root;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private long number(int id) {
        // Keeps only the digits, so 1,234,000원 reads as 1234000, and a text with no digits, such
        // as an empty field after reset, reads as 0. A decimal text would lose its point, so this
        // is used only on counts and amounts.
        String digits = text(id).replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Money spent shows the tries: 1,000원 each. */
    private long tries() {
        // For example, 3,500,000 spent gives 3,500 tries.
        return number(R.id.textView_money_try_pfs) / 1000;
    }

    /** Lets the run go on (its thread never idles) for at least ms, showing its updates. */
    private void runFor(long ms) throws InterruptedException {
        // Uses wall-clock time because the run's thread works in real time; the 50 ms sleeps give
        // it that time, and each idle pass shows what it posted.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last pass after the deadline, so updates posted during the final sleep are shown
        // too.
        ShadowLooper.idleMainLooper();
    }

    private void press(int id) {
        root.findViewById(id).performClick();
    }

    /**
     * Eight texts that a running simulation keeps changing, the elapsed time among them, so equal
     * snapshots taken 300 ms apart show the run has stopped.
     */
    private String[] snapshot() {
        int[] ids = {R.id.textView_lotto_win_pfs, R.id.textView_lotto_try_pfs, R.id.textView_win_1_count_pfs,
                R.id.textView_win_5_count_pfs, R.id.textView_win_5_ratio_pfs, R.id.textView_money_try_pfs,
                R.id.textView_money_win_pfs, R.id.textView_time_pfs};
        String[] s = new String[ids.length];
        for (int i = 0; i < ids.length; i++) s[i] = text(ids[i]);
        return s;
    }

    @Test
    public void runDrawsTicketsAndUpdatesTheStatistics() throws Exception {
        openSimulation();
        press(R.id.button_run_stop_pfs);
        // Tries are measured twice, 500 ms apart, and must grow in between: the run keeps going.
        runFor(1000);
        long first = tries();
        runFor(500);

        assertTrue(first > 0);
        assertTrue(tries() > first);
        // The draw shows six two-digit numbers and the bonus after a slash; the ticket shows six
        // numbers with an optional rank mark.
        assertTrue(text(R.id.textView_lotto_win_pfs).matches("(\\d\\d ){6}/ \\d\\d"));
        assertTrue(text(R.id.textView_lotto_try_pfs).matches("\\d\\d( \\d\\d){5}( \\([1-5]등\\))?"));
        assertTrue(number(R.id.textView_win_5_count_pfs) > 0);
        assertTrue(text(R.id.textView_time_pfs), text(R.id.textView_time_pfs).matches("처리속도: [0-9,]+ 회/s +진행시간: \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
        // 182780 / 8145060 * 100 gives 2.2440596% to seven places, the rank-5 odds shown next to
        // the counts.
        assertEquals("2.2440596%", text(R.id.textView_win_5_ratio_math_pfs));
        // Stops the run here, so stopRun only has to confirm it.
        press(R.id.button_run_stop_pfs);
    }

    @Test
    public void stopEndsTheRunWithItsFinalTotals() throws Exception {
        openSimulation();
        press(R.id.button_run_stop_pfs);
        runFor(1000);
        press(R.id.button_run_stop_pfs);
        idle();
        String[] stopped = snapshot();
        runFor(300);

        // After stop nothing may change, not even the time text.
        assertArrayEquals(stopped, snapshot());
        long tries = tries();
        long won = 0;
        for (int r = 0; r < 5; r++) {
            long count = number(COUNTS[r]);
            won += count * PRIZES[r];
            // Each ratio is count / tries * 100 to seven places; for example, 22 rank-5 wins in
            // 1,000 tries show 2.2000000%.
            assertEquals(String.format("%.7f", (double) count / tries * 100.0) + "%", text(RATIOS[r]));
        }
        // The money-won text must equal the sum of count times prize over the five ranks.
        assertEquals(won, number(R.id.textView_money_win_pfs));
        // Return rate is money won over money spent (tries * 1000), as a percent to two places;
        // for example, 15,000 won on 1,000 tries shows (1.50%).
        assertEquals("(" + String.format("%.2f", (double) won / (tries * 1000) * 100) + "%)", text(R.id.textView_money_win_002_pfs));
    }

    @Test
    public void resetFirstStopsTheRunThenClearsTheTotals() throws Exception {
        openSimulation();
        press(R.id.button_run_stop_pfs);
        runFor(500);
        // Reset during a run only stops it: the snapshot stays put and the totals are kept.
        press(R.id.button_reset_pfs);
        idle();
        String[] stopped = snapshot();
        runFor(300);
        assertArrayEquals(stopped, snapshot());
        assertTrue(tries() > 0);

        // A second reset on the stopped run clears every statistics text.
        press(R.id.button_reset_pfs);
        for (String s : snapshot()) assertEquals("", s);
        for (int id : RATIOS) assertEquals("", text(id));
    }

    @Test
    public void rankCountsFollowTheOdds() throws Exception {
        openSimulation();
        press(R.id.button_run_stop_pfs);
        // Waits for two million tries but gives up after 30 seconds, in which case the assertion
        // below fails.
        long end = System.currentTimeMillis() + 30000;
        while (tries() < 2000000 && System.currentTimeMillis() < end) runFor(200);
        press(R.id.button_run_stop_pfs);
        idle();

        long tries = tries();
        assertTrue(tries >= 2000000);
        // 182,780 and 11,115 of the 8,145,060 combinations win ranks 5 and 4
        assertEquals(182780.0 / 8145060, (double) number(COUNTS[4]) / tries, 182780.0 / 8145060 * 0.03);
        assertEquals(11115.0 / 8145060, (double) number(COUNTS[3]) / tries, 11115.0 / 8145060 * 0.12);
        // Rank 3 is far rarer than rank 4, so its count must stay below a tenth of it.
        assertTrue(number(COUNTS[2]) < number(COUNTS[3]) / 10);
    }

    @Test
    public void makeLottoNumberGivesATicketOfTheAskedRank() {
        Random random = new Random(6);
        for (int rank = 1; rank <= 6; rank++) {
            // For each rank: the first and last orders, 1 and 8145060, plus two random ones from a
            // fixed seed so that failures repeat.
            for (int order : new int[]{1, 8145060, 1 + random.nextInt(8145060), 1 + random.nextInt(8145060)}) {
                // The argument packs order * 10 + rank: order 2 with rank 3 gives 23, and the
                // largest, 81450606, still fits in an int. The result holds the ticket in 0..5 and
                // the draw's six numbers plus bonus in 6..12.
                int[] v = PlaceholderFragmentSimulation.makeLottoNumber(order * 10 + rank);
                int[] ticket = Arrays.copyOfRange(v, 0, 6);
                int[] draw = Arrays.copyOfRange(v, 6, 13);
                assertArrayEquals(MyLib.getLottoNumberByOrderNumber(order), ticket);
                // checkWin gives the rank 1..5, or 0 for no win, so asking for rank 6 must yield a
                // losing draw.
                assertEquals("rank " + rank + " order " + order, rank == 6 ? 0 : rank, MyLib.checkWin(draw, ticket));
            }
        }
        // before the first draw, or with a rank out of range: all zeros
        assertArrayEquals(new int[13], PlaceholderFragmentSimulation.makeLottoNumber(0));
        assertArrayEquals(new int[13], PlaceholderFragmentSimulation.makeLottoNumber(10 + 7));
    }
}
