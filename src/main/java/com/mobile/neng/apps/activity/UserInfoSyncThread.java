/*
 * Background thread that loads the home header into MainActivity.headVo and sends message 108 to
 * taskHandler when the result is non-null. isFirstLoad is false only while the load runs and is
 * set true again afterwards, so a later thread loads once more.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.PageLoader;

public final class UserInfoSyncThread extends Thread {
    
    /**
     * 宿主活动.
     */
    private MainActivity activity;
    
    /**
     * 构造加载首页头部数据的线程.
     * @param activity MainActivity
     */
    public UserInfoSyncThread(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 运行.
     */
    @Override
    public final void run() {
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false;
            activity.headVo = PageLoader.loadHomeHead(activity.context);
            if (activity.headVo != null) {
                activity.taskHandler.sendEmptyMessage(108);
            }
            activity.isFirstLoad = true;
        }
    }
    
}
