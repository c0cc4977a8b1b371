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
		// Unchecking clears only fifthLevelBox and leaves the levels as they are. setChecked fires
		// another box's listener only when its state changes.
		if (isChecked) {
			owner.activity.thirdLevelBox.setChecked(true);
			owner.activity.secondLevelBox.setChecked(true);
			owner.activity.firstLevelBox.setChecked(true);
			owner.activity.fifthLevelBox.setChecked(true);
		} else {
			owner.activity.fifthLevelBox.setChecked(false);
		}
		if (owner.activity.thirdLevelBox.isChecked()) {
			owner.activity.fourthLevelBox.setChecked(true);
		}
	}
}
