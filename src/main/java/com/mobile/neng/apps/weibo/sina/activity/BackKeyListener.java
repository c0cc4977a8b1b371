/*
 * Key listener for the status list: on the back key it closes the activity's popup window if one
 * exists and is showing. It returns true for every key, so each key event is consumed here.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
	private StatusListActivity activity;

	BackKeyListener(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (activity.popupWindow != null) {
				if (activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
				}
			}
			break;
		}
		default:
			break;
		}
		return true;
	}
}
