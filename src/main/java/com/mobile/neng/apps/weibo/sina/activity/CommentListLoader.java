/*
 * Background thread that fetches comments for MyCommentListActivity with a default PagedQuery and
 * reports the outcome to the activity's handler. Before the request it sets the token on the
 * activity's Weibo client. It prefers the in-memory SinaHttpHelper token and secret, and falls
 * back to the stored access token.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

/**
 * @package com.mobile.neng.apps.weibo.sina.activity
 */
public final class CommentListLoader extends Thread {

    private MyCommentListActivity activity;

    public CommentListLoader(MyCommentListActivity commentListActivity) {
        this.activity = commentListActivity;
    }

    @Override
    public final void run() {
		// Each source counts only if it has both a token and a secret. If neither does, the
		// request runs with whatever token the client already holds.
		if (SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
			activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(),
					SinaHttpHelper.getInstance().getTokenSecret());
		} else {
			AccessToken accessToken = Weibo.loadAccessToken(activity);
			if (accessToken != null && accessToken.getToken() != null
					&& accessToken.getTokenSecret() != null) {
				activity.weibo
						.setToken(accessToken.getToken(), accessToken.getTokenSecret());
			}
		}
        try {

            // On success the handler gets what 102; a WeiboException sends 101, the load error.
            activity.newComments = activity.weibo.getComments(new PagedQuery());

            // newComments is written before the message is sent, so the handler sees the new list
            // when it handles 102.
            Message message = activity.handler.obtainMessage();
            message.what = 102;
            activity.handler.sendMessage(message);

        } catch (WeiboException e) {
            Message message = activity.handler.obtainMessage();
            message.what = 101;
            activity.handler.sendMessage(message);
        }
    }
}
