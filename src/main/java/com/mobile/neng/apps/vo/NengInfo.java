package com.mobile.neng.apps.vo;

import java.util.Date;

/**
 * Holds one app record: version, download address and upgrade flags. Setters store values as
 * given, with no range checks.
 */
public class NengInfo {

	/**
	 * 游戏所属类型
	 */
	private int nzsNengTypeCode;

	/**
	 * 支持最低固件版本
	 */
	private int deviceCode;

	/**
	 * 应用程序主键id
	 */
	private String id;

	/**
	 * app版本编码
	 */
	private int currentVersionNum;
	/**
	 * app版本名称
	 */
	private String currentVersionName;

	/**
	 * 状态
	 */
	private int statusCode;

	/**
	 * app下载地址
	 */
	private String downloadUrl;

	/**
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * 图片地址
	 */
	private String imgUrl;

	/**
	 * 文件大小
	 */
	private String fileSize;

	/**
	 * 更新信息
	 */
	private String updateInfo;

	/**
	 * 是否强制更新
	 */
	private int forceUpgrade;

	/**
	 * @return the createTime
	 */
	public Date getCreateTime() {
		// Returns the stored Date itself, so changing it changes this record.
		return createTime;
	}

	/**
	 * @return the currentVersionName
	 */
	public String getCurrentVersionName() {
		return currentVersionName;
	}

	/**
	 * @return the currentVersionNum
	 */
	public int getCurrentVersionNum() {
		return currentVersionNum;
	}

	/**
	 * @return the deviceCode
	 */
	public int getDeviceCode() {
		return deviceCode;
	}

	/**
	 * @return the downloadUrl
	 */
	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * @return the fileSize
	 */
	public String getFileSize() {
		// The size is kept as text, so it must be parsed before it can be compared or added
		// numerically.
		return fileSize;
	}

	/**
	 * @return the forceUpgrade
	 */
	public int getForceUpgrade() {
		// forceUpgrade and statusCode are plain ints. This class enforces no allowed values for
		// either.
		return forceUpgrade;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * @return the nzsNengTypeCode
	 */
	public int getNzsNengTypeCode() {
		return nzsNengTypeCode;
	}

	/**
	 * @return the statusCode
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * @return the updateInfo
	 */
	public String getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param currentVersionName
	 *            the currentVersionName to set
	 */
	public void setCurrentVersionName(String currentVersionName) {
		this.currentVersionName = currentVersionName;
	}

	/**
	 * @param currentVersionNum
	 *            the currentVersionNum to set
	 */
	public void setCurrentVersionNum(int currentVersionNum) {
		this.currentVersionNum = currentVersionNum;
	}

	/**
	 * @param deviceCode
	 *            the deviceCode to set
	 */
	public void setDeviceCode(int deviceCode) {
		this.deviceCode = deviceCode;
	}

	/**
	 * @param downloadUrl
	 *            the downloadUrl to set
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * @param fileSize
	 *            the fileSize to set
	 */
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * @param forceUpgrade
	 *            the forceUpgrade to set
	 */
	public void setForceUpgrade(int forceUpgrade) {
		this.forceUpgrade = forceUpgrade;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param imgUrl
	 *            the imgUrl to set
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * @param nzsNengTypeCode
	 *            the nzsNengTypeCode to set
	 */
	public void setNzsNengTypeCode(int nzsNengTypeCode) {
		this.nzsNengTypeCode = nzsNengTypeCode;
	}

	/**
	 * @param statusCode
	 *            the statusCode to set
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * @param updateInfo
	 *            the updateInfo to set
	 */
	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

}
