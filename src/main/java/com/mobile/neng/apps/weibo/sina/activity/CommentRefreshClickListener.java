/*
 * On click, puts the activity's list view into its refresh state and then loads comments on a new
 * CommentListLoader thread.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class CommentRefreshClickListener implements View.OnClickListener {
    private MyCommentListActivity activity;

    CommentRefreshClickListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.listView.prepareForRefresh();
        new CommentListLoader(this.activity).start();
    }
}
