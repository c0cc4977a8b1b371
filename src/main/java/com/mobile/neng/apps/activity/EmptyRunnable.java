/*
 * Runnable whose run method does nothing; it keeps a reference to the app details activity passed
 * at construction.
 */
package com.mobile.neng.apps.activity;

final class EmptyRunnable implements Runnable {

    /**
     * 应用程序详情页.
     */
    private AppDetailsActivity activity;

    /**
     * 构造一个空执行的任务.
     * @param activity AppDetailsActivity
     */
    EmptyRunnable(AppDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 空执行.
     */
    @Override
    public final void run() {
        
    }
}
