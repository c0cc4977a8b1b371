package com.mobile.neng.apps.weibo.sina.activity;

import android.widget.AbsListView;

import java.lang.ref.WeakReference;

/**
 * Scrolling listener for sequential loading the comments
 * 
 */
final class StatusCommentScrollListener implements AbsListView.OnScrollListener {

    /**
     * Constructs a scroll listener for sequential loading the comments &
     * replies of a status.
     * 
     * @param activity
     *            the activity that starts the loading
     * @param weakRef
     *            the activity holding the loading state
     */
    public StatusCommentScrollListener(StatusCommentListActivity activity , StatusCommentListActivity weakRef) {
        this.activity = activity;
        this.activityRef = new WeakReference<StatusCommentListActivity>(weakRef);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // All loading state is read through the weak reference. Once the activity is collected,
        // scroll events are ignored.
        if (activityRef.get() == null) return;
        // Reaching the bottom while not at the top marks a pending load. Setting loading at once
        // keeps further onScroll calls from marking it again.
        if (!activityRef.get().loadingMore && firstVisibleItem != 0
                && (firstVisibleItem + visibleItemCount == totalItemCount)) {
            activityRef.get().pendingLoad = true;
            activityRef.get().loadingMore = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activityRef.get() == null) return;
        // The load starts only after scrolling stops, so a fling triggers one request. The handler
        // advances page after a successful load.
        if (activityRef.get().pendingLoad && scrollState == SCROLL_STATE_IDLE) {
            CommentLoadThread load = new CommentLoadThread(activity, activity.statusId, activity.page);
            load.start();
            activityRef.get().pendingLoad = false;
        }
    }

    private StatusCommentListActivity activity;
    private WeakReference<StatusCommentListActivity> activityRef;

}
