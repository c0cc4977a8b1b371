/*
 * Applies a rating result to one row of friendApps. The message bundle carries the row index under
 * "listItem" and the new grade under "record_graded", both as numeric strings.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

/**
 * 评论消息响应
 */
final class RegistSyncMessageHandler extends Handler {
	private RegistAppSyncActivity activity;

	RegistSyncMessageHandler(RegistAppSyncActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 1:
			// 更新评分数据
			if (this.activity.isVisible) {
				String showIndexStr = bundle.getString("listItem");
				String evaluationString = bundle
						.getString("record_graded");
				int listItem = Integer.parseInt(showIndexStr);
				SocialFriendAppsSyncVO friendApp = this.activity.friendApps
						.get(listItem);

				int grade = friendApp.getGraded() == null ? 0
						: friendApp.getGraded();
				// Only the first rating counts as a new comment. Graded null with 4 comments and
				// "5" gives 5 comments and grade 5; a later change from 5 to 3 leaves the count at
				// 5.
				if (grade == 0) {
					// 评论数+1
					friendApp.setUserComCount(friendApp.getUserComCount() + 1);
				}
				friendApp.setGraded(Integer.parseInt(evaluationString));

				this.activity.adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
