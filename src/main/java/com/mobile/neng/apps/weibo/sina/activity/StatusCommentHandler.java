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
        // 100 carries the comment list in msg.obj, and 101 reports a failed load.
        switch (msg.what) {
        case 100:
            List comments = (List) msg.obj;
            // loading is cleared even for an empty result, so the scroll listener can request
            // again.
            activity.loading = false;
            if(comments != null && comments.size() > 0) {
                activity.container.removeView(activity.loadingView);
                if (activity.page == 1) {
                    // The footer is added before setAdapter, because older ListView versions
                    // reject addFooterView after an adapter is set.
                    activity.listView.addFooterView(activity.footerView);
                    activity.adapter = new CommentAdapter(activity);
                    activity.adapter.setListView(activity.listView);
                    activity.listView.setAdapter(activity.adapter);
                }
                // page advances only when comments arrived, so an empty result retries the same
                // page.
                activity.page++;
                if(activity.adapter != null && activity.adapter.getItems() != null
                        && activity.adapter.getItems().size() > 0) {
                    activity.adapter.getItems().addAll(comments);
                } else {
                    // This cast requires the delivered list to be a LinkedList.
                    activity.adapter.setItems((LinkedList) comments);
                }
            }
            break;
        case 101:
            activity.loading = false;
            activity.container.removeView(activity.loadingView);
            Toast.makeText(activity, "加载评论信息失败！", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    private StatusCommentListActivity activity;

}
