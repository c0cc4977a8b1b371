package com.mobile.neng.apps.activity;

import android.widget.CompoundButton;

/**
 * 选择全部监听器
 */
final class CheckAllChangeListener implements CompoundButton.OnCheckedChangeListener {

	private ContentLevelPreferenceClickListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	CheckAllChangeListener(ContentLevelPreferenceClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking ticks levels 1 to 3, and level 4 follows whenever level 3 is checked.
		// Unchecking clears only allCheckBox and leaves the levels as they are. setChecked fires
		// another box's listener only when its state changes.
		if (isChecked) {
			owner.activity.level3CheckBox.setChecked(true);
			owner.activity.level2CheckBox.setChecked(true);
			owner.activity.level1CheckBox.setChecked(true);
			owner.activity.allCheckBox.setChecked(true);
		} else {
			owner.activity.allCheckBox.setChecked(false);
		}
		if (owner.activity.level3CheckBox.isChecked()) {
			owner.activity.level4CheckBox.setChecked(true);
		}
	}
}
