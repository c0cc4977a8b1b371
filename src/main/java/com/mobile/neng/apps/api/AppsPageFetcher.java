/*
 * Fetches app list pages, sync pages and menu app lists over encrypted HTTP, with parameters sent
 * as request headers. Each method builds one RequestParcelable and tries up to AppUrls.maxRetries
 * fresh EncryptedHttpRequest objects. A response whose "result" header is error with "error-code"
 * 421 calls LoginManager autoLogin and makes another attempt. Unlike AppsInfoFetcher, every other
 * response, whether success or any other error, goes straight to ResponseParser and its value is
 * returned at once, so the parser decides what such an error yields. The methods that take a
 * header map write "base-num" into the caller's own map.
 */
package com.mobile.neng.apps.api;

import android.content.Context;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.AppsPageVO;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apps应用列表
 * 返回 421 时自动登录后重试; 出现异常或重试用尽时返回 null
 */
public final class AppsPageFetcher {

    /**
     * page_no and token travel as the "page-no" and "base-num" headers, and the token is also
     * written to the debug log first.
     */
    public static AppsPageVO getAppsPage(Context context, String page_no, String token) {

        Logger.debug("baseNum:" + token);

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("page-no", page_no);
        headers.put("base-num", token);

        RequestParcelable req = new RequestParcelable(AppUrls.APPS_PAGE_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        // With maxRetries 2, two 421 responses give two autoLogin calls and a null result. A 421
        // followed by any other response returns the parse of the second response.
        for (int i = 0; i < AppUrls.maxRetries; i++) {

            // A new EncryptedHttpRequest wraps the same RequestParcelable on each attempt, so a
            // retry resends identical headers.
            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                // Only this exact pair counts as an expired login. A blank body or a missing
                // result header still goes to the parser.
                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    return ResponseParser.parseAppsPage(responseBody);
                }
            } catch (Exception e) {
                // Returning here skips the remaining attempts, so a network failure or parser
                // exception is never retried.
                e.printStackTrace();
                return null;
            }
        }

        // Reached only when every attempt ended in 421, or when maxRetries is not positive.
        return null;
    }

    /**
     * The caller's headers map is modified in place: "base-num" is added or overwritten with
     * token, and that same map object is passed to setHeaders, so reusing it later carries that
     * header.
     */
    public static AppsPageVO getAppsPageByMap(Context context, HashMap<String, String> headers,
            String token) {

        Logger.debug("baseNum:" + token);
        // A null headers map throws NullPointerException here, outside the try, so the exception
        // reaches the caller instead of turning into null.
        headers.put("base-num", token);

        RequestParcelable req = new RequestParcelable(AppUrls.APPS_PAGE_BY_MAP_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    return ResponseParser.parseAppsPage(responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Requests page pageNo with a fixed page size of 20. Both ints are sent as decimal strings, so
     * pageNo 3 becomes "3".
     */
    public static AppsSyncPageVO getSyncPage(Context context, int pageNo) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("page-no", String.valueOf(pageNo));
        headers.put("page-size", String.valueOf(20));

        RequestParcelable req = new RequestParcelable(AppUrls.SYNC_PAGE_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    // An error with a code other than 421 also lands here and is parsed like any
                    // other body.
                    AppsSyncPageVO info = ResponseParser.parseAppsSyncPage(responseBody);
                    return info;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Sends an empty header map, so the request carries no parameters of its own, and
     * parseMenuAppsList turns the body into a list.
     */
    public static List<MenuAppsPageVO> getMenuApps(Context context) {

        HashMap<String, String> headers = new HashMap<String, String>();

        RequestParcelable req = new RequestParcelable(AppUrls.MENU_APPS_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    return ResponseParser.parseMenuAppsList(responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;

    }

    /**
     * Follows the same flow as getAppsPageByMap, including the in-place "base-num" write, but
     * sends to APPS_CATEGORY_URL.
     */
    public static AppsPageVO getAppsPageByCategory(Context context,
            HashMap<String, String> headers, String token) {

        Logger.debug("baseNum:" + token);
        headers.put("base-num", token);

        RequestParcelable req = new RequestParcelable(AppUrls.APPS_CATEGORY_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    return ResponseParser.parseAppsPage(responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Like getMenuApps it sends no headers, but it targets a separate endpoint and
     * parseMenuAppsMap turns the body into a map of lists.
     */
    public static Map<String, List<MenuAppsPageVO>> getMenuAppsGrouped(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();

        RequestParcelable req = new RequestParcelable(AppUrls.MENU_APPS_GROUPED_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    return ResponseParser.parseMenuAppsMap(responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Follows the same flow as getAppsPageByMap, sent to APPS_PAGE_LOGGED_URL. Only this method
     * also logs the raw response body before parsing.
     */
    public static AppsPageVO getAppsPageLogged(Context context,
                                               HashMap<String, String> headers, String token) {

        Logger.debug("baseNum:" + token);
        headers.put("base-num", token);
        RequestParcelable req = new RequestParcelable(AppUrls.APPS_PAGE_LOGGED_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    Logger.debug("responseBody:"+responseBody);
                    return ResponseParser.parseAppsPage(responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Same as getMenuApps except for the endpoint, MENU_APPS_LIST_URL.
     */
    public static List<MenuAppsPageVO> getMenuAppsList(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();

        RequestParcelable req = new RequestParcelable(AppUrls.MENU_APPS_LIST_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    return ResponseParser.parseMenuAppsList(responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Follows the same flow as getAppsPageByMap, sent to FRIEND_APPS_PAGE_URL, with "base-num"
     * likewise written into the caller's map.
     */
    public static AppsPageVO getFriendAppsPage(Context context,
            HashMap<String, String> headers, String token) {

        Logger.debug("baseNum:" + token);
        headers.put("base-num", token);

        RequestParcelable req = new RequestParcelable(AppUrls.FRIEND_APPS_PAGE_URL);
        req.setHeaders(headers);

        String responseBody = null;
        ParcelMap responseHeaders = null;

        for (int i = 0; i < AppUrls.maxRetries; i++) {

            EncryptedHttpRequest request = new EncryptedHttpRequest(req);

            try {
                request.execute();
                responseHeaders = request.getHeaders();
                responseBody = request.getContent();

                if (("error".equals(responseHeaders.get("result")))
                        && ("421".equals(responseHeaders.get("error-code")))) {
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    return ResponseParser.parseAppsPage(responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }
}
