/*
 * Shows each entry of the owning activity's backupList as a row with its backup time, a numbered
 * file name and a radio button. Clicks on the radio go to RadioCheckClickListener along with the
 * row position. getCount reads the list size directly, so backupList must be set before the
 * adapter is used.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.BackupCommonVO;

public final class BackupListAdapter extends BaseAdapter {
	final AccountBackupActivity activity;

	public BackupListAdapter(AccountBackupActivity owner) {
		this.activity = owner;
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return this.activity.backupList.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Any given view is reused, since every row uses the same user_item layout.
		if (convertView == null) {
			convertView = this.activity.inflater.inflate(R.layout.user_item,
					null);
		}

		BackupCommonVO vo = this.activity.backupList.get(position);
		String time = vo.getBackupTime().toLocaleString();
		TextView timeText = (TextView) convertView
				.findViewById(R.id.text_time);
		TextView syncText = (TextView) convertView
				.findViewById(R.id.text_sync_times);

		timeText.setText(time);
		// Numbers count up from the bottom: with 3 backups, position 0 shows 00003.bak and
		// position 2 shows 00001.bak.
		syncText.setText("0000" + (this.activity.backupList.size() - position) + ".bak");

		RadioButton radio = (RadioButton) convertView
				.findViewById(R.id.radio_sync);

		// Only an isChecked value of 1 checks the radio; any other value unchecks it, which also
		// resets a recycled view.
		if (vo.getIsChecked() == 1) {
			radio.setChecked(true);
		} else {
			radio.setChecked(false);
		}

		// The backup time is kept on the radio as its tag.
		radio.setTag(vo.getBackupTime());
		radio.setOnClickListener(new RadioCheckClickListener(this,
				radio, position));

		return convertView;
	}
}
