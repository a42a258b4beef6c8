package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The Analysis tab's result view (pf8_webview_result): a WebView that shows the HTML reports.
 * The tab calls only loadDataWithBaseURL and scrollTo, both WebView's own; this class adds the
 * constructors the layout inflater uses.
 */
public class MyWebView extends WebView {
    /**
     * Inflating from a layout calls this two-argument constructor.
     */
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
