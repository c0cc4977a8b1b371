/*
 * Handles picks from MyCommentListActivity's popup menu by position. Every handled position except
 * 3 sets the app-wide AppUrls.statusFeature before starting StatusListActivity, then finishes the
 * current activity after the start call. Position 3 only dismisses the popup and leaves the screen
 * as it is.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.config.AppUrls;

final class CommentMenuItemClickListener implements AdapterView.OnItemClickListener {
    private MyCommentListActivity activity;

    CommentMenuItemClickListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1, 2 and 4 store their own index in AppUrls.statusFeature, open the status list
        // and close this screen. Position 3 relies on menuPopup being non-null.
        switch (position) {
            case 0:
                AppUrls.statusFeature = 0;
                StatusListActivity.start(activity);
                this.activity.finish();
                break;
            case 1:
                AppUrls.statusFeature = 1;
                StatusListActivity.start(activity);
                this.activity.finish();
                break;
            case 2:
                AppUrls.statusFeature = 2;
                StatusListActivity.start(activity);
                this.activity.finish();
                break;
            case 3:
                // 当前已是评论列表，只关闭菜单
                this.activity.menuPopup.dismiss();
                break;
            case 4:
                AppUrls.statusFeature = 4;
                StatusListActivity.start(activity);
                this.activity.finish();
                break;
            // Any position above 4, or a negative one, lands here and has no effect.
            default:
                break;
        }
    }

}
