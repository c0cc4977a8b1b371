/*
 * Applies a name typed into a dialog's text field to the activity that opened the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/*
 * class CopyTextClickListener
 */
final class CopyTextClickListener implements
		DialogInterface.OnClickListener
{

	/*
	 * property definition.
	 */
	private final EditText input;
	private NameEditClickListener holder;

	/*
	 * default constructor.
	 */
	CopyTextClickListener(NameEditClickListener holder, EditText input) {
		super();
		this.holder = holder;
		this.input = input;
	}

	/*
	 * override method, used to apply the edited name.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The field is read afresh for each target, so the username view, the title view and the
		// nickname String all get the text as it is at the moment of the click.
		this.holder.activity.usernameView.setText(this.input.getText());
		this.holder.activity.titleView.setText(this.input.getText());
		this.holder.activity.nickname = this.input.getText().toString();
	}
}
