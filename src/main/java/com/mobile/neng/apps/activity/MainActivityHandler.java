/*
 * Runs UI work for the main activity, chosen by message.what. 6 shows the upgrade flow for a
 * logged-in user, 100 refreshes avatars, and 107 raises an update notification with the number in
 * obj. 108 refreshes the friend list and unread count from headVo, 124 opens login with backType
 * 1, and 202 shows a prompt dialog unless the activity is destroyed. 4001 and 4002 start a
 * SlideAnimator in direction 0 or 1 and hand it to the home list.
 */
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
				// With a forced upgrade and getFreeSpace returning -1, a memory-full dialog
				// offering cleanup is shown instead of the update dialog. Each dialog is created
				// only when none is showing, so repeated 6 messages don't stack dialogs.
				if (AppUrls.forceUpgrade && DeviceUtil.getFreeSpace() == -1L && (activity.updateDialog == null || !activity.updateDialog.isShowing())) {
					activity.updateDialog = new AlertDialog.Builder(activity.context)
							.setTitle(R.string.prompt).setIcon(R.drawable.ic_dialog_alert).setMessage(activity.getString(R.string.mem_full_text))
							.setNegativeButton(R.string.mem_full_button_cleanup, new DialogClickListener(this))
							.setPositiveButton(R.string.ok, new FinishDialogClickListener(this)).create();
					activity.updateDialog.show();
				} else if (activity.updateDialog == null || !activity.updateDialog.isShowing()) {
					Logger.debug("UPDATE:1");
					activity.createUpdateDialog().show();
					Logger.debug("UPDATE:2");
					return;
				}
			}
			return;
		case 100:
			activity.refreshAvatars();
			return;
		case 107:
			// parseInt throws NumberFormatException if the text of obj is not a number.
			if (message.obj != null)
				MainActivity.showUpdateNotification(activity, Integer.parseInt(message.obj.toString()));
            return;
        case 108:        
            if (activity.friendListAdapter != null && activity.headVo != null) {
            	activity.friendListAdapter.setUsers(activity.headVo.getFriendList());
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
                DialogFactory.createPromptDialog(activity.context).show();
            return;
        case 4001:
            // 4001 starts direction 0 only when there is no animator, or the current one is idle
            // in direction 1. 4002 needs an idle direction-0 animator, so the two alternate.
            if ((activity.slideAnimator == null) || ((activity.slideAnimator.isIdle()) && (activity.slideAnimator.getDirection() == 1))) {
                activity.slideAnimator = new SlideAnimator(activity.searchBar, activity.bodyLayout, activity.tabScroll, activity.absoluteContainer, 0, activity.taskHandler);
                activity.slideAnimator.start();
                activity.homeListView.setHomeAnimationThread(activity.slideAnimator);
            }
            return;
        case 4002:
            if (activity.slideAnimator != null && activity.slideAnimator.isIdle() && activity.slideAnimator.getDirection() == 0) {
                activity.slideAnimator = new SlideAnimator(activity.searchBar, activity.bodyLayout, activity.tabScroll, activity.absoluteContainer, 1, activity.taskHandler);
                activity.slideAnimator.start();
                activity.homeListView.setHomeAnimationThread(activity.slideAnimator);
            }
		default:
			return;
		}
	}
}
