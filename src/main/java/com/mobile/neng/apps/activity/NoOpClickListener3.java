/*
 * Click handler with an empty onClick, so clicks on its view trigger no action.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 不做任何处理的单击动作
 */
final class NoOpClickListener3 implements OnClickListener {
	private AppsGridAdapter4 owner;
	
	NoOpClickListener3(AppsGridAdapter4 owner) {
		this.owner = owner;
	}

	public void onClick(View arg0) {
		
	}
}
