/*
 * Keeps a hint icon at the right end of the registration password field in step with its focus and
 * content.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.R;

final class FieldFocusChangeListener implements View.OnFocusChangeListener {

	private UserRegistActivity activity;

	FieldFocusChangeListener(UserRegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * An empty password field that loses focus shows the cell hint icon; focus clears it.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// Null and empty text both count as empty; a field with text keeps whatever drawable
			// it had.
			if (activity.passwordInput.getText() == null || "".equals(activity.passwordInput.getText().toString())) {
				// The intrinsic-bounds variant sizes the drawable itself, which plain
				// setCompoundDrawables would not.
				activity.passwordInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
						activity.getResources().getDrawable(R.drawable.icon_celltext_bg), null);
			}
		} else {
			// Every focus gain clears it, whether or not text is present.
			activity.passwordInput.setCompoundDrawables(null, null, null, null);
		}
	}
}
