/*
 * Handles Tencent Weibo results for TencentWeiboMainActivity. Code 100 opens
 * TencentWeiboFollowedActivity and closes this screen. Code 101 shows a toast saying user info
 * could not be fetched and closes it. Other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.tencent.activity.TencentWeiboFollowedActivity;

final class TencentWeiboMainHandler extends Handler
{
	private TencentWeiboMainActivity activity;

	TencentWeiboMainHandler(final TencentWeiboMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 100: 
			final Intent intent = new Intent(this.activity, TencentWeiboFollowedActivity.class);
			this.activity.startActivity(intent);
			// finish() comes after startActivity, so the user goes to the followed list and cannot
			// go back to this screen.
			this.activity.finish();
			break;
		case 101:
			Toast.makeText(this.activity.getApplicationContext(), "获取用户信息失败，请重试！", Toast.LENGTH_SHORT).show();
			this.activity.finish();
			break;
		default: 
			break;
		}
	}
}
