/*
 * Applies server responses to CurrentUserInfoActivity: code 109 parses the response body into user
 * details and binds them to infoPage, code 112 parses login info and binds it to friendPage, and
 * codes 110 and 113 report failures by toast. Code 99 only dismisses the loading dialog.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.api.UserDetailParser;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

final class CurrentUserInfoHandler extends Handler {

	private CurrentUserInfoActivity activity;

	CurrentUserInfoHandler(CurrentUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 99) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {

		// 获取到用户信息
		case 109:
			ServiceResponse response4UserDetail = (ServiceResponse) msg.obj;
			// A null response, null body or null parse result leaves the page untouched and shows
			// no message; onUserInfoLoaded is called only after binding.
			if (response4UserDetail != null) {
				String content = response4UserDetail.getResponseBody();

				if (content != null) {
					UserDeatailInfoVO userFullInfoVO = UserDetailParser.parseUserDetail(content);
					if (userFullInfoVO != null && activity.infoPage != null) {
						activity.infoPage.bindUserInfo(userFullInfoVO);
						CurrentUserInfoActivity.onUserInfoLoaded(activity);

					}
				}
			}
			break;

		// 获取用户信息失败
		case 110:
			Toast.makeText(activity.context, "获取用户信息失败！", Toast.LENGTH_SHORT)
			.show();
			break;
			
		// 获取到用户简介
		case 112:
			ServiceResponse response4LoginInfo = (ServiceResponse) msg.obj;
			if (response4LoginInfo != null) {
				String content = response4LoginInfo.getResponseBody();
				if (content != null) {
					LoginInfoVO loginInfoVO = LoginInfoParser.parseLoginInfo(content);
					
					// On success the break skips the toast below; a null parse result or a null
					// infoPage falls through to the failure toast, while a null response or body
					// shows nothing.
					if (loginInfoVO != null && activity.infoPage != null) {
						activity.friendPage.bindLoginInfo(loginInfoVO);
						CurrentUserInfoActivity.updateSynopsis(activity);
						break;
					}
					Toast.makeText(activity.context, "获取用户简介失败！", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;

		// 获取用户简介失败
		case 113:
			Toast.makeText(activity.context, "获取用户简介失败！", Toast.LENGTH_SHORT)
					.show();
			break;
		}

	}
}
