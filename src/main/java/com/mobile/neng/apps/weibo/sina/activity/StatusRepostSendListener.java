package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

/**
 * Listener performing the actually reposting an status
 * 
 */
final class StatusRepostSendListener implements View.OnClickListener {

    /**
     * Constructs a listener performing the actually reposting an status
     * 
     * @param activity
     *            the related activity
     */
    StatusRepostSendListener(StatusRepostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is sent as typed, even when empty. Each tap starts another thread.
        String content = activity.contentInput.getText().toString();
        StatusRepostThread worker = new StatusRepostThread(activity,
                activity.statusId, content);
        worker.start();
    }

    private StatusRepostActivity activity;

}
