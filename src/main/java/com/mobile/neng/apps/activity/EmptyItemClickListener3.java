/*
 * Item click listener that ignores every click; the ShakeGridAdapter passed to it is stored but
 * never read.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class EmptyItemClickListener3 implements OnItemClickListener {
	private ShakeGridAdapter host;

	EmptyItemClickListener3(ShakeGridAdapter host) {
		this.host = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
