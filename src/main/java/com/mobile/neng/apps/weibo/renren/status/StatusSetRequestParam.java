/*
 * Builds the request parameters for publishing a Renren status. toBundle puts the method name and
 * the status text into a new Bundle, cutting the text to at most 140 characters.
 */
package com.mobile.neng.apps.weibo.renren.status;

import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.common.RequestParam;

/**
 * status.set: publishes a status text (Renren keeps the first 140 characters).
 */
public final class StatusSetRequestParam extends RequestParam {

	private final String status;

	public StatusSetRequestParam(String status) {
		this.status = status;
	}

	@Override
	public Bundle toBundle() {
		Bundle parameters = new Bundle();
		parameters.putString("method", "status.set");
		// Text longer than 140 chars is cut, so 200 chars send the first 140 and 140 or fewer go
		// unchanged. A null status goes in as null.
		parameters.putString("status", this.status != null && this.status.length() > 140 ? this.status.substring(0, 140) : this.status);
		return parameters;
	}
}
