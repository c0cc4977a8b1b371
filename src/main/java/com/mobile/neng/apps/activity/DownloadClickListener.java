/*
 * Starts a download from the app details page, choosing the route in a fixed order. If the
 * installed signature differs, a resume dialog is shown; else a non-empty mobile MM app ID goes to
 * the shared DownloadManager; else a non-empty download URL goes to NengApkDownloadService; else
 * the market is searched by package name. Each click first logs a download_apps event.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.ydmm.DownloadManager;

final class DownloadClickListener implements View.OnClickListener {

    /**
     * 应用程序详情页.
     */
    private AppDetailsActivity activity;

    /**
     * 构造点击下载的监听器.
     * 
     * @param activity AppDetailsActivity
     */
    DownloadClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击下载的发生动作.
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        
        EventLogger.logEvent(activity.context, "download_apps", "应用详细信息-高速下载");
        
        // 对签名信息进行判断
        if (AppInfoUtil.isSignatureChanged(activity.context, activity.appsInfo)) {
            AlertDialog dialog = DialogFactory.createResumeDownloadDialog(activity.context,
                    activity.appsInfo);
            dialog.show();
        } else if (activity.appsInfo.getYdmmAppId() != null
                && !"".equals(activity.appsInfo.getYdmmAppId())) {
            // 下载优先级：移动MM应用编号、下载地址、包名
            DownloadManager.getInstance().setActivity(activity);
            // The singleton's setActivity call runs just before startDownload on every click, so
            // it holds this page when the download begins.
            DownloadManager.getInstance().startDownload(activity.appsInfo);
            Logger.debug("移动MM下载");
        } else if (activity.appsInfo.getDownloadUrl() != null
                && !"".equals(activity.appsInfo.getDownloadUrl())) {

            long freeSpace = DeviceUtil.getFreeSpace();
            // A free-space value from 0 to 49 only posts a low-space notification, and the
            // download still starts below; -1 is handled in the else branch and returns with a
            // toast before anything starts.
            if (freeSpace > -1 && freeSpace < 50L) {
                NotificationHelper.show(activity, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
            } else {
                if (freeSpace == -1) {
                    Toast.makeText(activity, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                // 检查是否已在下载列表中
                boolean exit = false;
                // Each queued resume task is compared with the page's appsInfo through equals. A
                // match only suppresses the start toast and the delayed message; the service is
                // still started below.
                for (ResumeDownloadTaskVO vo : AppUrls.resumeTaskList) {
                    if (activity.appsInfo.equals(vo)) {
                        Toast.makeText(activity, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
                        exit = true;
                        break;
                    }
                }

                if (!exit) {
                    Toast.makeText(activity, "下载即将开始", Toast.LENGTH_SHORT).show();
                    Message msg = activity.mainHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("text", "将下载您选择的应用程序");
                    msg.setData(bundle);
                    // The handler message carries its text in the bundle under the key text and
                    // arrives 2000 ms later.
                    activity.mainHandler.sendMessageDelayed(msg, 2000L);
                }
            }
            // Disabling the clicked view keeps a second tap from sending another service request.
            v.setEnabled(false);
            Intent intent = new Intent(activity, NengApkDownloadService.class);
            intent.setAction("apk_download_action");
            Bundle bundle = new Bundle();
            String temp = String.valueOf(System.currentTimeMillis());
            // The notification ID is the millisecond time string with its first six digits
            // dropped, e.g. 1234567890123 becomes 7890123, which fits in an int.
            bundle.putInt("notificationId", Integer.parseInt(temp.substring(6, temp.length())));
            bundle.putParcelable("AppVO", activity.appsInfo);
            intent.putExtras(bundle);
            activity.startService(intent);
        } else {
            // With no MM ID and no download URL, a market search URI for the package name is
            // opened with ACTION_VIEW.
            Uri uri = Uri.parse("market://search?q=pname:" + activity.appsInfo.getAppsPackage());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

}
