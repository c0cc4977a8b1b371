/*
 * Main-thread handler that applies status loads to the list screen. Code 1 shows a loaded page:
 * page 1 replaces the adapter's items and comments, and later pages append to them. Code 2 only
 * clears the loading flag. Code 4 ends a pull refresh and merges cached new statuses and comments
 * at the top, skipping any already listed. Code 5 ends the refresh and shows a failure toast.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.model.Comment;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.util.Date;
import java.util.LinkedList;

final class StatusListHandler extends Handler {
	private StatusListActivity activity;

	StatusListHandler(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A null or empty result leaves the loading flag set and the screen unchanged.
			if (activity.statuses != null && activity.statuses.size() > 0) {
				activity.loadingLayout.setVisibility(View.INVISIBLE);
				activity.refreshListView.setVisibility(View.VISIBLE);
				if (activity.page == 1) {
					activity.refreshListView.setAdapter(activity.adapter);
					activity.adapter
							.setItems((LinkedList) activity.statuses);
					if (activity.comments != null
							&& activity.comments.size() > 0) {
						activity.adapter
								.setComments((LinkedList) activity.comments);
					}
				} else {
					// Appending needs the lists from an earlier page. A null list is skipped, not
					// created.
					if (activity.adapter.getComments() != null) {
						activity.adapter.getComments().addAll(
								activity.comments);
					}
					if (activity.adapter.getItems() != null) {
						activity.adapter.getItems().addAll(
								activity.statuses);
					}
					activity.adapter.notifyDataSetChanged();
				}
				activity.loading = false;
			}
			break;
		case 2: {
			activity.loading = false;
			break;
		}
		case 4: {
			// The refresh header is stamped with the current time in the activity's dateFormat,
			// even when nothing new arrived.
			activity.refreshListView.onRefreshComplete("更新于："
					+ activity.dateFormat.format(new Date()));
			if (activity.cachedStatuses != null && activity.cachedStatuses.size() > 0) {
				LinkedList<Status> currentStatuses = activity.adapter
						.getItems();
				if (currentStatuses != null && activity.cachedStatuses.size() > 0) {
					// Each new item is inserted at the top unless already listed, keeping their
					// order: new A then B end up as A, B at the top.
					int statusIndex = 0;
					for (Status status : activity.cachedStatuses) {
						if (!currentStatuses.contains(status)) {
							currentStatuses.add(statusIndex++, status);
						}
					}
				}
				LinkedList<Comment> currentComments = activity.adapter
						.getComments();
				if (currentComments != null && activity.cachedComments.size() > 0) {
					// Comments are merged the same way as statuses, keeping their cached order at
					// the top.
					int commentIndex = 0;
					for (Comment comment : activity.cachedComments) {
						if (!currentComments.contains(comment)) {
							currentComments.add(commentIndex++, comment);
						}
					}
				}
				// The list shows the merged statuses only once the adapter reports the change.
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
		case 5: {
			activity.refreshListView.onRefreshComplete("更新于："
					+ activity.dateFormat.format(new Date()));
			Toast.makeText(activity, "获取最新数据失败，请稍候重试！", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		default:
			break;
		}
	}
}
