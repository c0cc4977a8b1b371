package com.mobile.neng.apps.weibo.sina.newapi;

import android.os.Bundle;

/**
 * Receives the end of a Sina weibo login: the answer's values (access_token, expires_in, uid),
 * an error, or the user's cancel.
 */
public interface AuthListener {

	void onComplete(Bundle values);

	void onError(AuthError error);

	void onError(ApiException exception);

	void onCancel();
}
