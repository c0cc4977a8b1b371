/*
 * UI-thread handler for the system-message list. what 1 appends a loaded page to the adapter,
 * re-enables automatic loading and starts an icon loader thread; what 2 drops the footer.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserSysMsgPageVO;

/**
 * 处理消息handler
 */
final class MainMessageHandler extends Handler {

	private UserSysMsgAdapter host;

	MainMessageHandler(UserSysMsgAdapter host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 更新数据
			UserSysMsgPageVO pageInfo = (UserSysMsgPageVO) msg.obj;

			// The invite dialog appears only when the page is empty and AppUrls.pageSize is 0;
			// otherwise the page is appended.
			if ((pageInfo == null || pageInfo.getResults() == null || pageInfo
					.getResults().size() == 0) && AppUrls.pageSize == 0) {
				// 邀请
				AlertDialog inviteDialog = DialogFactory.createInviteDialog(
						host.context, R.string.messages_null,
						host.handler);
				inviteDialog.show();
				return;
			}
			host.page.addAll(pageInfo);
			host.notifyDataSetChanged();

			// MessageListScrollListener starts another page load only while this flag is set.
			host.autoLoadMore = true;
			// 开启一个线程来处理头像
			AppIconLoaderThread2 loadThread = new AppIconLoaderThread2(host);
			loadThread.start();
			break;
		case 2:
			// what 2: the last page is already loaded, so the list drops its loading footer row.
			host.footerCount = 0;

			host.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}
}
