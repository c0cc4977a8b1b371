/*
 * Runnable that shows a short toast on the request's screen saying the item was added to
 * favorites.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class FavoriteSuccessToastTask implements Runnable {
	private RequestThread holder;

	FavoriteSuccessToastTask(RequestThread requestthread) {
		this.holder = requestthread;
	}

	@Override
	public final void run() {
		Toast.makeText(holder.activity.context, "收藏成功", Toast.LENGTH_SHORT).show();
	}
}
