/*
 * Describes a contact: user id, nickname and name, icon path, phone, email, device and city names,
 * sex, friendship and install flags, and a relationship string. The photo is kept through a
 * SoftReference and may be cleared when memory runs low. getUserPhoto returns null both then and
 * before any photo is set. All other fields are plain values with no checks.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public class ConstactVO {
    
    private String userID;
    private String nickName;
    private String iconPath;
    private String phone;
    private String email;
    private String name;
    private String deviceName;
    private String cityName;
    private SoftReference<Bitmap> userPhoto;
    private int sex;
    private boolean isFriend;// 是否为好友
    private boolean isInstall;// 是否为安装应用
    private String friendStatus;// 二者好友关系
    
    public String getCityName() {
        return cityName;
    }
    public String getDeviceName() {
        return deviceName;
    }
    
    public String getEmail() {
        return email;
    }
    
    public String getFriendStatus() {
        return friendStatus;
    }
    public String getIconPath() {
        return iconPath;
    }
    public String getName() {
        return name;
    }
    
    public String getNickName() {
        return nickName;
    }
    
    public String getPhone() {
        return phone;
    }
    
    /**
     * Returns the raw int. This class gives the value no meaning and applies no range.
     */
    public int getSex() {
        return sex;
    }
    
    public String getUserID() {
        return userID;
    }
    public Bitmap getUserPhoto() {
        return userPhoto==null ? null:userPhoto.get();
    }
    /**
     * The boolean getters keep the is-prefix and the setters drop it, so the accessor pairs are
     * isFriend/setFriend and isInstall/setInstall.
     */
    public boolean isFriend() {
        return isFriend;
    }
    public boolean isInstall() {
        return isInstall;
    }
    
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    
    public void setEmail(String email) {
        this.email = email;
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
    
    public void setInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    
    public void setPhone(String phone) {
        this.phone = phone;
    }
    
    public void setSex(int sex) {
        this.sex = sex;
    }
    
    public void setUserID(String userID) {
        this.userID = userID;
    }
    /**
     * Each call wraps the bitmap in a fresh SoftReference and drops the previous one. A null
     * bitmap yields a reference whose get() returns null.
     */
    public void setUserPhoto(Bitmap userPhoto) {
        this.userPhoto = new SoftReference<Bitmap>(userPhoto);
    }
}
