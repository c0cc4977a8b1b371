package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Receives item clicks from an AdapterView and ignores them, so tapping an item triggers no
 * action.
 */
final class ItemClickNoOpListener implements AdapterView.OnItemClickListener {
	
	private AppDataHost host;
	
	ItemClickNoOpListener(AppDataHost host){
		this.host = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
