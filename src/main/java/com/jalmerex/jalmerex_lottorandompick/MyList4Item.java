/*
 * Holds one list row as an id, a string array and a selectable flag, with an equality check over
 * the array.
 */
package com.jalmerex.jalmerex_lottorandompick;

public class MyList4Item {
    private String mId;
    private String[] mData;
    private boolean mSelectable = true;

    public MyList4Item(String id, String num, String lottoNum) {
        this.mId = id;
        this.mData = new String[2];
        this.mData[0] = num;
        this.mData[1] = lottoNum;
    }

    /**
     * The array is stored as given, not copied, so the caller and the item share it.
     */
    public MyList4Item(String id, String[] data) {
        this.mId = id;
        this.mData = data;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean mSelectable) {
        this.mSelectable = mSelectable;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String[] getData() {
        return mData;
    }

    /**
     * Returns null when there is no array or the index is past its end; a negative index still
     * throws.
     */
    public String getData(int index) {
        if (mData == null || index >= mData.length) {
            return null;
        }

        return mData[index];
    }

    public void setData(String[] data) {
        this.mData = data;
    }

    /**
     * Returns 0 when both arrays have the same length and equal elements, otherwise -1, so it
     * gives no ordering; id and flag are ignored, and a null own array throws
     * IllegalArgumentException.
     */
    public int compareTo(MyList4Item other) {
        if (mData != null) {

            String[] otherData = other.getData();
            if (mData.length == otherData.length) {
                for (int i = 0; i < mData.length; i++) {
                    if (!mData[i].equals(otherData[i]))
                        return -1;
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
