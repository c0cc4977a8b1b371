/*
 * Handler that applies a successful grade to the matching entry of the activity's socialFriendApps
 * map and then refreshes appsAdapter. Message 1 carries the map key and the new grade in its data
 * bundle.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

/**
 * 
 * 评分成功后，改变adapter中得分数据
 */
final class GradeUpdateHandler3 extends Handler {
	
	private OtherUserInfoActivity activity;
	
	GradeUpdateHandler3(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 1:
			String key = bundle.getString("listItem");
			String level = bundle.getString("record_graded");
			SocialFriendAppsSyncVO vo = activity.socialFriendApps
					.get(key);
			int count = vo.getGraded() == null ? 0 : vo
					.getGraded().intValue();
			// The user comment count rises by one only on the first grade for an entry. A null or
			// zero previous grade counts as the first, so regrading from 3 to 5 leaves the count
			// unchanged.
			if (count == 0) {
				vo.setUserComCount(vo.getUserComCount() + 1);
			}
			// The grade string must parse as an integer, or parseInt throws.
			vo.setGraded(Integer.parseInt(level));
			activity.appsAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}

}
