package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserShareAppsVO;

/**
 * Refreshes one shared-app icon in the share list on the UI thread. It finds the ImageView tagged
 * with the share id plus "appicon". If the bitmap is missing or recycled, it reloads the icon
 * through the activity. Otherwise it sets the bitmap on the view. Both actions happen only while
 * the activity's currentIndex is 3.
 */
final class SharedAppIconLoadRunnable implements Runnable {
	
	private OtherUserInfoActivity activity;
	private final UserShareAppsVO shared;
	private final BitmapCache loader;
	
	SharedAppIconLoadRunnable(OtherUserInfoActivity activity,UserShareAppsVO shared,BitmapCache loader){
		this.activity = activity;
		this.shared = shared;
		this.loader = loader;
	}

	@Override
	public final void run() {
	    if (this.activity.shareList != null) {
	      ImageView iv = (ImageView)this.activity.shareList.findViewWithTag(this.shared.getId() + "appicon");
	      if (iv != null) {
	        if ((this.shared.getAppIcon() == null) || (this.shared.getAppIcon().isRecycled())) {
	          // Checking the index at run time, not when the runnable was posted, means a switch
	          // away from index 3 in between cancels the update.
	          if (this.activity.currentIndex == 3)
	            this.activity.loadShareAppIcon(this.shared, this.loader);
	        }
	        else if (this.activity.currentIndex == 3)
	          iv.setImageBitmap(this.shared.getAppIcon());
	      }
	    }
	}

}
