/*
 * Handles a tap on an app icon in the account apps list by showing the app's name as a short
 * toast, then asking the adapter's activity to open its update menu anchored on the tapped icon.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.vo.AppsInfo;

final class AppIconClickListener2 implements View.OnClickListener {
    private AccountAppsAdapter2 owner;
    private final AppsInfo app;
    private final ImageView icon;

    AppIconClickListener2(AccountAppsAdapter2 adapter, AppsInfo app, ImageView icon) {
        this.owner = adapter;
        this.app = app;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        // A null or whitespace-only name only skips the toast; the update menu still opens.
        if (app.getAppsName() != null && !"".equals(app.getAppsName().trim())) {
            Toast.makeText(owner.activity.context, app.getAppsName(), Toast.LENGTH_SHORT).show();
        }
        owner.activity.showUpdateMenu(icon, app);
    }
}
