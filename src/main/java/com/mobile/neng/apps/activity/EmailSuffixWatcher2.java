/*
 * Text watcher that offers email completions: while the typed text has no @, it puts the text in
 * front of each known domain suffix and sets the results as the AutoCompleteTextView's adapter.
 */
package com.mobile.neng.apps.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.mobile.neng.apps.R;

/**
 * 邮箱后缀输入监听器
 */
final class EmailSuffixWatcher2 implements TextWatcher {
	
	private QueryFriendByUserEmailActivity activity;
	private AutoCompleteTextView emailInput;
	
	public EmailSuffixWatcher2(QueryFriendByUserEmailActivity activity, AutoCompleteTextView emailInput){
		this.activity = activity;
		this.emailInput = emailInput;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.emailSuffixes = new String[]{"@gmail.com", "@hotmail.com", "@msn.com", "@163.com", "@sina.com", "@tom.com", "@126.com", "@139.com", "@qq.com", "@sohu.com", "@yahoo.com", "@vip.sina.com"};
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Once the text contains @, the adapter set for the last text without @ is kept.
		if (s.toString().indexOf("@") == -1) {
			for (int i = 0; i < activity.emailSuffixes.length; i++) {
				activity.emailSuffixes[i] = s + activity.emailSuffixes[i];
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.email_sufix, activity.emailSuffixes);
			emailInput.setAdapter(adapter);
		}
	}
	
}
