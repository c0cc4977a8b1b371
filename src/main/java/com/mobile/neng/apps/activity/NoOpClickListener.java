/*
 * Dialog click listener whose onClick does nothing, so for an AlertDialog button the only effect
 * is the dialog's own dismissal.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	private DeleteDownloadedClickListener holder;
	NoOpClickListener (DeleteDownloadedClickListener holder) {
		this.holder = holder;
	}
	public final void onClick(DialogInterface dialog, int which) {}
}
