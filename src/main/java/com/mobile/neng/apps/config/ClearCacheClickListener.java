/*
 * Confirm handler for a dialog whose layout holds two checkboxes. It starts a RequestRetryThread,
 * clears the saved search suggestions if the history box is checked, and starts a CacheClearThread
 * if the cache box is checked. It then finishes the activity and cancels the dialog.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.SearchRecentSuggestions;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

final class ClearCacheClickListener implements
		DialogInterface.OnClickListener {

	ClearCacheClickListener(LinearLayout dialogLayout, Activity activity) {
		this.dialogLayout = dialogLayout;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This runs on every confirm, whatever the checkboxes say.
		new RequestRetryThread(this, activity).start();
		CheckBox checkBox = (CheckBox) this.dialogLayout
				.findViewById(R.id.clear_history);
		CheckBox clearFileSystem = (CheckBox) this.dialogLayout
				.findViewById(R.id.clear_cache);
		if (checkBox.isChecked()) {
			SearchRecentSuggestions suggestion = new SearchRecentSuggestions(
					this.activity, "com.mobile.neng.apps.provider.SearchSuggestionProvider",
					1);
			suggestion.clearHistory();
		}
		if (clearFileSystem.isChecked()) {
			new CacheClearThread(this, activity).start();
		}
		// The deletion thread started above keeps running after the activity finishes.
		activity.finish();
		dialog.cancel();
	}

	private final LinearLayout dialogLayout;
	private final Activity activity;
}
