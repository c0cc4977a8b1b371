package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppDarenVO;

/**
 * Loads user photos for the cells currently visible in the expert grid. It waits a fixed 500 ms,
 * then walks positions from the first visible to the last visible, inclusive. It skips entries
 * that already hold a live photo or have no icon path, and hands the others to the host's loadIcon
 * with a shared BitmapCache.
 */
public final class DownloadIconThread extends Thread {
	
	private int delay;
	private DarenGridAdapter host;
	
	public DownloadIconThread(DarenGridAdapter host){
		super();
		this.delay = 500;
		this.host = host;
	}
	
	@Override
	public final void run() {
		if (this.delay > 0) {
			try {
				// The delay lets scrolling settle before visible positions are read. An
				// interruption is only printed, and the thread still carries on.
				Thread.sleep(this.delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Logger.debug("开始下载图片");
		if ((this.host.darens != null) && (this.host.darens.size() > 0)) {
			int firstVisibleItem = this.host.gridView.getFirstVisiblePosition();
			// Despite its name, this variable holds the last visible position, and the loop uses
			// it as an inclusive upper bound.
			int visibleItemCount = this.host.gridView.getLastVisiblePosition();
			BitmapCache loader = new BitmapCache(this.host.context);
			// The walk stops early once the host's loading flag turns true. It is also bounded by
			// the adapter count. For example, with first visible 3, last visible 8 and count 6,
			// only positions 3, 4 and 5 are visited.
			while ((!this.host.loading)
					&& (firstVisibleItem < this.host.self.getCount())
					&& (firstVisibleItem <= visibleItemCount)) {
				AppDarenVO vo = this.host.darens
						.get(firstVisibleItem);
				if ((vo == null)
						|| ((vo.getUserPhoto() != null) && (!vo.getUserPhoto()
								.isRecycled()))
						|| ((vo.getIconPath() == null)
								|| ("".equals(vo.getIconPath())))) {
					firstVisibleItem++;
					continue;
				}
				this.host.loadIcon(vo, loader);
				firstVisibleItem++;
			}
		}
	}
}
