/*
 * Carries one user comment on an app: ids, author, score, title, content, date, app version, a
 * comment count and an author photo held by soft reference. The three filling constructors each
 * set a different subset of fields and leave the rest null or 0. Setters fill in the remaining
 * fields.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.SoftReference;
import java.util.Date;

public class AppsComment implements Parcelable {

    private static final long serialVersionUID = -1991945872614582189L;
    private String appId;
    private String appsVersion;
    private String commentContent;
    /**
     * No constructor sets this, so it stays 0 until setCommentCount is called.
     */
    private int commentCount;
    /**
     * Stored and returned by reference, not copied, so changing the Date object elsewhere changes
     * this comment's date.
     */
    private Date commentDate;
    /**
     * An int with no range check in this class.
     */
    private int commentScore;
    private String commentTitle;
    private String commentUserName;
    private String id;
    private String userIcon;
    private String userId;

    /**
     * Soft reference, so getUserPhoto may return null when memory is short, even after
     * setUserPhoto.
     */
    private SoftReference<Bitmap> userPhoto;

    /**
     * Leaves every field null or 0, to be filled by setters.
     */
    public AppsComment() {
    }

    /**
     * Sets the author, title and date but not the comment id or app version, so getId and
     * getAppsVersion return null.
     */
    public AppsComment(String appId, String userId, String commentUserName, int commentScore,
            String commentContent, Date commentDate, String commentTitle) {
        this.appId = appId;
        this.userId = userId;
        this.commentUserName = commentUserName;
        this.commentScore = commentScore;
        this.commentContent = commentContent;
        this.commentDate = commentDate;
        this.commentTitle = commentTitle;
    }

    /**
     * Sets the id, title and app version but not the author or date, so getUserId,
     * getCommentUserName and getCommentDate return null.
     */
    public AppsComment(String id, String appId, int commentScore, String commentContent,
            String commentTitle, String appsVersion) {
        this.id = id;
        this.appId = appId;
        this.commentScore = commentScore;
        this.commentContent = commentContent;
        this.commentTitle = commentTitle;
        this.appsVersion = appsVersion;
    }

    /**
     * Sets the id, author and date but not the title or version, so getCommentTitle and
     * getAppsVersion return null.
     */
    public AppsComment(String id, String appId, String userId, String commentUserName,
            int commentScore, String commentContent, Date commentDate) {
        this.id = id;
        this.appId = appId;
        this.userId = userId;
        this.commentUserName = commentUserName;
        this.commentScore = commentScore;
        this.commentContent = commentContent;
        this.commentDate = commentDate;
    }

    @Override
    public int describeContents() {
        // Zero tells Parcelable that this object holds no file descriptors.
        return 0;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppsVersion() {
        return appsVersion;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public Date getCommentDate() {
        return commentDate;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getId() {
        return id;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public Bitmap getUserPhoto() {
        // Null if no photo was set or if the collector reclaimed it.
        return (userPhoto == null ? null : userPhoto.get());
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppsVersion(String appsVersion) {
        this.appsVersion = appsVersion;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentDate(Date commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoto(Bitmap userPhoto) {
        // Each call replaces the reference. A null argument makes getUserPhoto return null.
        this.userPhoto = new SoftReference<Bitmap>(userPhoto);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
