/*
 * Drives the analysis tab of MainActivity through its views and checks what it shows against
 * values worked out here from the test server's draws. openAnalysis must run first, because it
 * launches the app, opens the tab and sets root and latest, and every helper reads those two
 * fields. Reports are read back as the HTML last loaded into the result WebView. basicRow, shared
 * and collisions rebuild the expected rows and counts on their own, so each check compares the
 * app's output with a second calculation. The last tests cover the number picker that saves into
 * mylotto and the prize tax calculator.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/** Tab 3 "분석": the 19 HTML analyses, 내번호분석 and 세금계산기, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest extends AppTest {
    /**
     * Root view of the analysis fragment. It is null until openAnalysis has run, and every helper
     * below reads from it.
     */
    private View root;
    /**
     * Number of the newest draw the test server holds, read once per test after launch.
     */
    private int latest;

    private void openAnalysis() throws InterruptedException {
        launch();
        openTab(3);
        // The fragment is looked up by its tag after the tab has opened, so it already has a view
        // to return.
        root = activity.getSupportFragmentManager().findFragmentByTag("PlaceholderFragmentAnalysis_old003").getView();
        latest = server.latestNo();
    }

    /** Analysis button i (0-20): the code lays them out eight to a row. */
    private void pressAnalysis(int i) throws InterruptedException {
        // Twenty-one buttons span three rows: index 19 is row 19 / 8 = 2, column 19 % 8 = 3, and
        // index 20 is row 2, column 4.
        ViewGroup rows = root.findViewById(R.id.pf8_linearlayout_002);
        ((ViewGroup) rows.getChildAt(i / 8)).getChildAt(i % 8).performClick();
        // Idling lets the click's work finish before the caller reads the fields or the report.
        idle();
    }

    private void lookup(String from, String to) throws InterruptedException {
        ((EditText) root.findViewById(R.id.pf8_edittext_from)).setText(from);
        ((EditText) root.findViewById(R.id.pf8_edittext_to)).setText(to);
        // Both fields are filled before the click, so the lookup reads the whole typed range at
        // once.
        click(root, R.id.pf8_button_lookup);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String report() {
        // This is the data of the last loadDataWithBaseURL call on the result WebView, so it
        // reflects only the most recent button press or lookup.
        return shadowOf((WebView) root.findViewById(R.id.pf8_webview_result)).getLastLoadDataWithBaseURL().data;
    }

    /** The 기본분석 row of draw no, as the report writes it (draw 1 on 2002-12-07, then weekly). */
    private String basicRow(int no) {
        // The first six entries are written with class num and entry 6 with num2, matching how the
        // report sets the seventh number apart.
        int[] n = server.numbers(no);
        StringBuilder row = new StringBuilder("<td style='background-color:#A9BCF5;'>" + no + "</td><td>"
                + LocalDate.of(2002, 12, 7).plusWeeks(no - 1) + "</td>");
        for (int k = 0; k < 7; k++) row.append("<td class='").append(k < 6 ? "num" : "num2").append("'>").append(n[k]).append("</td>");
        return row.toString();
    }

    /** How many main numbers draws a and b share. */
    private int shared(int a, int b) {
        int[] x = server.numbers(a), y = server.numbers(b);
        int c = 0;
        // Every pair among the first six entries is compared, so entry 6 is ignored. With distinct
        // numbers in each draw, the count is the size of the overlap, from 0 to 6.
        for (int i = 0; i < 6; i++) for (int j = 0; j < 6; j++) if (x[i] == y[j]) c++;
        return c;
    }

    /** The earlier draws sharing exactly k main numbers with draw no, newest first, comma-joined. */
    private String collisions(int no, int k) {
        List<String> l = new ArrayList<>();
        // Walks down from no - 1 to 1, so the list comes out newest first: for no 10 it checks
        // draws 9, 8 and so on down to 1.
        for (int i = no - 1; i >= 1; i--) if (shared(no, i) == k) l.add(String.valueOf(i));
        return String.join(",", l);
    }


    @Test
    public void eachAnalysisReportsTheTypedRangeAndResetShowsTheLatest21() throws Exception {
        openAnalysis();
        // The lookup range runs from latest - 9 to latest - 1, nine draws, which differs from the
        // default window every button resets to.
        int from = latest - 9;
        // Holds each button's report for the typed range, so a report equal to an earlier button's
        // fails the add below.
        Set<String> reports = new HashSet<>();
        for (int i = 0; i < 19; i++) {
            pressAnalysis(i);
            boolean fromFirst = i == 2 || i == 7 || i == 14;   // 출현횟수, 순서도, 동시출현 start at draw 1
            // Pressing a button resets both fields, so the range typed in the previous iteration
            // does not carry over.
            assertEquals("button " + i, fromFirst ? "1" : String.valueOf(latest - 20), text(R.id.pf8_edittext_from));
            assertEquals(String.valueOf(latest), text(R.id.pf8_edittext_to));
            String latest21 = report();
            if (i == 0) {
                // For 기본분석 the default window holds exactly 21 draws: latest - 20 is in it and
                // latest - 21 is not.
                assertTrue(latest21.contains(basicRow(latest - 20)));
                assertFalse(latest21.contains(basicRow(latest - 21)));
            }

            lookup(String.valueOf(from), String.valueOf(latest - 1));
            String r = report();
            // The typed range must change the report, which shows that the button's analysis reads
            // the fields.
            assertNotEquals("button " + i, latest21, r);
            assertTrue("button " + i + " repeats a report", reports.add(r));
            if (i == 0) {
                // Both ends of the typed range appear, while the draws just outside it, latest and
                // from - 1, do not.
                assertTrue(r.contains(basicRow(latest - 1)) && r.contains(basicRow(from)));
                assertFalse(r.contains(basicRow(latest)) || r.contains(basicRow(from - 1)));
            }
            if (i == 2) {
                // the numbers drawn most often in the range, those of its last draw in red
                int[] times = new int[46];
                // times is indexed by the number itself, 1 to 45, so slot 0 stays unused. Only the
                // six main numbers of each draw are counted.
                for (int no = from; no <= latest - 1; no++) for (int k = 0; k < 6; k++) times[server.numbers(no)[k]]++;
                TreeMap<Integer, List<Integer>> byTimes = new TreeMap<>();
                // The TreeMap is keyed by count, so lastEntry holds the highest count. Numbers go
                // in ascending order, so each list is ascending too.
                for (int n = 1; n <= 45; n++) byTimes.computeIfAbsent(times[n], t -> new ArrayList<>()).add(n);
                List<Integer> last = new ArrayList<>();
                for (int k = 0; k < 6; k++) last.add(server.numbers(latest - 1)[k]);
                List<String> top = new ArrayList<>();
                for (int n : byTimes.lastEntry().getValue())
                    top.add(last.contains(n) ? "<span style='color:red;'>" + String.format("%02d", n) + "</span>" : String.format("%02d", n));
                // The expected cell pairs the top count with its numbers written two-digit and
                // comma-joined; a number that is also in draw latest - 1 is wrapped in a red span.
                assertTrue(r.contains("background-color:#eeeeee;'>" + byTimes.lastKey() + "</td><td style='text-align:left;  padding-left:10px;'>"
                        + String.join(",", top) + "</td>"));
            }
            if (i == 16) {
                // draws of the range sharing 3 (5등) / 4 (4등) main numbers with an earlier draw
                int three = 0, four = 0;
                // Each draw of the range is compared with every earlier draw. A draw that shares 3
                // numbers with two earlier draws therefore adds 2 to three.
                for (int no = from; no <= latest - 1; no++)
                    for (int j = 1; j < no; j++) {
                        int s = shared(no, j);
                        if (s == 3) three++;
                        if (s == 4) four++;
                    }
                assertTrue(r.contains("3수 중복 (5등) : " + three + "개 (" + from + "~" + (latest - 1) + ")"));
                assertTrue(r.contains("4수 중복 (4등) : " + four + "개 (" + from + "~" + (latest - 1) + ")"));
            }
        }
    }

    @Test
    public void typedRangesAreClampedToTheDrawsAndAReversedRangeShowsOneDraw() throws Exception {
        openAnalysis();
        // 기본분석 is selected at start
        lookup(String.valueOf(latest - 5), String.valueOf(latest - 10));   // from after to: from becomes to
        assertEquals(String.valueOf(latest - 10), text(R.id.pf8_edittext_from));
        assertEquals(String.valueOf(latest - 10), text(R.id.pf8_edittext_to));
        // Only draw latest - 10 is listed, and neither of its neighbours.
        assertTrue(report().contains(basicRow(latest - 10)));
        assertFalse(report().contains(basicRow(latest - 11)) || report().contains(basicRow(latest - 9)));

        lookup("3", "99999");                                                // to past the latest draw: the latest
        assertEquals("3", text(R.id.pf8_edittext_from));
        assertEquals(String.valueOf(latest), text(R.id.pf8_edittext_to));
        // The clamped range from 3 to latest covers both the third draw and the newest.
        assertTrue(report().contains(basicRow(3)) && report().contains(basicRow(latest)));

        lookup("", "0");                                                     // empty from, to 0: the latest draw alone
        assertEquals(String.valueOf(latest), text(R.id.pf8_edittext_from));
        assertEquals(String.valueOf(latest), text(R.id.pf8_edittext_to));
        assertFalse(report().contains(basicRow(latest - 1)));

        // 99999999999 is larger than Integer.MAX_VALUE (2147483647) and 1.5 is not a whole number,
        // so both end as the latest draw, as in the 0 case above.
        lookup("1.5", "99999999999");                                        // unreadable numbers count as 0
        assertEquals(String.valueOf(latest), text(R.id.pf8_edittext_from));
        assertEquals(String.valueOf(latest), text(R.id.pf8_edittext_to));
    }

    @Test
    public void withNoDrawStoredTheTabOpensEmpty() throws Exception {
        // Stopping the server before launch leaves no draws to download, so the to field has
        // nothing to show.
        server.stop();
        openAnalysis();
        assertEquals("", text(R.id.pf8_edittext_to));
    }

    @Test
    public void collisionAnalysisCachesEveryDrawIntoMycollisionAndFillsOnlyWhatIsMissing() throws Exception {
        openAnalysis();
        pressAnalysis(16);
        String sql = "SELECT * FROM " + MyDatabase.TABLE_MYCOLLISION;
        // One row per draw is expected, draw 1 through latest.
        assertEquals(latest, rows(sql));
        // Removes the three newest rows, latest - 2 to latest, so the second press has only those
        // to fill.
        activity.database.execSQL("DELETE FROM " + MyDatabase.TABLE_MYCOLLISION + " WHERE no > " + (latest - 3));
        pressAnalysis(16);
        // The count is back to latest, so the rows that were kept were not added again.
        assertEquals(latest, rows(sql));
        // Reading from latest - 5 covers three kept rows and the three refilled ones.
        Cursor c = activity.database.rawQuery(sql + " WHERE no >= " + (latest - 5) + " order by no");
        while (c.moveToNext()) {
            int no = c.getInt(0);
            // Column 0 holds no, and columns 1 to 4 hold the draws sharing 3, 4, 5 and 6 numbers,
            // hence k - 2. Each must equal the list that collisions builds.
            for (int k = 3; k <= 6; k++) assertEquals("draw " + no + " / " + k, collisions(no, k), c.getString(k - 2));
        }
        c.close();
    }

    @Test
    public void myNumbersAnalysisPicksNumbersShowsTheirInfoAndSavesThemIntoMylotto() throws Exception {
        openAnalysis();
        pressAnalysis(19);
        // Button 19 swaps the panels: the picker layout 004 shows and layout 003 is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.pf8_linearlayout_004).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.pf8_linearlayout_003).getVisibility());

        // target round = the latest draw (row 0 is the coming one), then pick its numbers on the grid
        Spinner target = root.findViewById(R.id.pf8_spinner_target);
        // Row 0 is latest + 1, a draw not held yet, so setSelection(1) targets the latest draw.
        assertEquals((latest + 1) + "회", target.getItemAtPosition(0));
        target.setSelection(1);
        idle();
        int[] n = server.numbers(latest);
        ViewGroup grid = (ViewGroup) ((ViewGroup) root.findViewById(R.id.linearLayout_lottoButtons_pfa)).getChildAt(0);
        // The grid has seven buttons to a row: number 45 sits in row 44 / 7 = 6, column 44 % 7 =
        // 2.
        for (int k = 0; k < 6; k++) ((ViewGroup) grid.getChildAt((n[k] - 1) / 7)).getChildAt((n[k] - 1) % 7).performClick();
        idle();
        assertEquals(String.format("%02d %02d %02d %02d %02d %02d", n[0], n[1], n[2], n[3], n[4], n[5]), text(R.id.textView_lottoNum_pfa));
        assertTrue(text(R.id.textView_lottoInfo_pfa).contains("합계: " + (n[0] + n[1] + n[2] + n[3] + n[4] + n[5])));
        assertTrue(text(R.id.textView_lottoInfo_pfa).contains("(" + (latest - 1) + "회)"));   // compared with the draw before
        int[] cells = new int[9];
        for (int k = 0; k < 6; k++) cells[(n[k] - 1) % 9]++;                                // 1, 10, 19, 28, 37 in the first
        StringBuilder nine = new StringBuilder("9궁: " + cells[0]);
        // The nine cell counts are joined with dashes: counts 1,0,2,0,1,0,1,1,0 give 9궁:
        // 1-0-2-0-1-0-1-1-0.
        for (int c = 1; c < 9; c++) nine.append("-").append(cells[c]);
        assertTrue(text(R.id.textView_lottoInfo_pfa).contains(nine));
        // The pattern allows earlier draw numbers before latest in the 1등 list. It requires a
        // comma or a line break right after latest, so a longer number starting with the same
        // digits does not match.
        assertTrue(text(R.id.textView_lottoInfo02_pfa).matches("(?s).*1등: ([0-9, ]*, )?" + latest + "(,.*|\n.*)"));

        click(root, R.id.pf8_button_save);
        assertEquals("로또번호가 저장 되었습니다.", ShadowToast.getTextOfLatestToast());
        Cursor c = activity.database.rawQuery("SELECT no, gamecount, url FROM " + MyDatabase.TABLE_MYLOTTO);
        assertTrue(c.moveToFirst());
        // The saved ticket belongs to the draw chosen on the spinner.
        assertEquals(latest, c.getInt(0));
        // The URL ends with the picked game, kind m, followed by four empty slots and a fixed
        // tail.
        assertTrue(c.getString(2).endsWith(String.format("m%02d%02d%02d%02d%02d%02d", n[0], n[1], n[2], n[3], n[4], n[5])
                + "n000000000000n000000000000n000000000000n0000000000008888888888"));
        c.close();

        click(root, R.id.pf8_button_clear);
        // Clear resets the display to six zeros and empties the info text.
        assertEquals("00 00 00 00 00 00", text(R.id.textView_lottoNum_pfa));
        assertEquals("", text(R.id.textView_lottoInfo_pfa));
        click(root, R.id.pf8_button_random);
        // A random pick fills all six places, so none is left at 00.
        for (String picked : text(R.id.textView_lottoNum_pfa).split(" ")) assertNotEquals("00", picked);
        assertTrue(text(R.id.textView_lottoInfo02_pfa).contains("전체 회차 당첨 확인(1~" + latest + "회)"));
        click(root, R.id.pf8_button_save);                                   // goes into the same ticket, game B
        c = activity.database.rawQuery("SELECT gamecount FROM " + MyDatabase.TABLE_MYLOTTO);
        // The second save extends the existing row: there is still one row, and gamecount rises
        // from 1 to 2.
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(0));
        c.close();
        click(root, R.id.pf8_button_save);
        // Saving again without a new pick is refused with this toast.
        assertEquals("직전에 저장된 번호입니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taxCalculatorTaxesTheTypedAmountAndRefusesOneTooLarge() throws Exception {
        openAnalysis();
        pressAnalysis(20);
        assertEquals(View.VISIBLE, root.findViewById(R.id.pf8_linearlayout_005).getVisibility());
        EditText amount = root.findViewById(R.id.editText_winmoney_pfa);
        // Setting the text triggers the calculation directly, with no button press. 1,000 won
        // comes off first, leaving 499,999,000.
        amount.setText("500000000");
        // The first 300,000,000 is taxed at 20% plus a tenth of that tax: 60,000,000 + 6,000,000.
        assertEquals("(300000000*0.2) + ((300000000*0.2)*0.1) = \n60000000 + 6000000 = \n66000000", text(R.id.textView_winmoney_001_pfa));
        // The remaining 199,999,000 is taxed at 30% plus a tenth: 59,999,700 + 5,999,970 =
        // 65,999,670.
        assertEquals("(199999000*0.3) + ((199999000*0.3)*0.1) = \n59999700 + 5999970 = \n65999670", text(R.id.textView_winmoney_002_pfa));
        assertEquals("500,000,000 - 66,000,000 - 65,999,670 = 368,000,330  원", text(R.id.textView_winmoney_003_pfa));

        // This 20-digit value exceeds Long.MAX_VALUE, so every figure shows as 0 with a prompt to
        // enter a smaller amount.
        amount.setText("12345678901234567890");
        assertEquals("0 - 0 - 0 = 0\n(" + Long.MAX_VALUE + " 이하로 입력해 주세요)", text(R.id.textView_winmoney_003_pfa));
    }

    @Test
    public void taxBracketsFreeUpTo51000Then22PercentThen33PercentAbove300Million() throws Exception {
        openAnalysis();
        pressAnalysis(20);
        EditText amount = root.findViewById(R.id.editText_winmoney_pfa);
        amount.setText("51000");                     // 1,000 원 off, then 50,000 or less: no tax
        // An untaxed amount is shown without thousands separators or the won suffix.
        assertEquals("51000 - 0 - 0 = 51000", text(R.id.textView_winmoney_003_pfa));
        amount.setText("51001");
        // 51,001 - 1,000 = 50,001, and 50,001 * 0.22 = 11,000.22, which shows as 11,000.
        assertEquals("51,001 - 11,000 - 0 = 40,001  원", text(R.id.textView_winmoney_003_pfa));
        amount.setText("300001000");                 // 300,000,000 taxed: all in the 22% bracket
        assertEquals("0", text(R.id.textView_winmoney_002_pfa));
        assertEquals("300,001,000 - 66,000,000 - 0 = 234,001,000  원", text(R.id.textView_winmoney_003_pfa));
        amount.setText("2000000000");
        // 1,999,999,000 - 300,000,000 = 1,699,999,000 is taxed at 33%, which gives 560,999,670.
        assertEquals("2,000,000,000 - 66,000,000 - 560,999,670 = 1,373,000,330  원", text(R.id.textView_winmoney_003_pfa));
    }
}
