/*
 * Holds the page number and page size for a friends.getFriends request and turns them into the
 * Bundle that FriendsApi.getFriends sends.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.os.Bundle;
import android.text.TextUtils;

import com.mobile.neng.apps.weibo.renren.common.RequestParam;

/**
 * 获取当前登陆用户的好友
 * 
 * <p>
 * 当好友数量过多时，可以通过传递两个可选参数来获取部分好友。
 * 
 * @see com.mobile.neng.apps.weibo.renren.friends.FriendsApi#getFriends(com.mobile.neng.apps.weibo.renren.friends.FriendsRequestParams)
 */
public final class FriendsRequestParams extends RequestParam {
	
	/**
	 * 好友列表的第几页，默认为1。
	 * 
	 * @param page
	 *          要获取的好友列表的页码
	 */
	public void setPage(int page) {
		
		this.page = page;
	}
	
	/**
	 * 每页返回的好友数量，默认为500。
	 * 
	 * @param count
	 *          好友数量
	 */
	public void setCount(int count) {
		
		this.count = count;
	}
	
	public Bundle toBundle() {
		
		final Bundle parameters = new Bundle();
		parameters.putString("method", "friends.getFriends");
		// Page and count are sent as strings without any range check, so 0 or negative values go
		// out unchanged.
		parameters.putString("page", String.valueOf(page));
		parameters.putString("count", String.valueOf(count));
		// Fields are added only when the array is non-empty and are joined with ", "; for example,
		// {"name", "sex"} becomes "name, sex".
		if (null != fields && 0 < fields.length) {
			parameters.putString("fields", TextUtils.join(", ", fields));
		}
		return parameters;
	}
	
	private int page = 1;
	private int count = 500;
	
	private String[] fields = null;
}
