/*
 * Runs on its looper's thread and applies results to CommonStatusListActivity's list, reading
 * fields that a loader filled before it sent the message. Message 1 shows a loaded page: page 1
 * installs the adapter with cachedStatuses and newItems, and later pages append to the adapter's
 * lists. Message 2 only clears the loading flag. Message 3 merges refreshed statuses and comments
 * at the top. Message 4 stamps the refresh time and shows a failure toast.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.model.Comment;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.util.Date;
import java.util.LinkedList;

/**
 * Handler for weibo common status display. 
 *
 */
final class CommonStatusHandler extends Handler {
    
    /**
     * Constructs a handler for common status display. 
     * @param activity the related list activity
     */
    CommonStatusHandler(CommonStatusListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // An empty or null page leaves loading true and the progress view shown, so the list
            // keeps its earlier state.
            if(activity.cachedStatuses != null && activity.cachedStatuses.size() > 0) {
                activity.progressLayout.setVisibility(View.INVISIBLE);
                activity.countText.setVisibility(View.VISIBLE);
                activity.headerText.setVisibility(View.VISIBLE);
                // Page 1 replaces the adapter's lists with the fetched ones, and the raw
                // LinkedList casts need those fields to hold LinkedList instances or a
                // ClassCastException is thrown.
                if(activity.page == 1) {
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.setItems((LinkedList) activity.cachedStatuses);
                    if(activity.newItems != null && activity.newItems.size() > 0) {
                        activity.adapter.setComments((LinkedList) activity.newItems);
                    }
                } else {
                    // Later pages are appended only to lists that already hold entries, so an
                    // empty or null adapter list receives nothing.
                    if(activity.adapter.getComments() != null && activity.adapter.getComments().size() > 0) {
                        activity.adapter.getComments().addAll(activity.newItems);
                    }
                    if(activity.adapter.getItems() != null && activity.adapter.getItems().size() > 0) {
                        activity.adapter.getItems().addAll(activity.cachedStatuses);
                        
                    }
                    activity.adapter.notifyDataSetChanged();
                }
                // Cleared only after a non-empty page, which releases the activity's loading
                // guard.
                activity.loading = false;
            }
            break;
        case 2:
            activity.loading = false;
            break;
        case 3:
            // Insert the new statuses into current list
            activity.listView.setLastUpdated("更新于："+ activity.dateFormat.format(new Date()));
            if(activity.statuses != null && activity.statuses.size() > 0) {
                LinkedList<Status> items = activity.adapter.getItems();
                if(items != null && activity.statuses.size() > 0) {
                    // New statuses already present are skipped. Each lands below the one before it,
                    // so [a, b] added to [x] gives [a, b, x].
                    int pos = 0;
                    for (Status c : activity.statuses) {
                        if (!items.contains(c)) {
                            items.add(pos++, c);
                        }
                    }
                }
                
                // Comments are merged the same way as statuses, newest at the top, but the merge
                // runs only when activity.items has entries.
                LinkedList<Comment> comments = activity.adapter.getComments();
                if(comments != null && activity.items.size() > 0) {
                    int pos = 0;
                    for (Comment c : activity.items) {
                        if (!comments.contains(c)) {
                            comments.add(pos++, c);
                        }
                    }
                }
                // The list shows the merged statuses only once the adapter reports the change.
                activity.adapter.notifyDataSetChanged();
            }
            break;
        case 4:
            activity.listView.setLastUpdated("更新于："+ activity.dateFormat.format(new Date()));
            Toast.makeText(activity, "获取最新数据失败，请稍候重试！", Toast.LENGTH_SHORT).show();
            break;
        }
    }
    
    private CommonStatusListActivity activity;
    
}
