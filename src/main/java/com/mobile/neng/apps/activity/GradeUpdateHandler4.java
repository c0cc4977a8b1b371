/*
 * Applies a new grade from a message to a friend-app entry held in the owner's socialByDate map,
 * then redraws the list.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

final class GradeUpdateHandler4 extends Handler {
	private AppsSyncAdapter owner;

	GradeUpdateHandler4(AppsSyncAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 1:
			String key = bundle.getString("listItem");
			String score = bundle.getString("record_graded");
			SocialFriendAppsSyncVO sync = owner.socialByDate
					.get(key);
			// 增加用户评论数
			int oldScore = sync.getGraded() == null ? 0 : sync.getGraded();
			// A null or 0 previous grade counts as a first rating. For example, count 4, grade
			// null and score "3" give count 5 and grade 3, and a later score "5" keeps count 5.
			if (oldScore == 0) {
				sync.setUserComCount(sync.getUserComCount() + 1);
			}
			sync.setGraded(Integer.parseInt(score));
			owner.self.notifyDataSetChanged();
			break;
		default:
			break;
		}
		// Every message, including other codes, is also passed to the base Handler.
		super.handleMessage(msg);
	}
}
