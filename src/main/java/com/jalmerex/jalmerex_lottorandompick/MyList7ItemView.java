/*
 * Shows one MyList7Item as a row of four text views; setContents puts slot 0 in as plain text and
 * slots 1 to 3 as HTML.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyList7ItemView extends LinearLayout {
    private Context mContext;
    private TextView textView7OrderNum;
    private TextView textView7HoiNum;
    private TextView textView7LottoNum;
    private TextView textView7Result;


    public MyList7ItemView(Context context) {
        super(context);
        mContext = context;

        // inflate init
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The inflated layout becomes this LinearLayout's children, so the four findViewById
        // lookups below search it.
        inflater.inflate(R.layout.mylist7item, this, true);

        textView7OrderNum = (TextView) findViewById(R.id.textView7OrderNum);
        textView7HoiNum = (TextView) findViewById(R.id.textView7HoiNum);
        textView7LottoNum = (TextView) findViewById(R.id.textView7LottoNum);
        textView7Result = (TextView) findViewById(R.id.textView7Result);
    }

    /**
     * Index 0 is plain text and indexes 1 to 3 go through Html.fromHtml, so markup in those three
     * strings is rendered; any other index throws IllegalArgumentException.
     */
    public void setContents(int index, String data) {
        if (index == 0) {
            textView7OrderNum.setText(data);
        } else if (index == 1) {
            textView7HoiNum.setText(Html.fromHtml(data));
        } else if (index == 2) {
            textView7LottoNum.setText(Html.fromHtml(data));
        } else if (index == 3) {
            textView7Result.setText(Html.fromHtml(data));
        } else {
            throw new IllegalArgumentException();
        }
    }

}
