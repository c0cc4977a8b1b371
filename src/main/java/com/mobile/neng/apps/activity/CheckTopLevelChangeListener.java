package com.mobile.neng.apps.activity;

import android.widget.CompoundButton;

/**
 * 最高等级监听器
 */
final class CheckTopLevelChangeListener implements CompoundButton.OnCheckedChangeListener {

	private ContentLevelPreferenceClickListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	CheckTopLevelChangeListener(ContentLevelPreferenceClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking ticks every level, while unchecking clears only level 4. allCheckBox is set
		// whenever level 3 is checked and is never cleared here.
		if (isChecked) {
			owner.activity.level4CheckBox.setChecked(true);
			owner.activity.level3CheckBox.setChecked(true);
			owner.activity.level2CheckBox.setChecked(true);
			owner.activity.level1CheckBox.setChecked(true);
		} else {
			owner.activity.level4CheckBox.setChecked(false);
		}
		if (owner.activity.level3CheckBox.isChecked()) {
			owner.activity.allCheckBox.setChecked(true);
		}
	}
}
