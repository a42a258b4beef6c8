/*
 * Holds the state of one lotto result row: whether its checkbox is checked, the texts it shows,
 * whether its two info blocks are visible, and an image. The adapter reads these through the
 * getters on every bind. The text fields hold HTML, because the adapter passes all but the order
 * number through Html.fromHtml. orderNumLotto, DBrno and DBrno_sub are stored here but are not
 * read by the adapter's getView.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.graphics.Bitmap;

public class SubFragmentJohapResult_ListViewItemDTO {

    // Checkbox is selected or not.
    private boolean checked = false;

    /**
     * Shown as plain text, not HTML.
     */
    private String listOrderNumText = "";
    /**
     * Parsed as HTML by the adapter. Defaults to empty so fromHtml never gets null for a new item.
     */
    private String lottoNumText = "";
    /**
     * Carried with the item; the adapter's getView does not read it.
     */
    private int orderNumLotto = 0;
    private boolean showLottoInfo = false;
    private boolean showLottoInfo02 = false;
    /**
     * Null by default, which leaves the row's image empty.
     */
    private Bitmap lottoInfoBitmap = null;
    private String lottoInfoText = "";
    private String lottoInfoText02 = "";
    /**
     * Both default to 0; the adapter's getView reads neither of them.
     */
    private int DBrno = 0;
    private int DBrno_sub = 0;


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getListOrderNumText() {
        return listOrderNumText;
    }

    public void setListOrderNumText(String listOrderNumText) {
        this.listOrderNumText = listOrderNumText;
    }
    public String getLottoNumText() {
        return lottoNumText;
    }

    public void setLottoNumText(String lottoNumText) {
        this.lottoNumText = lottoNumText;
    }

    public int getOrderNumLotto() {
        return orderNumLotto;
    }

    public void setOrderNumLotto(int orderNumLotto) {
        this.orderNumLotto = orderNumLotto;
    }

    public boolean isShowLottoInfo() {
        return showLottoInfo;
    }

    public void setShowLottoInfo(boolean showLottoInfo) {
        this.showLottoInfo = showLottoInfo;
    }

    public boolean isShowLottoInfo02() {
        return showLottoInfo02;
    }

    public void setShowLottoInfo02(boolean showLottoInfo02) {
        this.showLottoInfo02 = showLottoInfo02;
    }

    public Bitmap getLottoInfoBitmap() {
        return lottoInfoBitmap;
    }

    public void setLottoInfoBitmap(Bitmap lottoInfoBitmap) {
        this.lottoInfoBitmap = lottoInfoBitmap;
    }

    public String getLottoInfoText() {
        return lottoInfoText;
    }

    public void setLottoInfoText(String lottoInfoText) {
        this.lottoInfoText = lottoInfoText;
    }

    public String getLottoInfoText02() {
        return lottoInfoText02;
    }

    public void setLottoInfoText02(String lottoInfoText02) {
        this.lottoInfoText02 = lottoInfoText02;
    }


    public int getDBrno() { return DBrno; }
    public void setDBrno(int DBrno) { this.DBrno = DBrno; }

    public int getDBrno_sub() { return DBrno_sub; }
    public void setDBrno_sub(int DBrno_sub) { this.DBrno_sub = DBrno_sub; }


}
