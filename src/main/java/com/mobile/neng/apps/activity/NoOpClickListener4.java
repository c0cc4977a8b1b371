/*
 * Click listener whose onClick does nothing, so a view given it is clickable with no action.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class NoOpClickListener4 implements View.OnClickListener {

	private MainMenuGridAdapter owner;

	NoOpClickListener4(MainMenuGridAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		
	}
	
}
