/*
 * Key listener for MyCommentListActivity's menu popup: Back dismisses the popup when it is
 * showing. onKey returns true for every key, so no key event reaching this view goes any further.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.KeyEvent;
import android.view.View;

final class CommentMenuKeyListener implements View.OnKeyListener {
    private MyCommentListActivity activity;

    CommentMenuKeyListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.activity.menuPopup != null
                        && this.activity.menuPopup.isShowing()) {
                    this.activity.menuPopup.dismiss();
                }
                break;
        }
        return true;// 如果你不想关闭Popupwindow，或者说你想做额外的操作，就必须这个onKey方法消化掉。
    }
}
