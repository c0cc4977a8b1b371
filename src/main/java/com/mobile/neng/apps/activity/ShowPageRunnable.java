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
        // Switches the host activity to page 4.
        host.activity.showPage(4);
    }
}
