/*
 * Runnable that refreshes one user's photo in the grid. It finds the view whose tag is the user's
 * ID and shows the stored photo if it exists and is not recycled. Otherwise it calls the adapter's
 * loadUserPhotoRetry. Nothing happens when the grid or the view is missing.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 更新用户头像
 */
final class UserPhotoUpdater2 implements Runnable {
	private UserGridAdapter fragment;
	private final UserInfoVO userInfo;
	private final BitmapCache imageLoader;

	UserPhotoUpdater2(UserGridAdapter info, UserInfoVO userInfo, BitmapCache imageLoader) {
		this.fragment = info;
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
