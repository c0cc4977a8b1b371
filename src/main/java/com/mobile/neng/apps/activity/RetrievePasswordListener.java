/*
 * Checks the address typed into the forgot-password dialog and, only if it is non-empty and well
 * formed, opens a progress dialog and hands the address to a background query. Each failed check
 * shows a toast and returns, so nothing is started.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/**
 * Positive button of the forgot-password dialog: checks the address, shows the progress dialog
 * and starts EmailQueryThread, whose ResultToastRunnable closes the progress and reports.
 */
final class RetrievePasswordListener implements DialogInterface.OnClickListener {
	private AccountDialogClickListener owner;
	private final AutoCompleteTextView emailInput;

	RetrievePasswordListener(AccountDialogClickListener owner, AutoCompleteTextView emailInput) {
		this.owner = owner;
		this.emailInput = emailInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The text is trimmed first, so an entry of only spaces counts as empty and gets the first
		// toast.
		String email = emailInput.getText().toString().trim();
		if ("".equals(email)) {
			Toast.makeText(owner.activity, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!FormatUtil.isEmail(email)) {
			Toast.makeText(owner.activity, R.string.email_pattern, Toast.LENGTH_LONG).show();
			return;
		}
		// Stored on the activity before the thread starts, so the dialog already exists when the
		// query finishes and closes it.
		owner.activity.progressDialog = ProgressDialog.show(owner.activity, null, "正在提交，请稍候...");
		new EmailQueryThread(owner.activity, email).start();
	}
}
