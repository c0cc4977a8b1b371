/*
 * Runnable that shows a short toast on the request's screen telling the user the item is already
 * in favorites.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class AlreadyFavoriteToastTask implements Runnable {
	private RequestThread holder;

	AlreadyFavoriteToastTask(RequestThread requestthread) {
		this.holder = requestthread;
	}

	@Override
	public final void run() {
		Toast.makeText(holder.activity.context, "已经收藏了", Toast.LENGTH_SHORT).show();
	}
}
