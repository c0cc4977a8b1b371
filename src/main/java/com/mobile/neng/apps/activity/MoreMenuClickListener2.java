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
		if (activity.moreMenuWindow == null) {
			activity.initMoreMenu();
			activity.moreMenuWindow = new PopupWindow(activity.moreMenuView);
			activity.moreMenuWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		if (activity.moreMenuWindow != null && activity.moreMenuWindow.isShowing()) {
			activity.popupHandler.sendEmptyMessageDelayed(201, 0);
		} else {
			activity.moreMenuWindow.showAsDropDown(v, -v.getWidth()/2, 0);
			activity.moreMenuWindow.update(R.dimen.headerMorePopupWindowWidth, R.dimen.headerMorePopupWindowHeight);
			activity.shadowView.setVisibility(View.VISIBLE);
		}
	}
}
