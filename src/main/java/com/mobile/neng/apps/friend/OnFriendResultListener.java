/*
 * Receives a friend-request result code, 1 to 5, and the user it concerns.
 */
package com.mobile.neng.apps.friend;

import com.mobile.neng.apps.vo.UserInfoVO;

public abstract interface OnFriendResultListener {

	public abstract void onFriendResult(int result, UserInfoVO user);
}
