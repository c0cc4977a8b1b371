/*
 * Starts an update download from the details page. After logging an event, a changed signature
 * shows a resume dialog; otherwise the APK is requested from NengApkDownloadService, with a
 * free-space check, a duplicate check and a delayed handler message along the way. Unlike the
 * plain download button, there is no MM or market route.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

final class UpdateClickListener implements View.OnClickListener {

    /**
     * 应用程序详情页.
     */
    private AppDetailsActivity activity;

    /**
     * 构造更新按钮的点击监听器.
     * 
     * @param activity AppDetailsActivity
     */
    UpdateClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击更新发出的动作.
     * 
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        
        EventLogger.logEvent(activity.context, "download_apps", "应用详细信息-更新");
        
        // 对签名信息进行判断
        if (AppInfoUtil.isSignatureChanged(activity.context, activity.appsInfo)) {
            AlertDialog dialog = DialogFactory.createResumeDownloadDialog(activity.context,
                    activity.appsInfo);
            dialog.show();
        } else {
            long freeSpace = DeviceUtil.getFreeSpace();
            // Free space from 0 to 49 only raises a notification, and the download still goes
            // ahead; -1 shows an overflow toast and returns before the service is started.
            if (freeSpace > -1 && freeSpace < 50L) {
                NotificationHelper.show(activity, activity.getString(R.string.warn_mem_insufficient), activity.getString(R.string.warn_mem_insufficient));
            } else {
                if (freeSpace == -1) {
                    Toast.makeText(activity, R.string.warn_mem_overflow, Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                // 检查是否已在下载列表中
                boolean exit = false;
                // A queued task equal to appsInfo only swaps the start toast for an already-listed
                // toast; it does not stop the service start below.
                for (ResumeDownloadTaskVO vo : AppUrls.resumeTaskList) {
                    if (activity.appsInfo.equals(vo)) {
                        Toast.makeText(activity, activity.getString(R.string.appinfo_exit), Toast.LENGTH_SHORT).show();
                        exit = true;
                        break;
                    }
                }

                if (!exit) {
                    Toast.makeText(activity, R.string.download_start_tip, Toast.LENGTH_SHORT).show();
                    Message msg = activity.mainHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("text", activity.getString(R.string.download_appinfo_withnetwork));
                    msg.setData(bundle);
                    // The handler receives the network-download text under the key text after 2000
                    // ms.
                    activity.mainHandler.sendMessageDelayed(msg, 2000L);
                }
            }
            v.setEnabled(false);
            Intent intent = new Intent(activity, NengApkDownloadService.class);
            intent.setAction("apk_download_action");
            Bundle bundle = new Bundle();
            String temp = String.valueOf(System.currentTimeMillis());
            // The notification ID drops the first six digits of the millisecond time string, e.g.
            // 1234567890123 gives 7890123.
            bundle.putInt("notificationId", Integer.parseInt(temp.substring(6, temp.length())));
            bundle.putParcelable("AppVO", activity.appsInfo);
            intent.putExtras(bundle);
            activity.startService(intent);
            // A second download_apps event is logged after the service has been asked to start, in
            // addition to the one at the top.
            EventLogger.logEvent(activity, "download_apps", "应用详细信息-高速下载");
        }
    }

}
