/*
 * Item-click listener for a MainMenuGridAdapter whose onItemClick has an empty body, so item
 * clicks produce no action.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemClickListener3 implements AdapterView.OnItemClickListener {

	private MainMenuGridAdapter owner;

	NoOpItemClickListener3(MainMenuGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

}
