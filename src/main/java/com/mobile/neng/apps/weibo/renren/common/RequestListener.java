package com.mobile.neng.apps.weibo.renren.common;

import com.mobile.neng.apps.weibo.renren.error.RenrenError;

/**
 * Outcome of an asynchronous Renren call: the parsed response, an error Renren reported, or any
 * other failure. Called on the thread that ran the call.
 */
public abstract class RequestListener<T extends ResponseBean> {

	public abstract void onSuccess(T bean);

	public abstract void onRenrenError(RenrenError error);

	public abstract void onFault(Throwable fault);
}
