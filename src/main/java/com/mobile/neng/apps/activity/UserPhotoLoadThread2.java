/*
 * Loads avatars for the rows currently visible in CommonUserFollowingActivity's following list:
 * after an optional delay it walks from the first to the last visible position and calls
 * loadAvatar for each user that has an icon path but no usable photo, sharing one BitmapCache for
 * the pass.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

public final class UserPhotoLoadThread2 extends Thread{

	private CommonUserFollowingActivity activity;
	private int delay;
	
	public UserPhotoLoadThread2(CommonUserFollowingActivity activity,int delay) {
		this.activity = activity;
		this.delay = delay;
	}
	
	@Override
	public void run() {
		if(delay > 0) {
			try {
				Thread.sleep(delay);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		if(activity.followingUsers != null && activity.followingUsers.size() > 0) {
			int firstVisibleItem = activity.followingListView.getFirstVisiblePosition();
	        int lastVisibleItem = activity.followingListView.getLastVisiblePosition();
	        
	        BitmapCache photoCache = new BitmapCache(activity);
	        
	        // currentIndex and photoLoadEnabled are re-read on every step, so moving away from
	        // index 1 or disabling photo loading stops the pass midway.
	        for(int i = firstVisibleItem;i <= lastVisibleItem && activity.currentIndex == 1 && activity.photoLoadEnabled;i++) {
	        	// Footer rows sit after the data rows, so reaching one ends the whole pass instead
	        	// of skipping a row.
	        	if(i >= activity.followingAdapter.getCount() - activity.footerViewCount) { //如果是最后一行是Footer等等，就忽略
		        	return;
		        }
	        	
	        	UserInfoVO aUserInfo = activity.followingUsers.get(i);
	        	if(aUserInfo != null && (aUserInfo.getUserPhoto() == null || aUserInfo.getUserPhoto().isRecycled())) {
	        		if(aUserInfo.getIconPath() != null && !"".equals(aUserInfo.getIconPath())) {
	        			activity.loadAvatar(aUserInfo, photoCache);
	        		}
	        	}
	        }
			
		}
		
	}
	
}
