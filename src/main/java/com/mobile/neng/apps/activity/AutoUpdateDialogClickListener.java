/*
 * Starts the app update download when the update dialog's button is pressed. It shows the progress
 * bar at the activity's current progress, starts AutoUpdateService, sets downloading, then
 * relabels and disables the dialog button.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.service.AutoUpdateService;

class AutoUpdateDialogClickListener implements
        DialogInterface.OnClickListener {
    private BaseActivity activity;

    AutoUpdateDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (this.activity.progressBar != null) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(this.activity.downloadProgress);
        }
        Intent start = new Intent(this.activity, AutoUpdateService.class);
        this.activity.startService(start);
        this.activity.downloading = true;
        if (this.activity.updateDialog != null) {
            // -3 is DialogInterface.BUTTON_NEUTRAL, so only the neutral button changes.
            this.activity.updateDialog.getButton(-3).setText("正在下载");
            this.activity.updateDialog.getButton(-3).setClickable(false);
        }
    }
}
