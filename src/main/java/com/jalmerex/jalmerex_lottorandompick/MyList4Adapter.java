/*
 * Feeds a list with MyList4ItemView rows, each showing two strings from a MyList4Item. Items are
 * held in a list the caller fills with addItem, clear or setListItems, and getView copies data
 * slots 0 and 1 of the item at a position into a new or recycled row.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyList4Adapter extends BaseAdapter {
    private Context mContext = null;
    private List<MyList4Item> mItems = new ArrayList<MyList4Item>();

    public MyList4Adapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mItems.clear();
    }

    public void addItem(MyList4Item it) {
        mItems.add(it);
    }

    public void setListItems(List<MyList4Item> lit) {
        // Keeps the caller's list object itself, so the caller's later changes to it are seen
        // here.
        mItems = lit;
    }

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it changes when items are inserted or removed before it.
        return position;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    /**
     * A position outside the list gives false instead of throwing.
     */
    public boolean isSelectable(int position) {
        try {
            return mItems.get(position).isSelectable();
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MyList4ItemView itemView;
        if (convertView == null) {
            itemView = new MyList4ItemView(mContext);
        } else {
            // The cast holds only if recycled views come from this adapter, as no other view type
            // is created here.
            itemView = (MyList4ItemView) convertView;
        }

        itemView.setContents(0, mItems.get(position).getData(0));
        itemView.setContents(1, mItems.get(position).getData(1));

        return itemView;
    }
}
