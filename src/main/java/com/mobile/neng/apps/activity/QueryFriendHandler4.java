/*
 * Updates the friend search screen from background results, keyed by message code: 1 shows the
 * loaded avatar, 111 fills the people-you-may-know list, 222 reports a load failure, and 10000
 * filters friends with the userId and handkey values from the message bundle.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

final class QueryFriendHandler4 extends Handler {
	private QueryFriendByEmailActivity activity;

	QueryFriendHandler4(QueryFriendByEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The avatar is drawn only when it is present and not recycled, and the view exists.
			if (activity.avatarBitmap != null
					&& !activity.avatarBitmap.isRecycled()
					&& activity.userIconView != null) {
				activity.userIconView.setImageBitmap(activity.avatarBitmap);
			}
			break;
		case 111:
			ArrayList prospectList = (ArrayList) msg.obj;
			// A non-empty list removes the loading footer, and the break skips the empty-footer
			// path below.
			if (prospectList != null && prospectList.size() > 0) {
				if (activity.mayKnowAdapter != null) {
					activity.mayKnowAdapter.setItems(prospectList);
				}
				activity.friendListView.removeFooterView(activity.loadingFooter);
				break;
			}
			// A null or empty list swaps the loading footer for the empty footer, the same as the
			// failure case.
			activity.friendListView.removeFooterView(activity.loadingFooter);
			activity.friendListView.addFooterView(activity.emptyFooter);
			break;
		case 222:
			activity.friendListView.removeFooterView(activity.loadingFooter);
			activity.friendListView.addFooterView(activity.emptyFooter);
			Toast.makeText(activity.context, "加载可能认识的好友失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 10000:
			String friendId = msg.getData().getString("userId");
			String avatar = msg.getData().getString("handkey");
			activity.filterFriends(friendId, avatar);
			break;
		}
	}
}
