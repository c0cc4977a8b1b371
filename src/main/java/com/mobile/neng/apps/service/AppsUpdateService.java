/*
 * Background service that receives an operation code in the "ops" extra and passes it on to
 * AppsUpdateHandler as the message code. collectUpdateNames counts the apps in an update map and
 * builds the name string held in updateAppNames. showUpdateNotification shows that string together
 * with the updateCount field, records the update time, and starts ApkBackupThread when the backup
 * result lists local sync apps. The static helpers collectBackupInfos and createBackupInfo turn
 * installed packages into AppsInfoBackupVO records holding the app's name, version, package,
 * install time and signature digest.
 */
package com.mobile.neng.apps.service;

import org.apache.commons.codec.binary.Base64;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.HexUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.Md5Util;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsInfoBackupVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用程序更新程序后台服务
 */
public class AppsUpdateService extends Service {
	boolean updateCompleted = false;// 标记本次批量处理是否完成
	boolean isChecking = false;// 标记本次处理是否处于检测中状态
	Context serviceContext = this;

	int updateCount = 0;// 更新项个数
	NotificationManager notificationManager;
	String updateAppNames = "";// 更新项

	String syncAppNames;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	// 更新处理Handler
	Handler updateHandler = new AppsUpdateHandler(this);

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (intent != null) {
			Bundle kv = intent.getExtras();
			// The op code travels unchanged as the message's what value, so its meaning lives
			// entirely in the handler.
			int ops = kv.getInt("ops");

			updateHandler.sendEmptyMessage(ops);
		}
	}

	/**
	 * The local count shadows the updateCount field, so this method only returns the total and
	 * leaves the field unchanged. Lists that are null are skipped, and each name is followed by
	 * "、". For example, keys holding 2 and 1 apps return 3 and give "A、B、C、", ending with a
	 * trailing separator.
	 */
	public final int collectUpdateNames(Map<String, List<AppsInfo>> data) {
		int updateCount = 0;
		updateAppNames = "";

		Set<String> keys = data.keySet();
		for (Iterator<String> it = keys.iterator(); it.hasNext();) {
			String s = it.next();
			List<AppsInfo> appsList = data.get(s);
			if (appsList != null) {
				updateCount += appsList.size();
				for (int i = 0; i < appsList.size(); i++) {
					AppsInfo temp = appsList.get(i);
					updateAppNames += temp.getAppsName() + "、";
				}
			}
		}
		return updateCount;
	}

	// 显示应用更新通知
	void showUpdateNotification() {
		Logger.debug("显示应用更新");
		// Reads the field, which this method does not recompute; its value must be set before this
		// call.
		int count = updateCount;
		Notification notification = new Notification(R.drawable.state_download_complete, getString(R.string.update_notification_title), System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("showState", 113);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the extras on the new intent
		// take effect.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, getString(R.string.update_notification_title) + count + getString(R.string.update_notification_count_suffix), updateAppNames, contentIntent);

		// Cancelling and then reposting the fixed id 1000 keeps a single update notification on
		// screen and refreshes its time.
		notificationManager.cancel(1000);
		notificationManager.notify(1000, notification);
		((NengApplication) getApplication()).savePreviousUpdateTime();

		// 存在本地同步应用时启动同步线程
		if (AppUrls.appsInfoBackupResult.getLocalSyncApps() != null && !"".equals(AppUrls.appsInfoBackupResult.getLocalSyncApps())) {
			syncAppNames = AppUrls.appsInfoBackupResult.getLocalSyncApps();
			new ApkBackupThread(this).start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private static AppsInfoBackupVO createBackupInfo(Context mContext, final PackageInfo info) {
		AppsInfoBackupVO app = new AppsInfoBackupVO();
		String pkgName = info.applicationInfo.packageName;
		int versionCode = info.versionCode;
		// 保存应用程序名称
		CharSequence nameSequence = info.applicationInfo.loadLabel(mContext.getPackageManager());
		// When the label is null, the app name is saved as an empty string.
		app.setAppsName(nameSequence == null ? "" : info.applicationInfo.loadLabel(mContext.getPackageManager()).toString());
		// 保存应用程序版本号及版本代码
		String versionName = info.versionName;
		app.setVersionName(versionName == null ? "" : versionName);
		app.setVersionCode(versionCode);
		// 保存包名
		app.setAppsPackage(pkgName);

		//判断是否存在于同步之前
		String sourceDir = info.applicationInfo.publicSourceDir;
		File sourceFile = new File(sourceDir);
		// The APK file's modification time serves as the install time; File.lastModified returns 0
		// when the file is missing.
		long installTime = sourceFile.lastModified();
		// Packages newer than AppUrls.lastTime are marked 1, all others 2; for example, with
		// lastTime 1000, a file time of 1500 gives 1 and 900 gives 2.
		app.setIsExistGetIt(installTime >  AppUrls.lastTime ? 1 : 2);

		//记录安装时间
		app.setInstallDateLong(installTime);

		// 保存签名特征码
		try {
			Signature[] sigs = mContext.getPackageManager().getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES).signatures;
			String md5 = "";
			if (sigs != null && sigs.length > 0) {
				// The first signature's hex text is decoded to bytes, Base64 encoded, and then
				// hashed with MD5. A package with no signatures gets an empty string.
				byte[] bytes = HexUtil.hexToBytes(sigs[0].toCharsString());
				md5 = new String(Base64.encodeBase64(bytes));
				md5 = Md5Util.md5(md5);
			}
			app.setAppsSignMD5(md5);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} finally {
			//记录同步时间
			if(mContext instanceof Activity) {
				NengApplication app2 = (NengApplication) ((Activity)mContext).getApplication();
				app2.savePreviousUpdateTime();
			} else if(mContext instanceof Service){
				NengApplication app2 = (NengApplication) ((Service)mContext).getApplication();
				app2.savePreviousUpdateTime();
			}
		}

		return app;
	}

	//遍历收集本机已安装应用的备份信息
	public static List<AppsInfoBackupVO> collectBackupInfos(Context mContext, List<String> apps) {
		List<AppsInfoBackupVO> apkList = new ArrayList<AppsInfoBackupVO>();
		final PackageManager pm = mContext.getPackageManager();
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		try {
			for (PackageInfo packageInfo : packageInfos) {
				//程序已退出时直接结束收集循环
				if(MainActivity.isDestroyed)
					return apkList;
				//列表中指定的应用无论是否为系统应用都收集
				if (apps.contains(packageInfo.applicationInfo.packageName)) {
					apkList.add(createBackupInfo(mContext, packageInfo));
				} else {
					// 只收集非系统应用
					if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
						apkList.add(createBackupInfo(mContext, packageInfo));
					}
				}
				

				//每个应用收集后停50毫秒
				Thread.sleep(50L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apkList;
	}
}
