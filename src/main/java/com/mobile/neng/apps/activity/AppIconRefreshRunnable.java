package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Refreshes one app icon in the host grid after its bitmap may have changed. It finds the
 * ImageView tagged with the app's icon path. If that view exists and the bitmap is missing or
 * recycled, it asks the host to load the icon again. Otherwise it sets the bitmap on the view.
 */
final class AppIconRefreshRunnable implements Runnable {
	
	private AppDataHost host;
	private final AppsInfo info;
	
	AppIconRefreshRunnable(AppDataHost host,AppsInfo info){
		this.host = host;
		this.info = info;
	}

	@Override
	public final void run() {
		if (this.host.gridView != null) {
			// A null result means the cell for this app is not currently attached, for example
			// because it scrolled away, so nothing happens.
			ImageView iv = (ImageView) this.host.gridView.findViewWithTag(this.info.getAppIconPath());
			if (iv != null)
				if ((this.info.getIcon() == null) || (this.info.getIcon().isRecycled()))
					this.host.loadIcon(this.info);
				else
					iv.setImageBitmap(this.info.getIcon());
		}
	}

}
