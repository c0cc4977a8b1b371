/*
 * Holds the per-app data layered on top of the resumable download task it extends: an icon path,
 * three counters and up to five images. Each image is kept behind a SoftReference, so the garbage
 * collector may clear a bitmap under memory pressure. When that happens, the matching getter
 * returns null, just as it does when the image was never set. Callers must therefore be ready to
 * reload any image whose getter returns null.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public class AppsInfo extends ResumeDownloadTaskVO {

    private String appIconPath;
    /**
     * The SoftReference fields stay null until their setter runs, and each getter treats a null
     * field and a cleared reference the same way, as no image.
     */
    private SoftReference<Bitmap> reaAppIcon;
    private SoftReference<Bitmap> devAppIcon;
    private int dCount;
    private int cCount;
    private int browseTimes;
    private SoftReference<Bitmap> screenShot1;
    private SoftReference<Bitmap> screenShot2;
    private SoftReference<Bitmap> video;
    
    public String getAppIconPath() {
        return appIconPath;
    }
    public int getBrowseTimes() {
        return browseTimes;
    }
    public Bitmap getDevAppIcon() {
        return devAppIcon==null ? null:devAppIcon.get();
    }
    public Bitmap getReaAppIcon() {
        return reaAppIcon==null ? null:reaAppIcon.get();
    }
    public Bitmap getScreenShot1() {
        return screenShot1==null ? null:screenShot1.get();
    }
    public Bitmap getScreenShot2() {
        return screenShot2==null ? null:screenShot2.get();
    }
    public Bitmap getVideo() {
        return video==null ? null:video.get();
    }
    
    public int getcCount() {
        return cCount;
    }
    public int getdCount() {
        return dCount;
    }
    
    public void setAppIconPath(String appIconPath) {
        this.appIconPath = appIconPath;
    }
    public void setBrowseTimes(int browseTimes) {
        this.browseTimes = browseTimes;
    }
    public void setDevAppIcon(Bitmap devAppIcon) {
        // Each image setter wraps its bitmap in a new SoftReference that replaces the old one.
        // Passing null stores a reference whose get() returns null.
        this.devAppIcon = new SoftReference<Bitmap>(devAppIcon);
    }
    public void setReaAppIcon(Bitmap reaAppIcon) {
        this.reaAppIcon = new SoftReference<Bitmap>(reaAppIcon);
    }
    public void setScreenShot1(Bitmap screenShot1) {
        this.screenShot1 = new SoftReference<Bitmap>(screenShot1);
    }
    public void setScreenShot2(Bitmap screenShot2) {
        this.screenShot2 = new SoftReference<Bitmap>(screenShot2);
    }
    public void setVideo(Bitmap video) {
        this.video = new SoftReference<Bitmap>(video);
    }
    
    public void setcCount(int cCount) {
        this.cCount = cCount;
    }
    public void setdCount(int dCount) {
        this.dCount = dCount;
    }
    
    /**
     * The override only calls the parent's recycleBitmap, so the soft-referenced images held in
     * this class are not touched by this method.
     */
    @Override
    public void recycleBitmap(){
        super.recycleBitmap();
    }
    
}
