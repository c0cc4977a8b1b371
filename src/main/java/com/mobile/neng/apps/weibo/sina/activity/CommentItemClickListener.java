/*
 * Item-click listener tied to a MyCommentListActivity; onItemClick has an empty body, so a click
 * on any row that reaches it changes nothing.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;
import android.widget.AdapterView;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    private MyCommentListActivity activity;

    CommentItemClickListener(MyCommentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
