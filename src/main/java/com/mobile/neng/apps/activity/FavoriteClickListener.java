package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Adds the selected app to favourites from the profile popup. It closes the popup first. It
 * refuses an app with a null or empty id, showing an "incomplete info" toast. Otherwise it starts
 * a RequestThread with the app id.
 */
final class FavoriteClickListener implements View.OnClickListener {
	
	private OtherUserInfoActivity activity;
	private final UserAppsSync apps;
	
	FavoriteClickListener(OtherUserInfoActivity activity,UserAppsSync apps){
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public final void onClick(View v) {
	    this.activity.popupWindow.dismiss();
	    if ((this.apps.getAppsId() == null) || ("".equals(this.apps.getAppsId()))) {
	      Toast.makeText(this.activity.context, "软件信息不完整，收藏失败", Toast.LENGTH_SHORT).show();
	      return;
	    }
	    RequestThread requestThread = new RequestThread(this.activity, this.apps.getAppsId());
	    requestThread.start();
	}

}
