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
		// Checking ticks levels 1 and 2. Unchecking clears level 4 and fifthLevelBox. Level 3 is set
		// whenever level 2 is checked.
		if (isChecked) {
			owner.activity.secondLevelBox.setChecked(true);
			owner.activity.firstLevelBox.setChecked(true);
		} else {
			owner.activity.fourthLevelBox.setChecked(false);
			owner.activity.fifthLevelBox.setChecked(false);
		}
		if (owner.activity.secondLevelBox.isChecked()) {
			owner.activity.thirdLevelBox.setChecked(true);
		}
	}
}
