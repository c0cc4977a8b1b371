/*
 * Back button handler that finishes the owning activity unless its context is MainActivity.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 返回事件监听器
 */
final class BackClickListener2 implements View.OnClickListener {
	private BaseActivity activity;
	
	BackClickListener2(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The check compares the fully qualified class name as a string, so a subclass of
		// MainActivity is still finished.
		if (!activity.context.getClass().getName().equals("com.mobile.neng.apps.activity.MainActivity"))
			activity.finish();
	}
}
