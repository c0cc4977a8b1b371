package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the clicked screenshot in the big image view.
 */
final class ImageClickListener implements OnClickListener
{
	
	/** The owner. */
	private AppScreenshotAdapter owner;
	
	/** The index. */
	private final int index;
	
	/**
	 * Instantiates a new image click listener.
	 *
	 * @param owner the owner
	 * @param i the i
	 */
	ImageClickListener(AppScreenshotAdapter owner, int i)
	{
		this.owner = owner;
		index = i;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) 
	{
		Intent intent = new Intent();
		intent.setClass(owner.activity, AppDetailShowBigImageActivity.class);
		// The image list is read from appsInfo at click time. The index was fixed when this
		// listener was created.
		intent.putExtra("imgs", owner.activity.appsInfo.getFullScreen());
		intent.putExtra("index", index);
		owner.activity.startActivity(intent);
	}
}
