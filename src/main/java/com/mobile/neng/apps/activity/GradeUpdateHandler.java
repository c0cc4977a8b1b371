/*
 * Applies a grade chosen for an app. Message 1 carries the friendApps key in "listItem" and the
 * new grade in "record_graded"; the handler updates that app and refreshes the adapter. Other
 * codes pass straight to super.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

final class GradeUpdateHandler extends Handler {

	GradeUpdateHandler(CurrentUserSyncAppActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		switch (message.what) {
		case 1:
			String selected = bundle.getString("listItem");
			String temp = bundle.getString("record_graded");
			SocialFriendAppsSyncVO app = activity.friendApps.get(selected);
			// A null or 0 previous grade counts as a first grading, so the comment count rises by
			// one; changing a grade from 3 to 5 leaves the count as it is.
			int preCount = app.getGraded() == null ? 0 : app.getGraded().intValue();
			if (preCount == 0) {
				app.setUserComCount(app.getUserComCount() + 1);
			}
			// parseInt throws NumberFormatException if "record_graded" is not a number.
			app.setGraded(Integer.parseInt(temp));
			activity.appsAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(message);
		return;
	}

	private CurrentUserSyncAppActivity activity;
}
