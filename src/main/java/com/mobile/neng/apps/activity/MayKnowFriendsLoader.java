/*
 * Loads people the user may know, sending the stored longitude and latitude as request headers. It
 * reports to the adapter's friendHandler with 111 and the parsed user list, or with 222 on
 * failure. At most one message is posted per run, and with maxRetries 0 none is.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

import java.util.ArrayList;
import java.util.HashMap;

final class MayKnowFriendsLoader extends Thread {
	private MayKnowFriendsAdapter adapter;
	private Context context;

	public MayKnowFriendsLoader(MayKnowFriendsAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	public final void run() {
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("longitude", String.valueOf(AppUrls.longitude));
		args.put("latitude", String.valueOf(AppUrls.latitude));

		RequestParcelable parcelable = new RequestParcelable(AppUrls.socialUserMayBeInterestUrl);
		parcelable.setHeaders(args);

		// Only a 421 error repeats the request, after autoLogin. Any other outcome, including an
		// exception, ends the loop via the break. If every attempt gets 421, 222 is posted.
		for (int i = 0; i < AppUrls.maxRetries; ++i) {
			// A fresh request is built for each attempt. Because of the loop's final break, a
			// non-421 response, even an error, is parsed and sent as 111.
			String result = null;
			EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(
					parcelable);
			try {
				httpRequest.execute();
				ParcelMap responseMap = httpRequest.getHeaders();
				result = httpRequest.getContent();

				if ("error".equals(responseMap.get("result"))
						&& "421".equals(responseMap.get("error-code"))) {
					LoginManager.getInstance().autoLogin(this.context);
					// Example with maxRetries 3: a 421 on attempts 0 and 1 retries, and a 421 on
					// attempt 2 falls through to 222.
					if (i < AppUrls.maxRetries - 1) {
						continue;
					}
					Message errorMsg = this.adapter.friendHandler.obtainMessage();
					errorMsg.what = 222;
					this.adapter.friendHandler.sendMessage(errorMsg);
					break;
				}
				// Parsing uses a TypeToken subclass for the result type; a body that Gson cannot
				// parse as that type throws and ends in the catch with 222.
				ArrayList responseList = new Gson()
						.fromJson(result,
								new UserInfoListTypeToken(this).getType());

				Message msg = this.adapter.friendHandler.obtainMessage();
				msg.what = 111;
				msg.obj = responseList;
				this.adapter.friendHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = this.adapter.friendHandler.obtainMessage();
				msg.what = 222;
				this.adapter.friendHandler.sendMessage(msg);
			}
			break;
		}
	}
}
