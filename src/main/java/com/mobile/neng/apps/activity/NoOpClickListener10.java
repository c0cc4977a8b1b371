/*
 * Click listener for the search screen whose onClick does nothing, so clicks routed to it are
 * ignored.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * OnClickListener空实现
 */
final class NoOpClickListener10 implements View.OnClickListener{
	private SearchResultActivity activity;
	NoOpClickListener10(SearchResultActivity info) {
		this.activity = info;
	}
	@Override
	public final void onClick(View content) {

	}
}
