/*
 * Shows the video preview on the details page. If the app's video bitmap is missing or recycled,
 * it asks the activity to load it; otherwise it inflates the preview layout, sizes it to the
 * container width and replaces the container's views with it. Both paths do nothing when
 * currentScreen is -1.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.net.BitmapCache;

final class VideoPreviewRunnable implements Runnable {

    /**
     * 应用程序详情页.
     */
    final AppDetailsActivity activity;

    /**
     * 下载位图.
     */
    private final BitmapCache loader;

    /**
     * 视频url.
     */
    private final String url;

    /**
     * 构造视频预览线程.
     * 
     * @param activity AppDetailsActivity
     * @param loader BitmapCache
     * @param url String
     */
    VideoPreviewRunnable(AppDetailsActivity activity, BitmapCache loader, String url) {
        this.activity = activity;
        this.loader = loader;
        this.url = url;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        if (activity.appsInfo.getVideo() == null || activity.appsInfo.getVideo().isRecycled()) {
            if (activity.currentScreen != -1) {
                activity.loadVideo(loader, url);
            }
        } else {
            if (activity.currentScreen != -1) {
                LinearLayout videoView = (LinearLayout) activity.inflater
                        .inflate(R.layout.layout_apps_detail_video, null);
                ImageView videoImage = (ImageView) videoView.findViewById(R.id.videoPreview);
                int width = activity.detailContainer.getWidth();
                int height = 0;
                // 按容器宽度等比缩放视频预览图的高度
                if (activity.appsInfo != null && activity.appsInfo.getVideo() != null
                        && !activity.appsInfo.getVideo().isRecycled()) {
                    // Height keeps the bitmap's aspect ratio at the container width; for example,
                    // width 480 with a 320x180 bitmap gives a ratio of 1.5 and a height of 270. If
                    // the check fails, height stays 0.
                    float ratio = (float) width / activity.appsInfo.getVideo().getWidth();
                    height = (int) (activity.appsInfo.getVideo().getHeight() * ratio);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                videoView.setLayoutParams(layoutParams);
    
                if (activity.appsInfo.getVideo() != null
                        && !activity.appsInfo.getVideo().isRecycled()) {
                    
                    videoImage.setImageBitmap(activity.appsInfo.getVideo());
                }
    
                String videoUrl = activity.appsInfo.getAppsVedioUrl();
                // Tapping the preview image opens the video URL from appsInfo, not the url field
                // passed in, through UrlOpenClickListener.
                videoImage.setOnClickListener(new UrlOpenClickListener(this, videoUrl));
                // Removing all views first makes the preview the container's only child.
                activity.detailContainer.removeAllViews();
                activity.detailContainer.addView(videoView);
            }
        }
    }
}
