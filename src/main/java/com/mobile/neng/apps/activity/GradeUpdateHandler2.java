/*
 * Handler that applies a new rating to a friend app. Message 1 looks the app up in friendSyncs by
 * the listItem key, stores the parsed record_graded value and refreshes the adapter. Other
 * messages are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

final class GradeUpdateHandler2 extends Handler {

	private AppsGridAdapter2 page;
	
	GradeUpdateHandler2(AppsGridAdapter2 item) {
		this.page = item;
	}
	
	public final void handleMessage(Message msg){
		Bundle data = msg.getData();
		switch (msg.what) {
		case 1:
			String listItem = data.getString("listItem");
			String record_graded = data.getString("record_graded");
			SocialFriendAppsSyncVO app = page.friendSyncs.get(listItem);
			Integer oldVal = 0;
			if (app.getGraded() != null) {
				oldVal = app.getGraded();
			}
			// A null or 0 previous rating counts as a first rating, so the comment count grows by
			// one; changing an existing rating leaves it unchanged.
			if (oldVal == 0) {
				app.setUserComCount(app.getUserComCount() + 1);
			}
			app.setGraded(Integer.parseInt(record_graded));
			page.self.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
		super.handleMessage(msg);
	}
}
