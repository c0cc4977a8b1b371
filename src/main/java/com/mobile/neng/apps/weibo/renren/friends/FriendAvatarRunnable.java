/*
 * Does the same job as CachedAvatarRunnable for a list item that has no Weibo friend. The row is
 * found by the item's id tag, and a missing or recycled photo falls back to
 * activity.loadItemAvatar.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.ImageView;

import com.mobile.neng.apps.weibo.image.ImageLoader;

final class FriendAvatarRunnable implements Runnable {
	
	private final FriendListItem friend;
	private final ImageLoader callback;
	
	private RenrenFriendsActivity activity;
	
	FriendAvatarRunnable(RenrenFriendsActivity renrenFriendsActivity, final FriendListItem friend, ImageLoader callback) {
		
		this.activity = renrenFriendsActivity;
		this.friend = friend;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		
		/**
		 * 1. 列表是否为空
		 * 
		 * 2. 头像为空的话, 加载头像
		 * 
		 * 3. 有头像的话 显示
		 */
		if (null != activity.listView) {
			
			// getView tags these rows with Long.valueOf(friendItem.getId()). findViewWithTag
			// compares with equals, so both sides must box to the same type for a match.
			ImageView imageView = (ImageView) activity.listView.findViewWithTag(friend.getId());
			if (null != imageView) {
				
				/**
				 * 头像处理逻辑
				 */
				if (null != friend.getPhoto() && !friend.getPhoto().isRecycled()) {
					imageView.setImageBitmap(friend.getPhoto());
				} else {
					activity.loadItemAvatar(friend, callback);
				}
			}
		}
	}
}
