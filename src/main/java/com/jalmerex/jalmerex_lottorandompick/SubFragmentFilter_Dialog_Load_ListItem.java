/*
 * Holds one saved filter for the load list: an id plus a data array, which the three-argument
 * constructor fills as {name, value}. The list shows data[0], passes data[1] back when the row is
 * clicked, and uses the id as the delete key.
 */
package com.jalmerex.jalmerex_lottorandompick;

public class SubFragmentFilter_Dialog_Load_ListItem {
    private String mId =  null;
    private String[] mData =  null;
    private boolean mSelectable = true;

    /**
     * Fixes the layout that the adapter and dialog depend on: index 0 is the name and index 1 is
     * the value.
     */
    public SubFragmentFilter_Dialog_Load_ListItem (String itemId,
                                                   String m_name,
                                                   String m_value) {
        mId = itemId;
        mData = new String[2];
        mData[0] = m_name;
        mData[1] = m_value;
    }

    public SubFragmentFilter_Dialog_Load_ListItem (String itemId,
                                                   String[] data) {
        mId = itemId;
        mData = data;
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

    /**
     * Answers null when there is no array or the index is at or past its end; a negative index
     * still throws ArrayIndexOutOfBoundsException.
     */
    public String getData(int index) {
        if (mData == null || index >= mData.length) {
            return null;
        }
        return mData[index];
    }

    public void setData(String[] data) {
        mData = data;
    }

    /**
     * Answers 0 only when both arrays have the same length and every element is equal, and -1
     * otherwise; it never answers a positive number. A null element in this item's own array
     * throws NullPointerException.
     */
    public int compareTo(SubFragmentFilter_Dialog_Load_ListItem item) {
        if (mData == null) {
            throw new IllegalArgumentException();
        }
        String[] data = item.getData();
        if (mData.length != data.length) {
            return -1;
        }
        for (int i = 0; i < mData.length; i++) {
            if (!mData[i].equals(data[i])) {
                return -1;
            }
        }
        return 0;
    }
}
