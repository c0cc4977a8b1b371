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
		// Checking ticks every level, while unchecking clears only level 4. fifthLevelBox is set
		// whenever level 3 is checked and is never cleared here.
		if (isChecked) {
			owner.activity.fourthLevelBox.setChecked(true);
			owner.activity.thirdLevelBox.setChecked(true);
			owner.activity.secondLevelBox.setChecked(true);
			owner.activity.firstLevelBox.setChecked(true);
		} else {
			owner.activity.fourthLevelBox.setChecked(false);
		}
		if (owner.activity.thirdLevelBox.isChecked()) {
			owner.activity.fifthLevelBox.setChecked(true);
		}
	}
}
