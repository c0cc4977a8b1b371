package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.friend.SlideAnimator;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.Logger;

final class MainActivityHandler extends Handler {
	final MainActivity activity;

	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 6:
			if (AppUrls.loginInfo != null && AppUrls.loginInfo.getNengInfo() != null) {
				if (AppUrls.flag && DeviceUtil.getFreeSpace() == -1L && (activity.updateDialog == null || !activity.updateDialog.isShowing())) {
					activity.updateDialog = new AlertDialog.Builder(activity.context)
							.setTitle(R.string.prompt).setIcon(2130837660).setMessage(activity.getString(R.string.mem_full_text))
							.setNegativeButton(R.string.mem_full_button_cleanup, new DialogClickListener(this))
							.setPositiveButton(R.string.ok, new FinishDialogClickListener(this)).create();
					activity.updateDialog.show();
				} else if (activity.waitDialog == null || !activity.waitDialog.isShowing()) {
					Logger.debug("UPDATE:1");
					activity.createUpgradeDialog().show();
					Logger.debug("UPDATE:2");
					return;
				}
			}
			return;
		case 100:
			activity.onRefresh();
			return;
		case 107:
			if (message.obj != null)
				MainActivity.access$6600(activity, Integer.parseInt(message.obj.toString()));
            return;
        case 108:        
            if (activity.friendAdapter != null && activity.headVo != null) {
            	activity.friendAdapter.setFriendList(activity.headVo.getFriendList());
            }
            if (activity.messageCount != null && activity.headVo != null) {
            	activity.messageCount.setText(activity.headVo.getUnReadNum());
            }
			return;
		case 124:
			Intent loginIntent = new Intent(activity.context, UserLoginActivity.class);
			loginIntent.putExtra("backType", 1);
			activity.startActivity(loginIntent);
			return;
        case 202:
            if (!MainActivity.isDestroyed)
                DialogFactory.createPromptDialog((Context) activity.context).show();
            return;
        case 4001:
            if ((activity.friendListView == null) || ((activity.friendListView.isIdle()) && (activity.friendListView.getDirection() == 1))) {
                activity.friendListView = new SlideAnimator(activity.searchBar, activity.bodyLayout, activity.tabScroll, activity.absoluteContainer, 0, activity.taskHandler);
                activity.friendListView.start();
                activity.homeListView.setHomeAnimationThread(activity.friendListView);
            }
            return;
        case 4002:
            if (activity.friendListView != null && activity.friendListView.isIdle() && activity.friendListView.getDirection() == 0) {
                activity.friendListView = new SlideAnimator(activity.searchBar, activity.bodyLayout, activity.tabScroll, activity.absoluteContainer, 1, activity.taskHandler);
                activity.friendListView.start();
                activity.homeListView.setHomeAnimationThread(activity.friendListView);
            }
		default:
			return;
		}
	}
}
