package com.jalmerex.jalmerex_lottorandompick;

/**
 * Constants and bundled data shared by the whole app.
 * The bundled draw history (LottoNumber, winMoneyInfo, lottoCollision) ships empty: every draw
 * comes from the result page at LottoResultUrl, through MyHttpThread3.
 */
public class MyData {
    public static final String TAG = "jalmerex_lotto";
    /**
     * Also the SharedPreferences file name, as SubFragmentJohapResult_L uses it.
     */
    public static final String ProjectName = "jalmerex_lottorandompick";

    // 1회 추첨일시
    public static final String StartDateStr = "2002-12-07 21:00:00";

    // 로또 용지 QR코드 주소: 접두어, 회차, 5게임(종류 1자 + 번호 6개 x 2자리), 끝 10자리
    public static final String MyRegx = "(https?://[^?]+\\?v=)(\\d{4})([mnqs]\\d{12})([mnqs]\\d{12})([mnqs]\\d{12})([mnqs]\\d{12})([mnqs]\\d{12})(\\d{10})";

    // 회차별 당첨결과 페이지 (뒤에 회차 번호를 붙임)
    public static String LottoResultUrl = "https://www.dhlottery.co.kr/gameResult.do?method=byWin&drwNo=";

    // 판매점 DB (assets)
    public static final String DB_NAME = "lottostore.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Same value as MainActivity.JOB_ID. Notification ids and job ids are separate, so the two do
     * not clash.
     */
    public static final int NotificationManagerNumber = 645;

    public static long timeCkecher_for_refreshLotto_of_subfragment1 = 0;

    // MYWINMONEYINFO 의 행들 (회차-1 번째 행), MainActivity.initMyLib()에서 채움
    public static String[][] winMoneyInfoFromDB = new String[0][];

    // {no, n1..n6, bonus}
    public static final int[][] LottoNumber = new int[0][];
    // {no, 1~5등 (총당첨금, 당첨자수, 1인당 당첨금), winnerdetail, totalsell}
    public static final String[][] winMoneyInfo = new String[0][];
    // {no, collision_3, collision_4, collision_5, collision_6}
    public static final String[][] lottoCollision = new String[0][];
}
