/*
 * Click listener for one menu row. When the adapter's context is MainActivity, it sends that
 * activity's uiHandler message 117 carrying the row's menu id as pid, its name as title, and type
 * 2.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mobile.neng.apps.vo.MenuAppsPageVO;

final class MenuAppClickListener implements View.OnClickListener {
	private MenuAppsAdapter adapter;
	private final int position;

	MenuAppClickListener(MenuAppsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View arg0) {
		// In any other context the click does nothing.
		if ((this.adapter.context instanceof MainActivity)) {
			Message message = new Message();
			message.what = 117;
			Bundle data = new Bundle();
			// position indexes menuPages at click time, so it must still be within that list when
			// the click arrives.
			data.putString(
					"pid",
					(this.adapter.menuPages
							.get(this.position)).getMenuId());
			data.putString(
					"title",
					(this.adapter.menuPages
							.get(this.position)).getMenuName());
			data.putInt("type", 2);
			message.setData(data);
			((MainActivity) this.adapter.context).uiHandler
					.sendMessage(message);
		}

	}

}
