/*
 * Dialog choice handler that stores the clicked item's index in the adapter's selectedIndex. It
 * neither closes the dialog nor acts on the choice.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * 选择监听器
 */
final class SelectionClickListener implements DialogInterface.OnClickListener {

	private BackupGridAdapter owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	SelectionClickListener(BackupGridAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;
	}
}
