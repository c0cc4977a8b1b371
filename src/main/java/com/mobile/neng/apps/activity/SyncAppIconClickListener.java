/*
 * Click handler for a synced app icon. It briefly toasts the app's name, then opens the item popup
 * through CurrentUserSyncAppActivity.showItemPopup, passing the icon view, the sync record, the
 * app name, the list position and the current AppUrls.userId.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserAppsSync;

final class SyncAppIconClickListener implements View.OnClickListener {
    private final ImageView imageView;
    private final String appName;
    private final UserAppsSync sync;
    private final Integer position;
    private CurrentUserSyncAppAdapter activity;

    SyncAppIconClickListener(CurrentUserSyncAppAdapter activity, UserAppsSync sync,
            ImageView imageView, String appName, Integer position) {
        this.activity = activity;
        this.sync = sync;
        this.imageView = imageView;
        this.appName = appName;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The toast is skipped when the name is null or only whitespace; the popup opens in every
        // case.
        if (sync.getAppsName() != null && !"".equals(sync.getAppsName().trim())) {
            Toast.makeText(this.activity.activity.context, sync.getAppsName(),
                    Toast.LENGTH_SHORT).show();
        }
        CurrentUserSyncAppActivity.showItemPopup(this.activity.activity,
                this.imageView, this.sync, this.appName, this.position,
                AppUrls.userId);
    }
}
