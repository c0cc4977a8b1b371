/*
 * Applies the row removals requested through DownloadReceiver to the activity's list layout.
 * Message 0 removes the row tagged with the item's app id, and message 1 clears all rows.
 */
package com.mobile.neng.apps.ydmm;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mobile.neng.apps.ydmm.a.DownloadItem;

final class DownloadUiHandler extends Handler {
    private ShowDownloadActivity activity;

    DownloadUiHandler(ShowDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 0:
                DownloadItem item = (DownloadItem)msg.obj;
                // Rows carry the app id as their tag, set in
                // ShowDownloadActivity.showDownloadItem.
                View itemView = this.activity.listLayout.findViewWithTag(item.getAppId());
                this.activity.listLayout.removeView(itemView);
                break;

            case 1:
                this.activity.listLayout.removeAllViews();
                break;

            default:
                break;
        }
    }
}
