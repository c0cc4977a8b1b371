/*
 * Runnable with the same steps as UserPhotoUpdater2. It finds the grid view tagged with the user's
 * ID and shows the user's photo when present and not recycled. Otherwise it calls
 * loadUserPhotoRetry. A missing grid or view means no update.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 更新用户头像任务
 */
final class UserPhotoUpdaterTask implements Runnable {
	private UserGridAdapter fragment;
	private final UserInfoVO userInfo;
	private final BitmapCache imageLoader;

	UserPhotoUpdaterTask(UserGridAdapter fragment, UserInfoVO userInfo, BitmapCache imageLoader) {
		this.fragment = fragment;
		this.userInfo = userInfo;
		this.imageLoader = imageLoader;
	}

	@Override
	public final void run() {
		if (fragment.gridView != null) {
			ImageView userPhotoView = (ImageView) fragment.gridView.findViewWithTag(userInfo.getId());
			if (userPhotoView != null){
				if (userInfo.getUserPhoto() != null && !userInfo.getUserPhoto().isRecycled()) {
					userPhotoView.setImageBitmap(userInfo.getUserPhoto());
				} else { 
					fragment.loadUserPhotoRetry(userInfo, imageLoader);				
				}
			}
		}
	}
}
