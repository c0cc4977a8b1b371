/*
 * Radio button handler for the backup list. When its button is checked, it records the row index
 * as the activity's checked item and forwards the selection to checkBackupItem.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.RadioButton;

final class RadioCheckClickListener implements View.OnClickListener {
	private final int index;
	private final RadioButton button;
	private BackupListAdapter adapter;

	RadioCheckClickListener(BackupListAdapter adapter, RadioButton button, int index) {
		this.adapter = adapter;
		this.button = button;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		// An unchecked button is ignored, so checkBackupItem is only called with true.
		if (button.isChecked()) {
			adapter.activity.checkedItem = index;
			adapter.activity.checkBackupItem(index, button.isChecked());
		}
	}
}
