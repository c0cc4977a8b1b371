/*
 * Holds four strings for a friend entry: user id, record id, grade and icon path. None is
 * validated, and the grade is kept as text rather than as a number.
 */
package com.mobile.neng.apps.vo;

public class EmotionFriend {

    private String userId;

    private String recordId;

    private String graded;

    private String iconPath;

    public String getGraded() {
        return graded;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setGraded(String graded) {
        this.graded = graded;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
