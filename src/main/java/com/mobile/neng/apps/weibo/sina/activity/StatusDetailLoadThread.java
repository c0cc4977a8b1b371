package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;

/**
 * Thread for fetching an status detail.
 */
final class StatusDetailLoadThread extends Thread {

    /**
     * Constructor of status info thread.
     * 
     * @param activity
     *            the status detail activity
     * @param id
     *            the status id
     */
    StatusDetailLoadThread(StatusDetailActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        // Retries follow each other with no delay. If MAX_RETRY_COUNT is 0 or less, 101 is sent
        // without any request.
        for(int i = 0; i < AppUrls.maxRetries; i++) {
            activity.favoriteResult = activity.detailStatus(id);
            // The first non-null result sends 100 and ends the thread.
            if(activity.favoriteResult != null) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 100;
                activity.handler.sendMessage(msg);
                return;
            }
        }
        Message msg = activity.handler.obtainMessage();
        msg.what = 101;
        activity.handler.sendMessage(msg);
    }

    private StatusDetailActivity activity;
    private String id;

}
