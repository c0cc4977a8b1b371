/*
 * Describes one installed app for backup: package, name, version code and name, first install
 * time, signing MD5 and an existence flag, each with a plain getter and setter.
 */
package com.mobile.neng.apps.vo;

public class AppsInfoBackupVO {

    // 应用包名
    private String appsPackage;

    // 应用名
    private String appsName;

    // 应用版本号
    private int versionCode;

    // 应用版本名
    private String versionName;
    
    //应用首次安装时间
    private Long installDateLong;

    // 本地签名md5
    private String appsSignMD5;

    // 是否存在过
    private int isExistGetIt;

    public String getAppsName() {
        return appsName;
    }

    public String getAppsPackage() {
        return appsPackage;
    }

    public String getAppsSignMD5() {
        return appsSignMD5;
    }

    /**
     * Unboxes the stored Long to a long, so setInstallDateLong must have been called with a value
     * before this getter is used.
     */
    public long getInstallDateLong() {
        return installDateLong;
    }
    /**
     * Boxes the primitive int field into an Integer. Because the field defaults to 0, the result
     * is never null.
     */
    public Integer getIsExistGetIt() {
        return isExistGetIt;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppsName(String appsName) {
        this.appsName = appsName;
    }

    public void setAppsPackage(String appsPackage) {
        this.appsPackage = appsPackage;
    }
    public void setAppsSignMD5(String appsSignMD5) {
        this.appsSignMD5 = appsSignMD5;
    }

    public void setInstallDateLong(Long installDateLong) {
        this.installDateLong = installDateLong;
    }

    public void setIsExistGetIt(int isExistGetIt) {
        this.isExistGetIt = isExistGetIt;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
