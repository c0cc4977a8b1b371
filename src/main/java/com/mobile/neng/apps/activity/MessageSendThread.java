/*
 * Sends a request for one message content id on a worker thread and reports the result to the
 * NengMessageAdapter's handler: code 110 with the UserMsgContent on success, 111 on failure. The
 * request goes to AppUrls.delFMCUrl with the id in a content-id header and is tried up to
 * AppUrls.maxRetries times.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.UserMsgContent;

import java.util.HashMap;

/*
 * class MessageSendThread.
 */
final class MessageSendThread extends Thread
{
	/*
	 * property definition.
	 */
	private String contentId;
	private Context context;
	private NengMessageAdapter adapter;
	private UserMsgContent msgContent;

	/*
	 * default constructor.
	 */
	public MessageSendThread(NengMessageAdapter adapter, Context context,
			String contentId, UserMsgContent msgContent) {
		super();
		this.adapter = adapter;
		this.contentId = contentId;
		this.context = context;
		this.msgContent = msgContent;
	}

	/*
	 * override method.
	 */
	@Override
	public void run() {
		try {
			/* 设置头信息, 构造请求对象 */
			HashMap<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("content-id", this.contentId);
			RequestParcelable parcelable = new RequestParcelable(AppUrls.delFMCUrl);
			parcelable.setHeaders(parameterMap);
			EncryptedHttpRequest request = null;
			/* 循环请求 */
			for (int index = 0; index < AppUrls.maxRetries; index++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					/* 执行请求 */
					request.execute();
					/* 判断处理结果 */
					ParcelMap resultsMap = request.getHeaders();
					if ("error".equals(resultsMap.get("result"))
							&& "421".equals(resultsMap.get("error-code"))) {
						/* 加载失败, 如果登录超时, 自动从新登录 */
						LoginManager.getInstance().autoLogin(this.context);
						continue;
					}
					// Any other error result ends the thread at once with 111, with no retry.
					if ("error".equals(resultsMap.get("result"))) {
						/* 操作失败, 发送信息发送失败信息 */
						Message handlerMessage = this.adapter.handler
								.obtainMessage();
						handlerMessage.what = 111;
						this.adapter.handler.sendMessage(handlerMessage);
						return;
					} else {
						if ("success".equals(resultsMap.get("result"))) {
							/* 操作成功, 发送信息发送成功信息 */
							Message handlerMessage = this.adapter.handler
									.obtainMessage();
							handlerMessage.what = 110;
							handlerMessage.obj = this.msgContent;
							this.adapter.handler.sendMessage(handlerMessage);
							return;
						}
						/* 执行失败, 重新执行 */
						continue;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					request = null;
				}
			}
			/* 重试次数用尽, 发送信息发送失败信息 */
			Message handlerMessage = this.adapter.handler.obtainMessage();
			handlerMessage.what = 111;
			this.adapter.handler.sendMessage(handlerMessage);
		} catch (Exception anyExp) {
			/* 操作失败, 发送信息发送失败信息 */
			Message handlerMessage = this.adapter.handler.obtainMessage();
			handlerMessage.what = 111;
			this.adapter.handler.sendMessage(handlerMessage);
		}
	}

}
