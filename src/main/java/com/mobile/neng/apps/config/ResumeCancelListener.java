/*
 * Click listener that only cancels the resume-download dialog without touching any download state.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class ResumeCancelListener implements android.content.DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
