/*
 * Finds the child view in the owner's grid that is tagged with type + "userPhoto" + sender id and
 * sets the message's user photo bitmap as its background.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.vo.UserSysMsg;

/**
 * 更新用户头像。
 * 
 */
final class UserPhotoUpdateTask implements Runnable {
    /**
     * 外部引用。
     */
    private AppIconLoaderThread2 holder;
    
    /**
     * 类型。
     */
    private final int type;
    
    /**
     * 用户消息。
     */
    private final UserSysMsg msg;
    
    UserPhotoUpdateTask(final AppIconLoaderThread2 holder,
    		            final int type,
    		            final UserSysMsg msg) {
    	this.holder = holder;
    	this.type = type;
    	this.msg = msg;
    }
    
    @Override
    public final void run() {
		// The tag is matched by equality; for example, type 1 and sender 8 give "1userPhoto8".
		final ImageView imageView =
			(ImageView) holder.owner
				.gridView.findViewWithTag(new StringBuilder()
					.append(type)
					.append("userPhoto")
					.append(msg.getFromUserId()).toString());
		// When no child carries that tag, nothing is changed.
		if (imageView != null) {
			imageView.setBackgroundDrawable(
				new BitmapDrawable(msg.getUserPhoto()));
		}
    }
}
