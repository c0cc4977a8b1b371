/*
 * Turns a GridView into a single-column host for one search_friend form row. The constructor binds
 * the adapter to the grid at once, setting the selector, click and focus behavior and an item
 * listener. getView inflates the form, posts a focus request for the email suffix field and wires
 * up the search button. getCount is fixed at 1, so position is ignored, getItem returns null and
 * getItemId returns 0.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;

public final class EmailSuffixAdapter extends BaseAdapter {
	Context context;
	private GridView gridView;
	
	private String[] emailSuffixes = new String[]{
			"@gmail.com",
			"@hotmail.com",
			"@msn.com",
			"@163.com",
			"@sina.com",
			"@tom.com",
			"@126.com",
			"@139.com",
			"@qq.com",
			"@sohu.com",
			"@yahoo.com",
			"@vip.sina.com"
	};
	
	public EmailSuffixAdapter (Context context, GridView gridView) {
		this.context = context;
		this. gridView = gridView;
		
		// Binding in the constructor makes the adapter live as soon as it is built.
		bindGridView(gridView);
	}

	public final void bindGridView(GridView gridView) {
		// setAdapter uses the parameter while the calls below use the stored field, which the
		// constructor has just set to the same grid.
		gridView.setAdapter(this);
		gridView.setNumColumns(1);
		
		this.gridView.setSelector(R.drawable.list_highlight);
		this.gridView.setClickable(true);
		this.gridView.setFocusable(true);
		this.gridView.setDrawSelectorOnTop(true);
		
		this.gridView.setOnItemClickListener(new NoOpItemClickListener2(this));
	}
	
	
	public final int getCount() {
		return 1;
	}
	public final Object getItem(int position) {
		return null;
	}
	public final long getItemId(int position) {
		return 0;
	}
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The row is inflated only once and then reused, but its listeners are reattached on every
		// call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_friend, null);
		}
		
		TextView textView = (TextView) convertView.findViewById(R.id.email_suffix_value);
		// Posting runs FocusRequestRunnable on the UI thread after the view is attached.
		convertView.post(new FocusRequestRunnable(this, textView));
		
		Button searchButton = (Button) convertView.findViewById(R.id.search_email_button);
		convertView.findViewById(R.id.url_header);
		// The layout may lack the search button, hence the null check.
		if (searchButton != null) {
			searchButton.setOnClickListener(new SearchClickListener(this, convertView));
		}
		
		
		convertView.setOnClickListener(new NoOpClickListener2(this));
		
		return convertView;
	}

}
