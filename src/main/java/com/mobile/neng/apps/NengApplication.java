/*
 * Application subclass that sets up the app's working state when the process starts. onCreate lays
 * out a directory tree, using external storage or, failing that, the internal files directory,
 * then loads three sound clips and their on/off settings into the static fields of AppUrls. It
 * then records the instance for getInstance and installs the global crash handler only in
 * non-debuggable builds. The path getters return values computed by initDirectories, so they
 * return null until it has run. recordScreenSize, loadSoundSettings and initVibrator share state
 * with other code by writing AppUrls static fields.
 */
package com.mobile.neng.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Vibrator;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.BitmapCache;
import com.mobile.neng.apps.util.CrashHandler;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.SoundPlayer;
import com.mobile.neng.apps.util.io.ApkInstaller;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.MenuInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class NengApplication extends Application {

	/**
	 * Set in onCreate to the application object the platform created; getInstance returns it.
	 */
	private static NengApplication instance;
	public static String appName = "neng";
	private String profileDir;
	private String baseDir;
	private String tempDir;

	private String myNengDir;
	private String myRomDir;
	private String myNengTempDir;// 临时目录

	private BitmapCache helper;
	private String smsBackupDir;
	private String contactsBackupDir;
	private String bookmarksBackupDir;
	private String callLogBackupDir;
	private String crashLogDir;

	private String noMediaFileName = ".nomedia";

	private String[] entries = null;
	private String[] extraEntries = null;
	private HashMap<String, MenuInfo[]> menuCache = null;
	/**
	 * A wrap-content, non-focusable, transparent window of the system-error type, so a view added
	 * with it sits above ordinary windows without taking key focus.
	 */
	private LayoutParams layoutParams = new LayoutParams(
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
			LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);

	/**
	 * Returns the text between the first ">" and the last "<", e.g. "<b>hi</b>" gives s = 3, e = 5
	 * and so "hi"; null, empty or the literal "null" give "".
	 */
	public static String extractBetweenTags(String src) {
		if (null != src && !"".equals(src) && !"null".equals(src)) {
			int s = src.indexOf(">") + 1;
			int e = src.lastIndexOf("<");
			// Covers a string with no "<" (e is -1), and one like "<x>" where the last "<" comes
			// before the first ">" (s = 3, e = 0).
			if (e < s) {
				return "";
			}
			return src.substring(s, e);
		} else {
			return "";
		}
	}

	/**
	 * Reads the default display at call time, so the stored size changes only when this is called
	 * again.
	 */
	public static void recordScreenSize(Activity activity) {
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// AppUrls.screenWidth receives the display width and AppUrls.screenHeight the height, in
		// pixels.
		AppUrls.screenWidth = display.getWidth();
		AppUrls.screenHeight = display.getHeight();
		Logger.debug("screen_width:" + AppUrls.screenWidth + " screen_height:"
				+ AppUrls.screenHeight);
	}

	// 获取application实例
	public static NengApplication getInstance() {
		// Returns the object stored by onCreate; if called before onCreate has run, it builds a
		// separate new one.
		if (instance == null) {
			instance = new NengApplication();
		}
		return instance;
	}

	public final void setEntries(String[] entries) {
		this.entries = entries;
	}

	public final String[] getEntries() {
		return entries;
	}

	public final void setExtraEntries(String[] extraEntries) {
		this.extraEntries = extraEntries;
	}

	public final String[] getExtraEntries() {
		return extraEntries;
	}

	/**
	 * 返回加载布局参数
	 * 
	 * @return
	 */
	public final LayoutParams getLayoutParams() {
		return this.layoutParams;
	}

	public final String getProfileDir() {
		return profileDir;
	}

	public final String getBaseDir() {
		return baseDir;
	}

	public final String getTempDir() {
		return tempDir;
	}

	/**
	 * 获取MyNeng 路径
	 * 
	 * @return
	 */
	public final String getMyNengDir() {
		return myNengDir;
	}

	public final String getMyRomDir() {
		return myRomDir;
	}

	public final String getMyNengTempDir() {
		return myNengTempDir;
	}

	public final String getCrashLogDir() {
		return this.crashLogDir;
	}

	/**
	 * Creates the BitmapCache on first call and returns that same object afterwards.
	 */
	public final BitmapCache getHelper() {
		if (null == helper) {
			helper = new BitmapCache();
		}
		return helper;
	}

	public final void initDirectories() {
		// DeviceUtil reports -1 for unavailable storage; external storage is preferred and the
		// app's files directory is the fallback.
		if (DeviceUtil.getExternalFreeSpace() != -1L) {
			/** 使用SDcard存储 */
			baseDir = Environment.getExternalStorageDirectory()
					+ File.separator + "NengApps";
		} else if (DeviceUtil.getDataFreeSpace() != -1L) {
			/** 使用data存储 */
			baseDir = getFilesDir().getPath() + File.separator + "NengApps";
		}

		profileDir = baseDir + File.separator + "profile";
		tempDir = baseDir + File.separator + "temp";
		myNengDir = baseDir + File.separator + "MyNeng";
		myRomDir = baseDir + File.separator + "MyRom";
		myNengTempDir = baseDir + File.separator + "MyNeng_Temp";

		// The four backup paths always point at external storage, whichever root baseDir took, and
		// none of them is created here.
		smsBackupDir = Environment.getExternalStorageDirectory()
				+ File.separator + "NengApps" + File.separator + "sms_backup";
		contactsBackupDir = Environment.getExternalStorageDirectory()
				+ File.separator + "NengApps" + File.separator
				+ "contacts_backup";
		bookmarksBackupDir = Environment.getExternalStorageDirectory()
				+ File.separator + "NengApps" + File.separator
				+ "bookmarks_backup";
		callLogBackupDir = Environment.getExternalStorageDirectory()
				+ File.separator + "NengApps" + File.separator
				+ "calllog_backup";

		crashLogDir = baseDir + File.separator + "CrashLog";

		// mkdir creates only the last level of the path, unlike the mkdirs calls below.
		File file = new File(baseDir);
		if (!file.exists()) {
			file.mkdir();
		}

		// A .nomedia file makes the media scanner skip this tree, so its images stay out of
		// gallery apps.
		File fileNoMedia = new File(baseDir, noMediaFileName);
		if (!fileNoMedia.exists()) {
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		File myNengDirFile = new File(myNengDir);
		if (!myNengDirFile.exists()) {
			myNengDirFile.mkdirs();
			// Runs only when MyNeng did not exist yet, on both the root and MyNeng.
			ApkInstaller.prepareDirectory(baseDir);
			ApkInstaller.prepareDirectory(myNengDirFile.getAbsolutePath());
		}

		File myNengTempDirFile = new File(myNengTempDir);
		if (!myNengTempDirFile.exists()) {
			myNengTempDirFile.mkdirs();
		}

		File profileDirFile = new File(profileDir);
		if (!profileDirFile.exists()) {
			profileDirFile.mkdirs();
		}
	}

	public final void loadSoundSettings() {
		// 读取所有与声音相关的设置参数
		PreferenceHelper preferenceHelper = new PreferenceHelper(this,
				"neng_config");
		// Each flag defaults to 1 when it was never saved.
		AppUrls.backupSound = preferenceHelper.getInt("settings_sound_backup", 1);
		AppUrls.updateSound = preferenceHelper.getInt("settings_sound_update", 1);
		AppUrls.downloadSound = preferenceHelper.getInt("settings_sound_download", 1);
	}

	public final void savePreviousUpdateTime() {
		PreferenceHelper preferenceHelper = new PreferenceHelper(this,
				"neng_config");
		// Stores the current time in epoch milliseconds in the neng_config preferences.
		preferenceHelper.putLong("previous_update_name",
				System.currentTimeMillis());
	}

	private String checksum = "B2164BE5BD9ADCA80CD334982962A9C40D4CB51C";
	private boolean enabled = true;

	@Override
	public void onCreate() {
		super.onCreate();
		super.onCreate();
		/** 初始化目录 */
		initDirectories();
		/** 初始化声音 */
		AppUrls.soundPlayer = new SoundPlayer(this);
		// The clips are loaded with ids 0, 1 and 2.
		AppUrls.soundPlayer.load(R.raw.backup_finish, 0);
		AppUrls.soundPlayer.load(R.raw.update_click, 1);
		AppUrls.soundPlayer.load(R.raw.transfer_finish, 2);
		loadSoundSettings();
		// Assigned after directories and sounds are set up, so getInstance called during those
		// steps does not yet return this object.
		instance = this;

		int appFlags;
		{
			// Stays 0 if the package lookup fails, which counts as non-debuggable and so installs
			// the crash handler.
			appFlags = 0;
			try {
				PackageInfo packageInfo = this.getPackageManager()
						.getPackageInfo(getPackageName(), 0);
				appFlags = packageInfo.applicationInfo.flags;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		/** FLAG_DEBUGGABLE */
		if (0 == (appFlags & ApplicationInfo.FLAG_DEBUGGABLE)) {
			/** 全局CrashHandler */
			CrashHandler.getInstance().init(this);
		}

		// activeFlag is true only in debuggable builds; here the flags come from
		// getApplicationInfo, not from the PackageInfo above.
		AppUrls.activeFlag = (0 != (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ? true
				: false;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public final void initVibrator() {
		// Fetched once and kept in AppUrls; later calls reuse that Vibrator.
		if (null == AppUrls.vibrator) {
			AppUrls.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
	}
}
