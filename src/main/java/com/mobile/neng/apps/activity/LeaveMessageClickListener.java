/*
 * Click listener that opens LeaveMessageToNengActivity from the adapter's activity with an intent
 * carrying no extras; the clicked view is not used.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class LeaveMessageClickListener implements View.OnClickListener {
	private MessageAdapter adapter;
	
	LeaveMessageClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View mview) {
		
		Intent intent = new Intent(adapter.activity, LeaveMessageToNengActivity.class);
		adapter.activity.startActivity(intent);
    }
}
