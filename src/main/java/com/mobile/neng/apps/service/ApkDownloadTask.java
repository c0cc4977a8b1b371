/*
 * Downloads one APK from the login info's download URL into the service's files directory,
 * installs it and reports through broadcasts on the main_activity_update_receiver action. run
 * opens outputStream before the request, and readBody, the overridden hook, copies the body into
 * it and throws once stop has cleared the volatile running flag. The update_offset extra carries a
 * percentage while loading, 1000 plus the file path on success, and -1 on failure. Once a URL is
 * present, the service is stopped after the attempt either way.
 */
package com.mobile.neng.apps.service;

import android.content.Intent;
import android.os.Bundle;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.AbstractHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.io.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;

final class ApkDownloadTask extends AbstractHttpRequest implements Runnable {

	private AutoUpdateService updateService;
	private OutputStream outputStream;
	private volatile boolean running = true;
	private int progress = 0;
	private String apkFilePath;

	ApkDownloadTask(AutoUpdateService updateService) {
		this.updateService = updateService;
	}
	
	/**
	 * 1000 lies outside the 0 to 100 progress range, so receivers can tell completion apart; only
	 * success carries the path, under the apkFilePaht key.
	 */
	private void broadcastResult(boolean success) {
		Intent i = null;
		Bundle b = null;
		if (success) {
			i = new Intent("main_activity_update_receiver");
			b = new Bundle();
			b.putInt("update_offset", 1000);
			b.putString("apkFilePaht", this.apkFilePath);
			i.putExtras(b);
			updateService.sendBroadcast(i);
		} else {
			i = new Intent("main_activity_update_receiver");
			b = new Bundle();
			b.putInt("update_offset", -1);
			i.putExtras(b);
			updateService.sendBroadcast(i);
		}
	}
	
	@Override
	protected final void readBody(InputStream responseBody, long length) throws Exception {
		
		if (length > 0) {
			long totalLength = length;
			int totalLoadedByte = 0;
			byte[] buffer = new byte[1024];
			int readNumber;
			int prevProgress = -1;
			long prevTime = System.currentTimeMillis();
			while ((readNumber = responseBody.read(buffer)) != -1) {
				// Checked before each chunk is written, so stop takes effect at the next read; the
				// exception reaches run's catch and becomes a failure broadcast.
				if (!running) {
					throw new Exception("stoped by manual");
				}
				Logger.debug("执行更新进行中....");
				totalLoadedByte += readNumber;
				outputStream.write(buffer, 0, readNumber);
				progress = (int) ((totalLoadedByte / (double) totalLength) * 100);
				// A broadcast needs both a new percentage and more than 1.5 s since the last one.
				// prevProgress moves even when the time gate blocks: with 2,000,000 total bytes,
				// 1,000,000 gives 50, and if that lands within 1.5 s of the last send, 50 is never
				// sent.
				if (progress % 1 == 0 && prevProgress != progress) {
					prevProgress = progress;
					long currTime = System.currentTimeMillis();
					if (currTime - prevTime > 1500) {
						prevTime = currTime;
						Intent i = new Intent("main_activity_update_receiver");
						Bundle b = new Bundle();
						b.putInt("update_offset", progress);
						i.putExtras(b);
						updateService.sendBroadcast(i);
					}
				}
			}
			progress = 100;
		}
	}

	@Override
	protected final void handleResponse(HttpResponse response) {
	}
	
	public final boolean isRunning() {
		return this.running;
	}
	
	public final void stop() {
		this.running = false;
	}
	
	@Override
	public final void run() {
		String apkDownloadUrl = AppUrls.loginInfo.getNengInfo().getDownloadUrl();
		// With no URL the task just ends: no broadcast is sent and the service is not stopped.
		if (null == apkDownloadUrl || "".equals(apkDownloadUrl)) {
			this.running = false;
			return;
		}
		this.request = new RequestParcelable(apkDownloadUrl);
		try {
			this.apkFilePath = updateService.getFilesDir() + File.separator + "nengApps.apk";
			File apkFile = new File(this.apkFilePath);
			outputStream = new FileOutputStream(apkFile);
			this.execute();
			// readBody ends at 100 once the body is written; a response of no or unknown length
			// never reaches it, and its empty file is not installed.
			if (progress != 100) {
				throw new Exception("no apk body");
			}
			// An exception from install also lands in the catch, so the result is broadcast as a
			// failure.
			ApkInstaller.install(this.apkFilePath);
			broadcastResult(true);
		} catch (Exception e) {
			e.printStackTrace();
			broadcastResult(false);
		} finally {
			this.request = null;
			try {
				if (null != this.outputStream) {
					this.outputStream.close();
				}
			} catch (IOException ee) {
			}
			this.updateService.stopSelf();
		}
		this.running = false;
	}

}
