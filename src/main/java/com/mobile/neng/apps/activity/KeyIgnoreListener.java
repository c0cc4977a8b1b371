/*
 * Dialog key listener for the help screen that consumes no keys: returning false gives every key,
 * back included, its default handling.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框按键监听器，不处理任何按键
 */
final class KeyIgnoreListener implements DialogInterface.OnKeyListener {
	
	private HelpActivity activity;
	
	KeyIgnoreListener(HelpActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}

}
