/*
 * Adds two values to AppsInfo: an install time held as a long, and a boxed flag that stays null
 * until setIsExistGetIt runs.
 */
package com.mobile.neng.apps.vo;

public class NengAppsInfo extends AppsInfo {
	
	//添加毫秒数
	private long installDateLong;
	//是否存在获取的未安装应用中
	private Integer isExistGetIt;
	
	public long getInstallDateLong() {
		return installDateLong;
	}

	/**
	 * Unboxing this to an int before it has been set throws NullPointerException.
	 */
	public Integer getIsExistGetIt() {
		return isExistGetIt;
	}

	public void setInstallDateLong(long installDateLong) {
		this.installDateLong = installDateLong;
	}

	public void setIsExistGetIt(Integer isExistGetIt) {
		this.isExistGetIt = isExistGetIt;
	}
	

}
