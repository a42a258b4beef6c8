/*
 * Holds references to the child views of one row for a RecyclerView list, exposed through getter
 * and setter pairs for a checkbox, three text views, two linear layouts and an image view. The
 * constructor only passes the row view to the base class and looks up no children, so each field
 * stays null until the code that builds the holder calls the matching setter. No other state is
 * kept, and no method depends on another.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SubFragmentJohapResult_ListViewItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only stores itemView in RecyclerView.ViewHolder, so every getter below returns null until
     * its setter has run.
     */
    public SubFragmentJohapResult_ListViewItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each field is filled only through its setter; the 02 fields are separate views from the
     * unsuffixed ones, so setting one does not set the other.
     */
    private CheckBox itemCheckbox;
    private TextView itemTextViewListOrderNum;
    private TextView itemTextViewLottoNum;
    private LinearLayout itemLinearLayoutLottoInfo;
    private LinearLayout itemLinearLayoutLottoInfo02;
    private ImageView itemImageViewLottoInfo;
    private TextView itemTextViewLottoInfo;
    private TextView itemTextViewLottoInfo02;

    public CheckBox getItemCheckbox() {
        return itemCheckbox;
    }

    public void setItemCheckbox(CheckBox itemCheckbox) {
        this.itemCheckbox = itemCheckbox;
    }

    public TextView getItemTextViewListOrderNum() {
        return itemTextViewListOrderNum;
    }

    public void setItemTextViewListOrderNum(TextView itemTextViewListOrderNum) {
        this.itemTextViewListOrderNum = itemTextViewListOrderNum;
    }

    public TextView getItemTextViewLottoNum() {
        return itemTextViewLottoNum;
    }

    public void setItemTextViewLottoNum(TextView itemTextViewLottoNum) {
        this.itemTextViewLottoNum = itemTextViewLottoNum;
    }

    public LinearLayout getItemLinearLayoutLottoInfo() {
        return itemLinearLayoutLottoInfo;
    }

    public void setItemLinearLayoutLottoInfo(LinearLayout itemLinearLayoutLottoInfo) {
        this.itemLinearLayoutLottoInfo = itemLinearLayoutLottoInfo;
    }

    public LinearLayout getItemLinearLayoutLottoInfo02() {
        return itemLinearLayoutLottoInfo02;
    }

    public void setItemLinearLayoutLottoInfo02(LinearLayout itemLinearLayoutLottoInfo02) {
        this.itemLinearLayoutLottoInfo02 = itemLinearLayoutLottoInfo02;
    }

    public ImageView getItemImageViewLottoInfo() {
        return itemImageViewLottoInfo;
    }

    public void setItemImageViewLottoInfo(ImageView itemImageViewLottoInfo) {
        this.itemImageViewLottoInfo = itemImageViewLottoInfo;
    }

    public TextView getItemTextViewLottoInfo() {
        return itemTextViewLottoInfo;
    }

    public void setItemTextViewLottoInfo(TextView itemTextViewLottoInfo) {
        this.itemTextViewLottoInfo = itemTextViewLottoInfo;
    }

    public TextView getItemTextViewLottoInfo02() {
        return itemTextViewLottoInfo02;
    }

    public void setItemTextViewLottoInfo02(TextView itemTextViewLottoInfo02) {
        this.itemTextViewLottoInfo02 = itemTextViewLottoInfo02;
    }


}
