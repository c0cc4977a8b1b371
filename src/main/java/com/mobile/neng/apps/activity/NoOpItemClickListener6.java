/*
 * Item click listener for the apps grid whose handler is empty, so tapping a grid item triggers
 * nothing through it.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemClickListener6 implements
		android.widget.AdapterView.OnItemClickListener {
	private AppsGridAdapter3 owner;

	NoOpItemClickListener6(AppsGridAdapter3 owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
	}
}
