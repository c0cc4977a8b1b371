package com.mobile.neng.apps.weibo.renren.auth;

import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.error.RenrenError;

/**
 * Result of a Renren authorization: onComplete with the session values (access_token,
 * expires_in, session_key, user_id), onError, onCancel when the login page was closed, or
 * onCancelAuth when the user refused the requested permissions.
 */
public interface RenrenAuthListener {

	void onComplete(Bundle values);

	void onError(RenrenError error);

	void onCancel();

	void onCancelAuth(Bundle values);
}
