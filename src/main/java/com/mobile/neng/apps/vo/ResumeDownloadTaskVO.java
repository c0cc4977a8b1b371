/*
 * Describes one download task for an app or a ROM image: listing details, download progress
 * counters, install state and a softly held icon bitmap, mostly exposed through plain getters and
 * setters. It travels between Android components as a Parcelable, where writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. Any field outside that subset
 * arrives with its default value. The set method copies another task into this one field by field,
 * and equals treats two tasks as the same when their package names match.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.SoftReference;
import java.util.Date;

public class ResumeDownloadTaskVO implements Parcelable {
	/**
	 * Kind of task; writeToParcel stores it as an int, 0 for RESUME_DOWNLOAD_TASK_APP and 1 for
	 * anything else.
	 */
	public static enum RESUME_DOWNLOAD_TASK_TYPE {
		RESUME_DOWNLOAD_TASK_APP, RESUME_DOWNLOAD_TASK_ROM
	}

	/**
	 * Lets the platform rebuild tasks from a Parcel by delegating to the Parcel constructor, and
	 * supplies typed arrays of the requested size for bulk unparcelling.
	 */
	public static final Parcelable.Creator<ResumeDownloadTaskVO> CREATOR = new Parcelable.Creator<ResumeDownloadTaskVO>() {
		@Override
		public ResumeDownloadTaskVO createFromParcel(Parcel source) {
			return new ResumeDownloadTaskVO(source);
		}

		@Override
		public ResumeDownloadTaskVO[] newArray(int size) {
			return new ResumeDownloadTaskVO[size];
		}

	};

	/**
	 * Sole key used by equals, so two tasks with the same package compare equal whatever their
	 * version or download state.
	 */
	protected String appsPackage;
	protected int versionCode;
	protected String versionName;
	// ---------------------------------------------
	protected String appsIcon;
	protected String appsName;
	protected String id;
	protected String releaseDate;
	protected String fileSize;
	protected String developerName;
	protected String appsPrice;
	protected String appsLanguage;
	protected String downloadUrl;
	protected int downloadTimes;
	protected String appsVedioUrl;
	protected String appsSignMD5;
	protected String bannerUrl;

	protected String commentId;
	protected String commentContent;
	protected int userScore = 0;
	protected String commentTitle;

	protected Date updateDate;
	protected int avgScore;
	protected String minSdkVER;
	protected String securityLevel;
	protected String contentLevel;
	protected String updateMsg;
	protected String detailMsg;
	protected String vedioScreen;
	protected String snapScreen;
	protected String fullScreen;
	protected String developerId;
	protected String developerEmail;
	protected String developerUrl;
	protected int commentTimes;

	// ---------------------------------------------
	protected int downloadState;

	protected int downloadNotifyId;
	protected boolean installed;
	/**
	 * Neither parcelled nor copied by set, so a task rebuilt from a Parcel has null here and a
	 * task refreshed by set keeps its previous path.
	 */
	private String apkFilePath;
	protected long bps;
	protected long downloadedByte;
	protected long fileByte;

	private String ydmmAppId;
	private String downTimes;

	/** 是否已收藏 */
	protected int isFavorites;
	/** 是否播放View动画 */
	protected boolean isIconAnimo = false;

	/**
	 * Starts true, unlike isIconAnimo, and is not copied by set.
	 */
	protected boolean playAnimFlag = true;

	/**
	 * Held softly so the garbage collector may drop the bitmap under memory pressure; readers must
	 * expect null even after setIcon.
	 */
	protected SoftReference<Bitmap> icon;

	protected int index;
	/** 广告语 */
	private String spread;

	private String higherSdk;

	protected RESUME_DOWNLOAD_TASK_TYPE taskType;

	/**
	 * Leaves every field at its default, with taskType null until set.
	 */
	public ResumeDownloadTaskVO() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
	 * other shifts every later value into the wrong field. Values outside the parcelled subset,
	 * such as bps, downloadedByte and the icon, start at their defaults.
	 */
	public ResumeDownloadTaskVO(Parcel p) {
		this.appsPackage = p.readString();
		this.versionCode = p.readInt();
		this.versionName = p.readString();
		this.appsIcon = p.readString();
		this.appsName = p.readString();
		this.releaseDate = p.readString();
		this.fileSize = p.readString();
		this.developerName = p.readString();
		this.appsLanguage = p.readString();
		this.downloadUrl = p.readString();
		this.appsPrice = p.readString();
		this.downloadTimes = p.readInt();
		this.id = p.readString();
		this.downloadState = p.readInt();
		this.downloadNotifyId = p.readInt();
		// Consumes the final int from writeToParcel so the read position stays in step with what
		// was written.
		int type = p.readInt();
		this.taskType = (type == 0) ? RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP
				: RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_ROM;
		taskType = RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP;
	}

	/**
	 * Returns 0 because the parcelled values are only strings and ints, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Compares package names only. A task whose package is null equals nothing, not even itself,
	 * and a task for "com.a" at versionCode 3 equals one for "com.a" at versionCode 5.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof ResumeDownloadTaskVO
				&& this.appsPackage != null
				&& this.appsPackage.equals(((ResumeDownloadTaskVO) obj)
						.getAppsPackage());
	}

	public String getApkFilePath() {
		return apkFilePath;
	}

	public String getAppsIcon() {
		return appsIcon;
	}

	public String getAppsLanguage() {
		return appsLanguage;
	}

	public String getAppsName() {
		return appsName;
	}

	public String getAppsPackage() {
		return appsPackage;
	}

	/**
	 * Maps null, blank and "0" to 免费 and trims anything else, so " 0 " gives 免费 while " 2.99 "
	 * gives "2.99".
	 */
	public String getAppsPrice() {
		return appsPrice == null || "".equals(appsPrice.trim()) || "0".equals(appsPrice.trim()) ? "免费"
				: appsPrice.trim();
	}

	public String getAppsSignMD5() {
		return appsSignMD5;
	}

	public String getAppsVedioUrl() {
		return appsVedioUrl;
	}

	public int getAvgScore() {
		return avgScore;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public long getBps() {
		return bps;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getCommentId() {
		return commentId;
	}

	public int getCommentTimes() {
		return commentTimes;
	}

	public String getCommentTitle() {
		return commentTitle;
	}

	public String getContentLevel() {
		return contentLevel;
	}

	public String getDetailMsg() {
		return detailMsg;
	}

	public String getDeveloperEmail() {
		return developerEmail;
	}

	public String getDeveloperId() {
		return developerId;
	}

	/**
	 * Returns an empty string instead of null so callers can display or concatenate the name
	 * directly.
	 */
	public String getDeveloperName() {
		if (developerName == null) {
			return "";
		} else {
			return developerName;
		}
	}

	public String getDeveloperUrl() {
		return developerUrl;
	}

	public String getDownTimes() {
		return downTimes;
	}

	public int getDownloadNotifyId() {
		return downloadNotifyId;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public int getDownloadTimes() {
		return downloadTimes;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public long getDownloadedByte() {
		return downloadedByte;
	}

	public long getFileByte() {
		return fileByte;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getFullScreen() {
		return fullScreen;
	}

	public String getHigherSdk() {
		return higherSdk;
	}

	/**
	 * Null when no icon was set, when the collector cleared the soft reference, or after
	 * recycleBitmap ran.
	 */
	public Bitmap getIcon() {
		return icon == null ? null : icon.get();
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public int getIsFavorites() {
		return isFavorites;
	}

	public String getMinSdkVER() {
		return minSdkVER;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getSecurityLevel() {
		return securityLevel;
	}

	public String getSnapScreen() {
		return snapScreen;
	}

	public String getSpread() {
		return spread;
	}

	public RESUME_DOWNLOAD_TASK_TYPE getTaskType() {
		return taskType;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public int getUserScore() {
		return userScore;
	}

	public String getVedioScreen() {
		return vedioScreen;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getYdmmAppId() {
		return ydmmAppId;
	}

	public boolean isIconAnimo() {
		return isIconAnimo;
	}

	public boolean isInstalled() {
		return installed;
	}

	public boolean isPlayAnimFlag() {
		return playAnimFlag;
	}

	/**
	 * Frees the pixel memory of a still-live icon and drops the reference; if the collector
	 * already cleared it, nothing is recycled and the empty reference stays. Because set shares
	 * the same SoftReference, recycling here also invalidates the icon seen by any task copied
	 * from or into this one.
	 */
	public void recycleBitmap() {
		Bitmap bitmap = icon == null ? null : icon.get();
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			icon = null;
		}
	}

	/**
	 * Overwrites this task with the other's values, leaving apkFilePath, ydmmAppId, downTimes,
	 * playAnimFlag, spread and higherSdk untouched; a null other throws NullPointerException on
	 * the first access.
	 */
	public void set(ResumeDownloadTaskVO other) {
		this.id = other.id;
		this.versionCode = other.versionCode;
		this.versionName = other.versionName;
		this.appsPackage = other.appsPackage;
		this.appsSignMD5 = other.appsSignMD5;
		this.fileSize = other.fileSize;
		this.downloadTimes = other.downloadTimes;
		this.downloadUrl = other.downloadUrl;
		this.avgScore = other.avgScore;
		this.releaseDate = other.releaseDate;
		this.appsPrice = other.appsPrice;
		this.appsLanguage = other.appsLanguage;
		this.appsVedioUrl = other.appsVedioUrl;
		this.appsName = other.appsName;
		this.bannerUrl = other.bannerUrl;
		this.appsIcon = other.appsIcon;
		this.updateDate = other.updateDate;
		this.minSdkVER = other.minSdkVER;
		this.securityLevel = other.securityLevel;
		this.contentLevel = other.contentLevel;
		this.commentTimes = other.commentTimes;
		this.detailMsg = other.detailMsg;
		this.updateMsg = other.updateMsg;
		this.vedioScreen = other.vedioScreen;
		this.snapScreen = other.snapScreen;
		this.fullScreen = other.fullScreen;
		this.developerName = other.developerName;
		this.developerId = other.developerId;
		this.developerEmail = other.developerEmail;
		this.developerUrl = other.developerUrl;
		this.commentTitle = other.commentTitle;
		this.userScore = other.userScore;
		this.commentContent = other.commentContent;
		this.commentId = other.commentId;
		this.isFavorites = other.isFavorites;
		this.isIconAnimo = other.isIconAnimo;
		// Shares the other task's SoftReference rather than the bitmap alone, so both tasks see
		// the same clearing and recycling.
		this.icon = other.icon;
		this.index = other.index;
		this.downloadState = other.downloadState;
		this.downloadNotifyId = other.downloadNotifyId;
		this.taskType = other.taskType;
		this.bps = other.bps;
		this.downloadedByte = other.downloadedByte;
		this.fileByte = other.fileByte;
		this.installed = other.installed;
	}

	public void setApkFilePath(String apkFilePath) {
		this.apkFilePath = apkFilePath;
	}

	public void setAppsIcon(String appsIcon) {
		this.appsIcon = appsIcon;
	}

	public void setAppsLanguage(String appsLanguage) {
		this.appsLanguage = appsLanguage;
	}

	public void setAppsName(String appsName) {
		this.appsName = appsName;
	}

	public void setAppsPackage(String appsPackage) {
		this.appsPackage = appsPackage;
	}

	public void setAppsPrice(String appsPrice) {
		this.appsPrice = appsPrice;
	}

	public void setAppsSignMD5(String appsSignMD5) {
		this.appsSignMD5 = appsSignMD5;
	}

	public void setAppsVedioUrl(String appsVedioUrl) {
		this.appsVedioUrl = appsVedioUrl;
	}

	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setBps(long bps) {
		this.bps = bps;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentTimes(int commentTimes) {
		this.commentTimes = commentTimes;
	}

	public void setCommentTitle(String commentTitle) {
		this.commentTitle = commentTitle;
	}

	public void setContentLevel(String contentLevel) {
		this.contentLevel = contentLevel;
	}

	public void setDetailMsg(String detailMsg) {
		this.detailMsg = detailMsg;
	}

	public void setDeveloperEmail(String developerEmail) {
		this.developerEmail = developerEmail;
	}

	public void setDeveloperId(String developerId) {
		this.developerId = developerId;
	}

	public void setDeveloperName(String developerName) {
		this.developerName = developerName;
	}

	public void setDeveloperUrl(String developerUrl) {
		this.developerUrl = developerUrl;
	}

	public void setDownTimes(String downTimes) {
		this.downTimes = downTimes;
	}

	public void setDownloadNotifyId(int downloadNotifyId) {
		this.downloadNotifyId = downloadNotifyId;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public void setDownloadTimes(int downloadTimes) {
		this.downloadTimes = downloadTimes;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setDownloadedByte(long downloadedByte) {
		this.downloadedByte = downloadedByte;
	}

	public void setFileByte(long fileByte) {
		this.fileByte = fileByte;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setFullScreen(String fullScreen) {
		this.fullScreen = fullScreen;
	}

	public void setHigherSdk(String higherSdk) {
		this.higherSdk = higherSdk;
	}

	/**
	 * Wraps the bitmap in a fresh SoftReference even when it is null, in which case getIcon
	 * returns null.
	 */
	public void setIcon(Bitmap icon) {
		this.icon = new SoftReference<Bitmap>(icon);
	}

	public void setIconAnimo(boolean isIconAnimo) {
		this.isIconAnimo = isIconAnimo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public void setIsFavorites(int isFavorites) {
		this.isFavorites = isFavorites;
	}

	public void setMinSdkVER(String minSdkVER) {
		this.minSdkVER = minSdkVER;
	}

	public void setPlayAnimFlag(boolean playAnimFlag) {
		this.playAnimFlag = playAnimFlag;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public void setSnapScreen(String snapScreen) {
		this.snapScreen = snapScreen;
	}

	public void setSpread(String spread) {
		this.spread = spread;
	}

	public void setTaskType(RESUME_DOWNLOAD_TASK_TYPE taskType) {
		this.taskType = taskType;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}

	public void setUserScore(int userScore) {
		this.userScore = userScore;
	}

	public void setVedioScreen(String vedioScreen) {
		this.vedioScreen = vedioScreen;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setYdmmAppId(String ydmmAppId) {
		this.ydmmAppId = ydmmAppId;
	}

	/**
	 * Writes sixteen values in the fixed order the Parcel constructor reads them; adding a field
	 * means adding a matching read at the same position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.appsPackage);
		dest.writeInt(this.versionCode);
		dest.writeString(this.versionName);
		dest.writeString(this.appsIcon);
		dest.writeString(this.appsName);
		dest.writeString(this.releaseDate);
		dest.writeString(this.fileSize);
		dest.writeString(this.developerName);
		dest.writeString(this.appsLanguage);
		dest.writeString(this.downloadUrl);
		// Writes the raw field, not the getAppsPrice result, so a null or "0" price crosses the
		// parcel unchanged and is mapped only when read.
		dest.writeString(this.appsPrice);
		dest.writeInt(this.downloadTimes);
		dest.writeString(this.id);
		dest.writeInt(this.downloadState);
		dest.writeInt(this.downloadNotifyId);
		// A null taskType is also written as 1, the same as RESUME_DOWNLOAD_TASK_ROM.
		dest.writeInt((this.taskType == RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP) ? 0
				: 1);
	}
}
