/*
 * Fetches one page of keyword search results on a background thread and reports to
 * SearchResultActivity through its handler: 100 after a successful response, 101 on any failure.
 * On success a non-blank body is parsed with Gson into AppsPageVO and stored in activity.pageInfo
 * before 100 is sent, so the handler can read it. Error 421 triggers an automatic login and
 * another try, up to AppUrls.maxRetries attempts.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.HeaderEncoder;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.HashMap;

/**
 * Thread to search apps by keyword.
 */
public final class SearchAppsThread2 extends Thread {
  private SearchResultActivity activity;
  private String keyword;
  private String pageNo;

  public SearchAppsThread2(SearchResultActivity pActivity, String pKeyword, String pPageNo) {
    this.activity = pActivity;
    this.keyword = pKeyword;
    this.pageNo = pPageNo;
  }

  @Override
  public final void run() {
    try {
      HashMap<String, String> headers = new HashMap<String, String>();
      // The keyword goes into a header through HeaderEncoder, with getBytes using the platform
      // default charset; each page asks for 7 results.
      headers.put("key-word", HeaderEncoder.encode(keyword.getBytes()));
      headers.put("page-no", pageNo);
      headers.put("page-size", String.valueOf(7));
      RequestParcelable request = new RequestParcelable(AppUrls.luceneSearchUrl);
      request.setHeaders(headers);
      int retryCount = 0;
      // The post-increment leaves retryCount one past maxRetries only when every attempt got error
      // 421; with maxRetries 3 it ends at 4, while a break leaves it at 3 or less.
      while (retryCount++ < AppUrls.maxRetries) {
        EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(request);
        try {
          try {
            httpRequest.execute();
            ParcelMap respHeaders = httpRequest.getHeaders();
            String res = httpRequest.getContent();
            if ("error".equals(respHeaders.get("result"))
                && "421".equals(respHeaders.get("error-code"))) {
              LoginManager.getInstance().autoLogin(activity);
            } else if ("success".equals(respHeaders.get("result"))) {
              // A blank success body still sends 100 but leaves pageInfo unchanged.
              if (res != null && !"".equals(res.trim())) {
                Gson gson = new Gson();
                AppsPageVO vo = gson.fromJson(res, AppsPageVO.class);
                activity.pageInfo = vo;
              }
              Message msg = activity.handler.obtainMessage();
              msg.what = 100;
              activity.handler.sendMessage(msg);
              break;
            } else {
              Message msg = activity.handler.obtainMessage();
              msg.what = 101;
              activity.handler.sendMessage(msg);
              break;
            }
          } catch (Exception e) {
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 101;
            activity.handler.sendMessage(msg);
            break;
          }
        } catch (Throwable th) {
          throw th;
        }
      }
      if (retryCount > AppUrls.maxRetries) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 101;
        activity.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Message msg = activity.handler.obtainMessage();
      msg.what = 101;
      activity.handler.sendMessage(msg);
    }
  }
}
