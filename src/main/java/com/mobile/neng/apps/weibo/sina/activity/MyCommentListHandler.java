/*
 * Applies comment-list results to MyCommentListActivity on its handler thread. Message 100 shows a
 * loaded page, 101 reports a fetch error, and 102 stamps the refresh time and merges pulled-down
 * comments at the top.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.model.CommentItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * 微博主页--我的评论。页面消息处理Handler
 *
 */
final class MyCommentListHandler extends Handler {

	MyCommentListHandler(MyCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// The progress view is hidden whether or not data came back, and a null list only
			// shows the no-data toast.
			activity.progressLayout.setVisibility(View.INVISIBLE);
			if (activity.comments != null) {
				if(activity.page == 1) {
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.setItems((LinkedList<CommentItem>) activity.comments);
				} else {
					// A later page is appended, and the list redrawn, only when the adapter
					// already holds items.
					if(activity.adapter.getItems() != null && activity.adapter.getItems().size() > 0) {
						activity.adapter.getItems().addAll(activity.comments);
						activity.adapter.notifyDataSetChanged();
					}
				}
			} else {
				Toast.makeText(activity, "暂无数据！", Toast.LENGTH_SHORT).show();
			}
			break;
		case 101:
			Toast.makeText(activity, "获取数据出错，请稍候重试！", Toast.LENGTH_SHORT).show();
			break;
		case 102:
			// A new formatter is made for each message and stamps the time in month-day
			// hour:minute form.
			DateFormat f = new SimpleDateFormat("MM-dd HH:mm");
			activity.listView.setLastUpdated("更新于：" + f.format(new Date()));
			if(activity.newComments != null) {
				LinkedList<CommentItem> items = activity.adapter.getItems();
				// No merge and no redraw happen when newComments is empty.
				if(items != null && activity.newComments.size() > 0) {
					// Comments already present (by equals) are skipped. Each lands below the one
					// before it, so [a, b] added to [x] gives [a, b, x].
					int pos = 0;
					for (CommentItem c : activity.newComments) {
		                if (!items.contains(c)) {
		                	items.add(pos++, c);
		                }
		            }
					activity.adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	private MyCommentListActivity activity;
}
