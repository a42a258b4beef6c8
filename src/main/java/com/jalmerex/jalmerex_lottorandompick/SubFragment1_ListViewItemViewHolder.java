/*
 * Caches the views of one win-list row, so the list adapter looks them up once when the row is
 * inflated and afterwards only rebinds data into them when the row is reused. The adapter builds
 * it around the inflated row, fills each widget field through the setters and stores it as the
 * row's tag. On later calls it reads the holder back from that tag. It extends the RecyclerView
 * holder, but in the adapter shown here it serves as a ListView row tag.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SubFragment1_ListViewItemViewHolder extends RecyclerView.ViewHolder {
    //항목 뷰내에 각 구성 요소를 저장할 수 있는 ViewHolder 클래스를 만든다.
    private TextView     itemTextViewOrderNum                     = null;
    private TextView     itemTextViewWinLotto                     = null;
    private TextView     itemTextViewMyLottoCount                 = null;
    private TextView     itemTextViewWinDateAndResult             = null;
    private LinearLayout  itemLinearLayoutWinMoneyInfo            = null;
    private ImageView    itemImageViewWinMoneyInfo                = null;
    private TextView     itemTextViewWinMoneyInfo                 = null;



    /**
     * Passes the row view to the RecyclerView holder base, which keeps it as itemView; the widget
     * fields are not filled here.
     */
    public SubFragment1_ListViewItemViewHolder(View itemView) {
        super(itemView);
    }



    public TextView getItemTextViewOrderNum() {
        return itemTextViewOrderNum;
    }

    public void setItemTextViewOrderNum(TextView itemTextViewOrderNum) {
        this.itemTextViewOrderNum = itemTextViewOrderNum;
    }

    public TextView getItemTextViewWinLotto() {
        return itemTextViewWinLotto;
    }

    public void setItemTextViewWinLotto(TextView itemTextViewWinLotto) {
        this.itemTextViewWinLotto = itemTextViewWinLotto;
    }

    public TextView getItemTextViewMyLottoCount() {
        return itemTextViewMyLottoCount;
    }

    public void setItemTextViewMyLottoCount(TextView itemTextViewVisitedTime) {
        this.itemTextViewMyLottoCount = itemTextViewVisitedTime;
    }

    public TextView getItemTextViewWinDateAndResult() {
        return itemTextViewWinDateAndResult;
    }

    public void setItemTextViewWinDateAndResult(TextView itemTextViewWinDateAndResult) {
        this.itemTextViewWinDateAndResult = itemTextViewWinDateAndResult;
    }

    public LinearLayout getItemLinearLayoutWinMoneyInfo() {
        return itemLinearLayoutWinMoneyInfo;
    }

    public void setItemLinearLayoutWinMoneyInfo(LinearLayout itemLinearLayoutWinMoneyInfo) {
        this.itemLinearLayoutWinMoneyInfo = itemLinearLayoutWinMoneyInfo;
    }

    public ImageView getItemImageViewWinMoneyInfo() {
        return itemImageViewWinMoneyInfo;
    }

    public void setItemImageViewWinMoneyInfo(ImageView itemImageViewWinMoneyInfo) {
        this.itemImageViewWinMoneyInfo = itemImageViewWinMoneyInfo;
    }

    public TextView getItemTextViewWinMoneyInfo() {
        return itemTextViewWinMoneyInfo;
    }

    public void setItemTextViewWinMoneyInfo(TextView itemTextViewWinMoneyInfo) {
        this.itemTextViewWinMoneyInfo = itemTextViewWinMoneyInfo;
    }


    /**
     * Applies the alignment directly to the stored money-info text view instead of keeping it. For
     * that reason setItemTextViewWinMoneyInfo must run first, or this throws a
     * NullPointerException, and each later bind overrides it with the row's own alignment.
     */
    public void setItemTextViewWinMoneyInfoAlignment(int winMoneyInfoTextAlignment) {
        this.itemTextViewWinMoneyInfo.setTextAlignment(winMoneyInfoTextAlignment);
    }

    /**
     * Follows the same order rule as the alignment setter, and the size set here lasts only until
     * the first bind replaces it with the row's own size.
     */
    public void setItemTextViewWinMoneyInfoTextSize(float winMoneyInfoTextSize) {
        this.itemTextViewWinMoneyInfo.setTextSize(winMoneyInfoTextSize);
    }
}
