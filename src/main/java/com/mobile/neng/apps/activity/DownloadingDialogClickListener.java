/*
 * Answers any button of the dialog with a short toast saying a download is in progress; it starts
 * or stops nothing itself.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class DownloadingDialogClickListener implements
        DialogInterface.OnClickListener {
    private BaseActivity activity;

    DownloadingDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog,
            int which) {
        Toast.makeText(this.activity.context, "正在下载", Toast.LENGTH_SHORT).show();
    }
}
