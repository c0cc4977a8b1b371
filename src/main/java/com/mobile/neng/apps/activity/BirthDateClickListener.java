/*
 * Opens a date picker preset to the owner's stored birthday, defaulting to today when none is set.
 * The chosen date goes to owner.dateSetListener.
 */
package com.mobile.neng.apps.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class BirthDateClickListener implements View.OnClickListener {
	private AccountInfoView owner;

	BirthDateClickListener(AccountInfoView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		Calendar c = Calendar.getInstance();
		if (null == owner.birthday) {
			owner.birthday = new Date();
		}
		c.setTime(owner.birthday);
		// Year, month and day are copied into the owner's fields. Calendar.MONTH is zero-based,
		// which matches the month that DatePickerDialog takes.
		owner.birthYear = c.get(Calendar.YEAR);
		owner.birthMonth = c.get(Calendar.MONTH);
		owner.birthDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				owner.context, owner.dateSetListener, owner.birthYear,
				owner.birthMonth, owner.birthDay);
		datePickerDialog.setTitle("设置出生年月日");
		datePickerDialog.show();
	}
}
