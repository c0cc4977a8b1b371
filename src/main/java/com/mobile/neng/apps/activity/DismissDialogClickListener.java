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
		// A null or already closed progressDialog is ignored. The clicked dialog itself is not
		// touched here.
		if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
	}
}
