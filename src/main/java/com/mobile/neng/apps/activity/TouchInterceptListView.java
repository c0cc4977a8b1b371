package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List of one AccountActivity page. Interception is left to ListView unchanged, so horizontal
 * swipes still reach the page flow around it.
 */
final class TouchInterceptListView extends ListView {
	private final AccountActivity activity;

	TouchInterceptListView(Context context, AccountActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
}
