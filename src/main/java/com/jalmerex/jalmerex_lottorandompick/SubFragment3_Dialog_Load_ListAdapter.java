/*
 * Backs the load dialog's ListView with an in-memory list of items that myRefresh clears and
 * refills. getView binds each item's name and value into a reused or new
 * SubFragment3_Dialog_Load_ListItemView and tags that row's delete view with the item's id.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubFragment3_Dialog_Load_ListAdapter extends BaseAdapter {
 
 	private List<SubFragment3_Dialog_Load_ListItem> mItems = new ArrayList<SubFragment3_Dialog_Load_ListItem>();

 	private Context mContext; 

 	public SubFragment3_Dialog_Load_ListAdapter(Context context) {
  		mContext = context;
 	}

	public void clear() {
		mItems.clear();
	}

 	public void addItem(SubFragment3_Dialog_Load_ListItem it) {
  		mItems.add(it);
 	}

 	public void setListItems(List<SubFragment3_Dialog_Load_ListItem> lit) {
  		// Keeps the given list itself, so later clear and addItem calls change the caller's list
  		// too.
  		mItems = lit;
 	}

 	public int getCount() {
  		return mItems.size();
 	}

 	public Object getItem(int position) {
  		return mItems.get(position);
 	}

 	public boolean areAllItemsSelectable() {
  		return false;
 	}

 	/**
 	 * An out-of-range position counts as not selectable instead of throwing.
 	 */
 	public boolean isSelectable(int position) {
  		try { 
   			return mItems.get(position).isSelectable();
  		} catch (IndexOutOfBoundsException ex) {
   			return false;
  		}
 	}

 	public long getItemId(int position) {
		 // The id is just the position; the database key is the item's getId, which getView puts
		 // on the delete tag.
		 return position;
	}

 	public View getView(int position, View convertView, ViewGroup viewGroup) {
		SubFragment3_Dialog_Load_ListItemView itemView;
  		// ListView hands back only views this adapter returned, which is why the cast in the else
  		// branch holds.
  		if (convertView == null) {
			itemView = new SubFragment3_Dialog_Load_ListItemView(mContext);
  		} else {
			itemView = (SubFragment3_Dialog_Load_ListItemView) convertView;
  		}
  		itemView.setContents(0, new String[]{mItems.get(position).getData(0), mItems.get(position).getData(1)});
  		itemView.textView_delete_sf3dl_listitemview.setTag(mItems.get(position).getId());
  		return itemView;
 	}

}
