/*
 * Adapts the list widget's OnRefreshListener to MyCommentListActivity. Each refresh starts a new
 * CommentListLoader thread without calling prepareForRefresh first, unlike the click path.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.weibo.common.widget.OnRefreshListener;

final class CommentRefreshWrapper implements OnRefreshListener {
    private MyCommentListActivity activity;

    CommentRefreshWrapper(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // 获取最新数据
        new CommentListLoader(this.activity).start();
    }
}
