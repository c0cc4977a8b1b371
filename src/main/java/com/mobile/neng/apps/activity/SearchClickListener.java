package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/**
 * Search button of the e-mail search row: checks the entered address, then shows the users found
 * for it on the main screen's result page (state 131, DarenAdapter, which searches with the text
 * it is given).
 */
final class SearchClickListener implements View.OnClickListener {
	final EmailSuffixAdapter adapter;
	private final View row;

	SearchClickListener(EmailSuffixAdapter adapter, View row) {
		this.adapter = adapter;
		this.row = row;
	}

	@Override
	public final void onClick(View v) {
		TextView emailView = (TextView) row.findViewById(R.id.email_suffix_value);
		String email = emailView == null ? "" : emailView.getText().toString().trim();
		if ("".equals(email)) {
			Toast.makeText(adapter.context, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!FormatUtil.isEmail(email)) {
			Toast.makeText(adapter.context, R.string.email_pattern, Toast.LENGTH_LONG).show();
		} else if (adapter.context instanceof MainActivity) {
			((MainActivity) adapter.context).uiHandler.obtainMessage(131, email).sendToTarget();
		}
	}
}
