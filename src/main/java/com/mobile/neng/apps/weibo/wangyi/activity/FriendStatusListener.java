/*
 * Receives the result of a friend request started by WeiboFriendsAdapter.sendFriendRequest and
 * writes it into the matching row of the activity's friend list, so the next getView shows the new
 * state. A row matches when its WeiboFriendsVO user id equals the result user's id, and only the
 * first match is changed. After the change, AppUrls.wangyiList is set to the same list again so
 * the shared cache shows it.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

/**
 * 好友状态监听器
 */
final class FriendStatusListener implements OnFriendResultListener {
	private WeiboFriendsAdapter adapter;
	//构造
	FriendStatusListener(WeiboFriendsAdapter adapter) {
		this.adapter = adapter;
	}
	//这里实现抽象方法onFriendResult
	@Override
	public final void onFriendResult(int flag, UserInfoVO weiboUser) {
		//根据好友请求结果更新列表中该好友的状态
		switch (flag) {
			default:
				break;
	
			// Flags 1 and 2 mark the user as a friend with status "1", which getView shows as
			// friend_added. Any flag other than 1, 2 or 5 changes nothing.
			case 2: // '\002'
			case 1: // '\001'
				int i = 0;
				while (i < adapter.activity.friendList.size()) {
					if (((WangyiFriendItem) adapter.activity.friendList.get(i)).getFriendsVO() != null
							&& ((WangyiFriendItem) adapter.activity.friendList.get(i)).getFriendsVO().getUserId().equals(weiboUser.getId())) {
						((WangyiFriendItem) adapter.activity.friendList.get(i)).getFriendsVO().setIsFriend(1);
						((WangyiFriendItem) adapter.activity.friendList.get(i)).getFriendsVO().setFriendStatus(String.valueOf(1));
						AppUrls.wangyiList = adapter.activity.friendList;
						// Finds the row layout by the tag that getView gives friend_status, the
						// user id followed by the nickname, and enables it when it contains a
						// user_about view.
						LinearLayout tView11 = (LinearLayout) adapter.activity.listView.findViewWithTag((new StringBuilder()).append(weiboUser.getId()).append(weiboUser.getNickName()).toString());
						if (tView11 != null) {
							TextView tView12 = (TextView) tView11.findViewById(R.id.user_about);
							if (tView12 != null)
								tView11.setEnabled(true);
						}
						break;
					}
					i++;
				}
				break;
	
			// Flag 5 stores status "0", which getView shows as request_sent.
			case 5: // '\005'
				for (int index = 0; index < adapter.activity.friendList.size(); index++) {
					if (((WangyiFriendItem) adapter.activity.friendList.get(index)).getFriendsVO() != null
							&& ((WangyiFriendItem) adapter.activity.friendList.get(index)).getFriendsVO().getUserId().equals(weiboUser.getId())) {
						((WangyiFriendItem) adapter.activity.friendList.get(index)).getFriendsVO().setFriendStatus(String.valueOf(0));
						((WangyiFriendItem) adapter.activity.friendList.get(index)).getFriendsVO().setIsFriend(1);
						AppUrls.wangyiList = adapter.activity.friendList;
						break;
					}
				}
				break;
		}
	}
}
