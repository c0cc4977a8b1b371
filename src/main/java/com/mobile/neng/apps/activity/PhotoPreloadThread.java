package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 头像图片预加载线程
 *
 */
public final class PhotoPreloadThread extends Thread {
	private CommonUserFollowingActivity activity;
	private int delayMillis;
	public PhotoPreloadThread(CommonUserFollowingActivity activity,int delayMillis) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run() {
		// The delay lets scrolling settle. An interrupted sleep is logged and loading continues.
		if(delayMillis > 0){
			try{
				Thread.sleep(delayMillis);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		if(activity.friendUsers == null || activity.friendUsers.size() <= 0){
			return;
		}
		int start = activity.friendListView.getFirstVisiblePosition();
		int end = activity.friendListView.getLastVisiblePosition();
		
		BitmapCache mCache = new BitmapCache(activity);
		// The loop stops as soon as the friend screen (0) is left or loading is disabled. The bound
		// skips footer rows, so 21 rows with 1 footer stop at index 19.
		for (int i = start; i <= end && activity.currentIndex == 0 && activity.firstListLoadable && i < activity.friendAdapter.getCount()-activity.footerCount; i++) {
			UserInfoVO followBody = activity.friendUsers
			.get(i);
			if(followBody == null ){
				continue;
			}
			// Loads only users with no usable bitmap and a non-empty icon path.
			if( (followBody.getUserPhoto() ==  null || followBody.getUserPhoto().isRecycled()) && followBody.getIconPath()!=null && !"".equals(followBody.getIconPath()) ) {
				activity.loadUserIcon(followBody,mCache);
			}
		}
	}
}
