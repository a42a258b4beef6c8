/*
 * Holds the display values for one row of the winning-information list, and the list adapter reads
 * each getter while binding a new or reused row view. Every field starts with a default, so a row
 * whose setters were never called shows empty text, a hidden money-info block, no image, centered
 * alignment and a text size of 12.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.graphics.Bitmap;
import android.view.View;

public class SubFragment1_ListViewItemDTO {
    //해당 클래스는 항목의 내용을 저장한다.
    private String                  orderNumText                 = "";
    private String                  winLottoText                 = "";
    private String                  myLottoCountText             = "";
    /**
     * The adapter passes this through Html.fromHtml before display, so it may carry HTML markup;
     * the empty default shows nothing.
     */
    private String                  winDateAndResultText         = "";
    /**
     * When false, the adapter sets the money-info block to GONE, so it takes no space in the row;
     * when true, it sets it to VISIBLE.
     */
    private boolean                 showWinMoneyInfo             = false;
    /**
     * Null by default, and the adapter hands it straight to setImageBitmap, which leaves the image
     * empty; because rows are reused, this also clears a bitmap left by an earlier row.
     */
    private Bitmap                  winMoneyInfoBitmap           = null;
    private String                  winMoneyInfoText             = "";
    /**
     * Applied to the money-info text on every bind, replacing the alignment the holder copied from
     * the layout.
     */
    private int                     winMoneyInfoTextAlignment    = View.TEXT_ALIGNMENT_CENTER;
    /**
     * Given to TextView.setTextSize(float), which reads the number in scaled pixels.
     */
    private float                   winMoneyInfoTextSize         = 12f;
    private int                         DBno                           = 0;



    public String getOrderNumText() {
        return orderNumText;
    }
    public void setOrderNumText(String orderNumText) {
        this.orderNumText = orderNumText;
    }
    public String getWinLottoText() {
        return winLottoText;
    }
    public void setWinLottoText(String winLottoText) {
        this.winLottoText = winLottoText;
    }
    public String getMyLottoCountText() {
        return myLottoCountText;
    }
    public void setMyLottoCountText(String myLottoCountText) {
        this.myLottoCountText = myLottoCountText;
    }

    public String getWinDateAndResultText() {
        return winDateAndResultText;
    }
    public void setWinDateAndResultText(String winDateAndResultText) {
        this.winDateAndResultText = winDateAndResultText;
    }
    public boolean isShowWinMoneyInfo() {
        return showWinMoneyInfo;
    }
    public void setShowWinMoneyInfo(boolean showWinMoneyInfo) {
        this.showWinMoneyInfo = showWinMoneyInfo;
    }



    public Bitmap getWinMoneyInfoBitmap() {
        return winMoneyInfoBitmap;
    }
    public void setWinMoneyInfoBitmap(Bitmap winMoneyInfoBitmap) {
        this.winMoneyInfoBitmap = winMoneyInfoBitmap;
    }

    public String getWinMoneyInfoText() {
        return winMoneyInfoText;
    }
    public void setWinMoneyInfoText(String winMoneyInfoText) {
        this.winMoneyInfoText = winMoneyInfoText;
    }
    public int getWinMoneyInfoTextAlignment() {
        return winMoneyInfoTextAlignment;
    }
    public void setWinMoneyInfoTextAlignment(int winMoneyInfoTextAlignment) {
        this.winMoneyInfoTextAlignment = winMoneyInfoTextAlignment;
    }
    public float getWinMoneyInfoTextSize() {
        return winMoneyInfoTextSize;
    }
    public void setWinMoneyInfoTextSize(float winMoneyInfoTextSize) {
        this.winMoneyInfoTextSize = winMoneyInfoTextSize;
    }

    public int getDBno() {
        return DBno;
    }

    public void setDBno(int DBno) {
        this.DBno = DBno;
    }
}
