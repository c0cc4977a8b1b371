/*
 * Background thread that loads the first page of ten statuses for a trend or for a user timeline,
 * then fetches their counts, and signals the handler. The mode string picks the call: the trend
 * key queries trend statuses for userId, and the famous key queries that user's timeline. Any
 * other mode leaves activity.statuses as it was. Results are written straight into the activity's
 * statuses and items fields from this thread. Code 3 or code 4 then tells the handler which
 * outcome to read.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.model.Status;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.util.Iterator;

public final class CommonStatusLoadThread extends Thread {
	private String mode;
	private String userId;
	private CommonStatusListActivity activity;

	public CommonStatusLoadThread(CommonStatusListActivity activity,
			String mode, String userId) {
		super();
		this.activity = activity;
		this.mode = mode;
		this.userId = userId;
	}

	@Override
	public final void run() {
		// The token setup matches the comment loader: SinaHttpHelper credentials come first, then
		// the stored access token, and each source needs both parts.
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
			query.setPage(1);
			query.setCount(Integer.parseInt("10"));
			if (mode.equals(AppUrls.trendKey)) {
				activity.statuses = activity.weibo.getTrendStatuses(this.userId, query);
			} else if (mode.equals(AppUrls.famousKey)) {
				activity.statuses = activity.weibo.getUserTimeline(this.userId, query);
			}
			if (activity.statuses != null && activity.statuses.size() > 0) {
				// Ids are joined with commas and the trailing comma is dropped, so ids 7 and 9
				// give "7,9," and then "7,9". Counts are requested only when at least one status
				// came back.
				StringBuffer idsBuff = new StringBuffer();
				Iterator<Status> iterator = activity.statuses.iterator();
				while (iterator.hasNext()) {
					Status s = iterator.next();
					idsBuff.append(s.getId()).append(",");
				}
				if (idsBuff.length() > 0) {
					idsBuff.deleteCharAt(idsBuff.length() - 1);
					activity.items = activity.weibo.getCounts(idsBuff.toString());
				}
			}
			// Code 3 is also sent when no statuses came back, so the handler receives an empty or
			// unchanged list as a success.
			Message msg = activity.handler.obtainMessage();
			msg.what = 3;
			activity.handler.sendMessage(msg);
		} catch (WeiboException e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 4;
			activity.handler.sendMessage(msg);
		}
	}
}
