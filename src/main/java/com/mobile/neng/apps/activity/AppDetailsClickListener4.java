/*
 * Click listener for one friend's app entry: it toasts the app name when the name is non-blank,
 * logs an apps_detail event, then opens the app details screen with the record's apps id and
 * getYdmmAppId value.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 应用详情打开事件监听器
 */
final class AppDetailsClickListener4 implements View.OnClickListener {
	
	private final UserAppsSync sync;
	private SocialFriendAppsAdapter owner;
	
	AppDetailsClickListener4(SocialFriendAppsAdapter owner, UserAppsSync sync){
		this.owner = owner;
		this.sync = sync;
	}

	@Override
	public void onClick(View v) {
		// A null or whitespace-only name only skips the toast; the event is still logged and the
		// details screen still opens.
		if(sync.getAppsName() != null && !"".equals(sync.getAppsName().trim())){
			Toast.makeText(owner.context, sync.getAppsName(), Toast.LENGTH_SHORT).show();
		}
		EventLogger.logEvent(owner.context, "apps_detail", "好友应用库");
		AppDetailsActivity.start(owner.context, sync.getAppsId(), sync.getYdmmAppId());
	}

}
