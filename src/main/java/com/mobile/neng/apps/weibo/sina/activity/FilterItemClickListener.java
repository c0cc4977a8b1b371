/*
 * Item click handler for the status list's filter popup. It maps a tapped row either to a feature
 * mode for the list or to the comments screen.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
	private StatusListActivity activity;

	FilterItemClickListener(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Rows 0, 1, 2 and 4 store their position in AppUrls.statusFeature and reload the list; row 3
		// opens my comments and closes this screen.
		switch (position) {
		case 0: {
			AppUrls.statusFeature = 0;
			activity.reloadStatuses();
			break;
		}
		case 1: {
			AppUrls.statusFeature = 1;
			activity.reloadStatuses();
			break;
		}
		case 2: {
			AppUrls.statusFeature = 2;
			activity.reloadStatuses();
			break;
		}
		case 3: {
			Context context = activity;
			// REORDER_TO_FRONT brings an existing MyCommentListActivity forward instead of
			// stacking a new one. Finishing this activity afterwards removes the status list from
			// the back stack.
			Intent mIntent = new Intent(context, MyCommentListActivity.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(mIntent);
			activity.finish();
			break;
		}
		case 4: {
			AppUrls.statusFeature = 4;
			activity.reloadStatuses();
			break;
		}
		default:
			break;
		}
		// Runs for every position, including positions no case handles, and resets the title arrow
		// to the closed-filter icon.
		activity.titleArrow.setBackgroundResource(R.drawable.title_filtericon);
	}
}
