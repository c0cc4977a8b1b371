/*
 * Dialog button listener that starts a FileDeleteThread for the stored path on the owning account
 * activity, so the deletion runs off the UI thread; the button index is ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DeleteFileClickListener implements DialogInterface.OnClickListener {
	private final String path;
	private DeleteDownloadedClickListener holder;
	DeleteFileClickListener (DeleteDownloadedClickListener holder, String path) {
		this.holder = holder;
		this.path = path;
	}
	public final void onClick(DialogInterface dialog, int which) {
		FileDeleteThread fileDeleteThread = new FileDeleteThread(holder.owner.accountActivity, path);
		fileDeleteThread.start();
	}
}
