/*
 * Reads the answer to a Renren status.set call and checks it. The constructor parses "result" out
 * of the JSON text and throws RenrenException unless the value is exactly 1, so a bean that was
 * built always holds result 1.
 */
package com.mobile.neng.apps.weibo.renren.status;

import com.mobile.neng.apps.weibo.renren.common.ResponseBean;
import com.mobile.neng.apps.weibo.renren.exception.RenrenException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response of status.set: {"result":1} when the status was published.
 */
public final class StatusSetResponseBean extends ResponseBean {

	private int result;

	public StatusSetResponseBean(String response) throws RenrenException {
		super(response);
		try {
			// optInt gives 0 when "result" is missing or not numeric, and the check below then
			// rejects it.
			this.result = new JSONObject(response).optInt("result");
		} catch (JSONException e) {
			// Text that is not a JSON object is reported with code -8, together with the raw
			// response.
			throw new RenrenException(-8, "bad response: " + e.getMessage(), response);
		}
		// Any value but 1, including the 0 from a missing key, throws code -7.
		if (this.result != 1) {
			throw new RenrenException(-7, "status not published", response);
		}
	}

	public int getResult() {
		return this.result;
	}

	@Override
	public String toString() {
		return "result:" + this.result;
	}
}
