/*
 * ListView created with a SearchResultActivity and a context; it keeps the activity and passes
 * touch interception straight to the standard ListView behaviour.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

final class SearchResultListView extends ListView {

	private SearchResultActivity activity;
	
	SearchResultListView(SearchResultActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
}
