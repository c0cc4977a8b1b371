/*
 * Shows a friend's avatar in the list row whose avatar view is tagged with that friend's user id,
 * once the bitmap may be ready. If the bitmap is missing or recycled, it asks the activity to load
 * it again through the given ImageLoader.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;

final class CachedAvatarRunnable implements Runnable {
	
	/**
	 * 缓存的头像处理
	 */
	private final WeiboFriendsVO friend;
	private final ImageLoader callback;
	
	private RenrenFriendsActivity activity;
	
	CachedAvatarRunnable(RenrenFriendsActivity renrenFriendsActivity, final WeiboFriendsVO friend, ImageLoader callback) {
		
		this.activity = renrenFriendsActivity;
		this.friend = friend;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		
		/**
		 * 1. 》》判断列表是否为空.
		 * 
		 * 2. 按用户ID查找头像控件, 找不到则不处理
		 * 
		 * 3. 有头像的话显示, 头像为空的话 重新加载头像
		 */
		if (null != activity.listView) {
			
			// FriendsAdapter.getView tags the avatar with the user id. A row that was scrolled
			// away, or reused for another friend, no longer carries this tag and yields null, so
			// it is skipped.
			ImageView avatar = (ImageView) activity.listView.findViewWithTag(friend.getUserId());
			if (null != avatar) {
				// A recycled bitmap can no longer be drawn, so it counts the same as a missing
				// one.
				if (null != friend.getUserPhoto() && !friend.getUserPhoto().isRecycled()) {
					avatar.setImageBitmap(friend.getUserPhoto());
				} else {
					activity.loadFriendAvatar(friend, callback);
				}
			}
		}
	}
}
