/*
 * Click handler that toggles the search screen's popup. On first use the popup is built from the
 * login panel view. While it is showing, a click sends message 201 to popupHandler; otherwise the
 * popup is shown below the clicked view.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.mobile.neng.apps.R;

/**
 * 切换弹出窗口
 */
final class SearchPopupToggleListener implements View.OnClickListener {
	private SearchResultActivity activity;
	SearchPopupToggleListener(SearchResultActivity info) {
		this.activity = info;
	}
	@Override
	public final void onClick(View view) {
		if (activity.popupWindow == null) {
			activity.initLoginPanel();
			activity.popupWindow = new PopupWindow(activity.loginPanelView);
		}
		if (activity.popupWindow.isShowing()) {
			activity.popupHandler.sendEmptyMessageDelayed(201, 0L);
		} else {
			// The popup is shifted left by half the anchor's width, then resized to the popup
			// width and height dimensions from resources.
			activity.popupWindow.showAsDropDown(view, -view.getWidth() / 2, 0);
			activity.popupWindow.update(activity.getResources().getDimensionPixelSize(R.dimen.home_more_popup_width), 							
					activity.getResources().getDimensionPixelSize(R.dimen.home_more_popup_height));
		}
	}
}
