/*
 * Shows the backups held in the owning BackupGridAdapter's backupList, one row each, with the
 * backup time, a numbered file label and a radio button for choosing that backup.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.BackupCommonVO;

/**
 * 备份信息适配器
 *
 */
public final class ChoiceHolder extends BaseAdapter {

	final BackupGridAdapter host;

	public ChoiceHolder(BackupGridAdapter a) {
		this.host = a;
	}

	@Override
	public final int getCount() {
		return this.host.backupList.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.host.layoutInflater.inflate(R.layout.backup_item, null);
		}
		BackupCommonVO model = this.host.backupList.get(position);

		((TextView) convertView.findViewById(R.id.tvLastBackUp)).setText(model.getBackupTime().toLocaleString());

		// The label counts down from the list size, and the four zeros are prepended rather than
		// used as padding: with 3 backups, position 0 shows 00003.bak and position 2 shows
		// 00001.bak; with 12, position 0 shows 000012.bak.
		String number = "0000" + (this.host.backupList.size() - position) + ".bak";

		((TextView) convertView.findViewById(R.id.tvNumber)).setText(number);

		RadioButton checkBox = (RadioButton) convertView.findViewById(R.id.rdoIsChecked);

		// The radio state is set on every bind because a recycled row keeps the state of the
		// backup it showed before.
		if (model.getIsChecked() == 1) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		checkBox.setTag(model.getBackupTime());
		// A new listener on each bind ties the button to this row's position, and the tag carries
		// the backup time.
		checkBox.setOnClickListener(new RadioCheckedListener(this, checkBox, position));
		return convertView;
	}
}
