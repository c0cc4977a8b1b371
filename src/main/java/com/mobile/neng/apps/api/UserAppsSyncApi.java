package com.mobile.neng.apps.api;

import android.content.Context;

import com.google.gson.Gson;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsInfoBackupResultVO;
import com.mobile.neng.apps.vo.AppsInfoBackupVO;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

/**
 * an utility class which packaged all of operations related to app sync
 * */
public final class UserAppsSyncApi {

    /**
     * provides a {@link AppsInfo} through appsId
     * 
     * @param context
     *            {@link Context} provide running Activity or Service or
     *            BroadCastReceiver instance context.
     * @param appsId
     *            an Id of {@link AppsInfo}
     * @return {@link AppsInfo}, or null
     */
    public static AppsInfo fetchAppsInfo(final Context context,
            final String appsId) {
        AppsInfo _appsInfo = null;

        HashMap<String, String> _headers = new HashMap<String, String>();

        _headers.put("apps-id", appsId);

        RequestParcelable _parces = new RequestParcelable(
                AppUrls.appsUpdateInfoUrl);
        _parces.setHeaders(_headers);

        // Unlike AppDarenApi, an exception here ends all attempts at once and null is returned.
        for (int _count = 0; _count < AppUrls.maxRetries; _count++) {

            EncryptedHttpRequest _request = new EncryptedHttpRequest(_parces);

            try {
                _request.execute();
                ParcelMap _respHeader = _request.getHeaders();
                String _content = _request.getContent();
                if ("error".equals(_respHeader
                        .get("result"))
                        && "421"
                                .equals(_respHeader
                                        .get("error-code"))) {
                    LoginManager.getInstance().autoLogin(context);
                } else if ("success".equals(_respHeader
                        .get("result"))
                        && _content != null && !"".equals(_content)
                        && !"null".equals(_content)) {
                    // Only a success answer with a body other than null, empty or the text "null"
                    // gets here. Any other answer except 421 neither breaks nor logs in, so the
                    // same request is sent again until maxRetries runs out.
                    _appsInfo = AppsParser.parseAppsInfo(_content);
                    break;
                }
            } catch (Exception _e) {
                // do nothing; just log it for debugging
                _e.printStackTrace();
                // an exception ends the attempts
                break;
            }

        }
        return _appsInfo;
    }

    /**
     * it can support to backup a collection of {@link AppsInfoBackupVO}
     * to server.
     * 
     * @param context
     *            provide running Activity or Service or BroadCastReceiver
     *            instance context.
     * @param appsInfoBackupCol
     *            a collection instance of {@link AppsInfoBackupVO}
     * @return a {@link AppsInfoBackupResultVO} instance, or null
     */
    public static AppsInfoBackupResultVO backupApps(final Context context,
            final List<AppsInfoBackupVO> appsInfoBackupCol) {
        AppsInfoBackupResultVO _backupResult = null;

        RequestParcelable _parcel = new RequestParcelable(
                AppUrls.userClientAppsUrl);

        Gson _gson = new Gson();
        // Gson serialises a null list as the text "null", which is then sent as the body.
        String _sysContent = _gson.toJson(appsInfoBackupCol);

        try {
            // Every Java platform supports UTF-8, so this catch should not fire. If it did, the
            // request would go out without a body.
            _parcel.setEncryptedBody(_sysContent.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException _e) {
            _e.printStackTrace();
        }

        // The body is set once on the parcel, and every attempt reuses it.
        for (int _count = 0; _count < AppUrls.maxRetries; _count++) {
            EncryptedHttpRequest _request = new EncryptedHttpRequest(_parcel);
            try {
                _request.execute();
                ParcelMap _respHeader = _request.getHeaders();
                String content = _request.getContent();
                if ("error".equals(_respHeader
                        .get("result"))
                        && "421"
                                .equals(_respHeader
                                        .get("error-code"))) {
                    LoginManager.getInstance().autoLogin(context);
                    continue;
                } else {
                    // Any answer but error 421 is handed to the parser, even other error codes,
                    // and its result is returned as is.
                    _backupResult = AppsSyncParser.parseBackupResult(content);
                    break;
                }
            } catch (Exception _e) {
                // if error occurred, do nothing; just log it for debugging
                _e.printStackTrace();
                // an exception ends the attempts
                break;
            }
        }

        return _backupResult;
    }

    /**
     * This function will fetch AppsSyncPage information from server.
     * 
     * @param context
     *            {@link Context}
     * @param pageNo
     *            a page number, sent as page-no
     * @param pageSize
     *            a page size, sent as page-size
     * @return an {@link AppsSyncPageVO} instance or null
     */
    public static AppsSyncPageVO fetchAppsSyncPage(final Context context,
            final String pageNo, final String pageSize) {
        AppsSyncPageVO _appsSyncPage = null;

        RequestParcelable _parcel = new RequestParcelable(
                AppUrls.userAppSyncListUrl);
        HashMap<String, String> _headers = new HashMap<String, String>();
        _headers.put("page-no", pageNo);
        _headers.put("page-size", pageSize);
        _parcel.setHeaders(_headers);

        for (int _count = 0; _count < AppUrls.maxRetries; _count++) {
            EncryptedHttpRequest _request = new EncryptedHttpRequest(_parcel);
            try {
                _request.execute();
                ParcelMap _respHeader = _request.getHeaders();
                String content = _request.getContent();
                if ("error".equals(_respHeader
                        .get("result"))
                        && "421"
                                .equals(_respHeader
                                        .get("error-code"))) {
                    LoginManager.getInstance().autoLogin(context);
                    continue;
                } else {
                    // Error codes other than 421 also reach the parser. The loop then stops with
                    // whatever it returns.
                    _appsSyncPage = AppsSyncParser.parseAppsSyncPage(content);
                    break;
                }
            } catch (Exception _e) {
                // if error occurred, do nothing; just log it for debugging
                _e.printStackTrace();
                // an exception ends the attempts
                break;
            }
        }
        return _appsSyncPage;
    }

    /**
     * sends the id of a {@link UserAppsSync} to the server.
     * 
     * @param context
     *            {@link Context}
     * @param userAppsSync
     *            a {@link UserAppsSync} instance
     * @return TRUE if the server answered success; otherwise FALSE.
     * */
    public static Boolean markSyncComplete(final Context context,
            final UserAppsSync userAppsSync) {
        RequestParcelable _parcel = new RequestParcelable(
                AppUrls.userDelAppsSyncUrl);
        HashMap<String, String> _headers = new HashMap<String, String>();
        // userAppsSync must not be null, or this line throws before any request is made.
        _headers.put("sync-id", userAppsSync.getId());
        _parcel.setHeaders(_headers);

        for (int _count = 0; _count < AppUrls.maxRetries; _count++) {
            EncryptedHttpRequest _request = new EncryptedHttpRequest(_parcel);
            try {
                _request.execute();
                ParcelMap _responseHeaders = _request.getHeaders();
                // An answer that is neither 421 nor success matches no branch, so the loop sends
                // the request again. FALSE comes only after maxRetries such answers or the first
                // exception.
                if ("error".equals(_responseHeaders
                        .get("result"))
                        && "421"
                                .equals(_responseHeaders
                                        .get("error-code"))) {
                    LoginManager.getInstance().autoLogin(context);
                    continue;
                } else if ("success".equals(_responseHeaders
                        .get("result"))) {
                    return Boolean.TRUE;
                }

            } catch (Exception _e) {
                // if error occurred, do nothing; just log it for debugging
                _e.printStackTrace();
                // an exception ends the attempts
                break;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * It will send the apps state of a {@link UserAppsSync} to server. once
     * reach a maximum retries it will return false.
     * 
     * @param context
     *            {@link Context}
     * @param userAppsSync
     *            {@link UserAppsSync} instance
     * @param param
     *            date string, sent as date-str
     * @return TRUE if it has been sent successfully;otherwise return false.
     * */
    public static Boolean reportAppsState(final Context context,
            final UserAppsSync userAppsSync, final String param) {
        RequestParcelable _parcel = new RequestParcelable(
                AppUrls.socialHiddenShareUrl);
        HashMap<String, String> _headers = new HashMap<String, String>();
        _headers.put("sync-id", userAppsSync.getId());
        // The state goes out as its String.valueOf text.
        _headers.put("state-type",
                String.valueOf(userAppsSync.getAppsState()));
        _headers.put("date-str", param);
        _parcel.setHeaders(_headers);

        for (int _count = 0; _count < AppUrls.maxRetries; _count++) {
            EncryptedHttpRequest _request = new EncryptedHttpRequest(_parcel);
            try {
                _request.execute();
                ParcelMap _respHeader = _request.getHeaders();
                if ("error".equals(_respHeader
                        .get("result"))
                        && "421"
                                .equals(_respHeader
                                        .get("error-code"))) {
                    LoginManager.getInstance().autoLogin(context);
                    continue;
                } else if ("success".equals(_respHeader
                        .get("result"))) {
                    // TRUE depends only on the result header. The response body is never read.
                    return Boolean.TRUE;
                }
            } catch (Exception _e) {
                // if error occurred, do nothing; just log it for debugging
                _e.printStackTrace();
                // an exception ends the attempts
                break;
            }
        }
        return Boolean.FALSE;
    }

}
