/*
 * Backs the load dialog's list with an in-memory list of (no, name, value) items. The dialog's
 * myRefresh fills it through clear and addItem and then notifies it. getView builds or reuses a
 * row view, fills in the item's name and puts the item's id on the row's delete label as its tag,
 * which the delete handler reads back.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubFragmentFilter_Dialog_Load_ListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubFragmentFilter_Dialog_Load_ListItem> mItems = new ArrayList<SubFragmentFilter_Dialog_Load_ListItem>();

    public SubFragmentFilter_Dialog_Load_ListAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mItems.clear();
    }

    public void addItem(SubFragmentFilter_Dialog_Load_ListItem it) {
        mItems.add(it);
    }

    /**
     * Keeps the given list itself instead of copying it, so later changes the caller makes to that
     * list appear after the next notify.
     */
    public void setListItems(List<SubFragmentFilter_Dialog_Load_ListItem> lit) {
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
        // The id is the row position, not the table's no column; the no travels in the item and in
        // the delete label's tag.
        return position;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    /**
     * A position outside the list answers false instead of throwing.
     */
    public boolean isSelectable(int position) {
        try {
            return mItems.get(position).isSelectable();
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubFragmentFilter_Dialog_Load_ListItemView itemView;
        // Rows are reused only as this view type, which is the only type this adapter creates.
        if (convertView == null) {
            itemView = new SubFragmentFilter_Dialog_Load_ListItemView(mContext);
        } else {
            itemView = (SubFragmentFilter_Dialog_Load_ListItemView) convertView;
        }

        itemView.setContents(0,
                new String[] {
                        mItems.get(position).getData(0),
                        mItems.get(position).getData(1)
                });

        // The delete handler reads this tag to know which table row to remove, so it must be reset
        // on every bind of a reused view.
        itemView.textView_delete_sffdl_listitemview.setTag(mItems.get(position).getId());

        return itemView;
    }
}
