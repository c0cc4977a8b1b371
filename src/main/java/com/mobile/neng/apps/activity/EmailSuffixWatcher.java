package com.mobile.neng.apps.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.mobile.neng.apps.R;

final class EmailSuffixWatcher implements TextWatcher {

	private UserRegistActivity activity;

	EmailSuffixWatcher(UserRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// onTextChanged writes the typed text into these entries, so the list is reset each time.
		activity.emailSuffixes = new String[] { "@gmail.com", "@hotmail.com", "@msn.com", "@163.com", "@sina.com", "@tom.com", "@126.com", "@139.com", "@qq.com", "@sohu.com", "@yahoo.com", "@vip.sina.com" };
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Until an "@" is typed, the drop-down offers the text with each mail domain appended.
	 */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().indexOf("@") == -1) {
			for (int i = 0; i < activity.emailSuffixes.length; i++) {
				activity.emailSuffixes[i] = s + activity.emailSuffixes[i];
			}
			activity.emailAdapter = new ArrayAdapter<String>(activity, R.layout.sys_simple_dropdown_item_1line_login, activity.emailSuffixes);
			activity.emailInput.setAdapter(activity.emailAdapter);
		}
	}
}
