/*
 * Opens the Weibo page of the shown user on click, through UserInfoView.openWeibo with
 * AppUrls.famousKey and the user's suid; a user with a null or empty suid gets a toast instead.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

final class BindWeiboClickListener implements View.OnClickListener {
	
	private UserInfoView activity;
	private final UserDeatailInfoVO userInfo;

	BindWeiboClickListener(UserInfoView activity, UserDeatailInfoVO userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}
	
	@Override
	public void onClick(View v) {
		// A null user makes the click do nothing at all.
		if(userInfo != null) {
			
			if(userInfo.getSuid() != null && !"".equals(userInfo.getSuid())) {
				UserInfoView.openWeibo(activity, AppUrls.famousKey, userInfo.getSuid());
			} else {
				Toast.makeText(activity.context, "该用户没有绑定微博！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
