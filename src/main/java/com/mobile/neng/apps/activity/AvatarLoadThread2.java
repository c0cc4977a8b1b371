/*
 * Background thread that waits 500 ms and then loads user photos for the grid cells now on screen
 * in its DarenAdapter. It reads the adapter's darens list, gridView positions and refreshing flag.
 * Each visible entry with no photo, or a recycled one, and a non-empty icon path goes to the
 * adapter's loadUserPhoto, with one BitmapCache shared by the whole pass.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppDarenVO;

/**
 * 加载头像的相关线程.
 */
public final class AvatarLoadThread2 extends Thread {

	private DarenAdapter owner;
	private int delayMillis = 500;

	public AvatarLoadThread2(final DarenAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (delayMillis > 0) {
			try {
				Thread.sleep(delayMillis);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		Logger.debug("开始下载图片");

		if (owner.darens != null && owner.darens.size() > 0) {

			int i = owner.gridView.getFirstVisiblePosition();
			final int end = owner.gridView.getLastVisiblePosition();

			final BitmapCache bitmapRef = new BitmapCache(owner.context);

			// The loop also stops as soon as the adapter sets refreshing, so a refresh cuts the
			// current pass short.
			while (!owner.refreshing && i < owner.darens.size() && i <= end) {
				final AppDarenVO daren = owner.darens.get(i);

				if (daren != null && (daren.getUserPhoto() == null || daren.getUserPhoto().isRecycled())
						&& (daren.getIconPath() != null && !"".equals(daren.getIconPath()))) {
					owner.loadUserPhoto(daren, bitmapRef);
				}
				i++;
			}
		}

	}
}
