/*
 * Item click listener that opens the detail screen for a tapped status row.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.model.Status;

final class StatusItemClickListener implements
		AdapterView.OnItemClickListener {
	
	private StatusListActivity activity;
	StatusItemClickListener(StatusListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		View comment = view.findViewById(R.id.comment_layout);
		View repost = view.findViewById(R.id.comment_retweet);
		// Rows that hold a comment layout or a repost view are skipped, so only plain status rows
		// open details.
		if ((comment == null) && (repost == null)) {
			// The list position is one ahead of the adapter index, so tapping position 1 opens
			// item 0.
			Status status = (Status) activity.adapter.getItems().get(
					position - 1);
			StatusDetailActivity.start(activity, status);
		}
	}
}
