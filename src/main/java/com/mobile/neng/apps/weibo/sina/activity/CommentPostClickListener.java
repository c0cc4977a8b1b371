/*
 * Click listener that opens NewWeiboActivity through its launch method, with the comment-list
 * activity as caller; the clicked view is ignored.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class CommentPostClickListener implements View.OnClickListener {

    private MyCommentListActivity activity;

    CommentPostClickListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NewWeiboActivity.launch(activity);
    }

}
