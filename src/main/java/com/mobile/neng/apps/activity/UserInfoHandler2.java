/*
 * Handler for user detail and user intro responses on the other-user screen. Codes 200 and 202
 * carry a ServiceResponse whose body is parsed with UserDetailParser. Code 200 binds the result to
 * infoPage and shows the info view, while 202 passes it to appsPage and shows the intro. Codes 201
 * and 203 only show failure toasts.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.api.UserDetailParser;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

/**
 * 
 * 回调处理器： 用户详情，用户简介
 * 							
 */
final class UserInfoHandler2 extends Handler {

	private OtherUserInfoActivity activity;
	
	UserInfoHandler2(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200: // 获取用户详情成功
			ServiceResponse r0 = (ServiceResponse) msg.obj;
			// A null response or body is ignored with no toast.
			if (r0 != null) {
				String response = r0.getResponseBody();
				if (response != null) {
					UserDeatailInfoVO user = UserDetailParser
							.parseUserDetail(response);
					// A null parse result here is silent, unlike code 202, which shows a toast.
					if (user != null && activity.infoPage != null) {
						activity.infoPage.bindUserInfo(user);
						activity.showUserInfo();
					}
				}
			}
			break;
		case 201: // 获取用户详情失败
			Toast.makeText(
					activity.context,
					"获取用户信息失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 202: // 获取用户简介成功
			ServiceResponse r1 = (ServiceResponse) msg.obj;
			if (r1 != null) {
				String response = r1.getResponseBody();
				if (response != null) {
					UserDeatailInfoVO user = UserDetailParser
							.parseUserDetail(response);
					// A null parse result shows the intro failure toast, while a null response or
					// body above stays silent.
					if (user != null && activity.infoPage != null) {
						activity.appsPage.showUserDetail(user);
						activity.showUserIntro();
					} else {
						Toast.makeText(
								activity.context,
								"获取用户简介失败！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case 203: // 获取用户简介失败
			Toast.makeText(
					activity.context,
					"获取用户简介失败！",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
