/*
 * Reports a successful hide or show, flips the record between state 1 and state 2, and then
 * redraws the grid.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppsStateToggleRunnable2 implements Runnable {

    private AppsGridAdapter2 owner;
    private final UserAppsSync sync;

    AppsStateToggleRunnable2(AppsGridAdapter2 adapter, UserAppsSync uas) {
        owner = adapter;
        sync = uas;
    }

    @Override
    public final void run() {
        //如果是显示状态
        if(sync.getAppsState().intValue() == 1) {
            Toast.makeText(owner.context, "应用隐藏成功", Toast.LENGTH_SHORT).show();
            // The state is changed before notifyDataSetChanged so the redraw picks up the new
            // value; any state other than 1 becomes 1 in the else branch.
            sync.setAppsState(2);
        } else {
            Toast.makeText(owner.context, "应用显示成功", Toast.LENGTH_SHORT).show();
            sync.setAppsState(1);
        }
        
        //notify data change
        owner.self.notifyDataSetChanged();
    }
}
