/*
 * Sends the typed comment for the current status. Blank input only shows a toast. Otherwise a
 * StatusCommentThread posts the comment and the flipper shows child 0 until CommentHandler
 * switches back.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.R;

import android.view.View;
import android.widget.Toast;

final class CommentSendClickListener implements View.OnClickListener {
	private StatusCommentActivity activity;

	CommentSendClickListener(final StatusCommentActivity commentActivity) {
		this.activity = commentActivity;
	}

	@Override
	public final void onClick(final View v) {
		String commentContent = activity.commentInput.getText().toString();

		// Input of only whitespace counts as empty because of the trim.
		if (commentContent == null || "".equals(commentContent.trim())) {
			Toast.makeText(activity, activity.getApplicationContext().getString(R.string.comment_empty), Toast.LENGTH_SHORT).show();
		} else {
			new StatusCommentThread(activity, commentContent,
					activity.statusId).start();
			activity.viewFlipper.setDisplayedChild(0);
		}
	}
}
