/*
 * Download manager service driven by intents with action "apk_download_action", each carrying a
 * ResumeDownloadTaskVO under "AppVO" and an op code under "ops": 0 or any unknown value enqueues,
 * 1 pauses, 2 cancels one task, and 3 cancels all. The in-memory queue is AppUrls.resumeTaskList,
 * which is guarded by synchronizing on the list itself, and DownloadTaskLoader mirrors it in a
 * database. Worker NengApkDownloadTask objects run on their own threads, and their number follows
 * a user setting. The service also listens for Wi-Fi supplicant changes and prepares a sound
 * player for a download sound. States used in the code are 0 waiting, 1 downloading, 2 paused, 3
 * complete and 6 cancelled.
 */
package com.mobile.neng.apps.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.database.DownloadDbHelper;
import com.mobile.neng.apps.database.DownloadTaskLoader;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class NengApkDownloadService extends Service {
	/**
	 * Worker tasks in the order they were created; adjustWorkerThreads trims them from the end.
	 */
	private ArrayList<NengApkDownloadTask> workerThreads;

	private static int currentDownloadIndex = -1;

	public NotificationManager notificationManager;

	/**
	 * Directory paths are filled from NengApplication in onCreate, so they are unset before that.
	 */
	String dataDir;
	// 下载任务文件临时存储位置
	String downloadDir;
	String cacheDir;
	String storageDir;

	protected DownloadTaskLoader downloadStore; // 下载任务状态存储器

	PreferenceHelper settingsStore;
	WifiManager wifiManager;
	private BroadcastReceiver wifiReceiver;
	private DownloadDbHelper dbHelper;

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder(this);
	}

	public NengApkDownloadService() {
		super();
		this.workerThreads = new ArrayList<NengApkDownloadTask>();
		// The receiver and the handler only need the service reference, so they are built in the
		// constructor, before onCreate.
		wifiReceiver = new WifiStateReceiver(this);
		uiHandler = new ToastHandler(this);
	}

	@Override
	public void onCreate() {

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// 数据下载任务数据库
		dbHelper = new DownloadDbHelper(NengApkDownloadService.this);
		downloadStore = new DownloadTaskLoader(dbHelper);

		NengApplication app = (NengApplication) getApplication();
		dataDir = app.getMyNengDir();
		downloadDir = app.getMyNengTempDir();
		storageDir = app.getBaseDir();
		cacheDir = app.getMyRomDir();
		settingsStore = new PreferenceHelper(getApplicationContext());

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		// Registered here and unregistered in onDestroy, so the two calls stay paired for each
		// service instance.
		registerReceiver(wifiReceiver, filter);

		soundPlayer = new MediaPlayer();
		soundPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		soundPlayer.setOnCompletionListener(completionListener);

		AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.offbeat);
		try {
			// The descriptor is closed once the player has taken the data source. If an
			// IOException occurs, soundPlayer becomes null, and playDownloadSound then skips
			// playback.
			soundPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			file.close();
			soundPlayer.setVolume(0.5f, 0.5f);
			soundPlayer.prepare();
		} catch (IOException ex) {
			soundPlayer = null;
		}
	}

	@Override
	public void onDestroy() {
		// Each worker is asked to stop; their threads are not joined here.
		for (NengApkDownloadTask task : this.workerThreads) {
			if (task != null)
				task.stop();
		}

		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}

		unregisterReceiver(wifiReceiver);
		downloadStore = null;

		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			Bundle kv = intent.getExtras();
			String action = intent.getAction();
			if (kv != null) {
				// Bundle.getInt returns 0 when "ops" is absent, so a bundle without it is treated
				// as an add.
				ResumeDownloadTaskVO task = kv.getParcelable("AppVO");
				int ops = kv.getInt("ops");

				// 处理传送过来的需要下载的程序任务
				if ("apk_download_action".equals(action)) {
					switch (ops) {
					case 0: { // 添加任务
						enqueueTask(task);
						break;
					}
					case 1: { // 暂停任务
						synchronized (AppUrls.resumeTaskList) {
							for (ResumeDownloadTaskVO state : AppUrls.resumeTaskList) {
								// Only a waiting or downloading entry is paused; an entry that is
								// already paused, complete or cancelled is left as it is.
								if (task.equals(state) && (state.getDownloadState() == 1 || state.getDownloadState() == 0)) {
									state.setDownloadState(2);
									notificationManager.cancel(state.getDownloadNotifyId()); // 删除所暂停的下载任务的通知
									break;
								}
							}
						}
						break;
					}
					case 2: { // 删除任务
						cancelDownloadTask(task);
						break;
					}
					case 3: { // 删除全部任务
						synchronized (AppUrls.resumeTaskList) {
							for (ResumeDownloadTaskVO state : AppUrls.resumeTaskList) {
								// Every entry is set to cancelled before the list is cleared, so
								// any code still holding an entry sees state 6.
								state.setDownloadState(6);
								notificationManager.cancel(state.getDownloadNotifyId()); // 删除当前正在下载的通知
							}
							AppUrls.resumeTaskList.clear(); // 清除掉整个下载列表
						}

						// downloadStore is set to null in onDestroy, so it is rebuilt here if
						// needed before the database rows are deleted.
						if (downloadStore == null) {
							dbHelper = new DownloadDbHelper(NengApkDownloadService.this);
							downloadStore = new DownloadTaskLoader(dbHelper);
						}
						downloadStore.deleteAll();

						// Removes every file directly inside the temporary download directory,
						// including the .tmp and .info files of every task.
						File kk = new File(downloadDir);
						if (kk.exists() && kk.isDirectory()) {
							for (File temp : kk.listFiles()) {
								if (temp != null && temp.exists()) {
									temp.delete();
								}
							}
						}
						break;
					}
					default: {
						enqueueTask(task);
						break;
					}
					}
				}
			}
		}
	}

	// 加入下载队列
	private void enqueueTask(ResumeDownloadTaskVO task) {
		// 重新根据当前设置适配下载线程数
		adjustWorkerThreads();

		// 记录下载次数
		new AppsIdReportThread(this, task.getId()).start();

		synchronized (AppUrls.resumeTaskList) {
			// When the in-memory list is empty, it is filled from the database first, so duplicate
			// checks also cover tasks saved there.
			if (AppUrls.resumeTaskList == null || AppUrls.resumeTaskList.size() == 0) {
				AppUrls.resumeTaskList.addAll(downloadStore.queryAll());
			}
			// 判断当前下载的程序是否在所有的下载列表中，存在就不添加了，不存在就放入缓存中等待下载
			if (AppUrls.resumeTaskList.contains(task)) {
				synchronized (AppUrls.resumeTaskList) {
					for (ResumeDownloadTaskVO data : AppUrls.resumeTaskList) {
						if (task.equals(data)) {
							// With the same version, a waiting or downloading entry is left alone,
							// and any other state is reset to waiting; for example, a paused entry
							// (2) becomes 0.
							if (task.getVersionCode() == data.getVersionCode()) { //下载列表中已经有了对应的一样的程序，则重新置为等待状态
								if (data.getDownloadState() == 1 || data.getDownloadState() == 0) {
									// 如果本次下载位于下载的列表中,那么忽略之
								} else {
									data.setDownloadState(0);
								}
							} else {   // 如果版本不一样，先删除缓存中对应的程序，然后再次下载
								// A different version cancels the old entry, which removes it from
								// the list, its database row, its temporary files and its
								// notification. The new task is then queued, and the loop must
								// break because the list has just been changed during the
								// for-each.
								cancelDownloadTask(task);
								// 加入等待列表中
								task.setDownloadState(0);
								AppUrls.resumeTaskList.add(task);
								downloadStore.insert(task);
								break;
							}
						}
					}
				}
			} else {
				// 加入等待列表中
				task.setDownloadState(0);
				AppUrls.resumeTaskList.add(task);
				downloadStore.insert(task);
			}
		}
	}

	// 将未处于完成、下载中或暂停状态的任务重置为等待状态
	static void resetPendingStates() {
		// Entries that are complete (3), downloading (1) or paused (2) keep their state; any other
		// entry, such as a cancelled one (6), goes back to waiting (0).
		synchronized (AppUrls.resumeTaskList) {
			for (ResumeDownloadTaskVO entry : AppUrls.resumeTaskList) {
				if (entry.getDownloadState() != 3 && entry.getDownloadState() != 1 && entry.getDownloadState() != 2) {
					entry.setDownloadState(0);
				}
			}
		}
	}

	// 下载取消
	private void cancelDownloadTask(ResumeDownloadTaskVO task) {
		// Works in two phases. First the matching entry is marked cancelled; then every entry
		// equal to it is removed. If no entry matches, nothing else happens, so the database and
		// files stay untouched.
		ResumeDownloadTaskVO target = null;
		synchronized (AppUrls.resumeTaskList) {
			// 将要取消的下载设置取消状态
			for (ResumeDownloadTaskVO entry : AppUrls.resumeTaskList) {
				if (task.equals(entry)) {
					entry.setDownloadState(6);
					target = entry;
					break;
				}
			}
		}

		synchronized (AppUrls.resumeTaskList) {
			if (target != null) {
				// 将要取消的下载从列表中删除
				for (Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskList.iterator(); iterator.hasNext();) {
					ResumeDownloadTaskVO entry = iterator.next();
					if (target.equals(entry)) {
						iterator.remove();
					}
				}
				// 在数据库中删除对应的下载任务状态记录
				ResumeDownloadTaskVO removeTask = new ResumeDownloadTaskVO();
				// The database row is matched by the package and version code of the requested
				// task, not of the list entry.
				removeTask.setAppsPackage(task.getAppsPackage());
				removeTask.setVersionCode(task.getVersionCode());
				downloadStore.delete(removeTask);

				// 删除下载中的临时文件
				deleteTempFiles(target);

				// 取消当前正在下载状态的下载进度通知
				notificationManager.cancel(target.getDownloadNotifyId());
			}
		}
	}

	// 删除下载的临时文件
	final void deleteTempFiles(ResumeDownloadTaskVO download) {
		// 删除缓存临时文件
		File tempFile = new File(downloadDir + File.separator + download.getAppsPackage() + ".tmp");
		if (tempFile.exists()) {
			tempFile.delete();
		}

		// 删除缓存临时文件信息
		File infoFile = new File(downloadDir + File.separator + download.getAppsPackage() + ".info");
		if (infoFile.exists()) {
			infoFile.delete();
		}
	}

	// 设置中开启了下载提示音时播放
	void playDownloadSound() {
		// The sound setting defaults to on when it has never been saved.
		if (settingsStore.getBoolean("settings_sound_download", true) && soundPlayer != null) {
			soundPlayer.start();
		}
	}

	// 适配下载线程
	public final void adjustWorkerThreads() {
		// 读取当前设置的下载数量
		String countPref = new PreferenceHelper(NengApkDownloadService.this).getString("settings_download_synccount", "5");

		// The setting is stored as a string, with a default of "5"; a value that is not numeric
		// throws NumberFormatException here.
		int desiredCount = Integer.parseInt(countPref);

		if (workerThreads == null) {
			workerThreads = new ArrayList<NengApkDownloadTask>();
			for (int i = 0; i < desiredCount; i++) {
				NengApkDownloadTask worker = new NengApkDownloadTask(NengApkDownloadService.this); // 创建任务
				workerThreads.add(worker);
				new Thread(worker).start();
			}
		} else if (workerThreads.size() > desiredCount) {
			Iterator<NengApkDownloadTask> ir = workerThreads.iterator();
			int i = 0;
			while (ir != null && ir.hasNext()) {
				NengApkDownloadTask worker = ir.next();
				if (i >= desiredCount) {
					if (worker != null)
						worker.stop();
					ir.remove();
				}
				i += 1;
			}
		} else {
			// When there are too few workers, only the shortfall is started; for example, 2
			// workers with a setting of 5 start 3 new threads.
			int diffCount = desiredCount - workerThreads.size();
			if (diffCount > 0) {
				for (int i = 0; i < diffCount; i++) {
					NengApkDownloadTask worker = new NengApkDownloadTask(NengApkDownloadService.this); // 创建任务
					workerThreads.add(worker);
					new Thread(worker).start();
				}
			}
		}
	}

	// 失败提示
	Handler uiHandler;

	// 提示音播放器
	MediaPlayer soundPlayer = null;
	/**
	 * Receives the service itself so playback completion can be handled with access to its state.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(this);
}
