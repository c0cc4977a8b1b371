/*
 * Opens StatusDetailActivity for the status behind a tapped row, and ignores rows whose view holds
 * the header or footer layout.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.model.Status;

/**
 * Weibo common status list item click listener.
 * 
 */
final class CommonStatusItemClickListener implements AdapterView.OnItemClickListener {

	CommonStatusItemClickListener(CommonStatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        View headerLayout = view.findViewById(R.id.qianhu_header);
        View footerLayout = view.findViewById(R.id.qianhu_bottom);
        if(headerLayout == null && footerLayout == null) {
    		// List position 0 is the header row, so the adapter index is position minus one: a tap
    		// at position 3 opens items.get(2).
    		Status status = activity.adapter.getItems().get(position - 1);
    		StatusDetailActivity.start(activity, status);
        }
	}

	private CommonStatusListActivity activity;
	
}
