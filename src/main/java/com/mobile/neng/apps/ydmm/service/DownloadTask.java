/*
 * Runs one APK download on its own thread, writing under DownloadConfig.apkDirectory on external
 * storage and reporting back through the MMDownService that created it. run chooses a fresh
 * download or a ranged resume based on the item's recorded progress. Both loops read 1 KB at a
 * time and push progress to the notification, the database, the shared item map and a broadcast at
 * most about every 1.5 seconds. At end of stream they mark the item finished and open the
 * installer. stop, called from another thread, clears the volatile running flag to end the loop;
 * any exception pauses the task.
 */
package com.mobile.neng.apps.ydmm.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.mobile.neng.apps.ydmm.a.DownloadConfig;
import com.mobile.neng.apps.ydmm.a.DownloadItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 */
final class DownloadTask implements Runnable {
	private MMDownService service;
	private RandomAccessFile randomFile;
	private volatile boolean running;
	private DownloadItem item;

	public DownloadTask(MMDownService service, DownloadItem downloadItem) {
		super();
		this.service = service;
		this.running = true;
		this.item = downloadItem;
	}
	
	private void downloadFresh(){
		try {
			int i = 0;
			URL url = new URL(item.getDownloadUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(30000);//30秒 
			connection.connect();
			InputStream input = connection.getInputStream();
			// This is -1 when the server sends no length; the end-of-stream branch below then
			// works out the real total.
			int totalLength = connection.getContentLength();
			this.item.setTotalLength(totalLength);
			String fileName = this.item.getAppName() + ".apk";
			// 检查文件目录是否存在，如果不存在就创建
			File apkFileDirectory = new File(Environment.getExternalStorageDirectory().toString() + DownloadConfig.apkDirectory);   
			if(!apkFileDirectory.exists()){
				apkFileDirectory.mkdirs();   
			}
			//创建文件
			File apkFile = new File(Environment.getExternalStorageDirectory().toString() + DownloadConfig.apkDirectory + fileName);   
			this.item.setLocalPath(apkFile.getAbsolutePath());
			// The item is saved before any bytes arrive, so the stored record already points at
			// the file that a later resume reopens.
			service.downloadDao.save(this.item);// 更新下载记录到数据库中
			FileOutputStream output = new FileOutputStream(apkFile);//输出流    
			byte[] temp = new byte[1024];//每次存到缓冲区的大小 
			long preTimeMills = System.currentTimeMillis();
			do {
				int j = input.read(temp);
				i += j;
				this.item.setDownloadedLength(i);
				// Progress is published only while status is 0 or 1, so once stop sets 3 this loop
				// pushes no more updates.
				if (System.currentTimeMillis() - preTimeMills > 1500
						&& (item.getStatus() == 1 || item.getStatus() == 0)) {
					preTimeMills = System.currentTimeMillis();
					service.updateNotification(this.item);// 更新通知
					service.downloadDao.save(this.item);// 更新下载记录到数据库中
					// 从数据库中刷新列表
					DownloadConfig.downloadItems.remove(this.item.getAppId());
					DownloadConfig.downloadItems.put(this.item.getAppId(), this.item);
					service.broadcastStatus(this.item, 0);
				}
				if (j <= 0) {// 读取完
					if (totalLength < 0) {// 服务器没有给出长度：读到的字节就是全部（i 含末次的 -1）
						// Example: reads of 1024 and 500 bytes, then -1, leave i at 1523 and j at
						// -1, so the total is 1524.
						totalLength = i - j;
						this.item.setTotalLength(totalLength);
					}
					this.item.setDownloadedLength(totalLength);
					// If the stream ended with nothing, or the reported length was 0, the status
					// stays as it was, and installApk below then does nothing.
					if (this.item.getTotalLength() > 0) {
						item.setStatus(2);// 下载完成
						service.downloadDao.save(this.item);// 更新下载记录到数据库中
						// 从数据库中刷新列表
						DownloadConfig.downloadItems.remove(this.item.getAppId());
						DownloadConfig.downloadItems.put(this.item.getAppId(), this.item);
						service.updateNotification(this.item);// 更新通知
					}
					break;
				}
				output.write(temp, 0, j);
			} while (this.running);// 暂停时退出
			input.close();// 释放资源
			output.close();
			// After stop this broadcast is skipped; the pause, delete and error paths that call
			// stop send their own broadcasts.
			if (this.running) {
				service.broadcastStatus(this.item, 0);//下载状态栏中显示
			}
			// 安装
			installApk();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			pauseOnError();
		}
	}
	
	private void resumeDownload(){
		// 打开已下载的文件以便续写
		try {
			// Mode rwd writes every change to the file content through to storage synchronously.
			// If opening fails, randomFile stays null, and the seek below throws inside the second
			// try, which ends in pauseOnError.
			randomFile = new RandomAccessFile(this.item.getLocalPath(), "rwd");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			URL url = new URL(this.item.getDownloadUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Range", "bytes=" + this.item.getDownloadedLength() + "-");// 从已下载的位置继续请求
			connection.connect();
			InputStream input = connection.getInputStream();
			// The length returned here is not used; totalLength keeps the value recorded by the
			// earlier fresh download.
			connection.getContentLength();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {// 服务器不支持续传，发来整个文件：从头写
				this.item.setDownloadedLength(0);
			}
			randomFile.seek(this.item.getDownloadedLength());// 设置文件下载的位置，也就是文件下载的起始点                             
			int startLength =this.item.getDownloadedLength();//续写的起点：本地端的文件长度，或从头写时的 0
			service.downloadDao.save(this.item);// 更新下载记录到数据库中
			byte[] temp = new byte[1024];
			long preTimeMills = System.currentTimeMillis();
			int i = 0 , j = 0;
			do {
				i = input.read(temp);
				j += i;  
				this.item.setDownloadedLength(startLength + j) ;
				if (System.currentTimeMillis() - preTimeMills > 1500
						&& (item.getStatus() == 1 || item.getStatus() == 0)) {
					preTimeMills = System.currentTimeMillis();
					service.updateNotification(this.item);// 更新通知
					service.downloadDao.save(this.item);// 更新下载记录到数据库中
					// 从数据库中刷新列表
					DownloadConfig.downloadItems.remove(this.item.getAppId());
					DownloadConfig.downloadItems.put(this.item.getAppId(), this.item);
					service.broadcastStatus(this.item, 0);
				}
				if (i <= 0) {// 读取完
					if (this.item.getTotalLength() < 0) {// 服务器没有给出长度：已有的加上读到的就是全部
						// Example: resuming at 2048 and reading 1000 bytes, then -1, leaves j at
						// 999 and i at -1, which gives a total of 3048.
						this.item.setTotalLength(startLength + j - i);
					}
					this.item.setDownloadedLength(this.item.getTotalLength());
					if (this.item.getTotalLength() > 0) {
						item.setStatus(2);// 下载完成
						service.downloadDao.save(this.item);// 更新下载记录到数据库中
						// 从数据库中刷新列表
						DownloadConfig.downloadItems.remove(this.item.getAppId());
						DownloadConfig.downloadItems.put(this.item.getAppId(), this.item);
						service.updateNotification(this.item);// 更新通知
					}
					break;
				}
				randomFile.write(temp, 0, i);
			} while (this.running);// 暂停时退出
			input.close();// 释放资源
			randomFile.close();
			if (this.running) {
				service.broadcastStatus(this.item, 0);//下载状态栏中显示
			}
			// 执行安装
			installApk();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			pauseOnError();
		}
	}
	
	/**
	 * 安装应用程序APK
	 */
	private void installApk(){
		// 如果：下载完成  并且总长度大于零
		if((item.getStatus() == 2) && (this.item.getTotalLength()>0)){
			File apkFile = new File(this.item.getLocalPath());
			Intent intent = new Intent();
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
			// rather than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			service.startActivity(intent);
			// Removing the finished task frees a slot that startQueued can give to a waiting item.
			service.activeTasks.remove(this.item.getAppId());// 从下载任务中删除
			service.startQueued();// 执行其他的下载
		}
	}
	
	/**
	 * 下载出错（网络中断、写文件失败）：任务暂停，让出下载位置；用户已暂停或删除的任务不动
	 */
	private void pauseOnError() {
		if (this.running) {
			stop();
			DownloadConfig.downloadItems.put(this.item.getAppId(), this.item);
			service.activeTasks.remove(this.item.getAppId());
			service.updateNotification(this.item);
			service.broadcastStatus(this.item, 0);
			service.startQueued();
		}
	}

	/**
	 * 停止任务
	 */
	public final void stop() {
		running = false;
		this.item.setStatus(3);
	}

	@Override
	public final void run() {
		// 已有下载进度
		if(this.item.getDownloadedLength()>0){
			File apkFile = new File(this.item.getLocalPath());
			if(!apkFile.exists()){
				downloadFresh();
			}else{
				// 继续未完的下载
				resumeDownload() ;
			}
		}else{
			// 新的下载
			if(this.item.getStatus() == 0 || this.item.getStatus() == 1){//正在下载，或继续下载
				downloadFresh();
			}
		}
	}
}
