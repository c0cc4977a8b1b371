package com.mobile.neng.apps.activity;

/**
 * 显示列表。
 * 
 */
final class ShowPageRunnable implements Runnable {
    /**
     * 备份线程。
     */
    private CallLogRecoverThread2 host;
    
    ShowPageRunnable(final CallLogRecoverThread2 host) {
        this.host = host;
    }
    
    @Override
    public final void run() {
        // Opens the progress dialog for code 4 (call log restore).
        host.activity.showProgressDialog(4);
    }
}
