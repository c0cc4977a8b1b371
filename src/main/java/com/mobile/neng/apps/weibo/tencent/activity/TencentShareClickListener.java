/*
 * Reads the share text from the activity's input box. Empty text only shows a toast; any other
 * text starts an UploadStatusThread with that text and the activity's codePath.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/** 点击 分享微博 按钮事件 */
final class TencentShareClickListener implements View.OnClickListener {

    private TencentUploadStatusActivity activity;

    TencentShareClickListener(TencentUploadStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String status = activity.textInput.getText().toString();
        // TextUtils.isEmpty treats both null and "" as empty; text made only of spaces still
        // passes and is uploaded.
        if (TextUtils.isEmpty(status)) {
            Toast.makeText(activity, "分享内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            UploadStatusThread uploadStatusThread = new UploadStatusThread(activity, this.activity, status, activity.codePath);
            uploadStatusThread.start();
        }
    }
}
