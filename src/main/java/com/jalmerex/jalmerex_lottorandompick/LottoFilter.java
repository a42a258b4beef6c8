package com.jalmerex.jalmerex_lottorandompick;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The filter set in SubFragmentFilter (the JSON it stores under "filter_json_string"), applied to
 * one combination. A checked range condition keeps a combination whose value lies in its "min-max"
 * text; a checked pattern drops the combinations that have it; the user box holds one condition a
 * line. Conditions that are unchecked, or whose text is not "min-max", are not applied.
 */
public class LottoFilter {
    // 소수 / 합성수 (소삼합), 쌍둥이수: as PlaceholderFragmentAnalysis_old003 and MyLib.make_LottoInfoText list them
    static final int[] PRIME = {2,5,7,11,13,17,19,23,29,31,37,41,43};
    static final int[] OTHERS = {1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44};
    static final int[] TWIN = {11,22,33,44};

    static final String[] ZONES = {"45by15", "45by10", "45by9", "45by5", "sevenHorizontal", "sevenVertical", "endnum10", "9gung"};
    static final int[] ZONE_COUNT = {3, 5, 5, 9, 7, 7, 10, 9};

    // Range conditions (JSON key without "filter_"), in the order measure() fills their values
    static final List<String> RANGES = new ArrayList<>(Arrays.asList("sum", "ac", "lastnumsum", "carryover01", "carryover02",
            "position_001", "position_002", "position_003", "position_004", "position_005", "position_006",
            "prime", "3times", "others", "twin"));
    /**
     * Zone values start right after the 15 fixed range values, at index 15.
     */
    static final int ZONE_BASE = RANGES.size();
    static {
        for (int g = 0; g < ZONES.length; g++) {
            // Names like "45by15_001". Within a grouping, entry z - 1 matches the 0-based zone
            // number that measure() computes.
            for (int z = 1; z <= ZONE_COUNT[g]; z++) RANGES.add(String.format("%s_%03d", ZONES[g], z));
            // One "_group" entry follows each grouping, so a grouping takes ZONE_COUNT[g] + 1
            // slots. measure() steps its base by that amount.
            RANGES.add(ZONES[g] + "_group");
        }
    }
    // Patterns a checked box drops; their values follow the ranges: 끝수 pattern, 연번 pattern, 저고, 홀짝
    static final List<String> PATTERNS = Arrays.asList("endnumPattern", "continuousNum", "lowhigh", "oddeven");
    /**
     * This has to come after the static block, because static initializers run in textual order.
     * Here RANGES already holds the zone names: 15 + 55 zones + 8 "_group" entries puts the first
     * pattern at 78.
     */
    static final int PATTERN_BASE = RANGES.size();
    static final Pattern PATTERN_KEY = Pattern.compile("filter_(endnumPattern|continuousNum|lowhigh|oddeven)_(\\d+)(_sff)?");
    static final Pattern RANGE = Pattern.compile("\\s*(\\d+)\\s*-\\s*(\\d+)\\s*");
    static final Pattern USER_LINE = Pattern.compile("(!?)\\s*(\\d+)\\s*-\\s*(\\d+)\\s+(.+)");

    private final List<int[]> keep = new ArrayList<>();   // {value index, min, max}
    private final List<int[]> drop = new ArrayList<>();   // {value index, pattern}
    private final List<boolean[][]> userGroups = new ArrayList<>();
    private final List<int[]> userRanges = new ArrayList<>();   // {not (1/0), min, max}
    /**
     * Indexed by number 1..45. latest6 holds the newest draw without its bonus, latest7 with it.
     */
    private final boolean[] latest6 = new boolean[46], latest7 = new boolean[46];
    private boolean[] won;    // by order number - 1: equals a past 1st, or would have won a past 2nd / 3rd prize

    public LottoFilter(String json, int[][] history) {
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            o = new JSONObject();
        }
        // A range applies only when its box is checked and its "_str" text matches "min-max".
        // Anything else is skipped without error.
        for (int i = 0; i < RANGES.size(); i++) {
            Matcher m = RANGE.matcher(o.optString("filter_" + RANGES.get(i) + "_str"));
            if (o.optBoolean("filter_" + RANGES.get(i)) && m.matches())
                keep.add(new int[]{i, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))});
        }
        // A pattern condition carries its value in the key. For example, "filter_oddeven_42" drops
        // every combination with 4 odd and 2 even numbers. The optional "_sff" suffix is accepted
        // as well.
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            Matcher m = PATTERN_KEY.matcher(key);
            if (m.matches() && o.optBoolean(key))
                drop.add(new int[]{PATTERN_BASE + PATTERNS.indexOf(m.group(1)), Integer.parseInt(m.group(2))});
        }
        if (history.length > 0) {
            // Each history row is {n1..n6, bonus}, with numbers in 1..45. With no history both
            // tables stay false, and the carryover counts are 0.
            int[] last = history[history.length - 1];
            for (int j = 0; j < 7; j++) {
                if (j < 6) latest6[last[j]] = true;
                latest7[last[j]] = true;
            }
        }
        boolean w1 = o.optBoolean("filter_history_win1"), w2 = o.optBoolean("filter_history_win2"), w3 = o.optBoolean("filter_history_win3");
        if (w1 || w2 || w3) {
            // One flag per rank, since 8145060 is every 6-of-45 combination. It is built only when
            // a prize box is checked; otherwise pass() skips the check.
            won = new boolean[8145060];
            for (int[] h : history) {
                // Replacing position 0 with its own value marks the draw itself.
                if (w1) mark(h, 0, h[0]);
                for (int j = 0; j < 6; j++) {
                    if (w2) mark(h, j, h[6]);    // 5개 + 보너스
                    for (int x = 1; w3 && x <= 45; x++) {
                        if (MyLib.in_array(h, x) < 0) mark(h, j, x);    // 5개 + 당첨번호 아닌 수
                    }
                }
            }
        }
        if (o.optBoolean("filter_user")) {
            // One condition per line: an optional "!", then "min-max", then groups of numbers
            // split by "/" with "," between numbers. Text after "#" is ignored, and lines that do
            // not match are skipped.
            for (String line : o.optString("filter_user_str").split("\n")) {
                int note = line.indexOf('#');
                Matcher m = USER_LINE.matcher((note >= 0 ? line.substring(0, note) : line).trim());
                if (!m.matches()) continue;
                String[] parts = m.group(4).replaceAll("\\s", "").split("/");
                boolean[][] groups = new boolean[parts.length][46];
                try {
                    for (int g = 0; g < parts.length; g++) {
                        for (String s : parts[g].split(",")) {
                            // A non-number, or a number outside 0..45, throws, and the whole line
                            // is dropped.
                            if (s.length() > 0) groups[g][Integer.parseInt(s)] = true;
                        }
                    }
                } catch (RuntimeException e) {
                    Log.d(MyData.TAG, "LottoFilter - user line skipped: " + line);
                    continue;
                }
                userGroups.add(groups);
                // The first entry is 1 only for a line that starts with "!".
                userRanges.add(new int[]{m.group(1).length(), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))});
            }
        }
    }

    private void mark(int[] h, int j, int x) {
        // Only the six main numbers are used. The swapped copy is sorted because the rank needs
        // ascending numbers.
        int[] c = Arrays.copyOf(h, 6);
        c[j] = x;
        Arrays.sort(c);
        won[MyLib.getOrderNumber(c) - 1] = true;
    }

    /** n: six numbers in ascending order. */
    public boolean pass(int[] n) {
        // n must hold numbers in 1..45. The first failing check rejects the combination: past
        // wins, then ranges, then patterns, then user lines.
        if (won != null && won[MyLib.getOrderNumber(n) - 1]) return false;
        int[] v = measure(n);
        for (int[] k : keep) {
            if (v[k[0]] < k[1] || v[k[0]] > k[2]) return false;
        }
        for (int[] d : drop) {
            if (v[d[0]] == d[1]) return false;
        }
        for (int i = 0; i < userGroups.size(); i++) {
            boolean[][] groups = userGroups.get(i);
            int c = 0;
            for (boolean[] g : groups) {
                for (int x : n) {
                    // one group: how many of its numbers; several groups: how many groups are touched
                    if (g[x]) {
                        c++;
                        if (groups.length > 1) break;
                    }
                }
            }
            int[] r = userRanges.get(i);
            // A plain line keeps combinations whose count lies within min-max, and a "!" line
            // drops them. For example, "1-2 1,2,3" keeps combinations holding one or two of 1, 2
            // and 3.
            if ((c >= r[1] && c <= r[2]) == (r[0] == 1)) return false;
        }
        return true;
    }

    int[] measure(int[] n) {
        // Index i holds the value for RANGES.get(i), and the four pattern values follow at 78..81.
        int[] v = new int[PATTERN_BASE + PATTERNS.size()];
        int[] lastDigit = new int[10];
        int[] runs = new int[6];
        int low = 0, odd = 0;
        for (int i = 0; i < 6; i++) {
            int x = n[i];
            v[0] += x;
            v[2] += x % 10;
            v[3] += latest6[x] ? 1 : 0;
            v[4] += latest7[x] ? 1 : 0;
            v[5 + i] = x;
            v[11] += Arrays.binarySearch(PRIME, x) >= 0 ? 1 : 0;
            v[12] += x % 3 == 0 ? 1 : 0;
            v[13] += Arrays.binarySearch(OTHERS, x) >= 0 ? 1 : 0;
            v[14] += Arrays.binarySearch(TWIN, x) >= 0 ? 1 : 0;
            // Zone index per grouping, 0-based. For x = 23 this gives 1, 2, 2, 4, 3, 1, 2, 4. In
            // endnum10, last digit 1 maps to 0 and last digit 0 maps to 9.
            int[] zone = {(x - 1) / 15, x / 10, (x - 1) / 9, (x - 1) / 5, (x - 1) / 7, (x - 1) % 7, (x + 9) % 10, (x + 8) % 9};
            for (int g = 0, base = ZONE_BASE; g < ZONES.length; base += ZONE_COUNT[g] + 1, g++) {
                if (v[base + zone[g]]++ == 0) v[base + ZONE_COUNT[g]]++;    // the zone's first number adds to "_group"
            }
            lastDigit[x % 10]++;
            // 연번: runs[k] = length of the run that ends at i
            runs[i] = (i > 0 && n[i - 1] + 1 == x) ? runs[i - 1] + 1 : 1;
            // Only the last number of a run keeps the run's length; the entry before it is
            // cleared. For 3,4,5,10,20,21, runs ends as {0,0,3,0,0,2}, which gives pattern 32.
            if (i > 0 && runs[i] > 1) runs[i - 1] = 0;
            low += x < 23 ? 1 : 0;
            odd += x % 2;
        }
        for (int i = 0; i < 6; i++) {
            // Single numbers are not runs, so a combination with no consecutive numbers gets
            // pattern 0.
            if (runs[i] == 1) runs[i] = 0;
        }
        v[1] = MyLib.getAC(n);
        v[PATTERN_BASE] = pattern(lastDigit);
        v[PATTERN_BASE + 1] = pattern(runs);
        // Two digits: the count below 23, then the rest. Four low numbers give 42; the odd/even
        // value is built the same way.
        v[PATTERN_BASE + 2] = low * 10 + (6 - low);
        v[PATTERN_BASE + 3] = odd * 10 + (6 - odd);
        return v;
    }

    // the non-zero sizes, largest first, as digits: 2,1,1,1,1 -> 21111; none -> 0
    static int pattern(int[] sizes) {
        int[] s = sizes.clone();
        Arrays.sort(s);
        int p = 0;
        // Stops at the first zero after sorting. A size never exceeds 6, so each one fits in a
        // single digit.
        for (int i = s.length - 1; i >= 0 && s[i] > 0; i--) p = p * 10 + s[i];
        return p;
    }
}
