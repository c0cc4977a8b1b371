/*
 * Click listener whose onClick does nothing; the ShakeGridAdapter it receives is stored but never
 * read.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class EmptyClickListener2 implements OnClickListener {

	private ShakeGridAdapter host;

	EmptyClickListener2(ShakeGridAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		// do nothing
	}

}
