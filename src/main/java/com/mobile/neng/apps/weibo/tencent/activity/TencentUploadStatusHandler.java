/*
 * Handles the upload result on the handler's thread. Message 100 closes the progress dialog if it
 * is showing, toasts success and finishes the activity. Message 101 closes the dialog and toasts
 * failure, but leaves the activity and its text open.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler<br>
 */
final class TencentUploadStatusHandler extends Handler {
    private TencentUploadStatusActivity activity;

    TencentUploadStatusHandler(TencentUploadStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            case 100:
                // The null and isShowing checks let the result arrive safely whether the dialog
                // was never created or is already gone.
                if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                Toast.makeText(this.activity, "分享成功！", Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;
            case 101:
                if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                Toast.makeText(this.activity, "分享失败！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
