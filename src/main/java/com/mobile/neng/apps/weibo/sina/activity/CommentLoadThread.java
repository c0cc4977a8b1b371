/*
 * Background thread that fetches one page of comments for a category and hands the result to the
 * activity's handler. It first sets the token on the activity's weibo client, preferring the
 * credentials held by the SinaHttpHelper singleton and falling back to the stored access token,
 * then requests page `page` with 20 items per page.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.model.CommentItem;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.util.List;

final class CommentLoadThread extends Thread {

	private StatusCommentListActivity activity;
	private int page;
	private String category;

	CommentLoadThread(StatusCommentListActivity activity, String category,
			int page) {
		super();
		this.activity = activity;
		this.category = category;
		this.page = page;
	}

	@Override
	public final void run() {
		// A source is used only when both its token and its secret are non-null; if neither source
		// has both, no token is set and the request still runs.
		if ((SinaHttpHelper.getInstance().getToken() != null)
				&& (SinaHttpHelper.getInstance().getSecret() != null)) {
			activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getSecret());
		} else {
			AccessToken token = Weibo.loadAccessToken(activity);
			if ((token != null) && (token.getToken() != null)
					&& (token.getSecret() != null)) {
				activity.weibo.setToken(token.getToken(), token.getSecret());
			}
		}
		try {
			PagedQuery query = new PagedQuery();
			query.setPage(page);
			query.setCount(20);
			List<CommentItem> comments = activity.weibo.getComments(category, query);
			// Success posts code 100 with the comment list as obj; a WeiboException posts code 101
			// with no payload, so the handler must tell the two apart by code.
			Message msg = activity.handler.obtainMessage();
			msg.what = 100;
			msg.obj = comments;
			activity.handler.sendMessage(msg);
		} catch (WeiboException e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
