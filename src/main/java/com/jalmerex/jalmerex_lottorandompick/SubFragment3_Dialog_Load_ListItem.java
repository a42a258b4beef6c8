/*
 * Holds one saved row: an id string plus a data array. The three-argument constructor puts the
 * name at index 0 and the value at index 1, which is the layout that the adapter and the load
 * dialog read.
 */
package com.jalmerex.jalmerex_lottorandompick;

public class SubFragment3_Dialog_Load_ListItem {

    /**
     * Starts true; the adapter's isSelectable reads it.
     */
    private boolean mSelectable = true;
    private String mId;
    private String[] mData;

    public SubFragment3_Dialog_Load_ListItem(String mId, String _name, String _value) {
        this.mId = mId;

        mData = new String[2];
        mData[0] = _name;
        mData[1] = _value;
    }

    public SubFragment3_Dialog_Load_ListItem(String mId, String[] mData) {
        this.mId = mId;
        this.mData = mData;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String[] getData() {
        return mData;
    }

    public String getData(int index) {
        // Returns null for a null array or an index past the end instead of throwing; a negative
        // index still throws.
        if (mData == null || index >= mData.length) {
            return null;
        }
        return mData[index];
    }

    public void setData(String[] data) {
        this.mData = data;
    }

    /**
     * Returns 0 only when both arrays have the same length and equal elements, and -1 otherwise,
     * never 1. A null own array throws IllegalArgumentException.
     */
    public int compareTo(SubFragment3_Dialog_Load_ListItem other) {
        if (mData != null) {
            String[] othersData = other.getData();
            if (mData.length == othersData.length) {
                for (int i = 0; i < mData.length; i++) {
                    if (!mData[i].equals(othersData[i])) {
                        return -1;
                    }
                }
            } else {
                return -1;
            }
        } else {
            throw new IllegalArgumentException();
        }
        return 0;
    }

}
