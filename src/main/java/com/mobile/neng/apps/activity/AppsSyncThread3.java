/*
 * Background thread that waits, then fetches the app icons and each app's user icons for the grid
 * rows currently visible. Each bitmap is stored on its value object. For each non-null bitmap, a
 * runnable is posted to the adapter's handler so the view is updated on the handler's thread.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * 处理应用的图标和好友的信息
 */
final class AppsSyncThread3 extends Thread{
	final SyncAppsAdapter fragment;
	/**
	 * The default of 500 ms is always replaced by the value passed to the constructor.
	 */
	private long delayMillis=500;
	public AppsSyncThread3(SyncAppsAdapter syncAppsAdapter, long delayMillis) {
		super();
		this.fragment = syncAppsAdapter;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run() {
		try{
			Thread.sleep(delayMillis); //延迟后再加载可见项的图标
			int beginNum=fragment.gridView.getFirstVisiblePosition(); 
			int endNum=fragment.gridView.getLastVisiblePosition(); 
			
			if (fragment.gridView != null) {
				BitmapCache imageLoader = new BitmapCache(fragment.context);
				// The loop stops when the list is null, the last visible row is passed, the list
				// ends, or the adapter reports atBottom or loading.
				while (fragment.syncPage.getSyncAppsList() != null&&beginNum<=endNum&&beginNum<fragment.syncPage.getSyncAppsList().size()&&!fragment.atBottom&&!fragment.loading) {
					//应用图标
					Bitmap icon = imageLoader.fetchBitmap(fragment.syncPage.getSyncAppsList().get(beginNum).getAppsIcon());
					// The icon is stored even when the fetch returns null; only a non-null icon is
					// posted for display.
					fragment.syncPage.getSyncAppsList().get(beginNum).setIcon(icon);
					if (icon != null) {
						UserAppsSync iconInfo = fragment.syncPage.getSyncAppsList().get(beginNum);
						fragment.handler.post(new com.mobile.neng.apps.activity.AppIconSetRunnable(this, iconInfo));
					}
						
					//好友图标
					String appId=fragment.syncPage.getSyncAppsList().get(beginNum).getAppsId();
					List<UserInfoVO> iconInfoList=fragment.syncPage.getSyncAppsList().get(beginNum).getUserList();
					for(int n=0;iconInfoList!=null&&n<iconInfoList.size();n++){
						Bitmap userPhoto = imageLoader.fetchBitmap(iconInfoList.get(n).getIconPath());
						if(userPhoto!=null){
							iconInfoList.get(n).setIcon(userPhoto);
							UserInfoVO userInfo=iconInfoList.get(n);
							fragment.handler.post(new com.mobile.neng.apps.activity.UserIconSetRunnable(this, appId, userInfo));
						}
						// A 50 ms pause follows each user fetch and each row, which spaces out the
						// fetches.
						Thread.sleep(50);
					}
					Thread.sleep(50);
					
					beginNum++;
				}
			}
		}catch(InterruptedException e1){
			e1.printStackTrace();
		}
	}
	

}
