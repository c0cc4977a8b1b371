/*
 * Handler for CurrentUserInfoActivity2 that acts on message codes. Codes 109 and 112 carry a
 * ServiceResponse whose body is parsed into user detail, and 110 and 113 report failures with a
 * toast. Code 111 carries a page of users for the list adapter, and 99 closes the loading dialog.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.api.UserDetailParser;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

final class UserInfoHandler extends
		Handler {
	private CurrentUserInfoActivity2 activity;

	UserInfoHandler(
			final CurrentUserInfoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Code 99 is checked before the switch and has no case of its own, so all it does is
		// dismiss the dialog.
		if (msg.what == 99) {
			this.activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 110:
			Toast.makeText(
					this.activity.context, "获取用户信息失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 109:
			ServiceResponse infoResponse = (ServiceResponse) msg.obj;
			if (null != infoResponse) {
				String body = infoResponse.getResponseBody();
				if (null != body) {
					UserDeatailInfoVO userInfo = UserDetailParser
							.parseUserDetail(body);
					if (null != userInfo) {
						if (null != this.activity.infoPage) {
							// Parsed details are shown only when the activity has an info page. A
							// parse failure is dropped without any message.
							this.activity.infoPage.bindUserInfo(userInfo);
						}
					}
				}
			}
			break;
		case 113:
			Toast.makeText(this.activity.context,
						"获取用户简介失败！", Toast.LENGTH_SHORT).show();
			break;
		case 112:
			ServiceResponse signResponse = (ServiceResponse) msg.obj;
			if (null != signResponse) {
				String sbody = signResponse.getResponseBody();
				if (null != sbody) {
					UserDeatailInfoVO userInfo1 = UserDetailParser
							.parseUserDetail(sbody);
					// Here a successful parse is not bound anywhere. The toast appears only when
					// parsing fails or no info page exists.
					if (null == userInfo1 || null == this.activity.infoPage) {
						Toast
								.makeText(this.activity.context,
										"获取用户简介失败！", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
			break;
		case 111:
			UserInfoPageVO appspace = (UserInfoPageVO) msg.obj;
			if (null != appspace) {
				// pageOffset holds the total reported by the response, and the last page is
				// detected by comparing the item count against it.
				this.activity.pageOffset = appspace.getTotal();
				// When there are no users, the loading footer (headerView) is swapped for
				// footerView. These early breaks skip the canLoadMore reset at the end.
				if (this.activity.pageOffset <= 0) {
					this.activity.listView.removeFooterView(this.activity.headerView);
					this.activity.listView.addFooterView(this.activity.footerView);
					break;
				}
				ArrayList<UserInfoVO> userInfoList = appspace
						.getResults();
				if (null == userInfoList || userInfoList.size() <= 0) {
					this.activity.listView.removeFooterView(this.activity.headerView);
					this.activity.listView.addFooterView(this.activity.footerView);
					break;
				}
				// Page 1 replaces the adapter's items, and later pages append in place and then
				// notify. pageIndex advances even if the adapter had no list to append to.
				if (this.activity.pageIndex == 1) {
					this.activity.adapter.setItems(userInfoList);
				} else {
					ArrayList<UserInfoVO> itemList = this.activity.adapter.getItems();
					if (itemList != null) {
						itemList.addAll(userInfoList);
						this.activity.adapter.notifyDataSetChanged();
					}
				}
				++this.activity.pageIndex;
				ArrayList<UserInfoVO> itemList = this.activity.adapter.getItems();
				if (null != itemList) {
					// 最后一页
					if (itemList.size() == this.activity.pageOffset) {
						this.activity.listView.removeFooterView(this.activity.headerView);
					}
				}
			}
			// Reached after a page is handled, and also when msg.obj is null.
			this.activity.canLoadMore = false;
			break;
		default:
			break;
		}
	}
}
