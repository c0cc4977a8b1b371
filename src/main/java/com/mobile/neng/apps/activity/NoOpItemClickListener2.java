package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks on the e-mail search grid do nothing; the form reacts only to its search button.
 */
final class NoOpItemClickListener2 implements AdapterView.OnItemClickListener {
	private EmailSuffixAdapter adapter;

	NoOpItemClickListener2(EmailSuffixAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
