/*
 * Records each tapped item's index in the shared DialogFactory.selectedIndex and leaves the dialog
 * open.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		DialogFactory.selectedIndex = which;
	}
}
