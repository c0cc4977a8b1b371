/*
 * Runnable that shows a short toast saying the chosen apps will be downloaded; as a Toast call it
 * belongs on the UI thread.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class SelectDownloadToastRunnable implements Runnable {
    private AppDownloadClickListener3 holder;

    SelectDownloadToastRunnable(AppDownloadClickListener3 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Toast.makeText(this.holder.page.context, "将下载您选择的应用程序", Toast.LENGTH_SHORT).show();
    }
}
