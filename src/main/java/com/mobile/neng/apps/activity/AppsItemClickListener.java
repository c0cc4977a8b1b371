package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Handles a tap on an app row in another user's profile list. If the app name is non-blank, it
 * toasts the name. It then opens the activity's app menu anchored at the row's icon.
 */
final class AppsItemClickListener implements View.OnClickListener {
	
	private OtherUserInfoAdapter owner;
	private final UserAppsSync apps;
	private final ImageView icon;
	private final String label;
	private final Integer position;
	
	AppsItemClickListener(OtherUserInfoAdapter owner,UserAppsSync apps,ImageView icon,String label,Integer position){
		this.owner = owner;
		this.apps = apps;
		this.icon = icon;
		this.label = label;
		this.position = position;
	}
	
	@Override
	public final void onClick(View  v) {
		if ((this.apps.getAppsName() != null) && (!("".equals(this.apps.getAppsName().trim())))) {
			Toast.makeText(this.owner.activity.context, this.apps.getAppsName(), Toast.LENGTH_SHORT).show();
		}
		// unboxed only for its null check; the value itself is not used
		this.position.intValue();
		// showAppMenu is reached through the owner adapter's activity, so this listener needs no
		// reference of its own to the activity.
		OtherUserInfoActivity.showAppMenu(this.owner.activity, this.icon, this.apps);
	}

}
