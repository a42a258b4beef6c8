/*
 * Robolectric tests for QR scanning in tab 4 and behind tab 1's QR button, driven by QR images
 * that the test writes itself. show encodes each string with ZXing into a black-and-white bitmap,
 * saves it as a numbered PNG in a temporary folder and points
 * BarCodeScannerFragment.FRAMES_PROPERTY at that folder; every test calls it before opening the
 * screen. Each test then opens the screen and checks three things: the saved ticket rows through
 * rows(), which beep the SoundPool played, and the text the screen lists. clearFrames removes the
 * property after each test.
 */
package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welcu.android.zxingfragmentlib.BarCodeScannerFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** QR scanning: tab 4 (PlaceholderFragmentQrcode) and tab 1's QR button (SubFragmentQrcode). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrcodeTest extends AppTest {
    /**
     * Per-test folder that holds the frames; the JUnit rule deletes it after each test.
     */
    @Rule public TemporaryFolder frames = new TemporaryFolder();
    /**
     * Counter for frame file names. It carries across show calls within one test, so later frames
     * never overwrite earlier ones: two calls of one code each give frame000.png and frame001.png.
     */
    private int frameNo;

    @After
    public void clearFrames() {
        // System properties are JVM-wide, so without this the next test would still point at a
        // folder JUnit has already deleted.
        System.clearProperty(BarCodeScannerFragment.FRAMES_PROPERTY);
    }

    /** A ticket address as MyData.MyRegx reads it: games m and q, three empty slots. */
    private static String ticket(int round, String first) {
        // Round is zero-padded to four digits (round 7 gives 0007), followed by the given game
        // such as m010203040506, the fixed second game q111213141516, three empty n slots and a
        // ten-digit tail. That is two real games, which is why saved rows show a game count of 2.
        return "http://m.dhlottery.co.kr/?v=" + String.format("%04d", round) + first + "q111213141516"
                + "n000000000000n000000000000n000000000000" + "0123456789";
    }

    /** Puts the codes in front of the "camera": one QR PNG frame each, in the folder it reads. */
    private void show(String... codes) throws Exception {
        for (String code : codes) {
            // ZXing scales the modules up to 240x240, and the bitmap below takes the matrix's own
            // width and height.
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            // Copies the matrix pixel by pixel: set bits become black and clear ones white.
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            // Names are zero-padded to three digits, so sorting them by name keeps the order the
            // codes were shown in.
            try (FileOutputStream out = new FileOutputStream(new File(frames.getRoot(), String.format("frame%03d.png", frameNo++)))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Set after all frames are written, and on every call; it points at the same folder each
        // time.
        System.setProperty(BarCodeScannerFragment.FRAMES_PROPERTY, frames.getRoot().getPath());
    }

    /**
     * Dumps MYLOTTO as one no,gamecount,url line per row in rno order, or an empty string when
     * nothing is saved; tests compare the whole text.
     */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        Cursor c = activity.database.rawQuery("SELECT no, gamecount, url FROM " + MyDatabase.TABLE_MYLOTTO + " order by rno");
        while (c.moveToNext()) sb.append(c.getInt(0)).append(',').append(c.getInt(1)).append(',').append(c.getString(2)).append('\n');
        c.close();
        return sb.toString();
    }

    /**
     * The assertions that follow expect the scans of the shown frames to be finished by the time
     * this returns.
     */
    private PlaceholderFragmentQrcode openQrTab() throws Exception {
        launch();
        openTab(4);
        return (PlaceholderFragmentQrcode) activity.getSupportFragmentManager().findFragmentByTag("PlaceholderFragmentQrcode");
    }

    private SubFragmentQrcode openQrButton() throws Exception {
        launch();
        // The QR button lives on SubFragment1 inside tab 1; the scanner then opens as
        // SubFragmentQrcode under the same parent.
        click(child(PlaceholderFragment1.class, "SubFragment1").getView(), R.id.button_qrcode_sf1);
        return child(PlaceholderFragment1.class, "SubFragmentQrcode");
    }

    /**
     * Asks Robolectric's SoundPool shadow whether that raw resource was played; in these tests
     * beep_24 follows a saved ticket and beep_10 a rejected code.
     */
    private static boolean played(SoundPool pool, int res) {
        return shadowOf(pool).wasResourcePlayed(res);
    }

    /**
     * Reads the torch state from the scanner view's background colour, which the flash tests
     * compare before and after pressing; the cast expects that background to be a ColorDrawable.
     */
    private static int torchColor(BarCodeScannerFragment scanner) {
        return ((ColorDrawable) scanner.getView().getBackground()).getColor();
    }

    // ---- tab 4 "QR 스캔"

    @Test
    public void tabSavesAScannedTicketOnceAndListsIt() throws Exception {
        int round = server.latestNo();
        show(ticket(round, "m010203040506"));
        PlaceholderFragmentQrcode tab = openQrTab();

        // The scan is saved exactly once as round,2,url: two games, because ticket always adds the
        // q game.
        assertEquals(round + ",2," + ticket(round, "m010203040506") + "\n", rows());
        assertTrue(played(tab.soundPool, R.raw.beep_24));
        assertFalse(played(tab.soundPool, R.raw.beep_10));
        assertEquals(ticket(round, "m010203040506"), ((TextView) tab.getView().findViewById(R.id.textViewInfo)).getText().toString());
    }

    @Test
    public void tabStoresATicketSeenAgainOnlyOnce() throws Exception {
        int round = server.latestNo();
        // Two tickets for different rounds, with the first shown again after the second, so the
        // repeat comes later in the stream.
        String a = ticket(round, "m010203040506"), b = ticket(round - 1, "m010203040507");
        show(a, b, a);
        openQrTab();

        // Rows keep the order in which each code was first seen, and the repeat adds nothing.
        assertEquals(round + ",2," + a + "\n" + (round - 1) + ",2," + b + "\n", rows());
    }

    @Test
    public void tabRejectsACodeThatIsNoTicket() throws Exception {
        // The round is not zero-padded and the address stops after one game, so it does not match
        // the ticket form and nothing is stored.
        show("http://m.dhlottery.co.kr/?v=" + server.latestNo() + "m010203040506");
        PlaceholderFragmentQrcode tab = openQrTab();

        assertEquals("", rows());
        assertTrue(played(tab.soundPool, R.raw.beep_10));
        assertFalse(played(tab.soundPool, R.raw.beep_24));
        // A rejected code leaves the info text empty.
        assertEquals("", ((TextView) tab.getView().findViewById(R.id.textViewInfo)).getText().toString());
    }

    @Test
    public void tabListsOnlyTheLastFiveScans() throws Exception {
        String[] codes = new String[6];
        // Rounds run from latest down to latest-5 and first games end in 10 to 15, so all six
        // codes differ.
        for (int i = 0; i < 6; i++) codes[i] = ticket(server.latestNo() - i, "m0102030405" + (10 + i));
        show(codes);
        PlaceholderFragmentQrcode tab = openQrTab();

        // All six scans are stored, even though only five are listed.
        assertEquals(6, rows().split("\n").length);
        // Dropping the first code and its newline from the joined list leaves exactly the last
        // five codes, one per line, which the info text must show.
        assertEquals(String.join("\n", codes).substring(codes[0].length() + 1),
                ((TextView) tab.getView().findViewById(R.id.textViewInfo)).getText().toString());
    }

    @Test
    public void tabFlashTogglesTheTorch() throws Exception {
        PlaceholderFragmentQrcode tab = openQrTab();
        // The scanner sits in the tab's child fragment manager under this tag.
        BarCodeScannerFragment scanner = (BarCodeScannerFragment) tab.getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
        int off = torchColor(scanner);

        click(tab.getView(), R.id.button_flash);
        int on = torchColor(scanner);
        click(tab.getView(), R.id.button_flash);
        // One press changes the colour and a second brings the starting colour back, so the button
        // toggles rather than only switching on.
        assertTrue(on != off);
        assertEquals(off, torchColor(scanner));
    }

    // ---- tab 1, QR button

    @Test
    public void qrButtonSavesATicketAndBackCountsIt() throws Exception {
        int round = server.latestNo();
        show(ticket(round, "s010203040506"));
        SubFragmentQrcode qr = openQrButton();

        // As on tab 4: one row with game count 2, for the s game plus the fixed q game.
        assertEquals(round + ",2," + ticket(round, "s010203040506") + "\n", rows());
        assertTrue(played(qr.soundPool, R.raw.beep_24));
        // Here the message lists each saved code followed by a newline.
        assertEquals(ticket(round, "s010203040506") + "\n", ((TextView) qr.getView().findViewById(R.id.textView_scan_msg_sfq)).getText().toString());

        click(qr.getView(), R.id.button_back_sfq);
        View sf1 = child(PlaceholderFragment1.class, "SubFragment1").getView();
        // Back returns to SubFragment1, whose total now counts the two saved games.
        assertEquals("(합계:2)", ((TextView) sf1.findViewById(R.id.textView_myLottoTotal_sf1)).getText().toString());
        ListView list = sf1.findViewById(R.id.listView_001_sf1);
        // Row 0 of the list is the coming draw, so round r sits at latest + 1 - r; the scanned
        // round is the latest, giving row 1.
        int position = server.latestNo() + 1 - round;
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(round + "회:", ((TextView) row.findViewById(R.id.textView_orderNum_sf1)).getText().toString().trim());
        assertEquals("(2개)", ((TextView) row.findViewById(R.id.textView_myLottoCount_sf1)).getText().toString());
    }

    @Test
    public void qrButtonRejectsACodeThatIsNoTicket() throws Exception {
        // Plain text that is no ticket address: only the error beep plays and nothing is stored.
        show("로또 아님");
        SubFragmentQrcode qr = openQrButton();

        assertEquals("", rows());
        assertTrue(played(qr.soundPool, R.raw.beep_10));
        assertFalse(played(qr.soundPool, R.raw.beep_24));
    }

    @Test
    public void qrButtonSavesAndListsARepeatedScanOnce() throws Exception {
        // The same ticket twice in a row still gives one row and one line in the scan message.
        show(ticket(server.latestNo(), "m010203040506"), ticket(server.latestNo(), "m010203040506"));
        SubFragmentQrcode qr = openQrButton();

        assertEquals(1, rows().split("\n").length);
        assertEquals(ticket(server.latestNo(), "m010203040506") + "\n", ((TextView) qr.getView().findViewById(R.id.textView_scan_msg_sfq)).getText().toString());
    }

    @Test
    public void qrButtonFlashTogglesTheTorch() throws Exception {
        SubFragmentQrcode qr = openQrButton();
        BarCodeScannerFragment scanner = (BarCodeScannerFragment) qr.getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
        int off = torchColor(scanner);

        click(qr.getView(), R.id.button_flash_sfq);
        int on = torchColor(scanner);
        click(qr.getView(), R.id.button_flash_sfq);
        assertTrue(on != off);
        assertEquals(off, torchColor(scanner));
    }
}
