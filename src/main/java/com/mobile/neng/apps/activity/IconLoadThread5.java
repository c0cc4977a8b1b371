package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserShareAppsVO;

/**
 * 应用程序图标加载线程
 *
 */
public final class IconLoadThread5 extends Thread {
	/**Activity对象*/
	private CommonUserAppShareActivity activity;
	/**线程延时加载时间*/
	private int delay;
	
	/**
	 * 构造函数
	 * @param activity Activity对象
	 * @param delay 线程延时加载时间
	 */
	public IconLoadThread5(final CommonUserAppShareActivity activity, final int delay) {
		this.activity = activity;
		this.delay = delay;
	}
	
	@Override
	public final void run() {
		// recycleIcons stays false for the whole run. It is set true at the end even when
		// nothing loaded.
		activity.recycleIcons = false;
		if(this.delay > 0) {
			try {
				// An interrupted sleep is only printed, and loading then continues.
				Thread.sleep(this.delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/* 可见项加载图标 */
		if (activity.userAppList != null && activity.userAppList.size() > 0) {
			int startPosition = activity.userAppShareListView.getFirstVisiblePosition();
			final int endPosition = activity.userAppShareListView.getLastVisiblePosition();
			final BitmapCache bitmapCache = new BitmapCache(activity.context);
			// The visible range is read once. The loop stops as soon as currentPosition (the screen)
			// leaves 0, loading is disabled, or the position reaches the footer rows.
			while (startPosition <= endPosition && activity.currentPosition == 0 && activity.refreshPending && (startPosition < activity.userAppShareListView.getCount() - activity.footerCount)) {
				final UserShareAppsVO appsInfo = activity.userAppList.get(startPosition);
				// Loads only when the icon is missing or recycled and a non-empty icon path
				// exists.
				if(appsInfo != null && (appsInfo.getAppIcon() == null || appsInfo.getAppIcon().isRecycled())
					&& appsInfo.getAppsIconPath() != null && !"".equals(appsInfo.getAppsIconPath())) {
					activity.loadAppIcon(appsInfo, bitmapCache);
				}
				startPosition++;
			}
		}
		activity.recycleIcons = true;		
	}
}
