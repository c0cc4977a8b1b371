/*
 * Item click listener for the trends list. It opens CommonStatusListActivity in trend mode for the
 * tapped trend and passes the trend's name as the uid extra.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sina.model.Trend;

final class TrendsItemClickListener implements AdapterView.OnItemClickListener {
	private TrendsListActivity activity;

	TrendsItemClickListener(TrendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position is one ahead of the adapter index, so position 1 picks the first trend.
		Trend trend = activity.adapter.getItems().get(position - 1);
		Intent intent = new Intent(activity, CommonStatusListActivity.class);
		intent.putExtra(AppUrls.loadFlagKey, AppUrls.trendKey);
		intent.putExtra(AppUrls.uidKey, trend.getName());
		// An existing status list screen is brought to the front instead of a new one being
		// stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
}
