/*
 * Runnable run after a friend is added. It marks the user as a friend, shows a confirmation toast,
 * re-enables the tagged button and refreshes the adapter of the list the request came from.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendAddedUpdateTask implements Runnable {
	private AddFriendThread result;

	FriendAddedUpdateTask(AddFriendThread addfriendthread) {
		this.result = addfriendthread;
	}

	@Override
	public final void run() {
		result.userInfo.setFriend(true);
		Toast.makeText(result.owner.context, (new StringBuilder(String.valueOf(result.userInfo.getNickName()))).append("已添加到我的好友").toString(), Toast.LENGTH_SHORT).show();
		
		if (result.position == 1) {
			View view = result.owner.recordListView.findViewWithTag((new StringBuilder(String.valueOf(result.userInfo.getId()))).append("lookfd").toString());
			if (view != null) {
				view.setEnabled(true);
			}
			result.owner.recordAdapter.notifyDataSetChanged();
			//同步粉丝view中的好友状态
			if(result.owner.friendListView != null && result.owner.friendAdapter != null && result.owner.friendList != null && result.owner.friendList.size() > 0){
				for(UserInfoVO userInfoVO : result.owner.friendList){
					// Entries are matched by ID with equals. Only the first match is updated
					// before the loop breaks, and the fan adapter is refreshed only then.
					if(userInfoVO.getId().equals(result.userInfo.getId())){
						userInfoVO.setFriend(result.userInfo.isFriend());
						result.owner.friendAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (result.position == 2) {
			View view = result.owner.friendListView.findViewWithTag((new StringBuilder(String.valueOf(result.userInfo.getId()))).append("lookfd").toString());
			if (view != null) {
				view.setEnabled(true);
			}
			result.owner.friendAdapter.notifyDataSetChanged();
		}
		
		//重置好友view的分页状态
		if(result.position == 2 && result.owner.recordListView != null && result.owner.recordAdapter != null){
			result.owner.recordList.clear();
			result.owner.pageIndex = 1;
			result.owner.pageOffset = 0;
			result.owner.pageStart = 1;
			result.owner.resetPaging = true;
			result.owner.recordAdapter.notifyDataSetChanged();
		}
	}
}
