package com.jalmerex.jalmerex_lottorandompick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Tab2Test extends AppTest {

    private SubFragment3 grid() {
        return child(PlaceholderFragment2.class, "SubFragment3");
    }

    /** Taps number n (1..45) on the grid. */
    private void tap(int n) throws InterruptedException {
        ((ViewGroup) grid().getView().findViewById(R.id.layout_temp)).findViewById(n - 1).performClick();
        idle();
    }

    private String info(SubFragment3 f) {
        return Shadows.shadowOf(((BitmapDrawable) f.lottoInfo01_iv.getDrawable()).getBitmap()).getDescription();
    }

    @Test
    public void makeAllListsTheCombinations() throws Exception {
        launch();
        openTab(2);
        for (int n : new int[]{1, 2, 3, 4, 5, 6, 7}) tap(n);
        tap(7);
        System.out.println("INFO=" + info(grid()));
        click(grid().getView(), R.id.buttonMakeAll);
        SubFragmentJohapResult_L result = child(PlaceholderFragment2.class, "SubFragmentJohapResult_L");
        assertNotNull(result);
        View root = result.getView();
        assertEquals("완전조합 (6개)", ((TextView) root.findViewById(R.id.textView4Title)).getText().toString());
        ListView list = root.findViewById(R.id.listView4Result);
        assertEquals(6, list.getAdapter().getCount());
    }
}
