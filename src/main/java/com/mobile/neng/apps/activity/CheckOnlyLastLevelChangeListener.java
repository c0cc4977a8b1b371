/*
 * Checkbox listener that runs the same steps whatever the new state is: it unchecks levels two to
 * four and fifthLevelBox, then checks level one, so only the lowest level stays selected.
 */
package com.mobile.neng.apps.activity;

import android.widget.CompoundButton;

/**
 * 只选择最后一个监听器
 */
final class CheckOnlyLastLevelChangeListener implements CompoundButton.OnCheckedChangeListener {

	private ContentLevelPreferenceClickListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	CheckOnlyLastLevelChangeListener(ContentLevelPreferenceClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.activity.fourthLevelBox.setChecked(false);
		owner.activity.thirdLevelBox.setChecked(false);
		owner.activity.secondLevelBox.setChecked(false);
		owner.activity.fifthLevelBox.setChecked(false);
		// Set last, so level one ends checked whatever cascades the earlier setChecked calls start
		// in other box listeners.
		owner.activity.firstLevelBox.setChecked(true);
	}
}
