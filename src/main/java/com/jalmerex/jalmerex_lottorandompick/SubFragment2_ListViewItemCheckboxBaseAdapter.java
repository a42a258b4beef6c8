/*
 * Feeds SubFragment2_ListViewItemDTO items to a list view, one row per item. Each row shows a
 * checkbox, the round text, HTML-formatted game text, an image and the URL text. getView inflates
 * a row only when no recycled view is passed in. It caches the row's child views in a
 * SubFragment2_ListViewItemViewHolder kept as the view's tag, then copies the item's fields into
 * them.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SubFragment2_ListViewItemCheckboxBaseAdapter extends BaseAdapter{

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it change what
     * later rows show.
     */
    private List<SubFragment2_ListViewItemDTO> listViewItemDtoList = null;
    private Context ctx = null;

    public SubFragment2_ListViewItemCheckboxBaseAdapter(Context ctx, List<SubFragment2_ListViewItemDTO> listViewItemDtoList){
        this.ctx = ctx;
        this.listViewItemDtoList = listViewItemDtoList;
    }

    /**
     * @return int : number of items
     */
    @Override
    public int getCount() {
        // A null list gives zero rows.
        if( listViewItemDtoList !=null ){ return listViewItemDtoList.size(); }
        else { return 0; }
    }

    /**
     * @param itemIndex
     * index of the item<br>
     *
     * @return Object
     * the item, or null without a list<br>
     */
    @Override
    public Object getItem(int itemIndex) {
        if( listViewItemDtoList !=null ){ return listViewItemDtoList.get(itemIndex); }
        else { return null; }
    }

    /**
     * @param itemIndex
     * index of the item<br>
     *
     * @return long
     * itemIndex<br>
     */
    @Override
    public long getItemId(int itemIndex) {
        // The row position doubles as its id.
        return itemIndex;
    }

    /**
     * Binds the item at itemIndex to a row view, reusing cvIn when given.
     * @param itemIndex
     * index of the item<br>
     * @param cvIn
     * ConvertView<br>
     * @return row View<br>
     */
    @Override
    public View getView(int itemIndex, View cvIn, ViewGroup parent) {

        SubFragment2_ListViewItemViewHolder viewHolder = null;

        // A recycled row already carries its holder as its tag, so no findViewById lookups are
        // repeated.
        if (cvIn != null){
            viewHolder = (SubFragment2_ListViewItemViewHolder)cvIn.getTag();
        } else {
            cvIn = View.inflate(ctx, R.layout.subfragment2_listviewitem, null);

            CheckBox itemCheckbox = (CheckBox)cvIn.findViewById(R.id.checkBox_001_sf2);
            TextView itemTextview_orderNum = (TextView)cvIn.findViewById(R.id.textView_orderNum_sf2);
            TextView itemTextview_lotto_a_to_e = (TextView)cvIn.findViewById(R.id.textView_lottoAtoE_sf2);
            ImageView itemImageView_lotto_a_to_e = (ImageView)cvIn.findViewById(R.id.imageView_lottoAtoE_sf2);
            TextView itemTextview_lotto_qrcode_url = (TextView)cvIn.findViewById(R.id.textView_lottoQRcodeURL_sf2);

            viewHolder = new SubFragment2_ListViewItemViewHolder(cvIn);

            viewHolder.setItemCheckbox(itemCheckbox);
            viewHolder.setItemTextViewOrderNum(itemTextview_orderNum);
            viewHolder.setItemTextViewLottoAtoE(itemTextview_lotto_a_to_e);
            viewHolder.setItemImageViewLottoAtoE(itemImageView_lotto_a_to_e);
            viewHolder.setItemTextViewLottoQRcodeURL(itemTextview_lotto_qrcode_url);

            cvIn.setTag(viewHolder);
        }

        // Reads the list directly; getView is only reached for positions below getCount.
        SubFragment2_ListViewItemDTO listViewItem = listViewItemDtoList.get(itemIndex);

        viewHolder.getItemCheckbox().setChecked(listViewItem.isChecked());
        viewHolder.getItemTextViewOrderNum().setText(listViewItem.getOrderNumText());
        // The game text is parsed as HTML, so markup in it is rendered.
        viewHolder.getItemTextViewLottoAtoE().setText(Html.fromHtml(listViewItem.getLottoAtoEText()));
        viewHolder.getItemImageViewLottoAtoE().setImageBitmap(listViewItem.getLottoAtoEBitmap());
        viewHolder.getItemTextViewLottoQRcodeURL().setText(listViewItem.getLottoQRcodeURLText());

        return cvIn;
    }
}
