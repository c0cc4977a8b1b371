package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Handler of QueryFriendActivity. 1 shows the loaded avatar, 111 and 222 end the may-know list
 * load, and 10000 (from WeiboMessageHandler after a friend was added) refreshes that friend's
 * state in the lists.
 */
final class QueryFriendHandler extends Handler {

	private QueryFriendActivity activity;

	QueryFriendHandler(QueryFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.avatarBitmap != null && !activity.avatarBitmap.isRecycled()
					&& activity.userIconView != null) {
				activity.userIconView.setImageBitmap(activity.avatarBitmap);
			}
			break;
		case 111:
			ArrayList friendList = (ArrayList) msg.obj;
			if (friendList != null && friendList.size() > 0 && activity.mayKnowAdapter != null) {
				activity.mayKnowAdapter.setItems(friendList);
			}
			break;
		case 222:
			Toast.makeText(activity.context, "加载可能认识的好友失败！", Toast.LENGTH_SHORT).show();
			break;
		case 10000:
			String userId = msg.getData().getString("userId");
			String handKey = msg.getData().getString("handkey");
			activity.filterFriends(userId, handKey);
			break;
		}
	}
}
