/*
 * Dialog confirm handler that turns the checked level boxes into the activity's contentLevel, then
 * starts a background thread that sends that level together with languageCode.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * 确定同步监听器
 */
final class ConfirmSyncClickListener implements DialogInterface.OnClickListener {

	private ContentLevelPreferenceClickListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	ConfirmSyncClickListener(ContentLevelPreferenceClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The checks run from level one upward, so the highest checked box wins. For example,
		// boxes one to three checked gives 3. With no box checked, contentLevel keeps its earlier
		// value.
		if (owner.activity.firstLevelBox.isChecked()) {
			owner.activity.contentLevel = 1;
		}
		if (owner.activity.secondLevelBox.isChecked()) {
			owner.activity.contentLevel = 2;
		}
		if (owner.activity.thirdLevelBox.isChecked()) {
			owner.activity.contentLevel = 3;
		}
		if (owner.activity.fourthLevelBox.isChecked()) {
			owner.activity.contentLevel = 4;
		}
		PreferenceLanguageThread langThread = new PreferenceLanguageThread(owner.activity,
				String.valueOf(owner.activity.contentLevel), String.valueOf(owner.activity.languageCode));
		langThread.start();
	}
}
