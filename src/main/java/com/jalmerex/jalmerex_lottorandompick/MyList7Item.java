/*
 * Holds one four-field list row as an id, a string array and a selectable flag, with an equality
 * check over the array.
 */
package com.jalmerex.jalmerex_lottorandompick;

public class MyList7Item {
    private String mId;
    private String[] mData;
    private boolean mSelectable = true;

    /**
     * Slots are filled in the order getView reads them: 0 num, 1 hoiNum, 2 lottoNum, 3 result.
     */
    public MyList7Item(String id, String num, String hoiNum, String lottoNum, String result) {
        this.mId = id;
        this.mData = new String[4];
        this.mData[0] = num;
        this.mData[1] = hoiNum;
        this.mData[2] = lottoNum;
        this.mData[3] = result;
    }

    public MyList7Item(String id, String[] data) {
        this.mId = id;
        // The given array is kept by reference, so changes the caller makes to it show up in this
        // item.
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
     * Null array or an index at or past its length gives null; a negative index throws
     * ArrayIndexOutOfBoundsException.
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
     * Yields 0 only for arrays of equal length with equal elements, else -1; a null own array
     * throws IllegalArgumentException, and a null element on this side throws
     * NullPointerException.
     */
    public int compareTo(MyList7Item other) {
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
