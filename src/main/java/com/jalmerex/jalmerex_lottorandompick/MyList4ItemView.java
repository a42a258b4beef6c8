/*
 * Shows one MyList4Item as a row of two text views, the first plain and the second parsed as HTML,
 * filled slot by slot through setContents.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyList4ItemView extends LinearLayout {
    private Context mContext;
    private TextView textView4OrderNum;
    private TextView textView4LottoNum;

    public MyList4ItemView(Context context) {
        super(context);
        mContext = context;

        // inflate init
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaching the inflated layout to this LinearLayout lets findViewById below find its two
        // text views.
        inflater.inflate(R.layout.mylist4item, this, true);

        textView4OrderNum = (TextView) findViewById(R.id.textView4OrderNum);
        textView4LottoNum = (TextView) findViewById(R.id.textView4LottoNum);
    }

    /**
     * Index 0 sets plain text and index 1 HTML-rendered text; any other index throws
     * IllegalArgumentException, so callers must pass only 0 or 1.
     */
    public void setContents(int index, String data) {
        if (index == 0) {
            textView4OrderNum.setText(data);
        } else if (index == 1) {
            textView4LottoNum.setText(Html.fromHtml(data));
        } else {
            throw new IllegalArgumentException();
        }
    }

}
