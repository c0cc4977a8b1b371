/*
 * On any click, opens CurrentUserInfoActivity from the download manager screen, starting it
 * through the activity's context with an explicit intent and no extras.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class OpenUserInfoClickListener3 implements View.OnClickListener {
    private AppDownloadManagerActivity activity;

    OpenUserInfoClickListener3(AppDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.context, CurrentUserInfoActivity.class);
        activity.context.startActivity(intent);
    }
}
