/*
 * Thread that fetches the menu app pages and posts them to the adapter's handler as what 1; a null
 * result is passed on unchanged.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.List;

final class MenuAppsLoader extends Thread {
	private MenuAppsGridAdapter owner;
	
	public MenuAppsLoader(final MenuAppsGridAdapter owner){
		super();
		this.owner = owner;
		
		// autoLoad is cleared at construction, before start, so the adapter sees it at once.
		owner.autoLoad = false;
	}
	
	
	
	public final void run(){
		
		List<MenuAppsPageVO> list = AppsPageFetcher.getMenuApps(owner.context);
		
		Message message = owner.handler.obtainMessage();
		message.what = 1;
		message.obj = list;
		owner.handler.sendMessage(message);
	}
	
}
