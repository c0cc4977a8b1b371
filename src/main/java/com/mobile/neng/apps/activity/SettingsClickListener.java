/*
 * Starts SettingPreferenceActivity when tapped. Unlike the feedback entry, it calls startActivity
 * on the activity itself rather than on its stored context.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

    private BaseActivity activity;

    SettingsClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 设置
        Intent intent = new Intent(activity.context,
                SettingPreferenceActivity.class);
        activity.startActivity(intent);
    }
}
