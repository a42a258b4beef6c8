/*
 * One list row inflated from R.layout.mylist1itemview straight into this LinearLayout, holding
 * four TextViews. setContents routes a string to a field by index 0 to 3: index 2 is parsed as
 * HTML and the others are shown as plain text. Any other index throws. textViewMyLotto is public
 * so that the adapter can tag it.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyList1ItemView extends LinearLayout {
    private Context mContext;
    private TextView textViewOrderLotto;
    private TextView textViewWinLotto;
    private TextView textViewWinDate;
    public TextView textViewMyLotto;

    public MyList1ItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout becomes this view's children, so the
        // findViewById lookups that follow search this row.
        inflater.inflate(R.layout.mylist1itemview, this, true);
        textViewOrderLotto = (TextView)findViewById(R.id.textViewOrderLotto);
        textViewWinLotto = (TextView)findViewById(R.id.textViewWinLotto);
        textViewWinDate = (TextView)findViewById(R.id.textViewWinDate);
        textViewMyLotto = (TextView)findViewById(R.id.textViewMyLotto);
    }

    public void setContents(int index, String data) {
        if (index == 0) {
            textViewOrderLotto.setText(data);
        } else if (index == 1) {
            textViewWinLotto.setText(data);
        } else if (index == 2) {
            textViewWinDate.setText(Html.fromHtml(data)); //html자체를 읽고 처리해주는 것은 이 부분임
        } else if (index == 3) {
            textViewMyLotto.setText(data);
        } else {
            throw new IllegalArgumentException();
        }
    }
}
