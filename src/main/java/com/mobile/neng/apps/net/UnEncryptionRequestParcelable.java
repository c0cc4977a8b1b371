/*
 * A request whose body is sent exactly as given, with no header bytes and no zipping.
 */
package com.mobile.neng.apps.net;

public class UnEncryptionRequestParcelable extends RequestParcelable {

	public UnEncryptionRequestParcelable(String url) {
		super(url);
	}

	@Override
	public final void setEncryptedBody(byte[] data) {
		// Null data clears the body, so execute then sends a GET.
		this.body = data;
	}
}
