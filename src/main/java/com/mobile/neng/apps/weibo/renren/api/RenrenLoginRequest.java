package com.mobile.neng.apps.weibo.renren.api;

import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.common.RequestParam;

/**
 * users.getInfo for the signed-in user: id, name and avatars.
 */
public final class RenrenLoginRequest extends RequestParam {

	@Override
	public Bundle toBundle() {
		Bundle parameters = new Bundle();
		parameters.putString("method", "users.getInfo");
		parameters.putString("fields", "uid,name,tinyurl,headurl");
		return parameters;
	}
}
