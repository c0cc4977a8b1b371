/*
 * Click handler on the search screen that opens CurrentUserInfoActivity. It uses a plain intent
 * with no extras, started from the activity's context.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class OpenUserInfoClickListener4 implements View.OnClickListener{
	private SearchResultActivity activity;
	
	OpenUserInfoClickListener4(SearchResultActivity info) {
		this.activity = info;
	}
	
	@Override
	public final void onClick(View content) {
		/** 转入个人详细信息页面 */
		Intent intent = new Intent(activity.context, CurrentUserInfoActivity.class);
		activity.context.startActivity(intent);
	}
}
