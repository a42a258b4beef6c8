/*
 * Row view for the load list. It inflates its layout into itself and wires the delete text view to
 * the load dialog's static click handler. setContents then renders a saved row as HTML text: the
 * name, followed by all 45 numbers coloured by their stored state.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

public class SubFragment3_Dialog_Load_ListItemView extends LinearLayout {

    private Context mContext;

    private TextView textView_name_value_sf3dl_listitemview;
    /**
     * Public so the adapter can tag it with the row's no for the delete handler.
     */
    public TextView textView_delete_sf3dl_listitemview;

    public SubFragment3_Dialog_Load_ListItemView(Context context) {
        super(context);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.subfragment3_dialog_load_listitemview, this, true);

        textView_name_value_sf3dl_listitemview = (TextView) findViewById(R.id.textView_name_value_sf3dl_listitemview);
        textView_delete_sf3dl_listitemview = (TextView) findViewById(R.id.textView_delete_sf3dl_listitemview);
        // Reads the static field at construction time, so the load dialog has to set it before any
        // row view is built.
        textView_delete_sf3dl_listitemview.setOnClickListener(SubFragment3_Dialog_Load.testClickListener);
    }

    /**
     * Only dataType 0 renders anything; 1 does nothing and any other value throws
     * IllegalArgumentException.
     */
    public void setContents(int dataType, String[] data) {
        switch (dataType) {
            case 0: {
                // Index i holds the state of number i+1; entries the JSON does not supply stay 0
                // and render grey.
                int[] selLottoState = new int[45];
                String tmpStrData = "";

                // An empty name shows a grey placeholder; otherwise the name is shown in
                // parentheses, followed by a line break.
                if (data[0].length() == 0) {
                    tmpStrData += "<font COLOR='#D3D3D3'>" + "(이름없음)" + "</font>" + "<br/>";
                }
                else {
                    tmpStrData += "<font COLOR='#000000'>" + "(" + data[0] + ")" + "</font>" + "<br/>";
                }

                try {
                    // Parses the value string written by the save dialog. On a parse error, only
                    // the entries read before the failure keep their state and the rest stay 0.
                    JSONArray jsonArray = new JSONArray(data[1]);
                    for(int i = 0; i < jsonArray.length(); i++) {
                        selLottoState[i] = jsonArray.getInt(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For example, state 1 at index 4 and state 2 at index 9 show 05 in black, 10 in
                // blue and every other number in grey, with grey commas between them and none
                // after 45.
                for (int i = 0; i < 45; i++) {
                    if (selLottoState[i] == 1) {
                        tmpStrData += "<font COLOR='#000000'>" + String.format("%02d", i+1) + "</font>";
                    }
                    else if (selLottoState[i] == 2) {
                        tmpStrData += "<font COLOR='#0000ff'>" + String.format("%02d", i+1) + "</font>";
                    }
                    else {
                        tmpStrData += "<font COLOR='#D3D3D3'>" + String.format("%02d", i+1) + "</font>";
                    }

                    if ( i < 44 )
                        tmpStrData += "<font COLOR='#D3D3D3'>" + ", " + "</font>";
                }
                textView_name_value_sf3dl_listitemview.setText(Html.fromHtml(tmpStrData));


            }

            // case 0 has no break, so after rendering it falls through to this break instead of
            // reaching default.
            case 1:
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

}
