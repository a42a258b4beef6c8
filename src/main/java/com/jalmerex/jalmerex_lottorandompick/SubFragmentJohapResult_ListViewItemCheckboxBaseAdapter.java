/*
 * Binds a list of lotto result items to checkbox rows with the view-holder pattern. The first time
 * a row is built, its child views are looked up once and kept in a holder stored as the view's
 * tag; after that, reused views take the holder from the tag. Each bind copies every field of the
 * item into the row, because a reused view still shows whatever its previous item set.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Reads the item list given to the constructor directly, so changes to that list appear after the
 * next notify.
 */
public class SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter extends BaseAdapter {

    private List<SubFragmentJohapResult_ListViewItemDTO> listViewItemDtoList = null;
    private Context ctx = null;

    public SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter(Context ctx, List<SubFragmentJohapResult_ListViewItemDTO> listViewItemDtoList) {
        this.ctx = ctx;
        this.listViewItemDtoList = listViewItemDtoList;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so the list view never asks getView for a row.
        int ret = 0;
        if(listViewItemDtoList !=  null)
        {
            ret = listViewItemDtoList.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int itemIndex) {
        Object ret = null;
        // A null list answers null for any index instead of throwing.
        if(listViewItemDtoList !=  null)
        {
            ret = listViewItemDtoList.get(itemIndex);
        }
        return ret;
    }

    @Override
    public long getItemId(int itemIndex) {
        // The id is just the position.
        return itemIndex;
    }

    @Override
    public View getView(int itemIndex, View itemView, ViewGroup viewGroup) {

        SubFragmentJohapResult_ListViewItemViewHolder itemViewHolder;

        // Reuse the holder of a recycled view, otherwise inflate a new one.
        if (itemView != null) {
            itemViewHolder = (SubFragmentJohapResult_ListViewItemViewHolder) itemView.getTag();
        }
        else
        {

            itemView = View.inflate(ctx, R.layout.subfragmentjohapresult_listviewitem, null);

            CheckBox itemCheckbox = (CheckBox)itemView.findViewById(R.id.checkBox_001_sfjr);
            TextView itemTextViewListOrderNum = (TextView)itemView.findViewById(R.id.textView_listOrderNum_sfjr);
            TextView itemTextViewLottoNum = (TextView)itemView.findViewById(R.id.textView_lottoNum_sfjr);
            LinearLayout itemLinearLayoutLottoInfo = (LinearLayout) itemView.findViewById(R.id.linearLayout_lottoInfo_sfjr);
            ImageView itemImageViewLottoInfo = (ImageView)itemView.findViewById(R.id.imageView_lottoInfo_sfjr);
            TextView itemtTxtViewLottoInfo = (TextView)itemView.findViewById(R.id.textView_lottoInfo_sfjr);
            LinearLayout itemLinearLayoutLottoInfo02 = (LinearLayout) itemView.findViewById(R.id.linearLayout_lottoInfo02_sfjr);
            TextView itemtTxtViewLottoInfo02 = (TextView)itemView.findViewById(R.id.textView_lottoInfo02_sfjr);

            // The holder caches the child views so later binds skip findViewById.
            itemViewHolder = new SubFragmentJohapResult_ListViewItemViewHolder(itemView);

            itemViewHolder.setItemCheckbox(itemCheckbox);
            itemViewHolder.setItemTextViewListOrderNum(itemTextViewListOrderNum);
            itemViewHolder.setItemTextViewLottoNum(itemTextViewLottoNum);
            itemViewHolder.setItemLinearLayoutLottoInfo(itemLinearLayoutLottoInfo);
            itemViewHolder.setItemImageViewLottoInfo(itemImageViewLottoInfo);
            itemViewHolder.setItemTextViewLottoInfo(itemtTxtViewLottoInfo);
            itemViewHolder.setItemLinearLayoutLottoInfo02(itemLinearLayoutLottoInfo02);
            itemViewHolder.setItemTextViewLottoInfo02(itemtTxtViewLottoInfo02);

            // Stored as the tag so the reuse branch above can get the holder back.
            itemView.setTag(itemViewHolder);
        }

        // Reads the list directly; this is reached only when getCount is above 0, which means the
        // list is not null.
        SubFragmentJohapResult_ListViewItemDTO lottoDTO = listViewItemDtoList.get(itemIndex);

        itemViewHolder.getItemCheckbox().setChecked(lottoDTO.isChecked());
        itemViewHolder.getItemTextViewListOrderNum().setText(lottoDTO.getListOrderNumText());
        itemViewHolder.getItemTextViewLottoNum().setText(
                Html.fromHtml(lottoDTO.getLottoNumText())
        );
        // Visibility is set in both branches because a reused row may still show the previous
        // item's info block.
        if (lottoDTO.isShowLottoInfo()) {
            itemViewHolder.getItemLinearLayoutLottoInfo().setVisibility(LinearLayout.VISIBLE);
        } else {
            itemViewHolder.getItemLinearLayoutLottoInfo().setVisibility(LinearLayout.GONE);
        }
        // A null bitmap clears the image, so a reused row does not keep the previous item's
        // picture.
        itemViewHolder.getItemImageViewLottoInfo().setImageBitmap(lottoDTO.getLottoInfoBitmap());
        itemViewHolder.getItemTextViewLottoInfo().setText(
                Html.fromHtml(lottoDTO.getLottoInfoText())
        );
        if (lottoDTO.isShowLottoInfo02()) {
            itemViewHolder.getItemLinearLayoutLottoInfo02().setVisibility(LinearLayout.VISIBLE);
        } else {
            itemViewHolder.getItemLinearLayoutLottoInfo02().setVisibility(LinearLayout.GONE);
        }
        itemViewHolder.getItemTextViewLottoInfo02().setText(
                Html.fromHtml(lottoDTO.getLottoInfoText02())
        );

        return itemView;
    }

}
