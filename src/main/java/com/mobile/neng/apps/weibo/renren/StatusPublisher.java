/*
 * Sends a status.set request through the Renren client on a new background thread and turns the
 * outcome into a listener call: the parsed StatusSetResponseBean, a RenrenError built from a
 * RenrenException, or the raw Throwable for anything else.
 */
package com.mobile.neng.apps.weibo.renren;

import com.mobile.neng.apps.weibo.renren.common.RequestListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;
import com.mobile.neng.apps.weibo.renren.exception.RenrenException;
import com.mobile.neng.apps.weibo.renren.status.StatusSetRequestParam;
import com.mobile.neng.apps.weibo.renren.status.StatusSetResponseBean;

/**
 * Publishes a status (status.set) on its own thread; the listener hears the outcome on that
 * thread.
 */
public final class StatusPublisher implements Runnable {

	private final Renren renren;
	private StatusSetRequestParam param;
	private RequestListener listener;

	public StatusPublisher(Renren renren) {
		this.renren = renren;
	}

	public void publish(StatusSetRequestParam param, RequestListener listener) {
		this.param = param;
		this.listener = listener;
		new Thread(this).start();
	}

	@Override
	public void run() {
		// Starts as null so that the error built in the catch can fall back to the exception
		// message when the request threw before any body came back.
		String response = null;
		try {
			response = this.renren.request(this.param.toBundle());
			RenrenLog.logResponse(response, "json");
			// If this parse throws RenrenException, response is already set, so the RenrenError
			// below carries the raw body instead of the message.
			StatusSetResponseBean bean = new StatusSetResponseBean(response);
			// The listener is optional; with null the outcome is only logged or dropped.
			if (this.listener != null) {
				this.listener.onSuccess(bean);
			}
		} catch (RenrenException e) {
			if (this.listener != null) {
				this.listener.onRenrenError(new RenrenError(e.getErrorCode(), e.getMessage(),
						response != null ? response : e.getMessage()));
			}
		} catch (Throwable t) {
			if (this.listener != null) {
				this.listener.onFault(t);
			}
		}
	}
}
