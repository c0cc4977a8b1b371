/*
 * Reacts, on the handler's thread, to the result of adding the shown user as a friend, chosen by
 * msg.what. Code 100 carries a ServiceResponse whose header fields pick either a success update or
 * an error toast. Code 101 is a plain failure. Codes 102 and 103 are successes that also open the
 * message screen once the profile is loaded. Every branch reads or changes fields of the shared
 * UserInfoView.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;

final class AddFriendHandler extends Handler
{
	final UserInfoView activity;

	AddFriendHandler(UserInfoView activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 100:
			ServiceResponse response = (ServiceResponse) msg.obj;
			// A null response means there was no reply. A reply with no headers ends at the break
			// below and shows no toast.
			if (response != null)
			{
				ParcelMap respMap = response.getRespHeaders();
				if (respMap != null)
				{
					String result = respMap.get("result");
					String errorCode = respMap.get("error-code");
					if ("success".equals(result))
					{
						this.activity.friendButton.setBackgroundResource(R.drawable.friends_bg);
						this.activity.friendButton.setText("我的好友");
						Toast.makeText(this.activity.context, this.activity.userId + "已添加到我的好友！", Toast.LENGTH_SHORT).show();
					} else if ("error".equals(result))
					{
						// Only error codes 426, 431 and 432 get a toast. Any other code, or a
						// result other than success or error, shows nothing.
						if ("426".equals(errorCode))
							Toast.makeText(this.activity.context, "程序异常，请重试！", Toast.LENGTH_SHORT).show();
						else if ("431".equals(errorCode))
							Toast.makeText(this.activity.context, this.activity.userId + "已经是您的好友！", Toast.LENGTH_SHORT).show();
						else if ("432".equals(errorCode))
							Toast.makeText(this.activity.context, "添加好友数量不能超过100,添加好友" + this.activity.userId + "失败！", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			// Reached only when response is null.
			Toast.makeText(this.activity.context, "网络无响应，请重试！", Toast.LENGTH_SHORT).show();
			break;
		case 101:
			Toast.makeText(this.activity.context, "添加好友失败，请重试！", Toast.LENGTH_SHORT).show();
			break;
		case 103:
			Toast.makeText(this.activity.context, this.activity.userId + "已添加到我的好友！", Toast.LENGTH_SHORT).show();
			// The message screen opens only when the activity's loaded flag is set; otherwise only
			// the toast shows.
			if (this.activity.loaded)
			{
				Intent intent = new Intent(this.activity.context, CurrentUserLeaveMessageActivity.class);
				intent.putExtra("name", this.activity.userId);
				intent.putExtra("toUserId", this.activity.nickName);
				intent.putExtra("icon-url", this.activity.photoUrl);
				this.activity.context.startActivity(intent);
			}
			break;
		case 102:
			String friendId = (String) msg.obj;
			this.activity.friendButton.setBackgroundResource(R.drawable.friends_bg);
			this.activity.friendButton.setText("我的好友");
			// Code 102 also rewires the button with the friend id from msg.obj, so later clicks go
			// to ChatTargetClickListener.
			this.activity.friendButton.setOnClickListener(new ChatTargetClickListener(this, friendId));
			Toast.makeText(this.activity.context, this.activity.userId + "已添加到我的好友！", Toast.LENGTH_SHORT).show();
			if (this.activity.loaded)
			{
				Intent intent = new Intent(this.activity.context, CurrentUserLeaveMessageActivity.class);
				intent.putExtra("name", this.activity.userId);
				intent.putExtra("toUserId", this.activity.nickName);
				intent.putExtra("icon-url", this.activity.photoUrl);
				this.activity.context.startActivity(intent);
			}
			break;
		}
	}
}
