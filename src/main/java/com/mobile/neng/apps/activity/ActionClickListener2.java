/*
 * Click listener that asks its grid adapter to show the choice dialog, always passing 1 as the
 * argument.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 打开选择对话框的点击监听器
 */
final class ActionClickListener2 implements View.OnClickListener {
	
	private BackupGridAdapter owner;
	
	ActionClickListener2(BackupGridAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showChoiceDialog(1);
	}

}
