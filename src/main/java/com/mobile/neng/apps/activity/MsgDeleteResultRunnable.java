/*
 * Shows a conversation delete's outcome on the list.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * On success removes the conversation from the list; otherwise tells the user it failed.
 */
final class MsgDeleteResultRunnable implements Runnable {
	private final MsgDeleteThread thread;
	private final boolean deleted;

	MsgDeleteResultRunnable(MsgDeleteThread thread, boolean deleted) {
		this.thread = thread;
		this.deleted = deleted;
	}

	@Override
	public final void run() {
		if (deleted) {
			if (thread.adapter.getItems() != null) {
				// remove(Object) drops the first item equal to the thread's message. If none
				// matches, the list stays as it is.
				thread.adapter.getItems().remove(thread.message);
			}
			// Sits outside the null check, so the list redraws even when the adapter has no items.
			thread.adapter.notifyDataSetChanged();
			Toast.makeText(thread.activity, "删除成功！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(thread.activity, "删除失败，请重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
