/*
 * Backs a list view with MyList2Item rows drawn as MyList2ItemView. getView reuses the recycled
 * view when one is given, fills two fields from data indices 0 and 1, and tags textViewMyLottoDel
 * with the item id. The list-changing methods only update the backing list and do not notify
 * observers, and getItemId returns the position.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyList2Adapter extends BaseAdapter {
    private List<MyList2Item> mItems = new ArrayList<MyList2Item>();
    private Context mContext;

    public MyList2Adapter(Context context){
        super();
        mContext = context;
    }

    public void clear() {
        mItems.clear();
    }

    public void addItem(MyList2Item it){
        mItems.add(it);
    }

    public void setListItems(List<MyList2Item> lit) {
        // Keeps the given list itself as the backing store; it is not copied.
        mItems = lit;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isSelectable(int position) {
        try {
            // A position outside the list gives false instead of throwing.
            return mItems.get(position).isSelectable();
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyList2ItemView itemView;
        if (convertView==null) {
            itemView = new MyList2ItemView(mContext);
        } else {
            // Assumes every recycled view was made by this adapter.
            itemView = (MyList2ItemView)convertView;
        }
        itemView.setContents(0, mItems.get(position).getData(0));
        itemView.setContents(1, mItems.get(position).getData(1));  //textView에 주입용 스트링이 들어감
        // Code reading this tag gets the item's id string, which is the value stored in mUrl.
        itemView.textViewMyLottoDel.setTag(mItems.get(position).getId());
        return itemView;
    }
}
