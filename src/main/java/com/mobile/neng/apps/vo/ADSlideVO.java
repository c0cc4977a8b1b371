/*
 * Describes one promoted app: ids, a link description, download and resource URLs, an average
 * score, and names and makers in three regional variants. It also holds an optional bitmap through
 * a soft reference, so memory pressure can clear it.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 推广详情Vo
 */
public class ADSlideVO {
    private String adID;
    private String adLinkDesc;
    private String appName;
    /**
     * A plain float with no range check; it stays 0.0 until set.
     */
    private float avgScore;
    private String downLoadURL;
    /**
     * The CN, TW and US fields are independent values. This class does not choose among them.
     */
    private String factoryCN;
    private String factoryTW;
    private String factoryUS;
    /**
     * Set by two methods: setBitmap wraps a bitmap in a new reference, and setImg stores the given
     * reference as is, possibly null.
     */
    private SoftReference<Bitmap> img;
    private String nameCN;
    private String nameTW;
    private String nameUS;
    private String resURL;
    private String ydmmAppId;

    public String getAdID() {
        return adID;
    }

    public String getAdLinkDesc() {
        return adLinkDesc;
    }

    public String getAppName() {
        return appName;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public Bitmap getBitmap() {
        // Null if no reference was set, if the collector cleared the bitmap, or after
        // recycleBitmap ran.
        return (img == null ? null : img.get());
    }

    public String getDownLoadURL() {
        return downLoadURL;
    }

    public String getFactoryCN() {
        return factoryCN;
    }

    public String getFactoryTW() {
        return factoryTW;
    }

    public String getFactoryUS() {
        return factoryUS;
    }

    public String getNameCN() {
        return nameCN;
    }

    public String getNameTW() {
        return nameTW;
    }

    public String getNameUS() {
        return nameUS;
    }

    public String getResURL() {
        return resURL;
    }

    public String getYdmmAppId() {
        return ydmmAppId;
    }

    public void recycleBitmap() {
        // If the collector already cleared the bitmap, the field is kept and nothing is recycled.
        if (img != null && img.get() != null) {
            if (!img.get().isRecycled()) {
                img.get().recycle();
            }
            // Clearing the field keeps getBitmap from returning a recycled bitmap.
            img = null;
        }
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public void setAdLinkDesc(String adLinkDesc) {
        this.adLinkDesc = adLinkDesc;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public void setBitmap(Bitmap img) {
        this.img = new SoftReference<Bitmap>(img);
    }

    public void setDownLoadURL(String downLoadURL) {
        this.downLoadURL = downLoadURL;
    }

    public void setFactoryCN(String factoryCN) {
        this.factoryCN = factoryCN;
    }

    public void setFactoryTW(String factoryTW) {
        this.factoryTW = factoryTW;
    }

    public void setFactoryUS(String factoryUS) {
        this.factoryUS = factoryUS;
    }

    public void setImg(SoftReference<Bitmap> img) {
        // Unlike setBitmap, this shares the caller's reference object, so clearing that reference
        // elsewhere also empties this field.
        this.img = img;
    }

    public void setNameCN(String nameCN) {
        this.nameCN = nameCN;
    }

    public void setNameTW(String nameTW) {
        this.nameTW = nameTW;
    }

    public void setNameUS(String nameUS) {
        this.nameUS = nameUS;
    }

    public void setResURL(String resURL) {
        this.resURL = resURL;
    }

    public void setYdmmAppId(String ydmmAppId) {
        this.ydmmAppId = ydmmAppId;
    }

}
