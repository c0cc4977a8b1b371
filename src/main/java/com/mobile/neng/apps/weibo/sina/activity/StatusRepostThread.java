package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

/**
 * Thread for reposting a status.
 * 
 */
final class StatusRepostThread extends Thread {

    /**
     * Constructs a weibo repost thread.
     * 
     * @param id
     *            the status id
     * @param content
     *            the comment text
     */
    public StatusRepostThread(StatusRepostActivity activity, String id, String content) {
        this.activity = activity;
        this.content = content;
        this.id = id;
    }

    @Override
    public void run() {
        // The request runs on this thread. The result is stored on the activity because the
        // handler reads activity.status, not the message.
        activity.status = activity.requestStatus(content, id);
        if (activity.status != null) {
            // Notify that the status was reposted.
            Message msg = activity.handler.obtainMessage();
            // 100 reports a non-null result and 101 a null one.
            msg.what = 100;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 101;
            activity.handler.sendMessage(msg);
        }
    }

    private StatusRepostActivity activity;
    private String content;
    private String id;
}
