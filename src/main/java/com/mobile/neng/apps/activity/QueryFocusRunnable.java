package com.mobile.neng.apps.activity;

final class QueryFocusRunnable implements Runnable {

    private QueryFriendByUserEmailActivity activity;

    QueryFocusRunnable(QueryFriendByUserEmailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only requests focus. emailInput must already be set when this runs.
     */
    @Override
    public final void run() {
        activity.emailInput.requestFocus();
    }
}
