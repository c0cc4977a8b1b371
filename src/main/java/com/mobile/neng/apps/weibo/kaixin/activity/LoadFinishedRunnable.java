package com.mobile.neng.apps.weibo.kaixin.activity;

/**
 * No further page: on the UI thread, the trailing loading row goes away (page 0), paging stops
 * (offset -1) and the list is told, so the list never lays out rows the adapter no longer has.
 */
final class LoadFinishedRunnable implements Runnable {

    private FriendsLoadThread thread;

    LoadFinishedRunnable(FriendsLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        KaixinFriendsActivity.finishLoading(thread.activity);
        thread.activity.offset = -1;
        thread.activity.adapter.notifyDataSetChanged();
        // 完成标识
        thread.activity.recycleOnDestroy = true;
    }
}
