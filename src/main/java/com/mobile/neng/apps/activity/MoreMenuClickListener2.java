/*
 * Toggles the header "more" popup. It logs each click and builds the popup around the login panel
 * on first use. It then either asks popupHandler to dismiss the popup or shows it below the anchor
 * view.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.EventLogger;

final class MoreMenuClickListener2 implements View.OnClickListener {
	private BaseActivity activity;
	
	MoreMenuClickListener2(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		EventLogger.logEvent(activity.context, "main_more", "main");
		if (activity.popupWindow == null) {
			// initLoginPanel must run before the popup is built, because loginPanelView is the
			// popup's content.
			activity.initLoginPanel();
			activity.popupWindow = new PopupWindow(activity.loginPanelView);
			activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			// Dismissal is sent as code 201 with zero delay, the code PopupDismissHandler treats
			// as closing the menu.
			activity.popupHandler.sendEmptyMessageDelayed(201, 0);
		} else {
			// The x offset is minus half the anchor width, e.g. an 80 px button shifts the popup
			// 40 px left; its size is then set from dimension resources.
			activity.popupWindow.showAsDropDown(v, -v.getWidth()/2, 0);
			activity.popupWindow.update(activity.getResources().getDimensionPixelSize(R.dimen.headerMorePopupWindowWidth), activity.getResources().getDimensionPixelSize(R.dimen.headerMorePopupWindowHeight));
			activity.loginPanel.setVisibility(View.VISIBLE);
		}
	}
}
