/*
 * Shows a floating view over other apps through WindowManager, using layout params shared from
 * NengApplication. The "onlyHomeShowFloatView" start extra picks the mode: when true, a
 * FloatTimerThread runs and messages reach FloatHandler; when false, that thread is stopped and
 * the view is shown everywhere. checkTopIsLauncher shows the view when the front task belongs to a
 * home app and hides it otherwise. The hidden and destroyed flags guard every addView and
 * removeView call.
 */
package com.mobile.neng.apps.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.MyFloatView;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.Logger;

import java.util.List;

/**
 * 该服务的作用是显示转盘
 */
public class FloatService extends Service {
	private final String TAG = this.getClass().getSimpleName();
	//与窗体有关
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	private MyFloatView floatView = null;
	/**
	 * Once set, this flag blocks both showing and hiding, until onStart clears it again.
	 */
	private boolean destroyed = false;
	/** 为true表示悬浮球处于隐藏状态 **/
	private boolean hidden = true;
	//是否只在首页显示转盘
	private boolean onlyHome = false;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	//创建时不显示悬浮球
	@Override
	public void onCreate() {
		super.onCreate();

		// 创建悬浮球
		floatView = new MyFloatView(getApplicationContext());
		floatView.setBackgroundResource(R.drawable.bg_home_fn_small);
		// 获取WindowManager
		windowManager = (WindowManager) getApplicationContext().getSystemService("window");

		// 设置layoutParams参数，让悬浮球能在桌面和应用程序中显现
		layoutParams = ((NengApplication) getApplication()).getLayoutParams();
		// TYPE_PHONE places the view above ordinary app windows, and FLAG_NOT_FOCUSABLE leaves key
		// input with the window underneath.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// The view is anchored to the left edge and centred vertically, with no offset.
		layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		layoutParams.x = 0;
		layoutParams.y = 0;

		// 创建通知后退出前台状态
		Notification notification = new Notification(R.drawable.ic_launcher, "my_service_name", System.currentTimeMillis());
		stopForeground(true);
	}

	//服务被关闭时结束线程
	@Override
	public void onDestroy() {
		super.onDestroy();
		//保证转盘被隐藏掉
		hideFloatView();

		destroyed = true;

		if(sensorThread != null) {
			sensorThread.stopTimer();
			sensorThread = null;
		}
	}

	//启动当前服务
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Cleared on each start so the view can be shown again by the same service instance.
		destroyed = false;

		if(intent != null) {
			// When the intent is null, the previous mode is kept.
			onlyHome = intent.getBooleanExtra("onlyHomeShowFloatView", false);
		}
		
		//如果仅仅在主页显示转盘
		if(onlyHome) {
			//并且线程不存在，那么重启线程
			if(sensorThread == null) {
				sensorThread = new FloatTimerThread(FloatService.this);
				sensorThread.start();
			}
		} else {
			//要求在所有界面都显示转盘，则 停止线程，然后显示转盘
			if(sensorThread != null) {
				sensorThread.stopTimer();
				sensorThread = null;
			}
			showFloatView();
		}
	}

	//显示悬浮球
	private void showFloatView() {
		// Adding a view that is already attached is not allowed by WindowManager, so hidden tracks
		// whether floatView is currently added.
		if (hidden && !destroyed) {
			Logger.debug("显示悬浮框");
			hidden = false;
			windowManager.addView(floatView, layoutParams);
		}
	}

	//隐藏悬浮球
	private void hideFloatView() {
		if (!hidden && !destroyed) {
			Logger.debug("隐藏悬浮框");
			hidden = true;
			windowManager.removeView(floatView);
		}
	}

	//监测当前系统如果显示的是HOME界面那么显示转盘
	private FloatTimerThread sensorThread;

	/**
	 * Gathers every activity that answers MAIN with the HOME and DEFAULT categories, then compares
	 * their packages with the package of the top activity in the front running task. A match means
	 * the home screen is showing.
	 */
	public final void checkTopIsLauncher() {
		boolean isLauncher = false;
		PackageManager packageManager = this.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo cf = am.getRunningTasks(1).get(0);
		ComponentName componentInfo = cf.topActivity;
		for (int j = 0; j < apps.size(); j++) {
			ActivityInfo info = apps.get(j).activityInfo;
			if (componentInfo.getPackageName().equals(info.applicationInfo.packageName)) {
				isLauncher = true;
				if (AppUrls.activeFlag)
					Log.i(TAG, "current task:" + componentInfo.getPackageName() + " ," + "is a launcher ," + "start sensor");
				break;
			}
		}

		if (isLauncher) {
			showFloatView();
		} else {
			hideFloatView();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Both orientations do the same work: the screen size is refreshed, and a view that is not
		// on the left is moved back to the right edge of the new width.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			floatView.setScreenPix();
			if (!floatView.IsLeft()) {
				floatView.setRight();
			}
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			floatView.setScreenPix();
			if (!floatView.IsLeft())
				floatView.setRight();
		}
		super.onConfigurationChanged(newConfig);
	}

	//用来接受定时器线程的消息
	Handler handler = new FloatHandler(this);

}
