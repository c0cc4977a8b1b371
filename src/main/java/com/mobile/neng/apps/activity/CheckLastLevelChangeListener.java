package com.mobile.neng.apps.activity;

import android.widget.CompoundButton;

/**
 * 第三级监听器
 */
final class CheckLastLevelChangeListener implements CompoundButton.OnCheckedChangeListener {

	private ContentLevelPreferenceClickListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	CheckLastLevelChangeListener(ContentLevelPreferenceClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking ticks level 1, and level 2 follows whenever level 1 is checked. Unchecking
		// clears levels 3 and 4 and fifthLevelBox.
		if (isChecked) {
			owner.activity.firstLevelBox.setChecked(true);
		} else {
			owner.activity.thirdLevelBox.setChecked(false);
			owner.activity.fourthLevelBox.setChecked(false);
			owner.activity.fifthLevelBox.setChecked(false);
		}
		if (owner.activity.firstLevelBox.isChecked()) {
			owner.activity.secondLevelBox.setChecked(true);
		}
	}
}
