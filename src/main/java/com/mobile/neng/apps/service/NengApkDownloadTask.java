/*
 * Worker loop that downloads queued resumable tasks one at a time. claimPendingTask takes a
 * pending task from the shared AppUrls.resumeTaskList. run builds the target, temp and info paths,
 * takes the length from the .info file or from createPostRequest, and requests the rest with a
 * Range header. readBody appends through the RandomAccessFileWriter, saves progress and refreshes
 * the notification at most every 1.5 s, and throws to signal cancel or removal. On success the
 * temp file is renamed, the task leaves the list and store, and notifyResult posts the outcome.
 * With nothing pending, the loop sleeps 3 s.
 */
package com.mobile.neng.apps.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.RemoteViews;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AppsDownloadListActivity;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.AbstractHttpRequest;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.io.ApkInstaller;
import com.mobile.neng.apps.util.io.RandomAccessFileWriter;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO.RESUME_DOWNLOAD_TASK_TYPE;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;

final class NengApkDownloadTask extends AbstractHttpRequest implements
		Runnable {

	/**
	 * Whole percent, 0 to 100, for the current attempt. run sets it from the resume offset and
	 * readBody updates it; updateNotification shows it.
	 */
	private int progress = 0;

	private NengApkDownloadService downloadService;
	
	private ResumeDownloadTaskVO currentTask;

	private Notification notification;

	/**
	 * downloadedBytes is both the resume offset sent in the Range header and the running count in
	 * readBody; both fields are reset to 0 per task at the top of the loop.
	 */
	private long totalBytes = 0, downloadedBytes = 0;
	
	private String tempPath, apkPath, infoPath;
	
	/**
	 * True while the length still has to be probed with createPostRequest; false when a saved
	 * .info file supplied it.
	 */
	private boolean needLength = true;
	
	private File infoFile;
	
	private DataOutputStream dataOutput;
	
	private RandomAccessFileWriter fileWriter = null;
	
	/**
	 * Only checked at the top of the outer loop, so stop ends the worker after the current task or
	 * sleep, not in the middle of a download.
	 */
	private volatile boolean running = true;
	
	/**
	 * Gives the yyyy-MM-dd day folder used outside internal-storage mode.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	NengApkDownloadTask(NengApkDownloadService downloadService) {
		this.downloadService = downloadService;
	}

	public final void stop() {
		this.running = false;
	}
	
	@Override
	public final void run() {
		while (this.running) {
			totalBytes = 0;
			downloadedBytes = 0;
			needLength = true;
			infoFile = null;
			dataOutput = null;
			fileWriter = null;
			
			currentTask = claimPendingTask();

			if (null != currentTask) {
				ResumeDownloadTaskVO task = this.currentTask;
				// Clears any notification left under this task's id before a fresh attempt.
				if (null != task && task.getDownloadNotifyId() >= 0) {
					downloadService.notificationManager.cancel(task
							.getDownloadNotifyId());
				}
				// Each pass rebuilds the paths and rereads the .info file, so a retry after a
				// failed attempt resumes from the last progress readBody saved.
				for (int i = 0; i < AppUrls.maxDownloadTries; i++) {
					Date currDate = new Date(System.currentTimeMillis());
					if (currentTask.getTaskType() == RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP) {
						// Internal-storage mode is when storageDir is the files directory's
						// NengApps folder; files then go flat into dataDir or cacheDir, otherwise
						// into a per-day subfolder. App tasks get an .apk under dataDir, other
						// task types a .zip under cacheDir.
						if (downloadService.storageDir.equals(downloadService
								.getFilesDir().getPath()
								+ File.separator + "NengApps")) {
							apkPath = downloadService.dataDir
									+ File.separator
									+ currentTask.getAppsPackage() + ".apk";
						} else {
							apkPath = downloadService.dataDir
									+ File.separator
									+ dateFormat.format(currDate)
									+ File.separator
									+ currentTask.getAppsPackage() + ".apk";
						}
					} else {
						if (downloadService.storageDir.equals(downloadService
								.getFilesDir().getPath()
								+ File.separator + "NengApps")) {
							apkPath = downloadService.cacheDir
									+ File.separator
									+ currentTask.getAppsPackage() + ".zip";
						} else {
							apkPath = downloadService.cacheDir
									+ File.separator
									+ dateFormat.format(currDate)
									+ File.separator
									+ currentTask.getAppsPackage() + ".zip";
						}
						
					}
					File file = new File(apkPath);
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					// Temp and info files are named by package only, without the date, so a later
					// attempt finds the same partial download.
					tempPath = downloadService.downloadDir + File.separator
							+ currentTask.getAppsPackage() + ".tmp";
					infoPath = downloadService.downloadDir + File.separator
							+ currentTask.getAppsPackage() + ".info";
					infoFile = new File(infoPath);
					// The info file holds two longs, bytes written then total; if reading fails,
					// the fields keep their values from before. A total of 0 means no usable
					// length, so the download restarts at 0 and the length is probed again.
					if (infoFile.exists()) {
						needLength = false;
						DataInputStream md5Input = null;
						try {
							md5Input = new DataInputStream(new FileInputStream(infoFile));
							downloadedBytes = md5Input.readLong();
							totalBytes = md5Input.readLong();
						} catch (IOException md5IOE) {
							md5IOE.printStackTrace();
						} catch (Exception md5E) {
							md5E.printStackTrace();
						} finally {
							if (null != md5Input) {
								try {
									md5Input.close();
								} catch (IOException closeE) {
									closeE.printStackTrace();
								}
							}
						}
						if (totalBytes == 0) {
							downloadedBytes = 0;
							needLength = true;
						}
					} else {
						downloadedBytes = 0;
					}
					
					// Both -1 (no Content-Length or an error) and -2 (HTTP status 400 or above)
					// fail the task at once: no retry, temp files deleted and the failure
					// notification shown.
					if (needLength) {
						totalBytes = createPostRequest(currentTask
								.getDownloadUrl());
						if (totalBytes == -1) {
							currentTask
									.setDownloadState(4);
							downloadService.deleteTempFiles(currentTask);
							notifyResult(currentTask,
									1);
							break;
						} else if (totalBytes == -2) {
							currentTask
									.setDownloadState(4);
							downloadService.deleteTempFiles(currentTask);
							notifyResult(currentTask,
									1);
							break;
						}
					}

					currentTask.setFileByte(totalBytes);
					// Asks only for the bytes after the saved ones: with 40960 bytes saved the
					// header is bytes=40960-, and with none it is bytes=0-, the whole file.
					String range = "bytes=" + downloadedBytes + "-";
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("RANGE", range);
					request = new RequestParcelable(
							currentTask.getDownloadUrl());
					request.setHeaders(headers);
					try {
						// Opens the notification at the resumed percentage; for example, 40960 of
						// 163840 bytes gives 25.
						progress = (int) (((double) downloadedBytes / totalBytes) * 100);
						updateNotification(currentTask);
						// The writer is given the resume offset, and the file keeps its .tmp name
						// until the whole body has been read.
						fileWriter = new RandomAccessFileWriter(tempPath, downloadedBytes);
						this.execute();
						fileWriter.close();
						new File(tempPath).renameTo(new File(apkPath));
						if (null != infoFile) {
							infoFile.delete();
						}
						// ApkInstaller runs only in internal-storage mode.
						if (downloadService.storageDir.equals(downloadService
								.getFilesDir().getPath()
								+ File.separator + "NengApps")) {
							ApkInstaller.install(apkPath);
						}
						currentTask
								.setDownloadState(3);
						// Locks the same list that claimPendingTask locks, so removal cannot
						// interleave with a claim; every entry equal to the task is dropped.
						synchronized (AppUrls.resumeTaskList) {
							Iterator<ResumeDownloadTaskVO> removeIterator = AppUrls.resumeTaskList
									.iterator();
							while (removeIterator.hasNext()) {
								if (currentTask.equals(removeIterator.next())) {
									removeIterator.remove();
								}
							}
						}
						downloadService.downloadStore.delete(currentTask);
						downloadService.deleteTempFiles(currentTask);
						// announced once the task is out of the list and the store: a screen that
						// reloads on the announcement must not find it there
						notifyResult(currentTask,
								0);
						AppUrls.commentCount = 1;
						break;
					} catch (Exception e) {
						e.printStackTrace();
						if (null != fileWriter) {
							fileWriter.close();
						}
						// readBody throws this message both when the task state is 2 or 5 and when
						// more bytes arrive than totalBytes, so both end as a cancel without
						// retry, and the temp files are kept.
						if ("DOWNLOAD_STATE_IS_CANCLED".equals(e
								.getMessage())) {
							notifyResult(currentTask,
									2);
							currentTask
									.setDownloadState(2);
							break;
						} else if ("DOWNLOAD_STATE_IS_REMOVED"
								.equals(e.getMessage())) {
							// Removal clears the notification only; no result broadcast is sent.
							downloadService.notificationManager
									.cancel(currentTask.getDownloadNotifyId());
							break;
						} else {
							// Other errors keep the temp and info files, so the next pass resumes;
							// only the last of maxDownloadTries passes sets state 4 and reports
							// failure.
							if (i == AppUrls.maxDownloadTries - 1) {
								currentTask
										.setDownloadState(4);
								notifyResult(currentTask,
										1);
							}
							continue;
						}
					} finally {
						if (null != fileWriter) {
							fileWriter.close();
						}
						// Cleared so the next attempt or task builds a fresh notification in
						// updateNotification.
						notification = null;
					}
				}
				// a task was handled, look for the next one without waiting
				continue;
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Probes the download length with a plain connection, which HttpURLConnection sends as GET
	 * when no method is set. Header keys are walked from index 1 until a null key, matching
	 * Content-Length case-insensitively.
	 */
	private static long createPostRequest(String url) {
		long length = -1;
		HttpURLConnection httpnew = null;
		try {
			URL theurl = new URL(url);
			httpnew = (HttpURLConnection) theurl
					.openConnection();

			if (httpnew.getResponseCode() >= 400) {
				// The finally block still disconnects on this early return.
				return -2;
			}
			String headName = "";
			for (int j = 1;; j++) {
				headName = httpnew.getHeaderFieldKey(j);
				if (null != headName) {
					if (headName.equalsIgnoreCase("content-length")) {
						// parseInt rejects lengths above Integer.MAX_VALUE; the exception is
						// caught and -1 is returned, which fails the task.
						length = Integer.parseInt(httpnew.getHeaderField(headName));
						break;
					}
				} else {
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != httpnew) {
				httpnew.disconnect();
			}
		}
		return length;
	}

	/**
	 * The first call of an attempt builds the ongoing notification, which the user cannot clear,
	 * fetching the icon and caching it on the task if missing; later calls only move its progress
	 * bar. Every call reposts it under the task's notify id and broadcasts the package, percent,
	 * bps and byte counts.
	 */
	private void updateNotification(ResumeDownloadTaskVO task) {
		if (null == notification) {
			if (task.getIcon() == null) {
				BitmapCache cache = new BitmapCache(downloadService);
				task.setIcon(cache.fetchBitmap(task.getAppsIcon()));
			}
			notification = new Notification(R.drawable.stat_sys_download_done_static,
					task.getAppsName() + downloadService.getString(R.string.notification_download),
					System.currentTimeMillis());
			RemoteViews rv = new RemoteViews(downloadService.getPackageName(), R.layout.download_progress);
			rv.setProgressBar(R.id.downloadProgressBar, 100, progress, false);
			if (task.getIcon() != null) {
				rv.setImageViewBitmap(R.id.downloadIconImageView, task.getIcon());
			}
			rv.setCharSequence(R.id.taskNameTextView, "setText", task.getAppsName());
			rv.setCharSequence(R.id.progressTextView, "setText", progress + "%");
			notification.contentView = rv;
			
			Intent i = new Intent(downloadService,
					AppsDownloadListActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			PendingIntent intent = PendingIntent.getActivity(
					downloadService, 0, i, 0);

			notification.contentIntent = intent;
			notification.flags = Notification.FLAG_ONGOING_EVENT
					| Notification.FLAG_NO_CLEAR;
		} else {
			notification.contentView.setProgressBar(R.id.downloadProgressBar,
					100, progress, false);
		}
		notification.contentView.setCharSequence(R.id.progressTextView, "setText", progress + "%");
		downloadService.notificationManager.notify(task.getDownloadNotifyId(),
				notification);
		Intent intent = new Intent(
				"apk_download_state_broadcast_intent_filter");
		Bundle b = new Bundle();
		b.putString("pkg", task.getAppsPackage());
		b.putInt("progress", progress);
		b.putInt("max_progress", 100);
		b.putLong("bps", task.getBps());
		b.putLong("downloadedByte", task.getDownloadedByte());
		b.putLong("fileByte", task.getFileByte());
		intent.putExtras(b);
		downloadService.sendBroadcast(intent);
	}

	// notificationId: 0 finished, 1 failed, 2 cancelled
	private void notifyResult(ResumeDownloadTaskVO task, int notificationId) {
		String contentTitle;
		String contentText;
		int notifyIcon;
		PendingIntent intent;
		Intent i;
		Notification notification;
		// Cancels the ongoing progress notification first, since the user cannot clear it.
		// Listeners tell outcomes apart by the progress extra: 100 finished, -1 failed, -2
		// cancelled.
		downloadService.notificationManager
				.cancel(task.getDownloadNotifyId());
		if (notificationId == 0) {
			Intent intent2 = new Intent(
					"apk_download_state_broadcast_intent_filter");
			Bundle b2 = new Bundle();
			b2.putString("pkg", task.getAppsPackage());
			b2.putInt("progress", 100);
			b2.putInt("max_progress", 100);
			b2.putLong("bps", -1L);
			b2.putLong("downloadedByte", task.getDownloadedByte());
			b2.putLong("fileByte", task.getFileByte());
			intent2.putExtras(b2);
			downloadService.sendBroadcast(intent2);

			downloadService.playDownloadSound();

			contentTitle = task.getAppsName()
					+ downloadService
							.getString(R.string.notification_download_succ);
			notifyIcon = R.drawable.notification_icon;
			// App tasks open the package installer right away; other types hand the file path to
			// the service's uiHandler. Both read this.apkPath, so this must run while it still
			// holds the current task's path.
			if (task.getTaskType() == RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP) {
				Uri uri = Uri.fromFile(new File(apkPath));
				Intent intent1 = new Intent(Intent.ACTION_VIEW);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.setDataAndType(uri,
						"application/vnd.android.package-archive");
				downloadService.startActivity(intent1);
			} else {
				Bundle data = new Bundle();
				data.putString("apkFilePath", this.apkPath);
				Message msg = downloadService.uiHandler.obtainMessage();
				msg.setData(data);
				downloadService.uiHandler.sendMessage(msg);
			}
			task.setApkFilePath(apkPath);
			contentText = task.getAppsName()
					+ downloadService
							.getString(R.string.notification_download_succ_install);
			notification = new Notification(notifyIcon, contentText,
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// The tap action opens the installer on the same file for every task type.
			Uri uri = Uri.fromFile(new File(apkPath));
			Intent intent1 = new Intent(Intent.ACTION_VIEW);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.setDataAndType(uri,
					"application/vnd.android.package-archive");
			intent = PendingIntent.getActivity(
					downloadService, 0, intent1, 0);
			notification.setLatestEventInfo(downloadService,
					task.getAppsName(), downloadService
							.getString(R.string.notification_download_succ_install),
					intent);

			downloadService.notificationManager.notify(task
					.getDownloadNotifyId(), notification);

			// Keeps at most 100 finished tasks: at 100 entries the oldest, at index 0, is dropped
			// before adding, so the size stays 100.
			if (AppUrls.resumeTaskQueue.size() >= 100) {
				AppUrls.resumeTaskQueue.remove(0);
			}
			AppUrls.resumeTaskQueue.add(task);
		} else if (notificationId == 1) {
			contentText = downloadService
					.getString(R.string.notification_download_error);
			notifyIcon = R.drawable.stat_sys_download_done_static;
			notification = new Notification(notifyIcon, contentText,
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			RemoteViews rv = new RemoteViews(
					downloadService.getPackageName(),
					R.layout.download_failed);
			rv.setImageViewResource(R.id.downloadIconImageView,
					R.drawable.nengicon);
			rv.setCharSequence(R.id.taskNameTextView, "setText", task
					.getAppsName());
			rv.setCharSequence(R.id.taskMessageTextView, "setText",
					contentText);
			notification.contentView = rv;
			i = new Intent(downloadService,
					AppsDownloadListActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent = PendingIntent.getActivity(downloadService, 0, i, 0);
			notification.contentIntent = intent;
			downloadService.notificationManager.notify(task
					.getDownloadNotifyId(), notification);
			Intent intent2 = new Intent(
					"apk_download_state_broadcast_intent_filter");
			Bundle b2 = new Bundle();
			b2.putString("pkg", task.getAppsPackage());
			b2.putInt("progress", -1);
			b2.putInt("max_progress", 100);
			b2.putLong("bps", -1L);
			b2.putLong("downloadedByte", task.getDownloadedByte());
			b2.putLong("fileByte", task.getFileByte());
			intent2.putExtras(b2);
			downloadService.sendBroadcast(intent2);
		} else if (notificationId == 2) {
			contentText = downloadService
					.getString(R.string.notification_download_cancel);
			notifyIcon = R.drawable.nengicon;
			notification = new Notification(notifyIcon, contentText,
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			RemoteViews rv = new RemoteViews(
					downloadService.getPackageName(),
					R.layout.download_failed);
			rv.setImageViewResource(R.id.downloadIconImageView,
					R.drawable.nengicon);
			rv.setCharSequence(R.id.taskNameTextView, "setText", task
					.getAppsName());
			rv.setCharSequence(R.id.taskMessageTextView, "setText",
					contentText);
			notification.contentView = rv;
			i = new Intent(downloadService,
					AppsDownloadListActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent = PendingIntent.getActivity(downloadService, 0, i, 0);
			notification.contentIntent = intent;
			downloadService.notificationManager.notify(task
					.getDownloadNotifyId(), notification);

			Intent intent2 = new Intent(
					"apk_download_state_broadcast_intent_filter");
			Bundle b2 = new Bundle();
			b2.putString("pkg", task.getAppsPackage());
			b2.putInt("progress", -2);
			b2.putInt("max_progress", 100);
			b2.putLong("bps", -1L);
			b2.putLong("downloadedByte", task.getDownloadedByte());
			b2.putLong("fileByte", task.getFileByte());
			intent2.putExtras(b2);
			downloadService.sendBroadcast(intent2);
		}
	}

	@Override
	protected final void readBody(InputStream responseBody, long length)
			throws Exception {
		byte[] buffer;
		if (length > 0) {
			int dataBlock = 0;
			buffer = new byte[1024];
			int currentProgress = -1;
			long prevTime = System.currentTimeMillis(), currTime;
			while ((dataBlock = responseBody.read(buffer)) != -1) {
				// State is checked before each chunk is written, so a cancel or removal takes
				// effect at the next read and leaves the written part for resuming.
				if (currentTask.getDownloadState() == 2
						|| currentTask.getDownloadState() == 5) {
					throw new Exception(
							"DOWNLOAD_STATE_IS_CANCLED");
				}
				if (currentTask.getDownloadState() == 6) {
					throw new Exception(
							"DOWNLOAD_STATE_IS_REMOVED");
				}
				fileWriter.write(buffer, dataBlock);
				downloadedBytes += dataBlock;
				// More bytes than the probed or saved total abort the attempt with the cancel
				// message.
				if (downloadedBytes > totalBytes) {
					throw new Exception(
							"DOWNLOAD_STATE_IS_CANCLED");
				}
				progress = (int) ((downloadedBytes / (double) totalBytes) * 100);
				if (progress % 1 == 0 && currentProgress != progress) {
					currentProgress = progress;
					currTime = System.currentTimeMillis();
					// At most every 1.5 s, and only on a new percentage, progress is saved to the
					// .info file that run reads to resume.
					if (currTime - prevTime > 1500) {
						try {
							dataOutput = new DataOutputStream(new FileOutputStream(infoFile));
							dataOutput.writeLong(downloadedBytes);
				            dataOutput.writeLong(totalBytes);
				            dataOutput.close();
						} catch (IOException md5IOE) {
							md5IOE.printStackTrace();
						} catch (Exception md5E) {
							md5E.printStackTrace();
						}
						// Bytes per second since the last update: 300000 new bytes over 1500 ms
						// give 200000. While the recorded count is 0, the value is -1.
						if (currentTask.getDownloadedByte() > 0) {
							currentTask.setBps(((downloadedBytes - currentTask.getDownloadedByte()) * 1000)
											/ (currTime - prevTime));
						} else {
				           currentTask.setBps(-1);
						}
						currentTask.setDownloadedByte(downloadedBytes);
						updateNotification(currentTask);
						prevTime = currTime;
					}
				}
			}
			progress = 100;
		}
	}

	@Override
	protected final void handleResponse(HttpResponse response) {
	}

	/**
	 * Returns the first task in list order with state 0 and marks it 1 under the list's lock, so
	 * each task is claimed once; returns null when none is pending.
	 */
	private static ResumeDownloadTaskVO claimPendingTask() {
		synchronized (AppUrls.resumeTaskList) {
			Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskList
					.iterator();
			ResumeDownloadTaskVO task;
			while (iterator.hasNext()) {
				task = iterator.next();
				if (task.getDownloadState() == 0) {
					task.setDownloadState(1);
					return task;
				}
			}
			task = null;
			return task;
		}
	}
}
