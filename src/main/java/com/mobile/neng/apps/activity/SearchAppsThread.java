/*
 * Runs a keyword search for one page of seven results and reports to the owner adapter's handler:
 * message 100 after a success and 101 after a failure. A non-empty success body is parsed with
 * Gson into the owner's page before 100 is sent. Requests are repeated up to AppUrls.maxRetries
 * times.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.HeaderEncoder;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.HashMap;

/**
 * activity 发送给服务器的请求数据
 */
public final class SearchAppsThread extends Thread {
	private AppsListAdapter owner;
	private String keyword; 
	private String pageNo;
	
	public SearchAppsThread(AppsListAdapter owner, String keyword, String pageNo) {
		this.owner = owner;
		this.keyword = keyword;
		this.pageNo = pageNo;
	}
	
	@Override
	public final void run() {
		try {
		// showFooter, the gate, was cleared by AppsScrollListener before this thread started; the
		// handler sets it again once the page is in.
			//请求服务器新的数据时打log   
			Logger.debug("开始下载搜索数据:" + pageNo);
			HashMap<String, String> requestHeader = new HashMap<String, String>();
			// The keyword is sent in a header, encoded by HeaderEncoder from its bytes in the
			// platform's default charset.
			requestHeader.put("key-word", HeaderEncoder.encode(keyword.getBytes()));
			requestHeader.put("page-no", pageNo);
			requestHeader.put("page-size", String.valueOf(7));
			RequestParcelable er = new RequestParcelable(AppUrls.luceneSearchUrl);
			er.setHeaders(requestHeader);
			int tryCount = 0;
			// tryCount rises in the finally block on every pass, including those that continue, so
			// the loop runs at most maxRetries times.
			while(tryCount < AppUrls.maxRetries) {
			EncryptedHttpRequest http = new EncryptedHttpRequest(er);
				try {
					http.execute();
					ParcelMap headers = http.getHeaders();
					String content = http.getContent();
					// Error code 421 triggers an auto-login and then retries; the handler is
					// notified only when the last attempt also fails.
					if("error".equals(headers.get("result")) && "421".equals(headers.get("error-code"))) {
						LoginManager.getInstance().autoLogin(owner.context);
						if(tryCount + 1 >= AppUrls.maxRetries) {
							Message m = owner.messageHandler.obtainMessage();
							m.what = 101;
							owner.messageHandler.sendMessage(m);
						}
					} else if("success".equals(headers.get("result"))) {
						if(content != null && !"".equals(content.trim())) {
							Gson gson = new Gson();
							AppsPageVO appsPageVo = gson.fromJson(content,  AppsPageVO.class);
							owner.page = appsPageVo;
						}
						Message m = owner.messageHandler.obtainMessage();
						m.what = 100;
						owner.messageHandler.sendMessage(m);
						break;
					} else {
						// Any other result sends 101 without breaking, so the loop tries again and
						// 101 can be sent once per attempt.
						Message m = owner.messageHandler.obtainMessage();
						m.what = 101;
						owner.messageHandler.sendMessage(m);
					}
				} catch(Exception e) {
					e.printStackTrace();
					// An exception on an early attempt only retries; on the last attempt it sends
					// 101.
					if(tryCount + 1 < AppUrls.maxRetries) {
						continue;
					}
					Message m = owner.messageHandler.obtainMessage();
					m.what = 101;
					owner.messageHandler.sendMessage(m);
				} finally {
					tryCount++;
				}
			}
		} catch(Exception e) {
			// Failures outside the loop, such as building the request headers, send 101 as well.
			e.printStackTrace();
			Message m = owner.messageHandler.obtainMessage();
			m.what = 101;
			owner.messageHandler.sendMessage(m);
		}
	}
}
