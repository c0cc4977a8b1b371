package com.mobile.neng.apps.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class BirthdayPickClickListener implements View.OnClickListener {

	private UserInfoPanel owner;

	BirthdayPickClickListener(UserInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Opens a date picker on the stored birthday; BirthdayPickerListener takes the chosen date.
	 */
	@Override
	public final void onClick(View v) {
		new DatePickerDialog(owner.context, owner.birthdayListener, owner.birthYear, owner.birthMonth,
				owner.birthDay).show();
	}
}
