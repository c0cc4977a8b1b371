/*
 * Base list adapter that keeps an activity and a linked list of items, leaving row views to
 * subclasses. setItems replaces the list and notifies observers so the list redraws, and
 * setItemsArray copies an array into a new list and then goes through setItems.
 */
package com.mobile.neng.apps.weibo.common.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.LinkedList;

public abstract class ItemListAdapter<T> extends BaseAdapter {
	protected Activity activity;
	protected LinkedList<T> items;
	private ListView listView;

	public ItemListAdapter(Activity activity) {
		this.activity = activity;
	}

	public final LinkedList<T> getItems() {
		return items;
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	public final void setItems(LinkedList<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final void setItemsArray(T[] array) {
		LinkedList<T> llist = new LinkedList<T>();
		for (T e : array) {
			llist.add(e);
		}
		setItems(llist);
	}

	public final ListView getListView() {
		return listView;
	}

	public int getCount() {
		// A null list counts as empty, so a ListView can bind before any items are set.
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return (items == null ? null : items.get(position));
	}

	public long getItemId(int position) {
		// The row id is the position itself, so ids shift whenever items are inserted or removed.
		return position;
	}
}
