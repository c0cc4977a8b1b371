/*
 * On click, opens the phone input dialog for the activity's phone field, prefilled with its
 * current trimmed text, or with an empty string when getText returns null.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;

final class SearchDialogClickListener implements View.OnClickListener {
	private UpdateUserInfoHandler owner;

	SearchDialogClickListener(UpdateUserInfoHandler owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		String phoneNums = "";
		if (this.owner.activity.phoneText.getText() != null) {
			phoneNums = this.owner.activity.phoneText.getText()
					.toString().trim();
		}
		DialogFactory.createPhoneInputDialog(
				this.owner.activity.context,
				this.owner.activity.phoneText, phoneNums).show();
	}
}
