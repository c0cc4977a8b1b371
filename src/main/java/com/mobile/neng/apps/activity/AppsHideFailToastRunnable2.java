/*
 * Shows a short failure toast chosen by the sync record's state: state 1 gets the hide-failed
 * text, any other value gets the show-failed text. Unlike AppsStateToggleRunnable2, it leaves
 * appsState unchanged.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppsHideFailToastRunnable2 implements Runnable {

    private AppsGridAdapter2 owner;
    private final UserAppsSync sync;

    AppsHideFailToastRunnable2(AppsGridAdapter2 adapter, UserAppsSync uas) {
        owner = adapter;
        sync = uas;
    }

    @Override
    public final void run() {
        //显示隐藏失败
        if(sync.getAppsState().intValue() == 1) {
            Toast.makeText(owner.context, "应用隐藏失败", Toast.LENGTH_SHORT).show();
        //显示显示失败
        } else {
            Toast.makeText(owner.context, "应用显示失败", Toast.LENGTH_SHORT).show();
        }
    }
}
