package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * 回退关闭对话框监听器
 */
final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	private ContentLevelPreferenceClickListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	DismissDialogClickListener(ContentLevelPreferenceClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null or already closed level dialog is ignored.
		if (owner.activity.dialog != null && owner.activity.dialog.isShowing()) {
			owner.activity.dialog.dismiss();
		}
	}
}
