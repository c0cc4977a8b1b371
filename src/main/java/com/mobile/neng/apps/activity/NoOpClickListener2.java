package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Clicks on the e-mail search row itself do nothing.
 */
final class NoOpClickListener2 implements View.OnClickListener {
	private EmailSuffixAdapter adapter;

	NoOpClickListener2(EmailSuffixAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
	}
}
