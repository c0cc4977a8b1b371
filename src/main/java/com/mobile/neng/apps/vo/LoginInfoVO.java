/*
 * Keeps the signed-in user's profile in memory: login email, user id, nickname, icon path,
 * birthday, sex, signature, phone with area code, security score, status and group list, plus a
 * NengInfo object and two more strings. All fields are read and written through plain accessors
 * with no checks, so each value is exactly what the caller last stored. Object fields stay null
 * until their setter runs.
 */
package com.mobile.neng.apps.vo;

import java.util.Date;
import java.util.List;

/**
 * 保存登录用户的信息
 * 
 */
public class LoginInfoVO {

    // 登录邮箱
    private String logEmail;

    // 用户的唯一识别码
    private String userId;

    // 昵称
    private String nickName;

    // 头像路径
    private String iconPath;

    // 出生年月
    private Date birthday;

    // 性别 0:女 1:男
    private int sex;

    // 个性签名
    private String signature;

    // 区号+手机号
    private String telephone;

    // 区号
    private String areaCode;

    private String notice;

    // 安全评分
    private String secCode;

    private String samsungImg;

    /**
     * Stores the NengInfo reference as given, and getNengInfo returns that same object, so edits
     * made through it show up in this profile.
     */
    private NengInfo nengInfo;

    // 用户状态 0正常 1禁言 2禁用
    private String userStatus;
    
    // 分组列表
    private List<UserCircleGroupModel> groupList;
    

    public String getAreaCode() {
        return areaCode;
    }


    /**
     * Returns the stored Date itself. java.util.Date is mutable, so a caller that changes it
     * changes the profile's birthday.
     */
    public Date getBirthday() {
        return birthday;
    }


    /**
     * Returns the list reference itself, which is null until setGroupList runs. Adding groups
     * through the returned list changes this object.
     */
    public List<UserCircleGroupModel> getGroupList() {
        return groupList;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLogEmail() {
        return logEmail;
    }

    public NengInfo getNengInfo() {
        return nengInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNotice() {
        return notice;
    }

    public String getSamsungImg() {
        return samsungImg;
    }

    public String getSecCode() {
        return secCode;
    }

    /**
     * setSex does not enforce the 0/1 rule noted on the field, so any int stored there is returned
     * here unchanged.
     */
    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The status is held as a string, so checks must compare text such as "0", not int values.
     */
    public String getUserStatus() {
        return userStatus;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setGroupList(List<UserCircleGroupModel> groupList) {
        this.groupList = groupList;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setLogEmail(String logEmail) {
        this.logEmail = logEmail;
    }

    public void setNengInfo(NengInfo nengInfo) {
        this.nengInfo = nengInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setSamsungImg(String samsungImg) {
        this.samsungImg = samsungImg;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

}
