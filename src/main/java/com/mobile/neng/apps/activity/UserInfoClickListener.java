/*
 * Click listener built with a user's id, head icon, nickname and contact name for an
 * OtherUserInfoActivity; on click it reads the clicked view's screen position.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class UserInfoClickListener implements View.OnClickListener {

	private OtherUserInfoActivity activity;
	private String headIcon = "";
	private String nickName = "";
	private String contactUserName = "";
	private String userId;
	
	public UserInfoClickListener(OtherUserInfoActivity activity, String userId, String headIcon, String nickName, String contactUserName) {
		this.activity = activity;
		this.headIcon = headIcon;
		this.nickName = nickName;
		this.contactUserName = contactUserName;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		int[] location = new int[2];
    	// Fills index 0 with the x and index 1 with the y of the view's top-left corner, in screen
    	// pixels.
    	v.getLocationOnScreen(location);
	}
	
}
