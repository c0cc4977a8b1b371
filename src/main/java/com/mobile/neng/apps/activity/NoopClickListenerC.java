/*
 * Click listener for the user list adapter with an empty onClick; attaching it makes a view
 * consume taps without any action.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class NoopClickListenerC implements View.OnClickListener {

    /**
     * 所属对象.
     */
    private UserListAdapter owner;

    /**
     * 构造空执行监听器.
     * 
     * @param owner
     *            UserListAdapter
     */
    NoopClickListenerC(UserListAdapter owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {

    }
}
