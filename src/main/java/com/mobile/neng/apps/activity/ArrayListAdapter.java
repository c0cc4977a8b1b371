/*
 * Base list adapter over an ArrayList that subclasses fill through setItems, which notifies
 * observers so the list redraws; getView is left to subclasses.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
	protected Activity activity;
	protected ArrayList<T> items;
	private ListView listView;
	
	public ArrayListAdapter(Activity activity) {
		this.activity = activity;
		
	}

	public final ArrayList<T> getItems() {
		return items;
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}
	
	public final void setItems(ArrayList<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final ListView getListView() {
		return listView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty and getItem then returns null; with a non-null list, a bad
		// position throws from ArrayList.get.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
