/*
 * Bundles the values sent with a login or sign-up request: email, nickname, password, sex,
 * birthday in milliseconds, icon path and three codes. They are held as plain fields with no
 * validation or encoding.
 */
package com.mobile.neng.apps.vo;

public class LoginRequestVO {

    // 邮箱
    private String logEmail;

    // 昵称
    private String nickName;

    // 密码
    private String loginPsd;

    // 性别 0:女 1:男
    private int sex;

    // 生日 毫秒
    private long birthdayMsec;

    // 头像路径
    private String iconPath;

    /**
     * secCode and signCode are strings that default to null, while ssoCode below is an int that
     * defaults to 0.
     */
    private String secCode;

    private String signCode;

    private int ssoCode;

    /**
     * A long count of milliseconds that defaults to 0 when never set, so an unset birthday looks
     * the same as 0.
     */
    public long getBirthdayMsec() {
        return birthdayMsec;
    }


    public String getIconPath() {
        return iconPath;
    }


    public String getLogEmail() {
        return logEmail;
    }

    public String getLoginPsd() {
        return loginPsd;
    }


    public String getNickName() {
        return nickName;
    }


    public String getSecCode() {
        return secCode;
    }


    public int getSex() {
        return sex;
    }


    public String getSignCode() {
        return signCode;
    }


    public int getSsoCode() {
        return ssoCode;
    }


    public void setBirthdayMsec(long birthdayMsec) {
        this.birthdayMsec = birthdayMsec;
    }


    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }


    public void setLogEmail(String logEmail) {
        this.logEmail = logEmail;
    }


    public void setLoginPsd(String loginPsd) {
        this.loginPsd = loginPsd;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }


    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }


    public void setSsoCode(int ssoCode) {
        this.ssoCode = ssoCode;
    }

}
