/*
 * Requests a Wi-Fi location and then uploads the location through AppInitializer, on a thread
 * separate from the caller.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppInitializer;
import com.mobile.neng.apps.util.LocationHelper;

/**
 * 启动时的后台初始化线程。
 * 
 */
final class MainStartupThread extends Thread {
    
    private MainActivity activity;
    
    MainStartupThread(final MainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Exceptions from either call are printed and swallowed; if the first call throws, the
        // upload is skipped.
        try {
            LocationHelper.requestWifiLocation(activity.context);
            AppInitializer.uploadLocation(activity.context);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
