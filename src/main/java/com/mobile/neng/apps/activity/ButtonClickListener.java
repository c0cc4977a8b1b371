/*
 * Clicking the button opens the owning BackupGridAdapter's choice dialog by calling
 * showChoiceDialog(3).
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 按钮点击事件
 *
 */
final class ButtonClickListener implements View.OnClickListener {
	/**
	 * 引用父类
	 */
	private BackupGridAdapter owner;
	
	/**
	 * 构造函数
	 * @param owner 父类引用
	 */
	ButtonClickListener(BackupGridAdapter owner) {
		this.owner = owner;
	}

	/**
	 * 事件处理
	 */
	@Override
	public final void onClick(View v) {
		owner.showChoiceDialog(3);
	}
}
