/*
 * Puts a loaded avatar bitmap into the row of activity.taskListLayout that is tagged with the
 * loader's name. It touches views, so it must run on the UI thread. A missing row, or a null or
 * recycled bitmap, leaves the view unchanged.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

final class SetImageBitmapRunnable implements Runnable {
	private AvatarLoadThread owner;
	private final Bitmap bitmap ;
	
	SetImageBitmapRunnable(AvatarLoadThread owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}
	@Override
	public final void run() {
		
			LinearLayout view2 = ((LinearLayout) owner.activity.taskListLayout.findViewWithTag(owner.name));
			if (view2 != null) {
					ImageView img_photo = (ImageView) view2
							.findViewById(R.id.img_user_avatar);
					if (bitmap != null && !bitmap.isRecycled()) {
						img_photo.setImageBitmap(bitmap);
					}
			}
	}
}
