/*
 * Starts a friend request when the friend-request dialog is confirmed. It passes the buddy,
 * handler, context and grid view it was built with to a new FriendRequestThread, attaches the
 * result listener, and starts the thread, so the request runs off the UI thread while the button
 * click closes the dialog.
 */
package com.mobile.neng.apps.config;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.GridView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendRequestConfirmListener implements android.content.DialogInterface.OnClickListener{

	private final UserInfoVO buddy;
	private final Handler handler;
	private final Context context;
	private final GridView gridView;
	private final OnFriendResultListener listener;

	FriendRequestConfirmListener(UserInfoVO buddy,
			Handler handler, Context context, GridView gridView,final OnFriendResultListener listener) {
		super();
		this.buddy = buddy;
		this.handler = handler;
		this.context = context;
		this.gridView = gridView;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The first entry of the application's entries array goes into the request, so the array
		// must have at least one element or an ArrayIndexOutOfBoundsException ends the click.
		final String[] names = NengApplication.getInstance().getEntries();
		final FriendRequestThread requestThread = new FriendRequestThread(buddy, names[0], handler, context, gridView, 0);
		// The listener is set before start() so it is in place before the thread can report a
		// result.
		requestThread.setListener(listener);
		requestThread.start();
	}
}
