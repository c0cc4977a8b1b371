/*
 * Thread that loads the next page of system messages after a half-second pause and reports through
 * the host's load handler. Message 1 carries the loaded page, and message 2 means the last page
 * was already reached.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.PageLoader;
import com.mobile.neng.apps.vo.UserSysMsgPageVO;

/**
 * A thread to load more user sys message.
 * 
 * @ClassName: SysMsgPageLoadThread
 */
final class SysMsgPageLoadThread extends Thread {
	
	private UserSysMsgAdapter host;
	
	public SysMsgPageLoadThread(UserSysMsgAdapter messageHost) {
		// This runs when the thread is built, so auto load is already off during the 500 ms wait.
		host = messageHost;
		// disable auto load more mechanism
		messageHost.autoLoadMore = false;
	}
	
	@Override
	public final void run() {
		
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		// For example, page 3 of 3 sends message 2 without any request.
		if (host.page.getPageNo() < host.page.getTotalPage()) {
			UserSysMsgPageVO sub = PageLoader
					.loadSysMsgPage(host.context, host.page);
			Message msg = host.loadHandler.obtainMessage();
			msg.what = 1;
			msg.obj = sub;
			
			host.loadHandler.sendMessage(msg);
		} else {
			host.loadHandler.sendEmptyMessage(2);
		}
	}
}
