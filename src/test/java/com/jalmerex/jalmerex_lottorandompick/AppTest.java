package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

import lottoserver.LottoResultServer;

/** Test base: the result server stand-in, the app started through MainActivity, and waiting. */
public abstract class AppTest {
    protected LottoResultServer server;
    protected MainActivity activity;
    private TimeZone zone;

    /** The app counts rounds from MyData.StartDateStr in the phone's time zone: Korea's, as the server's draws. */
    @Before
    public void startServer() throws Exception {
        // Saves the JVM-wide default zone so stopServer can restore it; without that, Seoul time
        // would leak into every later test in the same JVM.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        server = new LottoResultServer(645);
        server.start();
        // Must be set before launch(), because launching starts the first downloads from this URL.
        MyData.LottoResultUrl = server.resultUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** Starts the app as a user does and waits for the first downloads. */
    protected MainActivity launch() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected void openTab(int section) throws InterruptedException {
        ((LinearLayout) activity.findViewById(R.id.linearLayout_tabs)).getChildAt(section - 1).performClick();
        idle();
    }

    /** The child fragment shown in a tab under the given tag. */
    protected <T extends Fragment> T child(Class<? extends Fragment> tab, String tag) {
        // Tab fragments are looked up by their class's simple name as tag, so the app has to add
        // them under that tag.
        Fragment parent = activity.getSupportFragmentManager().findFragmentByTag(tab.getSimpleName());
        // Unchecked cast: a wrong T fails only at the caller's assignment. The result is null when
        // no child has that tag.
        return (T) parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** How many rows the app's database gives for sql. */
    protected int rows(String sql) {
        Cursor c = activity.database.rawQuery(sql);
        int n = c.getCount();
        c.close();
        return n;
    }

    protected void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper until the app's background threads are done (at most a minute). */
    protected static void idle() throws InterruptedException {
        // The minute is only a cap. If work is still running then, idle() returns anyway and the
        // test goes on with whatever state there is.
        long end = System.currentTimeMillis() + 60000;
        do {
            // Idling before the sleep lets posted work start its threads. Idling after it delivers
            // the results those threads posted back.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        } while (System.currentTimeMillis() < end && busy());
        // Runs callbacks that the last thread posted just as it finished.
        ShadowLooper.idleMainLooper();
    }

    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only MyHttpThread3 threads and the AsyncTask pool are waited for. Other background
            // work is not.
            if (t instanceof MyHttpThread3 && t.isAlive()) return true;
        }
        // getActiveCount counts tasks that are running, not ones still queued.
        return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
    }

    /** Presses 확인 in the latest dialog. */
    protected void confirm() throws InterruptedException {
        // Null when no dialog has been shown, which then fails with a NullPointerException.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
