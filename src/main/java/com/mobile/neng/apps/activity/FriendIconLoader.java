/*
 * Runnable that puts a friend's loaded photo into the matching row of the list, or asks the
 * activity to load it again when the bitmap is missing or recycled. Nothing is drawn or reloaded
 * while the activity's isVisible flag is unset.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

final class FriendIconLoader implements Runnable {
	private RegistAppSyncActivity activity;
	private final SocialFriendAppsSyncVO friend;
	private final int tag;
	private final BitmapCache response;

	FriendIconLoader(RegistAppSyncActivity activity,
			SocialFriendAppsSyncVO friend, int tag, BitmapCache response) {
		this.activity = activity;
		this.friend = friend;
		this.tag = tag;
		this.response = response;
	}

	@Override
	public final void run() {
		if (this.activity.listView == null) {
			return;
		}
		// 查找目标view
		CommonIconImageView oView = (CommonIconImageView) this.activity.listView
				.findViewWithTag(new StringBuilder().append(friend.getUserID())
						.append(tag).append("userphoto").toString());
		// The tag is the user id, then the tag number, then "userphoto", so user "7" with tag 0 is
		// looked up as "70userphoto".
		if (oView == null) {
			// 无效的view
			return;
		}
		if (friend.getIcon() == null || friend.getIcon().isRecycled()) {
			// Icon无效，重新加载数据
			if (this.activity.isVisible) {
				this.activity.loadFriendIcon(friend, response, tag);
			}
			return;
		}
		// 替换头像
		if (this.activity.isVisible) {
			oView.setPhotoImg(friend.getIcon());
		}
	}
}
