/*
 * Holds the state of one app download: its appId, name and package, the source URL, the local file
 * path, byte counts and a numeric status. The same item objects are shared by MMDownService, the
 * download threads and the static map in DownloadConfig. DownloadDao stores them one row each, and
 * they travel as Serializable extras in service intents and broadcasts. The code uses status 0 and
 * 1 for downloading, 2 for finished, 3 for paused and 4 for waiting, and a new item starts at 3.
 */
package com.mobile.neng.apps.ydmm.a;

import java.io.Serializable;

/**
 * 下载记录
 */
public final class DownloadItem implements Serializable {
	public DownloadItem() {
		super();
	}

	/**
	 * 全局应用ID
	 */
	private String appId = "";
	/**
	 * 应用名称
	 */
	private String appName = "";
	/**
	 * 已经下载的字节数
	 */
	private int downloadedLength = 0;
	/**
	 * 应用总长度
	 */
	private int totalLength = 0;
	/**
	 * 下载到本地路径
	 */
	private String localPath = "";
	/**
	 * 下载地址
	 */
	private String downloadUrl = "";
	/**
	 * 下载状态:0：正在下，1：下载中，2：下载完成，3：下载暂停，4：等待下载
	 */
	private int status = 3;
	/**
	 * 下载状态描述
	 */
	private String statusDescription = "";
	/**
	 * 包名
	 */
	private String packageName = "";
	
	
	

	public final String getAppId() {
		return appId;
	}

	public final void setDownloadedLength(int downloadedLength) {
		this.downloadedLength = downloadedLength;
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	public final String getAppName() {
		return appName;
	}

	public final void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final String getLocalPath() {
		return localPath;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public final int getDownloadedLength() {
		return downloadedLength;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public final int getTotalLength() {
		return totalLength;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}
	
	public final int getStatus() {
		return status;
	}

	public final String getPackageName() {
		return packageName;
	}

	/**
	 * Works out the text from status on every call and caches it in statusDescription. Statuses 0
	 * and 1 both read as downloading, and any other value returns the last text worked out, which
	 * is empty on a fresh item.
	 */
	public final String getStatusDescription() {
		switch (status) {
		case 4:
			statusDescription = "下载等待";
			break;
		case 0:
			statusDescription = "下载中";
			break;
		case 1:
			statusDescription = "下载中";
			break;
		case 2:
			statusDescription = "下载完成";
			break;
		case 3:
			statusDescription = "下载暂停";
			break;

		default:
			break;
		}
		return statusDescription;
	}
}
