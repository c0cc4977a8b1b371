/*
 * Handles a tap on a save-icon option by closing the host's popup window and starting a
 * CheckAndNotifyThread with the app's current icon path, the chosen icon path and the position
 * index, so that work runs off the UI thread.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * 保存图标监听。
 * 
 */
final class AppIconSaveListener implements View.OnClickListener {
    /**
     * 外部拥有者引用。
     */
    private AppDataHost host;
    
    /**
     * 应用信息。
     */
    private final AppsInfo appInfo;
    
    /**
     * 图标路径。
     */
    private final String iconPath;
    /**
     * 位置索引。
     */
    private final int index;
    
    AppIconSaveListener(final AppDataHost host,
    		            final AppsInfo appInfo,
                        final String iconPath,
                        final int index) {
    	this.host = host;
        this.appInfo = appInfo;
        this.iconPath = iconPath;
        this.index = index;
    }

    @Override
    public final void onClick(final View v) {
    	// The popup is dismissed before the thread starts, so the window closes at once while the
    	// background check is still running.
    	host.popupWindow.dismiss();
    	
    	final CheckAndNotifyThread checkAndNotifyThread =
            new CheckAndNotifyThread(host,
            		                  appInfo.getAppIconPath(),
                                       iconPath,
                                       index);
        checkAndNotifyThread.start();
    }
}
