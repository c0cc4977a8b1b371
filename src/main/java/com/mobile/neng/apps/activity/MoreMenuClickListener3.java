/*
 * Toggles the login panel popup from a tap on the More screen. The first tap builds the panel and
 * a PopupWindow around it. Later taps while the popup is hidden show it below the tapped view,
 * shifted left by half that view's width, and size it to the choice-window dialog dimensions.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.mobile.neng.apps.R;

final class MoreMenuClickListener3 implements View.OnClickListener {
	private MoreActivity owner;
	
	MoreMenuClickListener3(final MoreActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		if (this.owner.popupWindow == null) {
			this.owner.initLoginPanel();
			this.owner.popupWindow = new PopupWindow(this.owner.loginPanelView);
			this.owner.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		
		if (this.owner.popupWindow.isShowing()) {
			// While the popup is showing, a tap sends message 201 to popupHandler instead of
			// closing the popup here.
			this.owner.popupHandler.sendEmptyMessageDelayed(201, 0);
			
		} else {
			this.owner.popupWindow.showAsDropDown(view, -view.getWidth() / 2, 0);
			// Sizing happens after showAsDropDown, once the popup is on screen.
			this.owner.popupWindow.update(
			        this.owner.getResources().getDimensionPixelSize(R.dimen.choice_window_dialog_width),
			        this.owner.getResources().getDimensionPixelSize(R.dimen.choice_window_dialog_height));
		}
	}
}
