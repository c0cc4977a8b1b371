/*
 * Shows one screenshot on the details page. It finds the ImageView tagged with the screenshot URL,
 * then either starts a load when the bitmap is missing or recycled, or sets the bitmap and lets
 * the activity rotate it. Nothing happens unless the list view exists, the tagged view is found
 * and currentScreen is 0.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppScreenVo;

final class ScreenshotLoadRunnable implements Runnable {

    /**
     * 应用程序详情页.
     */
    private AppDetailsActivity activity;

    /**
     * 应用展示信息.
     */
    private final AppScreenVo screenVo;

    /**
     * bitmap下载.
     */
    private final BitmapCache loader;

    /**
     * 构造屏幕快照载入活动.
     * 
     * @param activity AppDetailsActivity
     * @param screenVo AppScreenVo
     * @param loader BitmapCache
     */
    ScreenshotLoadRunnable(AppDetailsActivity activity, AppScreenVo screenVo, BitmapCache loader) {
        this.activity = activity;
        this.screenVo = screenVo;
        this.loader = loader;
    }

    /**
     * 启动执行.
     */
    @Override
    public final void run() {
        if (activity.screenShotListView != null) {
            ImageView imageView =
                    (ImageView) activity.screenShotListView.findViewWithTag(screenVo.getShootUrl());
            if (imageView != null) {
                if (screenVo.getScreenShot() == null || screenVo.getScreenShot().isRecycled()) {
                    if (activity.currentScreen == 0) {

                        activity.loadScreenShot(screenVo, loader);

                    }
                } else {
                    if (activity.currentScreen == 0) {
                        // The bitmap is set, the activity may rotate it, and then it is set again
                        // from screenVo, so a rotated bitmap replaces the first one.
                        imageView.setImageBitmap(screenVo.getScreenShot());
                        activity.rotateScreenShot(screenVo); // 判断应否翻转
                        imageView.setImageBitmap(screenVo.getScreenShot());
                    }
                }
            }
        }
    }
}
