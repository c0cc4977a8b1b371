package com.mobile.neng.apps.activity;

import android.widget.CompoundButton;

/**
 * 选择中间等级的监听器
 */
final class CheckMidLevelChangeListener implements CompoundButton.OnCheckedChangeListener {

	private ContentLevelPreferenceClickListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	CheckMidLevelChangeListener(ContentLevelPreferenceClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking ticks levels 1 and 2. Unchecking clears level 4 and allCheckBox. Level 3 is set
		// whenever level 2 is checked.
		if (isChecked) {
			owner.activity.level2CheckBox.setChecked(true);
			owner.activity.level1CheckBox.setChecked(true);
		} else {
			owner.activity.level4CheckBox.setChecked(false);
			owner.activity.allCheckBox.setChecked(false);
		}
		if (owner.activity.level2CheckBox.isChecked()) {
			owner.activity.level3CheckBox.setChecked(true);
		}
	}
}
