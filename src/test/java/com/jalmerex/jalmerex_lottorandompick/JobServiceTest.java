/*
 * Runs the background job that fetches new draws, and checks that it stores them and posts one
 * notification with the prize ranks of the saved tickets. Each test launches the app first so
 * activity.database exists. It then uses newDrawWithTicket to make a draw look unstored and attach
 * a ticket, and runJob to start the service as the scheduler would. The expected ranks follow from
 * how many ticket numbers match the server's draw; the tickets are built with game and notDrawn.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JobServiceTest extends AppTest {
    /**
     * Set by runJob so tests can check, through its shadow, whether jobFinished was called.
     */
    private MyJobService job;

    /** Runs MyJobService as JobScheduler does: created, then onStartJob with the job's parameters. */
    private boolean runJob() {
        // Only the job id is filled in; every other field is null, zero or false.
        JobParameters params = new JobParameters(null, null, MainActivity.JOB_ID, null, null, null, 0,
                false, false, false, null, null, null);
        job = Robolectric.buildService(MyJobService.class).create().get();
        // Returns what onStartJob returns: true while work goes on after the call, false when
        // there is nothing to do.
        return job.onStartJob(params);
    }

    private static String game(char kind, int... n) {
        // Kind letter, then six two-digit numbers: game('m', 1, 2, 3, 4, 5, 6) gives
        // m010203040506.
        return kind + String.format("%02d%02d%02d%02d%02d%02d", n[0], n[1], n[2], n[3], n[4], n[5]);
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Three numbers that are not among the drawn numbers w. */
    private static int[] notDrawn(int[] w) {
        int[] other = new int[3];
        // Counts up from 1 and keeps the first three values absent from w. If w holds 1, 2 and 4
        // but not 3 or 5, the first two picks are 3 and 5.
        for (int x = 1, k = 0; k < 3; x++) {
            boolean drawn = false;
            for (int v : w) drawn |= v == x;
            if (!drawn) other[k++] = x;
        }
        return other;
    }

    /** Marks draw no as new (not stored yet) and saves a ticket of five game slots for it. */
    private void newDrawWithTicket(int no, int gameCount, String... games) {
        // Deleting the draw from myhistory and mywinmoneyinfo makes the job treat it as new, so it
        // downloads it again.
        activity.database.db.execSQL("delete from " + MyDatabase.TABLE_MYHISTORY + " where no=?", new Object[]{no});
        activity.database.db.execSQL("delete from " + MyDatabase.TABLE_MYWINMONEYINFO + " where no=?", new Object[]{no});
        // The ticket carries the draw number as four digits, such as 0105, then the games joined
        // without separators, then a fixed tail.
        String url = "http://qr.lotto.example/?v=" + String.format("%04d", no) + String.join("", games) + "1234567890";
        activity.database.db.execSQL("insert into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values (?,?,?)",
                new Object[]{no, gameCount, url});
    }

    @Test
    public void jobDownloadsTheNewDrawAndNotifiesTheRanksOfItsTickets() throws Exception {
        launch();
        int no = server.latestNo();
        int[] w = server.numbers(no), other = notDrawn(w);
        newDrawWithTicket(no, 4,
                game('m', w[0], w[1], w[2], w[3], w[4], w[5]),            // 1등
                game('s', w[6], w[1], w[2], w[3], w[4], w[5]),            // 5 + bonus: 2등
                game('q', w[0], w[1], w[2], other[0], other[1], other[2]), // 5등
                "n000000000000",                                           // empty slot
                game('m', other[0], w[1], w[2], w[3], w[4], other[1]));   // 4등

        // true shows the job went on to download, and idling lets that work end.
        assertTrue(runJob());
        idle();
        assertTrue(shadowOf(job).getIsJobFinished());

        Cursor c = activity.database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " where no=" + no);
        // Exactly one history row exists for no, so the download added it once.
        assertEquals(1, c.getCount());
        c.close();
        Notification n = shadowOf(notifications()).getNotification(MyData.NotificationManagerNumber);
        assertEquals("로또 당첨 번호 업데이트 및 당첨 결과", shadowOf(n).getContentTitle().toString());
        // The empty slot counts for no rank. The 5등 game shares only w[0], w[1] and w[2].
        assertEquals(no + "회: 1등:1개 / 2등:1개 / 3등:0개 / 4등:1개 / 5등:1개", shadowOf(n).getContentText().toString());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachNewDrawsLineCountsOnlyItsOwnTickets() throws Exception {
        launch();
        int no = server.latestNo();
        int[] w1 = server.numbers(no - 1), o1 = notDrawn(w1);
        int[] w = server.numbers(no), o = notDrawn(w);
        // Both no - 1 and no are made unstored, each with its own ticket, so the job has two draws
        // to handle.
        newDrawWithTicket(no - 1, 2,
                game('m', w1[0], w1[1], w1[2], w1[3], w1[4], w1[5]),      // 1등
                game('m', o1[0], w1[1], w1[2], w1[3], w1[4], w1[5]),      // 3등
                "n000000000000", "n000000000000", "n000000000000");
        newDrawWithTicket(no, 2,
                game('m', w[0], w[1], w[2], w[3], w[4], o[0]),            // 3등
                game('q', w[0], w[1], w[2], o[0], o[1], o[2]),            // 5등
                "n000000000000", "n000000000000", "n000000000000");

        assertTrue(runJob());
        idle();

        Notification n = shadowOf(notifications()).getNotification(MyData.NotificationManagerNumber);
        // The 1등 and 3등 of the no - 1 ticket are left out of the line for no.
        assertEquals(no + "회: 1등:0개 / 2등:0개 / 3등:1개 / 4등:0개 / 5등:1개", shadowOf(n).getContentText().toString());
    }

    @Test
    public void jobDoesNothingWhenAllDrawsAreStoredOrThereIsNoNetwork() throws Exception {
        launch();
        // Right after launch every draw is already stored, so the job returns false at once.
        assertFalse(runJob());

        activity.database.db.execSQL("delete from " + MyDatabase.TABLE_MYHISTORY + " where no=?", new Object[]{server.latestNo()});
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the mobile network disconnected, the job returns false even though the newest draw
        // is missing again.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(runJob());
        idle();
        // Neither call posts a notification.
        assertEquals(0, shadowOf(notifications()).size());
    }
}
