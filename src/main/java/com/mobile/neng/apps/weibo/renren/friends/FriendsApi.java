/*
 * Wraps the Renren friends.getFriends call. getFriends sends the parameters synchronously through
 * Renren.request, logs the JSON and parses it into a FriendsResponse. getFriendsAsync runs the
 * same call on a given Executor through RequestRunnable, which routes the outcome to the listener.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.RenrenLog;
import com.mobile.neng.apps.weibo.renren.common.RequestListener;
import com.mobile.neng.apps.weibo.renren.exception.RenrenException;

import java.util.concurrent.Executor;

/**
 * 人人网好友管理API
 */
public final class FriendsApi {
	
	public FriendsApi(final Renren renren) {
		
		this.renren = renren;
	}
	
	/**
	 * 获取用户的好友列表的同步执行方法。
	 * 
	 * @param params
	 *          获取好友的参数
	 * @return 好友的列表的响应
	 * @throws Throwable
	 *          响应为空或请求出错时抛出
	 * @see com.mobile.neng.apps.weibo.renren.friends.FriendsApi#getFriendsAsync(Executor,
	 *      FriendsRequestParams, com.mobile.neng.apps.weibo.renren.common.RequestListener)
	 */
	public FriendsResponse getFriends(FriendsRequestParams params) throws Throwable {
		
		Bundle parameters = params.toBundle();
		try {
			String response = renren.request(parameters);
			// A null body is rejected before FriendsResponse sees it, with error code -9.
			if (null == response) {
				RenrenLog.logMessage("null response");
				throw new RenrenException(-9, "null response", "null response");
			}
			RenrenLog.logResponse(response, "json");
			return new FriendsResponse(response);
			
		} catch (RuntimeException e) {
			RenrenLog.logMessage("runtime exception" + e.getMessage());
			throw new Throwable(e);
		}
	}
	
	/**
	 * 调用部分获取好友的接口。
	 * 
	 * @param executor
	 *          线程池对象，用于执行异步操作
	 * @param params
	 *          获取好友的参数
	 * @param callback
	 *          处理好友列表响应的回调项
	 * @see com.mobile.neng.apps.weibo.renren.friends.FriendsApi#getFriends(com.mobile.neng.apps.weibo.renren.friends.FriendsRequestParams)
	 */
	public void getFriendsAsync(
			Executor executor,
			FriendsRequestParams params,
			RequestListener<FriendsResponse> callback) {
		
		// Returns at once; the listener methods run on the executor's thread, so UI work must be
		// posted from them.
		executor.execute(new RequestRunnable(this, params, callback));
	}
	
	private Renren renren;
}
