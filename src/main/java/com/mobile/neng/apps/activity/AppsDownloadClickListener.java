/*
 * Handles the download button of an app grid item, after logging the event with the category key.
 * It takes the first path that fits: a resume dialog when the signature changed, the MM
 * DownloadManager when a ydmm app id is set, or a market search by package when there is no
 * download URL. Otherwise it checks free space and starts NengApkDownloadService. That last path
 * also disables the button and may schedule a delayed message on the owner's handler.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.ydmm.DownloadManager;

import java.util.Iterator;

class AppsDownloadClickListener implements View.OnClickListener {
    private AppsGridAdapter owner;
    private final AppsInfo appsInfo;

    AppsDownloadClickListener(AppsGridAdapter owner,
            AppsInfo appsInfo) {
        this.owner = owner;
        this.appsInfo = appsInfo;
    }

    public final void onClick(View view) {
        EventLogger.logEvent(this.owner.context, "download_apps",
                (new StringBuilder()).append("分类页PID:")
                        .append(this.owner.categoryKey).toString());
        // A changed signature only shows the dialog; no download or market link is started.
        if (AppInfoUtil.isSignatureChanged(this.owner.context, this.appsInfo)) {
            DialogFactory.createResumeDownloadDialog(this.owner.context,
                    this.appsInfo).show();
        } else if ((this.appsInfo.getYdmmAppId() != null)
                && (!"".equals(this.appsInfo.getYdmmAppId()))) {
            // 如果是移动mm,先去下载
            DownloadManager.getInstance().setActivity((Activity) this.owner.context);
            DownloadManager.getInstance().startDownload(this.appsInfo);
            Logger.debug("移动MM下载");
        } else if ((this.appsInfo.getDownloadUrl() == null)
                || ("".equals(this.appsInfo.getDownloadUrl()))) {
            // 跳转至应用市场搜索
            String url = "market://search?q=pname:"
                    + this.appsInfo.getAppsPackage();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.owner.context.startActivity(intent);
        } else {
            // 剩余空间不足时只提示，为-1时不下载
            long freeSpace = DeviceUtil.getFreeSpace();
            // Free space from 0 to 49 only raises a notification, and the download still goes on.
            // Exactly -1 shows a toast and returns before anything starts.
            if ((freeSpace > -1L) && (freeSpace < 50L)) {
                NotificationHelper.show(this.owner.context,
                        "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
            } else if (freeSpace == -1L) {
                Toast.makeText(this.owner.context, "无剩余可用空间，请删除部分软件后重试。",
                        Toast.LENGTH_LONG).show();
                return;
            } else {
                boolean alreadyQueued = false;

                ResumeDownloadTaskVO task;
                // Scans the shared resume task list; the first entry equal to this app marks it as
                // queued and stops the scan.
                for (Iterator iterator = AppUrls.resumeTaskList.iterator(); iterator
                        .hasNext();) {
                    task = (ResumeDownloadTaskVO) iterator.next();
                    if (this.appsInfo.equals(task)) {
                        alreadyQueued = true;
                        Toast.makeText(this.owner.context, "该应用程序已在下载列表中",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                if (!alreadyQueued) {
                    Toast.makeText(this.owner.context, "下载即将开始", Toast.LENGTH_SHORT)
                            .show();
                    // obtainMessage() without arguments leaves what at 0; the bundle with its text
                    // is delivered after 2000 ms.
                    Message message = this.owner.handler.obtainMessage();
                    Bundle bundle = new Bundle();

                    bundle.putString("text", "将下载您选择的应用程序");
                    message.setData(bundle);
                    this.owner.handler.sendMessageDelayed(message, 2000L);
                }
            }

            // Every path past the -1 check reaches here, including the low-space and
            // already-queued ones, so each of them disables the button and starts the service.
            view.setEnabled(false);
            ((TextView) view).setText("正在下载");

            Intent intent = new Intent(this.owner.context,
                    NengApkDownloadService.class);

            intent.setAction("apk_download_action");
            Bundle extras = new Bundle();
            // The notification id keeps the digits after the sixth. A 13-digit millisecond string
            // leaves seven digits, at most 9,999,999, so parseInt stays within int range.
            String timestamp = String.valueOf(System.currentTimeMillis());
            extras.putInt("notificationId",
                    Integer.parseInt(timestamp.substring(6, timestamp.length())));
            // The whole AppsInfo goes to the service as the "AppVO" parcelable, under the action
            // apk_download_action.
            extras.putParcelable("AppVO", this.appsInfo);
            intent.putExtras(extras);
            this.owner.context.startService(intent);
        }
    }
}
