/*
 * Opens the detail screen of one app on click, passing its id and its Ydmm app id, with the
 * context taken from the AppsPageAdapter the listener was built with.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

final class AppDetailsClickListener implements View.OnClickListener {
    private AppsPageAdapter host;
    private final AppsInfo info;

    AppDetailsClickListener(AppsPageAdapter host, AppsInfo info) {
        this.host = host;
        this.info = info;
    }

    public void onClick(View v) {
        Context context = host.context;
        String id = info.getId();
        info.getAppsName();
        AppDetailsActivity.start(context, id, info.getYdmmAppId());
    }
}
