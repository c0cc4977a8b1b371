/*
 * Handler for TrendsListActivity. Message 1 binds the adapter, merges the activity's fetched
 * trends into its items, and stamps the list with the update time, even when nothing was fetched.
 * Message 2 shows a toast saying there is no data.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.model.Trend;
import com.mobile.neng.apps.weibo.sina.model.TrendItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

final class TrendsListHandler extends Handler {
	private TrendsListActivity activity;

	TrendsListHandler(TrendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		SimpleDateFormat format;
		switch (msg.what) {
		case 1:
			// The timestamp uses month-day hour:minute, with no year.
			format = new SimpleDateFormat("MM-dd HH:mm");
			if (activity.trends != null && activity.trends.size() > 0) {
				activity.trendsList.setAdapter(activity.adapter);
				LinkedList<Trend> list = activity.adapter.getItems();
				// New trends go to the front in their own order, and ones already listed are
				// skipped by equals: [a,b] onto [x] gives [a,b,x].
				if (list != null && list.size() > 0) {
					// pos moves forward only when a trend is inserted, which keeps new trends in
					// fetched order across all TrendItems.
					int pos = 0;
					Iterator<TrendItem> iter = activity.trends.iterator();
					while (iter.hasNext()) {
						TrendItem trendItem = iter.next();
						Trend[] trends = trendItem.getTrends();
						for (Trend trend : trends) {
							if (!list.contains(trend)) {
								list.add(pos++, trend);
							}
						}
					}
				} else {
					// A null or empty item list is filled by calling setItemsArray once for each
					// TrendItem's array.
					for (TrendItem trendItem : activity.trends) {
						activity.adapter.setItemsArray(trendItem.getTrends());
					}
				}
				activity.trendsList.setLastUpdated("更新于："
						+ format.format(new Date()));
			} else {
				activity.trendsList.setLastUpdated("更新于："
						+ format.format(new Date()));
			}
			break;
		case 2:
			Toast.makeText(activity, "暂无数据，稍候重试！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
