package com.jalmerex.jalmerex_lottorandompick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command, left out of `mvn -B test`: runs the app in its host, Robolectric, against the
 * result server stand-in, and saves a screenshot of the window to target/tabN.png.
 * mvn -B test -Dtest=StartApp [-Dtab=N] (N = 1..7, default 1)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        launch();
        // The tab comes from -Dtab and defaults to 1, which is already open after launch.
        int tab = Integer.getInteger("tab", 1);
        if (tab != 1) openTab(tab);
        View v = activity.getWindow().getDecorView();
        // The decor view draws real pixels only because of the NATIVE graphics mode.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/tab" + tab + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
