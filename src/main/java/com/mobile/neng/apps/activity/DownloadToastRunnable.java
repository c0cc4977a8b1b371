/*
 * Shows a short toast saying the selected app will be downloaded, using the context of the
 * listener's activity.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DownloadToastRunnable implements Runnable {
    private DownloadAppClickListener listener;

    DownloadToastRunnable(DownloadAppClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        Toast.makeText(this.listener.activity.context, "将下载您选择的应用程序", Toast.LENGTH_SHORT).show();
    }

}
