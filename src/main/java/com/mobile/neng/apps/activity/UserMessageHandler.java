/*
 * Handles message-page results for CurrentUserMessageActivity. Message what 100 carries a
 * MsgPageVO whose entries are appended to the message adapter; what 101 reports a load failure.
 * Both clear canLoadMore.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.vo.MsgPageVO;

import java.util.ArrayList;

final class UserMessageHandler extends Handler {
	private CurrentUserMessageActivity activity;

	UserMessageHandler(CurrentUserMessageActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			// The page is ignored once activityRef is cleared, though canLoadMore is still reset.
			if (this.activity.activityRef.get() != null) {

				MsgPageVO pageInfo = (MsgPageVO) message.obj;
				if (pageInfo != null) {
					this.activity.pageOffset = pageInfo.getTotal();
					ArrayList newList = new ArrayList();
					// Only the first page places the user's own message info ahead of the results.
					if (this.activity.pageIndex == 1) {
						if (pageInfo.getUserMsgInfo() != null) {
							newList.add(pageInfo.getUserMsgInfo());
						}
					}
					if ((pageInfo.getMsgResults() != null)
							&& (pageInfo.getMsgResults().size() > 0)) {
						newList.addAll(pageInfo.getMsgResults());
						// pageIndex advances only when the page had results, so an empty page
						// leaves it unchanged.
						this.activity.pageIndex += 1;
					}
					// The first batch becomes the adapter's list, and later batches are appended
					// before a refresh.
					if (this.activity.messageAdapter.getItems() == null) {
						this.activity.messageAdapter.setItems(newList);
					} else {
						this.activity.messageAdapter.getItems()
								.addAll(newList);
						this.activity.messageAdapter.notifyDataSetChanged();
					}
					// The footer is removed once the items reach the total plus one, the extra
					// item being the leading user info: with a total of 30, that happens at 31
					// items.
					if (this.activity.messageAdapter.getItems()
							.size() >= this.activity.pageOffset + 1) {
						this.activity.messageListView
								.removeFooterView(this.activity.headerView);
					}
				}
			}
			this.activity.canLoadMore = false;
			break;
		case 101:
			this.activity.canLoadMore = false;
			// Shows a toast saying that loading the user messages failed.
			Toast.makeText(this.activity.context, "加载用户留言信息失败！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
