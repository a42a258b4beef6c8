/*
 * Holds one stored-ticket row: an id string kept in mUrl plus two display strings (game count and
 * url). getData(int) returns null when there is no array or the index is past its end. compareTo
 * is an equality test only: it returns 0 when both arrays have the same length and equal elements,
 * and -1 otherwise.
 */
package com.jalmerex.jalmerex_lottorandompick;

public class MyList2Item {
    private String mUrl;  //QR넘버(겸 삭제용 ICON의 태그용)
    private String[] mData;  //게임수, URL 그대로 재활용

    private boolean mSelectable = true;

    public MyList2Item(String itemId, String m_gamecount, String m_url) {
        mUrl = itemId;
        mData = new String[2];
        mData[0] = m_gamecount;
        mData[1] = m_url;
    }

    public MyList2Item(String itemId, String[] obj) {
        mUrl = itemId;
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
        return mUrl;
    }

    public void setId(String itemId) {
        mUrl = itemId;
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

    public int compareTo(MyList2Item item) {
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
