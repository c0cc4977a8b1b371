/*
 * Opens the detail screen for one grid item. A tap logs an "apps_detail" event tagged with the
 * adapter's category key, then starts AppDetailsActivity with the item's id and its ydmm app id.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.AppsInfo;

class AppsItemDetailClickListener implements View.OnClickListener {
    private AppsGridAdapter owner;
    private final AppsInfo appsInfo;

    AppsItemDetailClickListener(AppsGridAdapter appsgriddapter,
            AppsInfo appsinfo) {
        this.owner = appsgriddapter;
        this.appsInfo = appsinfo;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.logEvent(this.owner.context, "apps_detail",
                (new StringBuilder()).append("分类页PID:").append(this.owner.categoryKey)
                        .toString());
        Context context = this.owner.context;
        String id = appsInfo.getId();
        appsInfo.getAppsName();
        AppDetailsActivity.start(context, id, appsInfo.getYdmmAppId());
    }
}
