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
		// The friend flag is set before any adapter is notified, so the redraws show the new
		// state.
		result.userInfo.setFriend(true);
		Toast.makeText(result.owner.context, (new StringBuilder(String.valueOf(result.userInfo.getNickName()))).append("已添加到我的好友").toString(), 0).show();
		
		if (result.position == 1) {
			View view = result.owner.friendsView.findViewWithTag((new StringBuilder(String.valueOf(result.userInfo.getId()))).append("lookfd").toString());
			view.setEnabled(true);
			result.owner.friendsAdapter.notifyDataSetChanged();
			//同步粉丝view中的好友状态
			if(result.owner.fansView != null && result.owner.fansAdapter != null && result.owner.inflater != null && result.owner.inflater.size() > 0){
				for(UserInfoVO userInfoVO : result.owner.inflater){
					if(userInfoVO.getId().equals(result.userInfo.getId())){
						userInfoVO.setFriend(result.userInfo.isFriend());
						result.owner.fansAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (result.position == 2) {
			View view = result.owner.fansView.findViewWithTag((new StringBuilder(String.valueOf(result.userInfo.getId()))).append("lookfd").toString());
			view.setEnabled(true);
			result.owner.fansAdapter.notifyDataSetChanged();
		}
		
		//重置好友view的分页状态
		if(result.position == 2 && result.owner.friendsView != null && result.owner.friendsAdapter != null){
			result.owner.users.clear();
			result.owner.pageIndex = 1;
			result.owner.pageCount = 0;
			result.owner.pageStart = 1;
			result.owner.resetPaging = true;
			result.owner.friendsAdapter.notifyDataSetChanged();
		}
	}
}
