/*
 * Binder returned from MMDownService.onBind; it keeps a reference to that service.
 */
package com.mobile.neng.apps.ydmm.service;

import android.os.Binder;

/**
 * 下载服务的Binder
 */
public final class DownloadBinder extends Binder {
	private MMDownService service;

	public DownloadBinder(MMDownService service) {
		super();
		this.service = service;
	}

}
