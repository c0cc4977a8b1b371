/*
 * Pairs one app screenshot URL with its loaded bitmap, which is held by soft reference so the
 * collector may clear it.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 应用截屏vo
 */
public class AppScreenVo {
    /** 截屏图片 */
    private SoftReference<Bitmap> screenShot;
    /** 截屏URL */
    private String shootUrl;

    public Bitmap getScreenShot() {
        // Null before setScreenShot or after the bitmap was reclaimed. The URL field is not
        // affected either way.
        return (screenShot == null ? null : screenShot.get());
    }

    public String getShootUrl() {
        return shootUrl;
    }

    public void setScreenShot(Bitmap screenShot) {
        this.screenShot = new SoftReference<Bitmap>(screenShot);
    }

    public void setShootUrl(String shootUrl) {
        this.shootUrl = shootUrl;
    }
}
