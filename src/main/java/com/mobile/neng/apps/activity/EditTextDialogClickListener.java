/*
 * Opens the phone edit dialog prefilled with the trimmed telephone text, or with "" when the view
 * has no text. PhoneChangeListener receives this listener and, through it, the owner.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;

final class EditTextDialogClickListener implements View.OnClickListener {
	final AccountInfoView owner;

	EditTextDialogClickListener(AccountInfoView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		String def = "";
		if (owner.telephoneText.getText() != null) {
			def = owner.telephoneText.getText().toString().trim();
		}
		DialogFactory.createPhoneEditDialog(
				owner.context, owner.telephoneText, def,
				new PhoneChangeListener(this)).show();
	}
}
