package com.mobile.neng.apps.activity;

import android.widget.TextView;

/**
 * Gives the e-mail field of the search row the focus once the row is laid out.
 */
final class FocusRequestRunnable implements Runnable {
	private EmailSuffixAdapter adapter;
	private final TextView textView;

	FocusRequestRunnable(EmailSuffixAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public final void run() {
		// The layout may lack the field.
		if (textView != null) {
			textView.requestFocus();
		}
	}
}
