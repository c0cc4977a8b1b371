/*
 * Confirm button for a choice dialog: reports the index held in DialogFactory.selectedIndex to a
 * ChoiceListener, then resets that index to 0 and cancels the dialog.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class ChoiceConfirmClickListener implements DialogInterface.OnClickListener {

	ChoiceConfirmClickListener(ChoiceListener listener, boolean onIfChange,
			int originalChoice) {
		this.listener = listener;
		this.onlyIfChanged = onIfChange;
		this.originalChoice = originalChoice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With onlyIfChanged set, picking the original choice again sends no callback.
		if ((this.listener != null)
				&& ((!this.onlyIfChanged) || (DialogFactory.selectedIndex != this.originalChoice))) {
			this.listener.onChoice(DialogFactory.selectedIndex);
		}
		DialogFactory.selectedIndex = 0;
		dialog.cancel();
	}

	private final ChoiceListener listener;
	private final boolean onlyIfChanged;
	private final int originalChoice;
}
