/*
 * Fetches app details, app search pages and login status over encrypted HTTP, sending every
 * parameter as a request header. Each public method builds one RequestParcelable, then loops up to
 * AppUrls.maxRetries times, wrapping it in a fresh EncryptedHttpRequest on each pass. The
 * response's "result" and "error-code" headers steer the loop. Error 421 calls LoginManager
 * autoLogin before the next pass, and a qualifying success is parsed by AppsParser and ends the
 * loop. Anything else just uses up an attempt, and any exception stops the loop at once.
 */
package com.mobile.neng.apps.api;

import android.content.Context;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.HashMap;

/**
 * 返回 421 时自动登录后重试; 出现异常时返回 null
 */
public final class AppsInfoFetcher {

    /**
     * Returns null when every attempt passes without a success carrying a non-blank body, or when
     * maxRetries is zero or negative, because the loop body then never runs.
     */
    public static AppsInfo getAppsInfo(Context context, String appId, String ydmmId) {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Apps-Id", appId);
        headers.put("ydmm-id", ydmmId);

        RequestParcelable req = new RequestParcelable(AppUrls.APPS_INFO_URL);
        req.setHeaders(headers);

        AppsInfo info = null;

        // Each pass uses one attempt. With maxRetries 3, three 421 responses cause three autoLogin
        // calls and a null result, and the last login is never followed by a request.
        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                ParcelMap responseHeaders = request.getHeaders();
                String responseBody = request.getContent();

                String result = responseHeaders.get("result");
                // Only code 421 triggers a re-login. An error with any other code, or a success
                // with a blank body, matches neither branch, so the next pass resends the same
                // request unchanged.
                if (("error".equals(result)) && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else if (("success".equals(result)) && (!isBlank(responseBody))) {
                    info = AppsParser.parseAppsInfo(responseBody);
                    break;// 成功结束
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Breaking here ends all remaining attempts after a single failure, including one
                // thrown by AppsParser. info stays null because it is assigned only after parsing
                // returns.
                break;
            }
        }
        return info;
    }

    /**
     * Uses the same request-and-retry flow as getAppsInfo, but sends the keyword and paging values
     * as headers to the search URL, exactly as given.
     */
    public static AppsPageVO searchApps(Context context, String keyword, String page_no,
            String page_size) {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("key-word", keyword);
        headers.put("page-no", page_no);
        headers.put("page-size", page_size);

        RequestParcelable req = new RequestParcelable(AppUrls.SEARCH_APPS_URL);
        req.setHeaders(headers);

        AppsPageVO list = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                ParcelMap responseHeaders = request.getHeaders();
                String responseBody = request.getContent();

                String result = responseHeaders.get("result");
                if (("error".equals(result)) && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else if (("success".equals(result)) && (!isBlank(responseBody))) {
                    list = AppsParser.parseAppsPage(responseBody);
                    break;// 成功结束
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return list;
    }

    /**
     * Returns "success" on a success result, "unlogin" when the error code is 408, and null when
     * attempts run out or an exception occurs. Unlike the other methods it never reads the body,
     * so a success needs no content.
     */
    public static String getLoginStatus(Context context, String tokenData) {

        RequestParcelable req = new RequestParcelable(AppUrls.LOGIN_STATUS_URL);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("apps-id", tokenData);
        req.setHeaders(headers);

        String status = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                ParcelMap responseHeaders = request.getHeaders();

                String result = responseHeaders.get("result");
                // Errors with codes other than 421 and 408 neither log in nor stop, so they are
                // retried until attempts run out.
                if (("error".equals(result))) {
                    String errorCode = responseHeaders.get("error-code");
                    if ("421".equals(errorCode)) {
                        LoginManager.getInstance().autoLogin(context);
                    } else if ("408".equals(errorCode)) {
                        status = "unlogin";
                        break;
                    }
                } else if (("success".equals(result))) {
                    status = result;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return status;
    }

    /**
     * Treats null, the empty string and the literal four-character text "null" as blank.
     * Whitespace-only text such as " " is not blank.
     */
    private static boolean isBlank(String str) {
        return (str == null) || ("".equals(str)) || ("null".equals(str));
    }

    /**
     * Identical to searchApps except for the endpoint, SEARCH_APPS_ALT_URL.
     */
    public static AppsPageVO searchAppsAlt(Context context, String keyword, String page_no,
            String page_size) {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("key-word", keyword);
        headers.put("page-no", page_no);
        headers.put("page-size", page_size);

        RequestParcelable req = new RequestParcelable(AppUrls.SEARCH_APPS_ALT_URL);
        req.setHeaders(headers);

        AppsPageVO list = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                ParcelMap responseHeaders = request.getHeaders();
                String responseBody = request.getContent();

                String result = responseHeaders.get("result");
                if (("error".equals(result)) && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else if (("success".equals(result)) && (!isBlank(responseBody))) {
                    list = AppsParser.parseAppsPage(responseBody);
                    break;// 成功结束
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return list;
    }
}
