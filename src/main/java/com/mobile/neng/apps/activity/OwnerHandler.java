/*
 * Handler that only stores a UserInfoView2 reference and adds no message handling of its own.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;

/**
 * UserInfoView2 使用的Handler.
 */
final class OwnerHandler extends Handler {

	private UserInfoView2 owner;

	OwnerHandler(final UserInfoView2 owner) {
		super();
		this.owner = owner;
	}
}
