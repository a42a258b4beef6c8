/*
 * Backs a list view with MyList1Item rows and draws each row as a MyList1ItemView. getView reuses
 * the recycled view when one is given, fills its four text fields from data indices 0 to 3, and
 * tags textViewMyLotto with the item id so that code handling that view can find the round. clear,
 * addItem and setListItems only change the backing list; they do not notify observers.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyList1Adapter extends BaseAdapter {
    private List<MyList1Item> mItems = new ArrayList<MyList1Item>();
    private Context mContext;

    public MyList1Adapter(Context context){
        super();
        mContext = context;
    }

    public void clear() {
        mItems.clear();
    }

    public void addItem(MyList1Item it){
        mItems.add(it);
    }

    public void setListItems(List<MyList1Item> lit){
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
        // The id is the position, so it changes when rows shift.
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
        MyList1ItemView itemView;
        if (convertView==null) {
            itemView = new MyList1ItemView(mContext);
        } else {
            // Assumes every recycled view was made by this adapter.
            itemView = (MyList1ItemView)convertView;
        }
        itemView.setContents(0, mItems.get(position).getData(0));
        itemView.setContents(1, mItems.get(position).getData(1));  //textView에 주입용 스트링이 들어감
        itemView.setContents(2, mItems.get(position).getData(2));
        itemView.setContents(3, mItems.get(position).getData(3));
        itemView.textViewMyLotto.setTag(mItems.get(position).getId());
        return itemView;
    }
}
