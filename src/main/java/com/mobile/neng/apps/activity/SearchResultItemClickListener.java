/*
 * Opens the details screen for the tapped search result, passing its id as appId and an empty
 * appName.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.AppsInfo;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	private SearchResultActivity activity;
	
	SearchResultItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the number of loaded results are ignored, so a tap on any row
		// beyond the data does nothing.
		if (position < activity.searchResults.size()) {
			AppsInfo vo = activity.searchResults.get(position);
			Intent intent = new Intent();  
			intent.putExtra("appId", vo.getId());  
			intent.putExtra("appName", "");
			intent.setClass(activity.context, AppDetailsActivity.class);
			activity.startActivity(intent);
		}
	}
}
