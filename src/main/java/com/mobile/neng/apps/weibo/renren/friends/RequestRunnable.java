/*
 * Runs FriendsApi.getFriends on the executor thread and reports the outcome to the listener. A
 * response goes to onSuccess, a RenrenException goes to onRenrenError with its code and message,
 * and any other Throwable goes to onFault. A null listener drops the outcome.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import com.mobile.neng.apps.weibo.renren.RenrenLog;
import com.mobile.neng.apps.weibo.renren.common.RequestListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;
import com.mobile.neng.apps.weibo.renren.exception.RenrenException;

final class RequestRunnable implements Runnable {
	
	private final FriendsRequestParams params;
	private final RequestListener callback;
	
	private FriendsApi api;
	
	RequestRunnable(FriendsApi api, FriendsRequestParams params,
			RequestListener callback) {
		
		this.api = api;
		this.params = params;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		
		try {
			FriendsResponse response1 = api.getFriends(params);
			if (null != callback) {
				// An exception thrown inside onSuccess is caught below as well, so the same
				// listener may then also get onRenrenError or onFault.
				callback.onSuccess(response1);
			}
		} catch (RenrenException ex) {
			
			RenrenLog.logMessage("renren exception "+ ex.getMessage());
			if (null != callback) {
				// The exception's message fills both message fields of the RenrenError.
				callback.onRenrenError(new RenrenError(ex.getErrorCode(), ex
						.getMessage(), ex.getMessage()));
			}
		} catch (Throwable t) {
			
			RenrenLog.logMessage("on fault "+ t.getMessage());
			if (null != callback) {
				callback.onFault(t);
			}
		}
	}
}
