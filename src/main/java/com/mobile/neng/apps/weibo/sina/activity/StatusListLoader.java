/*
 * Fetches one page of 10 statuses for CommonStatusListActivity and reports to the activity's
 * handler. listType selects trend statuses for a query or a user timeline. For a non-empty page it
 * also fetches the counts of all its statuses in one call. Results go into cachedStatuses and
 * newItems on the activity before a message is sent: 1 when statuses are present, and 2 when none
 * are or a WeiboException occurs.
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

public final class StatusListLoader extends Thread {

    private CommonStatusListActivity activity;

    private int page = 1;

    /**
     * Only values equal to trendKey or famousKey trigger a request.
     */
    private String listType;

    /**
     * Passed as the first argument to whichever request listType selects.
     */
    private String query;

    public StatusListLoader(CommonStatusListActivity statusListActivity, int page, String listType, String query) {
        this.activity = statusListActivity;
        this.page = page;
        this.listType = listType;
        this.query = query;
    }

    @Override
    public final void run() {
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
            PagedQuery pagedQuery = new PagedQuery();
            pagedQuery.setPage(page);
            pagedQuery.setCount(Integer.parseInt("10"));
            // For any other listType, no request runs and cachedStatuses keeps its earlier value,
            // which then decides between 1 and 2.
            if (AppUrls.trendKey.equals(listType)) {
                activity.cachedStatuses = activity.weibo.getTrendStatuses(query, pagedQuery);
            }
            else if (AppUrls.famousKey.equals(listType)) {
                activity.cachedStatuses = activity.weibo.getUserTimeline(query, pagedQuery);
            }
            
            if (activity.cachedStatuses != null && activity.cachedStatuses.size() > 0)
            {
	        	// Joins the status ids for a single getCounts call; for example, ids 5 and 7 give
	        	// "5,7".
	        	StringBuffer statusId = new StringBuffer();
	
				for (Status status : activity.cachedStatuses) {
					statusId.append(status.getId()).append(",");
				}
				statusId.deleteCharAt(statusId.length() - 1);
				activity.newItems = activity.weibo.getCounts(statusId.toString()); 
            }

            
            if (activity.cachedStatuses != null && activity.cachedStatuses.size() > 0) {
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                activity.handler.sendMessage(message);
            } else {
                Message message = activity.handler.obtainMessage();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        } catch (WeiboException e) {
            e.printStackTrace();
            Message message = activity.handler.obtainMessage();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
    }

}
