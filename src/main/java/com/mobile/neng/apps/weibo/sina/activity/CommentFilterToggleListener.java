package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.R;

final class CommentFilterToggleListener implements View.OnClickListener {
    private MyCommentListActivity activity;

    CommentFilterToggleListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Show the menu first, then read isShowing, so the background shows the new state: focused while
        // the menu is open.
        MyCommentListActivity.showMenuPopup(activity);
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.avatarView.setBackgroundResource(R.drawable.feed_type_bg_focused);
        } else {
            activity.avatarView.setBackgroundResource(R.drawable.feed_type_bg_normal);
        }
    }
}
