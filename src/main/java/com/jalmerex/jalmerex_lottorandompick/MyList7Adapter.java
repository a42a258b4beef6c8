/*
 * Feeds a list with MyList7ItemView rows holding four strings each from MyList7Item. Items live in
 * a list filled by addItem, clear or setListItems, and getView writes data slots 0 to 3 of the
 * item at a position into a new or recycled row.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyList7Adapter extends BaseAdapter {
    private Context mContext = null;
    private List<MyList7Item> mItems = new ArrayList<MyList7Item>();

    public MyList7Adapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mItems.clear();
    }

    public void addItem(MyList7Item it) {
        mItems.add(it);
    }

    public void setListItems(List<MyList7Item> lit) {
        // The caller's list object is kept rather than copied, so both refer to the same items.
        mItems = lit;
    }

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        // Position doubles as id, so ids shift whenever earlier items are added or removed.
        return position;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    /**
     * Out-of-range positions answer false rather than throwing IndexOutOfBoundsException.
     */
    public boolean isSelectable(int position) {
        try {
            return mItems.get(position).isSelectable();
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MyList7ItemView itemView;
        if (convertView == null) {
            itemView = new MyList7ItemView(mContext);
        } else {
            // Recycled views are cast without a check, which works because this adapter only
            // creates MyList7ItemView rows.
            itemView = (MyList7ItemView) convertView;
        }

        itemView.setContents(0, mItems.get(position).getData(0));
        itemView.setContents(1, mItems.get(position).getData(1));
        // getData returns null for slots past the array's end, so an item built with a shorter
        // array passes null here.
        itemView.setContents(2, mItems.get(position).getData(2));
        itemView.setContents(3, mItems.get(position).getData(3));

        return itemView;
    }
}
