/*
 * Dialog key listener that consumes the menu and search keys by returning true, so the dialog
 * ignores them; every other key passes through.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MenuKeyListener2 implements DialogInterface.OnKeyListener {

	private BackupGridAdapter activity;

	MenuKeyListener2(BackupGridAdapter a) {
		this.activity = a;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_MENU == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode) {
			return true;
		}
		return false;
	}
}
