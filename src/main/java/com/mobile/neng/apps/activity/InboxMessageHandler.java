/*
 * Handler that receives inbox message pages for a CurrentUserInboxActivity. Message 101 reports a
 * failed load with a toast; message 100 carries a MsgPageVO whose entries are appended to the
 * message adapter. Both clear the activity's loading flag so the next page can be requested.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.vo.MsgPageVO;

import java.util.ArrayList;

final class InboxMessageHandler extends Handler {

	private CurrentUserInboxActivity activity;

	InboxMessageHandler(CurrentUserInboxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		ArrayList userMsgList;
		MsgPageVO vo;
		switch (msg.what) {
			case 101: {
				// 标记页面信息加载完成
				activity.loading = false;
				Toast.makeText(activity.context, "加载用户留言信息失败！", Toast.LENGTH_SHORT).show();
				break;
			}
			case 100: {
				if(activity.activityRef.get() != null) {
					vo = (MsgPageVO) msg.obj;
					if(vo != null) {
						activity.pageOffset = vo.getTotal();
						userMsgList = new ArrayList();
						// Only the first page puts the user's own message info ahead of the
						// results.
						if(activity.pageNumber == 1) {
							if(vo.getUserMsgInfo() != null) {
								userMsgList.add(vo.getUserMsgInfo());
							}
						}
						if (vo.getMsgResults() != null && vo.getMsgResults().size() > 0) {
							userMsgList.addAll(vo.getMsgResults());
							// pageNumber advances only when results came back, so an empty page
							// leaves the next page number unchanged.
							activity.pageNumber++;
						}
						if(activity.messageAdapter.getItems() == null) {
							activity.messageAdapter.setItems(userMsgList);
						} else {
							activity.messageAdapter.getItems().addAll(userMsgList);
							activity.messageAdapter.notifyDataSetChanged();
						}
						// The footer goes once the adapter holds more than pageOffset items; e.g.
						// total 20 plus the info row gives 21 items, and 21 >= 21.
						if (activity.messageAdapter.getItems().size() >= activity.pageOffset + 1) {
							activity.userListView.removeFooterView(activity.footerView);
						}
					}
				}
				// 标记页面信息加载完成
				activity.loading = false;
				break;
			}
		}
	}
	
}
