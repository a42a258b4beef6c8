/*
 * Stand-in for the lottery operator's result web page (gameResult.do?method=byWin&drwNo=N), which can't be
 * reached here. A small HTTP server on 127.0.0.1 that does the lottery's work itself: for every published
 * draw it draws six distinct numbers and a bonus from 1-45 (from a seed, so runs repeat), picks the sales
 * and the winner counts, computes the prize table by plain rules and serves it as a page in the shape the
 * app's MyHttpThread3 reads. Test source only.
 */
package lottoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class LottoResultServer {
    /** Draw 1: 2002-12-07 21:00 Korea time; draw N one week after draw N-1. */
    private static final ZonedDateTime FIRST_DRAW =
            ZonedDateTime.of(2002, 12, 7, 21, 0, 0, 0, ZoneId.of("Asia/Seoul"));
    private static final long PRICE = 1_000;            // one game
    private static final long PRIZE4 = 50_000, PRIZE5 = 5_000;
    private static final long COMBINATIONS = 8_145_060; // C(45,6)
    private static final int[] WAYS = {1, 6, 228, 11_115, 182_780}; // winning combinations per rank 1..5

    /** One drawn result: numbers n1..n6 (sorted) + bonus, prize table, rank-1 winners by auto/manual/semi. */
    private record Draw(int[] numbers, long[] prizes, int[] howWon) {}

    private final long seed;
    private final Map<Integer, Draw> draws = new ConcurrentHashMap<>();
    private HttpServer server;

    public LottoResultServer(long seed) {
        this.seed = seed;
    }

    public int start() throws IOException {
        // Without it each small response waits on delayed ACKs (about 40 ms a page).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gameResult.do", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String resultUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/gameResult.do?method=byWin&drwNo=";
    }

    /** The latest draw whose time has passed (0 before the first draw). */
    public int latestNo() {
        Duration since = Duration.between(FIRST_DRAW.toInstant(), Instant.now());
        return since.isNegative() ? 0 : (int) (since.toDays() / 7) + 1;
    }

    /** n1..n6 (ascending) and the bonus of a published draw. */
    public int[] numbers(int no) {
        return draw(no).numbers().clone();
    }

    /** {total, count, per-winner} for ranks 1..5, then total sales, of a published draw. */
    public long[] prizes(int no) {
        return draw(no).prizes().clone();
    }

    private Draw draw(int no) {
        if (no < 1 || no > latestNo()) throw new IllegalArgumentException("draw " + no + " is not published");
        return draws.computeIfAbsent(no, this::makeDraw);
    }

    private Draw makeDraw(int no) {
        Random r = new Random(seed * 1_000_003L + no);
        List<Integer> balls = new ArrayList<>();
        for (int b = 1; b <= 45; b++) balls.add(b);
        Collections.shuffle(balls, r);
        int[] numbers = new int[7];
        for (int i = 0; i < 7; i++) numbers[i] = balls.get(i);
        Arrays.sort(numbers, 0, 6);                     // the bonus (index 6) stays last

        long games = 50_000_000 + r.nextInt(70_000_000);
        long[] count = new long[5];
        for (int k = 0; k < 5; k++) {
            double mean = (double) games * WAYS[k] / COMBINATIONS;
            count[k] = Math.max(k < 3 ? 1 : 0, Math.round(mean + Math.sqrt(mean) * r.nextGaussian()));
        }
        long sales = games * PRICE;
        long[] per = new long[5];
        per[3] = PRIZE4;
        per[4] = PRIZE5;
        long rest = sales / 2 - count[3] * PRIZE4 - count[4] * PRIZE5;
        per[0] = rest * 750 / 1000 / count[0];
        per[1] = rest * 125 / 1000 / count[1];
        per[2] = rest * 125 / 1000 / count[2];
        long[] prizes = new long[16];
        for (int k = 0; k < 5; k++) {
            prizes[k * 3] = per[k] * count[k];
            prizes[k * 3 + 1] = count[k];
            prizes[k * 3 + 2] = per[k];
        }
        prizes[15] = sales;
        int manual = r.nextInt((int) count[0] + 1);
        int semi = r.nextInt((int) count[0] - manual + 1);
        return new Draw(numbers, prizes, new int[] {(int) count[0] - manual - semi, manual, semi});
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String drwNo = query.getOrDefault("drwNo", "");
        int no = drwNo.matches("\\d{1,9}") ? Integer.parseInt(drwNo) : 0;
        boolean found = "GET".equals(ex.getRequestMethod()) && "byWin".equals(query.get("method"))
                && no >= 1 && no <= latestNo();
        byte[] body = page(found ? no : 0).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The result page of draw no, or a page with no result for 0. Between "N회" and the numbers there are
     * no digits (so the first digit run before "a,b,c,d,e,f+g" is N), the winner-detail cell is the last
     * cell of the 1등 row, and "1등".."5등" appear only in the table.
     */
    private String page(int no) {
        StringBuilder sb = new StringBuilder("<html>\n<head><title>로또 당첨결과</title></head>\n<body>\n");
        if (no == 0) {
            return sb.append("<p>해당 회차의 당첨결과가 없습니다.</p>\n</body>\n</html>\n").toString();
        }
        Draw d = draw(no);
        int[] n = d.numbers();
        long[] p = d.prizes();
        String date = FIRST_DRAW.plusWeeks(no - 1).format(DateTimeFormatter.ofPattern("yyyy년 MM월 dd일"));
        sb.append("<div class=\"win_result\">\n<strong>").append(no).append("회 당첨결과</strong>\n")
          .append("<p class=\"num\">당첨번호 ").append(n[0]);
        for (int i = 1; i < 6; i++) sb.append(',').append(n[i]);
        sb.append('+').append(n[6]).append(" 보너스</p>\n<p class=\"desc\">(").append(date).append(" 추첨)</p>\n</div>\n")
          .append("<table class=\"tbl_data\">\n<tr><th>순위</th><th>등위별 총 당첨금액</th><th>당첨게임 수</th>")
          .append("<th>게임당 당첨금액</th><th>비고</th></tr>\n");
        for (int k = 0; k < 5; k++) {
            sb.append("<tr><td>").append(k + 1).append("등</td><td class=\"color_key1\">").append(won(p[k * 3]))
              .append("원</td><td>").append(won(p[k * 3 + 1])).append("</td><td>").append(won(p[k * 3 + 2])).append("원</td>");
            if (k == 0) {
                int[] w = d.howWon();
                sb.append("<td rowspan=\"5\">당첨방식<br>자동 ").append(w[0]).append("<br>수동 ").append(w[1])
                  .append("<br>반자동 ").append(w[2]).append("</td>");
            }
            sb.append("</tr>\n");
        }
        return sb.append("</table>\n<p>총판매금액 : ").append(won(p[15])).append("원</p>\n</body>\n</html>\n").toString();
    }

    private static String won(long v) {
        return String.format(Locale.US, "%,d", v);
    }
}
