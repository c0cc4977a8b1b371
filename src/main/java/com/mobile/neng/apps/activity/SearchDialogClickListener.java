package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;

final class SearchDialogClickListener implements View.OnClickListener {
	private PhoneInputHelper owner;

	SearchDialogClickListener(PhoneInputHelper owner) {
		this.owner = owner;
	}

	/**
	 * Pre-fills the dialog with the trimmed field text. Null text gives an empty string.
	 */
	public final void onClick(View view) {
		String phoneNums = "";
		if (this.owner.activity.phoneField.getText() != null) {
			phoneNums = this.owner.activity.phoneField.getText()
					.toString().trim();
		}
		DialogFactory.createPhoneInputDialog(
				this.owner.activity.context,
				this.owner.activity.phoneField, phoneNums).show();
	}
}
