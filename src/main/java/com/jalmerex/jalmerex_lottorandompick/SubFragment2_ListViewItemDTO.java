/*
 * Holds the display state of one saved-game row for SubFragment2_ListViewItemCheckboxBaseAdapter:
 * checkbox state, round, game and URL texts, a bitmap, and DBrno, which getView does not display.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.graphics.Bitmap;

public class SubFragment2_ListViewItemDTO {
    /**
     * Data Transfer Object (DTO)
     */

    private boolean checked = false;
    private String orderNumText = "";
    private String lottoAtoEText = "";
    /**
     * Null until set; the adapter passes it to setImageBitmap as it stands.
     */
    private Bitmap lottoAtoEBitmap = null;
    private String lottoQRcodeURLText = "";
    /**
     * Stays 0 until setDBrno is called.
     */
    private int DBrno = 0; // rno

    public boolean isChecked(){ return checked; }

    public void setChecked(boolean bl){ checked = bl; }

    public String getOrderNumText(){ return orderNumText; }

    public void setOrderNumText(String text){ orderNumText = text; }

    public String getLottoAtoEText(){ return lottoAtoEText; }

    public void setLottoAtoEText(String text){ lottoAtoEText = text; }

    public Bitmap getLottoAtoEBitmap(){ return lottoAtoEBitmap; }

    public void setLottoAtoEBitmap(Bitmap bitmap){ lottoAtoEBitmap = bitmap; }

    public String getLottoQRcodeURLText(){ return lottoQRcodeURLText; }

    public void setLottoQRcodeURLText(String text){ lottoQRcodeURLText = text; }

    public int getDBrno(){ return DBrno; }

    public void setDBrno(int rno){ DBrno = rno; }
}
