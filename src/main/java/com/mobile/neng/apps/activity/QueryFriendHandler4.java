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
			if (activity.avatarBitmap != null
					&& !activity.avatarBitmap.isRecycled()
					&& activity.avatarView != null) {
				activity.avatarView.setImageBitmap(activity.avatarBitmap);
			}
			break;
		case 111:
			ArrayList prospectList = (ArrayList) msg.obj;
			if (prospectList != null && prospectList.size() > 0) {
				if (activity.listAdapter != null) {
					activity.listAdapter.setItems(prospectList);
				}
				activity.listView.removeFooterView(activity.loadingFooter);
				break;
			}
			activity.listView.removeFooterView(activity.loadingFooter);
			activity.listView.addFooterView(activity.emptyFooter);
			break;
		case 222:
			activity.listView.removeFooterView(activity.loadingFooter);
			activity.listView.addFooterView(activity.emptyFooter);
			Toast.makeText(activity.context, "加载可能认识的好友失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 10000:
			String friendId = msg.getData().getString("userId");
			String avatar = msg.getData().getString("handkey");
			activity.handleFriendFound(friendId, avatar);
			break;
		}
	}
}
