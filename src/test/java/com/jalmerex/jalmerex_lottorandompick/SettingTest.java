/*
 * Exercises the Settings tab under Robolectric: the notification checkbox and its periodic job,
 * backup into four Downloads files that are then shared, restore from a picked file (including
 * unreadable or unsuitable ones), and settings that change other tabs. Each test calls launch()
 * and opens tab 7 before reaching the Settings views, because setting() and root() look up a
 * fragment that only exists once that tab has been shown. Tickets are inserted straight into the
 * database, and DownloadsProvider records every file the backup writes, so tests can read the text
 * back and hand its uris to restore.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import mediastore.DownloadsProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {
    static final String URL1 = "http://qr.lotto.example/?v=1100m010203040506s070809101112q131415161718n000000000000n0000000000001234567890";
    static final String URL2 = "http://qr.lotto.example/?v=1101q404142434445n000000000000n000000000000n000000000000n0000000000000987654321";
    /**
     * Listed in the order the backup inserts them, which test 102 checks; FILES[3], the main file,
     * is the one restore accepts.
     */
    static final String[] FILES = {"l_lottodata_url.txt", "l_lottodata_raw.txt", "l_lottodata_history.txt", "l_lottodata_main.txt"};

    private DownloadsProvider media;

    @Before
    public void mediaStore() {
        // Runs before each test, so every test gets a new provider with empty name, uri and file
        // lists.
        media = Robolectric.setupContentProvider(DownloadsProvider.class, MediaStore.AUTHORITY);
    }

    private void saveTicket(int no, int gamecount, String url) {
        // Inserts the row directly, bypassing the QR scanning screen, so a ticket exists without
        // any UI steps.
        activity.database.db.execSQL("insert into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values (?,?,?)",
                new Object[]{no, gamecount, url});
    }

    private PlaceholderFragmentSetting setting() {
        // Null until the Settings tab has been opened, which is why every root() call in this
        // class follows openTab(7).
        return (PlaceholderFragmentSetting) activity.getSupportFragmentManager().findFragmentByTag("PlaceholderFragmentSetting");
    }

    private View root() {
        return setting().getView();
    }

    private SharedPreferences prefs() {
        // Reads the same private preferences file the app writes, so tests can check what Settings
        // stored and seed values before a backup.
        return activity.getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
    }

    private String tab1Text(int id) {
        return ((TextView) child(PlaceholderFragment1.class, "SubFragment1").getView().findViewById(id)).getText().toString();
    }

    @Test
    public void notifyBoxSchedulesThePeriodicJobAndUncheckingCancelsIt() throws Exception {
        launch();
        openTab(7);
        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        click(root(), R.id.checkBoxNotify);
        openTab(1);
        openTab(7); // opening Settings again with notifications on schedules the same job again
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Only one job is pending because scheduling again with the same JOB_ID replaces the
        // earlier pending job instead of adding a second one.
        assertEquals(1, jobs.size());
        assertEquals(MainActivity.JOB_ID, jobs.get(0).getId());
        assertEquals(MyJobService.class.getName(), jobs.get(0).getService().getClassName());
        assertTrue(jobs.get(0).isPeriodic());

        click(root(), R.id.checkBoxNotify);
        assertEquals(0, scheduler.getAllPendingJobs().size());
        assertFalse(prefs().getBoolean("prefNotify", true));
    }

    @Test
    public void backupWritesTheFourFilesToDownloadsAndSharesThem() throws Exception {
        launch();
        saveTicket(1100, 3, URL1);
        saveTicket(1101, 1, "http://qr.lotto.example/?v=1101");
        openTab(7);
        click(root(), R.id.buttonBackup001_pf4);

        assertEquals(Arrays.asList(FILES), media.names);
        // The ticket saved second comes first in the address list, and the list ends with two
        // empty lines after the last address.
        assertEquals("http://qr.lotto.example/?v=1101\r\n" + URL1 + "\r\n\r\n\r\n", media.text(FILES[0]));
        // each game of an address that matches MyRegx is a line; an address that doesn't gives its round alone
        assertEquals("1101:\r\n1100:\r\n01,02,03,04,05,06\r\n07,08,09,10,11,12\r\n13,14,15,16,17,18\r\n"
                + "00,00,00,00,00,00\r\n00,00,00,00,00,00\r\n", media.text(FILES[1]));
        int latest = server.latestNo();
        int[] n = server.numbers(latest);
        // The history file opens with the latest draw in the form round, dot, six numbers, a slash
        // and the bonus number, e.g. "1100. 01,02,03,04,05,06/07" for round 1100.
        assertTrue(media.text(FILES[2]).startsWith(String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n",
                latest, n[0], n[1], n[2], n[3], n[4], n[5], n[6])));
        assertTrue(media.text(FILES[3]).startsWith("SharedPreferences:\r\n{"));

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The share intent carries every uri the backup inserted, in the same order as the four
        // files.
        assertEquals(media.uris, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void restoringThePickedBackupBringsTheTicketsBackToTab1() throws Exception {
        launch();
        saveTicket(1100, 3, URL1);
        saveTicket(1101, 1, URL2);
        openTab(7);
        click(root(), R.id.buttonBackup001_pf4);
        // Removes the tickets after the backup so that a total of 4 on tab 1 can only come from
        // the restore.
        activity.database.db.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);

        restoreFrom(media.uri(FILES[3]));

        openTab(1);
        // 4 is the sum of the game counts 3 and 1 of the two restored tickets.
        assertEquals("(합계:4)", tab1Text(R.id.textView_myLottoTotal_sf1));
    }

    /** Presses 데이터 복원 and picks uri in the chooser that it opens. */
    private void restoreFrom(Uri uri) throws InterruptedException {
        click(root(), R.id.buttonRestore001_pf4);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        while (picker.requestCode != 124) picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // Returns the uri as though the user had picked it, and idle() lets the app's result
        // handling finish before the assertions.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void aPickedFileThatCannotBeReadOrIsNoBackupLeavesTheTicketsAndSaysSo() throws Exception {
        launch();
        saveTicket(1100, 3, URL1);
        openTab(7);
        // Opening this path fails, so restore finds nothing to read and leaves the single ticket
        // untouched.
        restoreFrom(Uri.fromFile(new File("/nonexistent/l_lottodata_main.txt")));

        assertEquals(1, rows("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO));
        assertEquals("복원할 데이터가 없습니다.", ShadowToast.getTextOfLatestToast());

        click(root(), R.id.buttonBackup001_pf4);
        restoreFrom(media.uri(FILES[0])); // the address list, which has no section of the main file
        assertEquals(1, rows("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO));
        assertEquals("복원할 데이터가 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupOntoAFullStorageSharesNothing() throws Exception {
        launch();
        saveTicket(1100, 3, URL1);
        openTab(7);
        // Every write to an item now throws IOException, so the backup can't complete.
        media.full = true;
        click(root(), R.id.buttonBackup001_pf4);

        assertEquals("백업할 데이터가 없습니다.", ShadowToast.getTextOfLatestToast());
        // Drains all started activities and checks that none of them is the multi-file share.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_SEND_MULTIPLE, i.getAction());
        }
    }

    /** Names and confirms the save dialog that the button opened. */
    private void saveAs(int nameId, String name) throws InterruptedException {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(nameId)).setText(name);
        confirm();
    }

    @Test
    public void mainFileRestoresPreferencesTicketsSelectionsAndFilters() throws Exception {
        launch();
        saveTicket(1100, 3, URL1);
        openTab(2);
        View grid = child(PlaceholderFragment2.class, "SubFragment3").getView();
        ((ViewGroup) grid.findViewById(R.id.layout_temp)).findViewById(0).performClick(); // number 1
        click(grid, R.id.button_save_sf3);
        saveAs(R.id.editText_saveName_sf3ds, "내 선택");
        click(grid, R.id.button_filter_sf3);
        View filter = child(PlaceholderFragment2.class, "SubFragmentFilter").getView();
        click(filter, R.id.filter_checkBox_sum_sff);
        click(filter, R.id.button_save_sff);
        saveAs(R.id.editText_saveName_sffds, "필터");
        // Snapshots the saved selection and filter rows so they can be compared after the restore.
        String selection = rowText("SELECT no, name, value FROM " + MyDatabase.TABLE_MYSELECTION);
        String preset = rowText("SELECT no, name, value FROM " + MyDatabase.TABLE_MYFILTER);
        openTab(7);
        // Preferences are set just before the backup so that the main file carries these exact
        // values.
        prefs().edit().putString("prefLottoNumStateString", "1,0,2").putBoolean("prefFilterOnOff", true)
                .putInt("prefListPerPage", 300).commit();
        click(root(), R.id.buttonBackup001_pf4);
        prefs().edit().clear().commit();
        activity.database.db.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
        activity.database.db.execSQL("delete from " + MyDatabase.TABLE_MYFILTER);
        // A stray selection row is added after the backup; the later one-row check shows the
        // restore replaces the table's contents rather than appending to them.
        activity.database.db.execSQL("insert into " + MyDatabase.TABLE_MYSELECTION + " (name, value) values (?,?)", new Object[]{"old", "0"});

        // Calls the restore routine directly with the main file's uri, skipping the chooser that
        // restoreFrom drives.
        setting().myInput03_pf4(media.uri(FILES[3]));

        assertEquals("1,0,2", prefs().getString("prefLottoNumStateString", null));
        assertTrue(prefs().getBoolean("prefFilterOnOff", false));
        assertEquals(300, prefs().getInt("prefListPerPage", 0));
        Cursor c = activity.database.rawQuery("SELECT no, gamecount, url FROM " + MyDatabase.TABLE_MYLOTTO);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        assertEquals(1100, c.getInt(0));
        assertEquals(3, c.getInt(1));
        assertEquals(URL1, c.getString(2));
        c.close();
        assertEquals(selection, rowText("SELECT no, name, value FROM " + MyDatabase.TABLE_MYSELECTION));
        assertEquals(preset, rowText("SELECT no, name, value FROM " + MyDatabase.TABLE_MYFILTER));
    }

    /** The only row of the query, its columns joined by "|". */
    private String rowText(String sql) {
        Cursor c = activity.database.rawQuery(sql);
        // Fails the test unless the query returns exactly one row; column 0 is read as an int and
        // columns 1 and 2 as strings.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        String text = c.getInt(0) + "|" + c.getString(1) + "|" + c.getString(2);
        c.close();
        return text;
    }

    @Test
    public void listPerPageSetInSettingsChangesTheDrawPagesOfTab1() throws Exception {
        launch();
        int orders = server.latestNo() + 1; // the coming draw is listed too
        // Pages are the ceiling of orders over 100: for 1101 orders, (1101+99)/100 gives 12 pages.
        assertEquals("1 / " + (orders + 99) / 100, tab1Text(R.id.textView_page_sf1));
        openTab(7);
        // Each press adds 100 to the default of 100, so four presses reach the 500 the label
        // shows.
        for (int i = 0; i < 4; i++) click(root(), R.id.button_listPerPagePlus_pfsetting);
        assertEquals("페이지당 로또 번호 출력 개수: 500 개",
                ((TextView) root().findViewById(R.id.textView_listPerPage_pfsetting)).getText().toString());

        openTab(1);
        // The same 1101 orders now give (1101+499)/500 = 3 pages.
        assertEquals("1 / " + (orders + 499) / 500, tab1Text(R.id.textView_page_sf1));
    }

    @Test
    public void alternateResetEnablesTheResetAmountWhichIsStored() throws Exception {
        launch();
        openTab(7);
        SeekBar amount = root().findViewById(R.id.seekBarResetAmount);
        // With alternate reset off the amount slider is disabled and shows 45.
        assertFalse(amount.isEnabled());
        assertEquals(45, amount.getProgress());

        click(root(), R.id.checkBox_alterReset_pf4);
        assertTrue(amount.isEnabled());
        // Each minus press lowers the amount by 1, so three presses take 45 to 42.
        for (int i = 0; i < 3; i++) click(root(), R.id.buttonResetAmountMinus);
        assertTrue(prefs().getBoolean("prefAlterReset", false));
        assertEquals(42, prefs().getInt("prefResetAmount", 0));

        openTab(1);
        // Reopening the tab rebuilds the views from preferences, showing that the checkbox, the
        // amount and the enabled buttons are restored from storage.
        openTab(7);
        assertTrue(((CheckBox) root().findViewById(R.id.checkBox_alterReset_pf4)).isChecked());
        assertEquals(42, ((SeekBar) root().findViewById(R.id.seekBarResetAmount)).getProgress());
        assertTrue(root().findViewById(R.id.buttonResetAmountPlus).isEnabled());
    }
}
