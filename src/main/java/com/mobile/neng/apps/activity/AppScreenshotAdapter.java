/*
 * Feeds the activity's screenShots list into a list view, building each row as a LinearLayout that
 * holds one BtnImageView. Layout params, the rotation matrix and the handler all live on
 * AppDetailsActivity, so the adapter writes state that the activity shares. Position 0 uses the
 * video layout params and every other position uses the screenshot params. Binding a new position
 * queues a delayed thumbSize message on the activity's handler.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.BtnImageView;
import com.mobile.neng.apps.vo.AppScreenVo;

/**
 * 列表适配器。
 * 
 */
public final class AppScreenshotAdapter extends BaseAdapter {
    /**
     * 当前Activity。
     */
    final AppDetailsActivity activity;
    
    /**
     * 上次选择项位置。
     */
    private int selectedPosition = -1;
    
    public AppScreenshotAdapter(final AppDetailsActivity activity) {
        this.activity = activity;
        // The shared matrix is set to a 90 degree rotation once, before any rotateScreenShot call
        // in getView can use it.
        activity.rotateMatrix.setRotate(90);
    }
    
    @Override
    public final int getCount() {
        return activity.screenShots.size();
    }

    @Override
    public final Object getItem(final int position) {
        return activity.screenShots == null ? null : activity.screenShots.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }
    
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        LinearLayout layout = null;
        if (position >= getCount()) {
            return layout;
        }
        
        BtnImageView imageView = null;
        if (convertView == null) {
            layout = (LinearLayout) activity.inflater.inflate(R.layout.app_screenshot_list_item, null);
            imageView = new BtnImageView(activity.context);
            // Both params objects are rebuilt on each fresh inflation and stored on the activity,
            // so all rows share the latest pair; the left margins are 10 for screenshots and 30
            // for the video cell.
            activity.screenShotLayoutParams = new LinearLayout.LayoutParams(activity.baseWidth, activity
                .baseHeight);
            activity.screenShotLayoutParams.setMargins(10, 0, 0, 0);
            activity.videoLayoutParams = new LinearLayout.LayoutParams(activity.baseWidth, activity.baseHeight);
            activity.videoLayoutParams.setMargins(30, 0, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);            
            imageView.setId(R.id.user_item_icon);
            layout.addView(imageView);
        } else {
            layout = (LinearLayout) convertView;
            imageView = (BtnImageView) layout.findViewById(R.id.user_item_icon);
        }
        
        // 显示应用预览图
        AppScreenVo appScreenVo = activity.screenShots.get(position);
        // Tagging the view with the screenshot URL lets code look this view up by that URL later.
        imageView.setTag(appScreenVo.getShootUrl());
        // A missing or recycled bitmap falls back to the default image, because drawing a recycled
        // bitmap throws.
        if (appScreenVo.getScreenShot() != null && !appScreenVo.getScreenShot().isRecycled()) {
            activity.rotateScreenShot(appScreenVo);
            imageView.setImageBitmap(appScreenVo.getScreenShot());
        } else {
            imageView.setImageResource(R.drawable.default_img);
        }
        
        if (position == 0) {
            imageView.setLayoutParams(activity.videoLayoutParams);
        } else {
            imageView.setLayoutParams(activity.screenShotLayoutParams);
        }
        imageView.setOnClickListener(new ImageClickListener(this, position));
        // Binding a different position, or position 0 on every bind, turns scrolling off and
        // replaces any pending thumbSize message with one delayed by 200 ms. For example, binding
        // 3 and then 4 within 200 ms leaves only one message to deliver.
        if (selectedPosition != position || selectedPosition == 0) {
            selectedPosition = position;
            activity.scrollEnabled = false;
            activity.mainHandler.removeMessages(activity.thumbSize);
            Message msg = activity.mainHandler.obtainMessage();
            msg.what = activity.thumbSize;
            activity.mainHandler.sendMessageDelayed(msg, 200);
        }
        
        return layout;
    }
}
