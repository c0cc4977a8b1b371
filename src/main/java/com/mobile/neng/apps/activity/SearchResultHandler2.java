/*
 * Handler for SearchResultActivity that calls refreshUserPhoto on message code 100 and ignores
 * every other code, so a photo refresh can be requested by sending code 100 from any thread.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

/*
 * class SearchResultHandler2.
 */
final class SearchResultHandler2 extends Handler
{

	/*
	 * property definition.
	 */
	private SearchResultActivity activity;

	/*
	 * default constructor.
	 */
	SearchResultHandler2(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			/* 更新UI */
			this.activity.refreshUserPhoto();
			break;
		}
	}

}
