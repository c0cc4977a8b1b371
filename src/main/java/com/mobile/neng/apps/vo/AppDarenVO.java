/*
 * Holds one user entry: city, device, nickname, sex, friendship state, icon path, synced app count
 * and a photo bitmap held by soft reference.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public class AppDarenVO {

    private String cityName;
    private String deviceName;
    private String friendStatus;
    private String iconPath;
    private String id;
    /**
     * Friendship is stored twice, as this flag and as the friendStatus string. Each has its own
     * setter, and nothing keeps the two in step.
     */
    private boolean isFriend;
    private String nickName;
    private int sex;
    /**
     * A boxed Integer, so it stays null until set. Unboxing it without a check throws
     * NullPointerException.
     */
    private Integer syncAppsCount;
    /**
     * getUserPhoto returns null if no photo was set or if the collector cleared it.
     */
    private SoftReference<Bitmap> userPhoto;

    public String getCityName() {
        return cityName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public Integer getSyncAppsCount() {
        return syncAppsCount;
    }

    public Bitmap getUserPhoto() {
        return (userPhoto == null ? null : userPhoto.get());
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSyncAppsCount(Integer syncAppsCount) {
        this.syncAppsCount = syncAppsCount;
    }

    public void setUserPhoto(Bitmap userPhoto) {
        // Each call makes a new reference. The previous bitmap is not recycled here.
        this.userPhoto = new SoftReference<Bitmap>(userPhoto);
    }

}
