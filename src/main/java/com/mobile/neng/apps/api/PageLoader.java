/*
 * Fetches the home page header or a page of system messages over EncryptedHttpRequest and parses
 * the JSON body with Gson. Both methods share a retry loop, bounded by AppUrls.maxRetries, that
 * runs LoginManager auto-login and tries again when the header map is missing or reports result
 * error with error code 421. Any exception ends the loop at once.
 */
package com.mobile.neng.apps.api;

import android.content.Context;

import com.google.gson.Gson;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.PageHomeHeadVO;
import com.mobile.neng.apps.vo.UserSysMsgPageVO;

import java.lang.reflect.Type;
import java.util.HashMap;

//Loaders

public final class PageLoader {

	public static PageHomeHeadVO loadHomeHead(final Context context) {
		PageHomeHeadVO homepageHead = null;
		RequestParcelable reqP = new RequestParcelable(AppUrls.pageHomeHeadUrl);
		// If every attempt takes the re-login branch, the loop ends and null is returned.
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(reqP);
			try {
				request.execute();
				ParcelMap httpHeaders = request.getHeaders();
				String jsonContent = request.getContent();
				if (httpHeaders == null 
						|| ("error".equals(httpHeaders.get("result")) && "421"
								.equals(httpHeaders.get("error-code")))) {
					LoginManager.getInstance().autoLogin(context);
					continue;
				}
				Type pageHeadType = new HomeHeadType().getType();
				homepageHead = new Gson().fromJson(jsonContent, pageHeadType);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				// One exception ends retrying, leaving homepageHead null.
				break;
			}
		}
		return homepageHead;
	}
	
	public static UserSysMsgPageVO loadSysMsgPage(final Context context, UserSysMsgPageVO page) {
		HashMap<String, String>  headPageParam = new HashMap<String, String>();
		// page must be non-null; its next page number and size go out as request headers, e.g.
		// next page 2 and size 20 send page-no 2 and page-size 20.
		headPageParam.put("page-no", new StringBuilder(String.valueOf(page.getNextPageNo())).toString());
		headPageParam.put("page-size", new StringBuilder(String.valueOf(page.getPageSize())).toString());
		RequestParcelable reqP = new RequestParcelable(AppUrls.userSysMsgListUrl);
		reqP.setHeaders(headPageParam);
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(reqP);
			try {
				request.execute();
				ParcelMap httpHeaders = request.getHeaders();
				String jsonContent = request.getContent();
				if (httpHeaders == null 
						|| ("error".equals(httpHeaders.get("result")) && "421"
								.equals(httpHeaders.get("error-code")))) {
					LoginManager.getInstance().autoLogin(context);
					continue;
				}
				Type pageType = new SysMsgPageType().getType();
				page = new Gson().fromJson(jsonContent, pageType);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		// When retries run out or an exception occurs, the caller's own page object comes back
		// unchanged instead of null.
		return page;
	}
}
