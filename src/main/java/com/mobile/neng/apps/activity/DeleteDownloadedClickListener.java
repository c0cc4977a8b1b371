/*
 * Asks the user to confirm deleting all downloads of one app, naming the app in the message;
 * confirm hands off to DeleteFileClickListener and cancel to NoOpClickListener.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class DeleteDownloadedClickListener implements View.OnClickListener {

    /**
     * 所属对象.
     */
    final AccountAppsAdapter owner;

    /**
     * 应用名称.
     */
    private final String appName;

    /**
     * 删除已下载的监听器.
     * 
     * @param owner AccountAppsAdapter
     * @param appName String
     */
    DeleteDownloadedClickListener(AccountAppsAdapter owner, String appName) {
        this.owner = owner;
        this.appName = appName;
    }

    /**
     * 删除已下载的应用程序的操作.
     * 
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        // Until the owning activity sets downloadReleasable, the tap shows a loading toast and no
        // dialog appears.
        if (!owner.accountActivity.downloadReleasable) {
            Toast.makeText(owner.accountActivity.context, "数据载入中，请稍后", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The dialog is built on the account activity's context, and both button listeners
            // receive this object, not the dialog, as their owner.
            new AlertDialog.Builder(owner.accountActivity.context).setTitle("已下载").setMessage(
                    "您确认要将" + appName + "所有已下载删除吗？").setPositiveButton("确认",
                    new DeleteFileClickListener(this, appName)).setNegativeButton("取消", new NoOpClickListener(this))
                    .show();
        }
    }

}
