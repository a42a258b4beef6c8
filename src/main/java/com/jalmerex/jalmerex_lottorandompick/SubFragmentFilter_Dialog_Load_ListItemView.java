/*
 * Builds one row of the load list from its layout and exposes the delete label so the adapter can
 * tag it with the row's id. The constructor attaches the dialog's static delete handler to that
 * label. setContents writes the name as HTML into the text view.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SubFragmentFilter_Dialog_Load_ListItemView extends LinearLayout  {

    private Context mContext;
    private TextView textView_name_value_sffdl_listitemview;
    public TextView textView_delete_sffdl_listitemview;

    public SubFragmentFilter_Dialog_Load_ListItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.subfragmentfilter_dialog_load_listitemview, this, true);

        textView_name_value_sffdl_listitemview = (TextView) findViewById(R.id.textView_name_value_sffdl_listitemview);
        textView_delete_sffdl_listitemview = (TextView) findViewById(R.id.textView_delete_sffdl_listitemview);
        // Reads the static field at construction time, so a recycled row keeps the handler that
        // was current when it was built.
        textView_delete_sffdl_listitemview.setOnClickListener(SubFragmentFilter_Dialog_Load.testClickListener);
    }

    /**
     * Only column 0 draws anything; 1 is accepted and ignored, and any other value throws
     * IllegalArgumentException.
     */
    public void setContents(int listItemCoordinate_x, String[] data) {
        switch (listItemCoordinate_x) {
            case 0:
                String itemText;
                // Puts a line break before and after the name and colours it black; data[1] is
                // never shown.
                itemText =  "" +
                        "<br/>" +
                        "<font COLOR='#000000'>"
                        + data[0]
                        + "</font><br/>"
                ;
                textView_name_value_sffdl_listitemview.setText(Html.fromHtml(itemText));
                break;
            case 1:
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

}
