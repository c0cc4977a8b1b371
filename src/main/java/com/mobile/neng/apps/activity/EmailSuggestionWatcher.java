/*
 * Fills the login account field's dropdown with email suggestions built from what has been typed.
 * onTextChanged runs before afterTextChanged for each edit, so each edit prefixes the suffix array
 * that the previous edit's afterTextChanged restored.
 */
package com.mobile.neng.apps.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.mobile.neng.apps.R;

final class EmailSuggestionWatcher implements TextWatcher
{
	private UserLoginActivity activity;

	EmailSuggestionWatcher(final UserLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable arg0)
	{
		this.activity.emailSuffixes = new String[] { "@gmail.com", "@hotmail.com", "@msn.com", "@163.com", "@sina.com", "@tom.com", "@126.com", "@139.com", "@qq.com", "@sohu.com", "@yahoo.com", "@vip.sina.com" };
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (s.toString().indexOf("@") == -1)
		{
			for (int i = 0; i < this.activity.emailSuffixes.length; i++) {
				this.activity.emailSuffixes[i] = (s + this.activity.emailSuffixes[i]);
			}
			this.activity.emailAdapter = new ArrayAdapter(this.activity, R.layout.sys_simple_dropdown_item_1line_login, this.activity.emailSuffixes);
			this.activity.accountInput.setAdapter(this.activity.emailAdapter);
		}
	}
}
