/*
 * Action callback that sets the given LinearLayout enabled again each time onAction is called;
 * calling it repeatedly has no further effect.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;

import com.mobile.neng.apps.config.ActionListener;

final class LayoutEnableCallback implements ActionListener {

    /**
     * 布局.
     */
    private final LinearLayout container;

    /**
     * 所属对象.
     */
    private FriendAddConfirmClickListener owner;

    /**
     * 构造恢复布局可用的回调.
     * 
     * @param owner
     *            FriendAddConfirmClickListener
     * @param container
     *            LinearLayout
     */
    LayoutEnableCallback(FriendAddConfirmClickListener owner, LinearLayout container) {
        this.owner = owner;
        this.container = container;
    }

    /**
     * 方法重写.
     */
    @Override
    public final void onAction() {
        container.setEnabled(true);
    }
}
