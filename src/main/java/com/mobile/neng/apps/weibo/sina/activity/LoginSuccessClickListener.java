/*
 * Continues after a successful Sina login. If the remember box is checked, it starts a
 * SinaSessionInitTask with a promotional status text that ends in the device model. It then opens
 * the screen chosen by the activity's mode and finishes.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.mobile.neng.apps.config.AppUrls;

final class LoginSuccessClickListener implements View.OnClickListener
{

	private SinaLoginSuccessActivity activity;

	LoginSuccessClickListener(SinaLoginSuccessActivity sinaLoginSuccessActivity)
	{
		this.activity = sinaLoginSuccessActivity;

	}

	@Override
	public final void onClick(View v)
	{

		if (activity.rememberCheck.isChecked())
		{

			String sinaStatusCommentTemplate = "我在玩安卓游乐盒，在这里可以免费下载成千上万好玩的游戏应用，你可以邀请你的朋友加入，追踪查看好友都在玩什么，童鞋们赶紧来游乐盒围观吧~~~猛击这里（ http://www.youlebox.example ） 。发自我的  "
					+ Build.MODEL;

			new SinaSessionInitTask(activity, sinaStatusCommentTemplate, activity).start();

		}

		// Modes 1 to 4 open the status list, the upload screen with code path and text, a topic
		// status list, or trends. Any other mode leaves this screen open.
		switch (activity.mode)
		{
		case 1:
			StatusListActivity.start(activity);
			activity.finish();
			break;
		case 2:// 新发送微博
			Intent i = new Intent(activity, UploadStatusActivity.class);
			i.putExtra("codePath", activity.codePath);
			i.putExtra("text", activity.text);
			// REORDER_TO_FRONT brings an existing instance of the target forward instead of
			// stacking a new one.
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(i);
			activity.finish();
			break;
		case 3:
			Intent i2 = new Intent(activity, CommonStatusListActivity.class);
			i2.putExtra(AppUrls.loadFlagKey, activity.topic);
			i2.putExtra(AppUrls.uidKey, activity.extraId);
			i2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(i2);
			activity.finish();
			break;
		case 4:// 打开话题
			Intent i3 = new Intent(activity, TrendsListActivity.class);
			i3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(i3);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
