/*
 * Holds one round row: an id and four display strings (order, winning numbers, date, QR number).
 * getData(int) returns null when there is no array or the index is past its end. compareTo is an
 * equality test, not an ordering: it returns 0 only when both arrays have the same length and
 * equal elements, and -1 otherwise.
 */
package com.jalmerex.jalmerex_lottorandompick;

public class MyList1Item {
    private String mId;  //회차수
    private String[] mData;  //순번,당첨번호,날짜,QR번호

    private boolean mSelectable = true;

    public MyList1Item(String itemId, String m_id, String winLotto, String winDate,  String myLotto) {
        mId = itemId;
        mData = new String[4];
        mData[0] = m_id;
        mData[1] = winLotto;
        mData[2] = winDate;
        mData[3] = myLotto;
    }

    public MyList1Item(String itemId, String[] obj) {
        mId = itemId;
        // Keeps the caller's array; later changes to it show in this item.
        mData = obj;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public String getId() {
        return mId;
    }

    public void setId(String itemId) {
        mId = itemId;
    }

    public String[] getData() {
        return mData;
    }

    public String getData(int index) {
        // A negative index is not caught and throws.
        if (mData==null || index >= mData.length) {
            return null;
        }
        return mData[index];
    }

    public void setData(String[] obj) {
        mData = obj;
    }

    public int compareTo(MyList1Item item) {
        if (this.mData != null) {
            String[] ob = item.getData();
            if (this.mData.length == ob.length) {
                for (int i=0; i<this.mData.length; i++) {
                    if (!this.mData[i].equals(ob[i]))
                        return -1;
                }
            } else {
                return -1;
            }
        } else {
            // An item without data cannot be compared.
            throw new IllegalArgumentException();
        }
        return 0;
    }
}
