/*
 * Handler for the search screen's messages. For what 100, a page has arrived. With no page info or
 * a non-positive total, it shows the end-of-loading tip and keyword hint and stops. Otherwise it
 * shows the count and appends the page's results to searchResults. It then builds or extends the
 * list by pageNumber and starts a SearchIconLoaderThread. What 101 toasts a search error; what 99
 * refreshes the adapter when the list and adapter exist.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.AppsInfo;

import java.util.ArrayList;
import java.util.Vector;

final class SearchResultHandler extends Handler {

	private SearchResultActivity activity;
	
	SearchResultHandler(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch(msg.what){
			// 搜索成功
			case 100:
				if (activity.pageInfo == null) {
					((TextView) activity.contentView.findViewById(R.id.search_tips)).setText(activity.getString(R.string.search_loading_end));
					activity.showKeywordHint(activity.keyword);
					return;
				} else {
					// searchType is overwritten with the total hit count, which chooses between
					// the result-count tip and the no-result tip.
					activity.searchType = activity.pageInfo.getTotal();
					if (activity.searchType > 0) {
						((TextView) activity.contentView.findViewById(R.id.search_tips)).setText(activity.searchType + activity.getString(R.string.search_total_result) + activity.keyword + activity.getString(R.string.search_result_str)); 
					} else {
						((TextView) activity.contentView.findViewById(R.id.search_tips)).setText(activity.getString(R.string.search_loading_end));
						activity.showKeywordHint(activity.keyword);
						return;
					}
				}
				
				ArrayList<AppsInfo> rs = activity.pageInfo.getResults();
				if(rs != null && rs.size() > 0){
					if(activity.searchResults == null){
						activity.searchResults = new Vector<AppsInfo>();
					}
					activity.searchResults.addAll(rs);
					// loading is cleared only when the page has results; an empty page leaves it
					// as it was.
					activity.loading=false;
					// Page 1 builds the result list afresh, and later pages only add to it.
					if(activity.searchResults != null && activity.pageNumber == 1){
						SearchResultActivity.initShowResult(activity);
					} else if(activity.searchResults != null && activity.pageNumber > 1){
						SearchResultActivity.addShowResult(activity);
					}					
					//此处要做下APP对应本地的ICON的加载显示
					new SearchIconLoaderThread(activity, activity.pageNumber).start();
				}
			break;
			// 搜索失败
			case 101:
				Toast.makeText(activity, "搜索出错，请重试！", Toast.LENGTH_SHORT).show();				
			break;
			// 更新显示
			case 99:
				//刷新显示列表
				if(activity.resultList != null && activity.resultAdapter != null){
					activity.resultAdapter.notifyDataSetChanged();
				}
		}
	}
}
