/*
 * Toggles a hint icon on UserLoginActivity's account field as the field loses and gains focus.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.R;

final class UsernameFocusListener implements View.OnFocusChangeListener {

	private UserLoginActivity activity;

	UsernameFocusListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * An empty account field that loses focus shows the cell hint icon; focus clears it.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			if (activity.accountInput.getText() == null || "".equals(activity.accountInput.getText().toString())) {
				// The icon goes in the right slot with its intrinsic bounds; a field that has text
				// keeps its drawables.
				activity.accountInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
						activity.getResources().getDrawable(R.drawable.icon_celltext_bg), null);
			}
		} else {
			// Gaining focus clears all four slots, whatever the field holds.
			activity.accountInput.setCompoundDrawables(null, null, null, null);
		}
	}
}
