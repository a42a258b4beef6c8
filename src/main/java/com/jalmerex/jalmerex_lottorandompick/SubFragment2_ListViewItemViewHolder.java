/*
 * A RecyclerView row holder that keeps references to a row's checkbox, order-number text, A-to-E
 * text and image, and QR url text, exposed through plain getters and setters. The constructor only
 * hands itemView to the superclass, so whatever creates the holder has to find the child views and
 * call each setter before the matching getter returns anything but null.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SubFragment2_ListViewItemViewHolder extends RecyclerView.ViewHolder {
    private CheckBox itemCheckbox;
    private TextView itemTextViewOrderNum;
    private TextView itemTextViewLottoAtoE;
    private ImageView itemImageViewLottoAtoE;
    private TextView itemTextViewLottoQRcodeURL;
    /**
     * No child views are looked up here; all five fields stay null until their setters run.
     */
    public SubFragment2_ListViewItemViewHolder(View itemView) {
        super(itemView);
    }

    public CheckBox getItemCheckbox() {
        return itemCheckbox;
    }

    public void setItemCheckbox(CheckBox itemCheckbox) {
        this.itemCheckbox = itemCheckbox;
    }

    public TextView getItemTextViewOrderNum() {
        return itemTextViewOrderNum;
    }

    public void setItemTextViewOrderNum(TextView itemTextViewOrderNum) {
        this.itemTextViewOrderNum = itemTextViewOrderNum;
    }

    public TextView getItemTextViewLottoAtoE() {
        return itemTextViewLottoAtoE;
    }

    public void setItemTextViewLottoAtoE(TextView itemTextViewLottoAtoE) {
        this.itemTextViewLottoAtoE = itemTextViewLottoAtoE;
    }

    public ImageView getItemImageViewLottoAtoE() {
        return itemImageViewLottoAtoE;
    }

    public void setItemImageViewLottoAtoE(ImageView itemImageViewLottoAtoE) {
        this.itemImageViewLottoAtoE = itemImageViewLottoAtoE;
    }

    public TextView getItemTextViewLottoQRcodeURL() {
        return itemTextViewLottoQRcodeURL;
    }

    public void setItemTextViewLottoQRcodeURL(TextView itemTextViewLottoQRcodeURL) {
        this.itemTextViewLottoQRcodeURL = itemTextViewLottoQRcodeURL;
    }
}
