package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.weibo.kaixin.activity.KaixinFriendsActivity;
import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;

final class KaixinFriendsClickListener implements View.OnClickListener {

	private UserInfoPanel owner;

	KaixinFriendsClickListener(UserInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * A saved, valid Kaixin session opens the friend list at once; otherwise authorization asks
	 * for "basic" and "create_records" and KaixinLoginCallback opens it.
	 */
	@Override
	public final void onClick(View v) {
		KaixinApi api = KaixinApi.getInstance();
		api.loadSession(owner.context);
		if (api.isSessionValid()) {
			owner.context.startActivity(new Intent(owner.context, KaixinFriendsActivity.class));
		} else {
			String[] permissions = { "basic", "create_records" };
			api.authorize(owner.context, permissions, owner.kaixinListener);
		}
	}
}
