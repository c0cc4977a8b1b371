package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/*
 * class DismissClickListener
 */
final class DismissClickListener implements
		DialogInterface.OnClickListener
{

	/*
	 * property definition.
	 */
	private NameEditClickListener holder;

	/*
	 * default constructor.
	 */
	DismissClickListener(NameEditClickListener holder) {
		super();
		this.holder = holder;
	}

	/*
	 * override method, used to dismiss the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
