/*
 * Fetches the first page of home statuses for StatusListActivity on a background thread and
 * reports to its handler. It first gives activity.weibo a token pair, taken from SinaHttpHelper
 * when both parts are set and otherwise from the stored access token. It then loads ten statuses
 * into cachedStatuses and their counts into cachedComments. It sends message 4 on success, or 5
 * when a WeiboException is thrown.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.util.Iterator;

/**
 * 微博主页列表加载线程。
 *
 */
public final class StatusListLoadThread extends Thread {

	public StatusListLoadThread(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        // Token and secret must both be non-null to be used. If they are not, the saved token is
        // used only when it and both of its parts are non-null; otherwise weibo keeps whatever
        // token it already had.
        if (SinaHttpHelper.getInstance().getToken() != null 
                && SinaHttpHelper.getInstance().getTokenSecret() != null) {
            activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(), 
                    SinaHttpHelper.getInstance().getTokenSecret());
        } else {
            // Load the access token for making weibo requests.
            AccessToken accessToken = Weibo.loadAccessToken(activity);
            // Put the access token and secret to the API for making weibo
            // requests.
            if (accessToken != null 
                    && accessToken.getToken() != null && accessToken.getTokenSecret() != null) {
                activity.weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
            }
        }
		try {
			PagedQuery q = new PagedQuery();
	        q.setPage(1);
	        q.setCount(Integer.parseInt("10"));
	        // The query is always page 1 with count 10, so each run replaces cachedStatuses rather
	        // than appending to it.
	        activity.cachedStatuses = activity.weibo.getStatuses(q, AppUrls.statusFeature);
	        if (activity.cachedStatuses != null && activity.cachedStatuses.size() > 0) {
	            StringBuffer bf = new StringBuffer();
	            // Ids of the newly fetched statuses, joined as "11,12,13" after the trailing comma
	            // is removed.
	            for (Iterator<Status> it = activity.cachedStatuses.iterator(); it.hasNext();) {
	                Status status = it.next();
	                bf.append(status.getId());
	                bf.append(",");
	            }
	            // An empty list produces no ids, so the counts query is skipped.
	            if (bf.length() > 0) {
	                bf.deleteCharAt(bf.length() - 1);
                    activity.cachedComments = activity.weibo.getCounts(bf.toString());
	            }
	        }
			// Message 4 is sent even when no statuses came back, and cachedComments then keeps its
			// value from any earlier run.
			Message msg = activity.handler.obtainMessage();
			msg.what = 4;
			activity.handler.sendMessage(msg);
		} catch (WeiboException e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 5;
			activity.handler.sendMessage(msg);
		}
	}
	
	private StatusListActivity activity;

}
