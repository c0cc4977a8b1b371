/*
 * Reloads the search results by calling SearchResultActivity.refreshResults on each click of the
 * view it is attached to.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class SearchResultRefreshListener implements View.OnClickListener
{

	/*
	 * property definition.
	 */
	private SearchResultActivity activity;

	/*
	 * default constructor.
	 */
	SearchResultRefreshListener(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	public void onClick(View v) {
		this.activity.refreshResults();
	}
}
