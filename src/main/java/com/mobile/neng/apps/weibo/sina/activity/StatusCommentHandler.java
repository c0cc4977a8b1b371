/*
 * Applies comment pages loaded for StatusCommentListActivity: message 100 carries the page list in
 * msg.obj, and 101 signals failure. The first non-empty page adds the footer and a new
 * CommentAdapter. Each non-empty page advances page, which the scroll listener passes to the next
 * CommentLoadThread.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.adapter.CommentAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Handler for status comment display
 * 
 */
final class StatusCommentHandler extends Handler {

    /**
     * Constructs a handler for status comment display.
     * 
     * @param activity
     *            the related activity
     */
    StatusCommentHandler(StatusCommentListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            List comments = (List) msg.obj;
            // loadingMore is cleared for empty pages too, so reaching the end can request again;
            // only a non-empty page removes the loading view and advances page.
            activity.loadingMore = false;
            if(comments != null && comments.size() > 0) {
                activity.contentLayout.removeView(activity.loadingLayout);
                if (activity.page == 1) {
                    activity.listView.addFooterView(activity.footerView);
                    activity.commentAdapter = new CommentAdapter(activity);
                    activity.commentAdapter.setListView(activity.listView);
                    activity.listView.setAdapter(activity.commentAdapter);
                }
                // After page 1 arrives, page becomes 2, so the next load asks for page 2.
                activity.page++;
                if(activity.commentAdapter != null && activity.commentAdapter.getItems() != null
                        && activity.commentAdapter.getItems().size() > 0) {
                    activity.commentAdapter.getItems().addAll(comments);
                    activity.commentAdapter.notifyDataSetChanged();
                } else {
                    // An adapter with no items takes the list itself, which must be a LinkedList
                    // or the cast fails.
                    activity.commentAdapter.setItems((LinkedList) comments);
                }
            }
            break;
        case 101:
            activity.loadingMore = false;
            activity.contentLayout.removeView(activity.loadingLayout);
            Toast.makeText(activity, "加载评论信息失败！", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    private StatusCommentListActivity activity;

}
