/*
 * Holds one backup entry: an id, a user id, the backup time, the count of backed-up items, a
 * selection flag and the backed-up content as a string, each reached through a plain getter and
 * setter.
 */
package com.mobile.neng.apps.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 备份VO
 */

public class BackupCommonVO implements Parcelable{
    private static final long serialVersionUID = 955269704310832677L;
    
    /**
     * 唯一编号
     */
    private String id;
    
    /**
     * 用户ID
     */
    private String userId;
    
    /**
     * 本机备份时间
     */
    private Date backupTime;
    
    /**
     * 备份数据量
     */
    private int dataCount;
    
    /**
     * 是否被选中
     * 0未选中、1选中，默认0
     */
    private int isChecked = 0;
    
    /**
     * 备份内容
     */
    private String backupContent;
    
    /**
     * Returns 0, the Parcelable value for an object that holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    
    public String getBackupContent() {
        return backupContent;
    }
    
    /**
     * Returns the stored Date object itself. Because java.util.Date is mutable, changing the
     * returned object changes this entry's time.
     */
    public Date getBackupTime() {
        return backupTime;
    }
    
    public int getDataCount() {
        return dataCount;
    }
    
    public String getId() {
        return id;
    }
    
    /**
     * Starts at 0 from the field initializer. setIsChecked does not restrict the value to 0 or 1,
     * so any int can come back here.
     */
    public int getIsChecked() {
        return isChecked;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setBackupContent(String backupContent) {
        this.backupContent = backupContent;
    }
    
    public void setBackupTime(Date backupTime) {
        this.backupTime = backupTime;
    }
    
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
