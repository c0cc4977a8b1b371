/*
 * Runnable that shows or fetches the head photo for one followed user's row, found by the id plus
 * "userphoto" tag. It acts only while screen 0 is selected: a missing or recycled bitmap triggers
 * loadHeadIcon, otherwise the held bitmap is set on the view.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserFoucusInfo;

final class FocusUserPhotoTask implements Runnable {

	private final UserFoucusInfo info;
	private final BitmapCache client;
	private CurrentUserInboxActivity activity;

	FocusUserPhotoTask(CurrentUserInboxActivity activity, UserFoucusInfo info, BitmapCache client) {
		this.activity = activity;
		this.info = info;
		this.client = client;			
	}

	@Override
	public final void run() {
		if (activity.listView != null) {			
			ImageView truePortrait = (ImageView) activity.listView.findViewWithTag(info.getId() + "userphoto");
			// A null view means the row is not among the list's current child views, so nothing is
			// done.
			if (truePortrait != null) {
				// 获取头像
				if (info.getHeadIconBitmap() == null || info.getHeadIconBitmap().isRecycled()) {
					// 加载头像
					if(activity.currentIndex == 0) {
						activity.loadHeadIcon(info, client);
					}
			   } else {	
				   if(activity.currentIndex == 0) {
					   truePortrait.setImageBitmap(info.getHeadIconBitmap());
				   }
		       }
			}
		}
	}
	
}
