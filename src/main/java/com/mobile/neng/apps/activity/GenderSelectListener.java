/*
 * Maps the chosen dialog item to the owner's sex code and its shown label.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class GenderSelectListener implements DialogInterface.OnClickListener {
	private GenderChoiceClickListener host;

	GenderSelectListener(GenderChoiceClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Item 0 stores 1 and 男 (male), item 1 stores 2 and 女 (female), and item 2 stores 3 and 其他
		// (other). Any other index changes nothing.
		switch (which) {
		case 0:
			this.host.owner.sex = 1;
			this.host.owner.sexText.setText("男");
			break;
		case 1:
			this.host.owner.sex = 2;
			this.host.owner.sexText.setText("女");
			break;
		case 2:
			this.host.owner.sex = 3;
			this.host.owner.sexText.setText("其他");
			break;
		}
	}
}
