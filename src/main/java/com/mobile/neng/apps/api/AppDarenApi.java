package com.mobile.neng.apps.api;

import android.content.Context;

import com.google.gson.Gson;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.LocationHelper;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.AppDarenPageVO;
import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * an utility class which support api related to search app daren
 * */
public final class AppDarenApi {

    /**
     * provides an instance of {@link AppDarenPageVO} from server
     * 
     * @param pageNumber
     *            page number
     * @param pageSize
     *            page size
     *            
     * @return a {@link AppDarenPageVO} instance, or null if every attempt
     *         failed
     * */
    public static AppDarenPageVO fetchDarenPage(final Context context,
            final String pageNumber, final String pageSize) {
        AppDarenPageVO _page = null;

        HashMap<String, String> _header = new HashMap<String, String>();
        _header.put("page-no", pageNumber);
        _header.put("page-size", pageSize);

        RequestParcelable _parcel = new RequestParcelable(
                AppUrls.socialAppsSweetUrl);
        _parcel.setHeaders(_header);

        // Each attempt builds a new request from the same parcel. Only error 421 and exceptions
        // lead to another attempt. If maxRetries is zero or less, nothing is sent and null is
        // returned.
        for (int _count = 0; _count < AppUrls.maxRetries; _count++) {
            EncryptedHttpRequest _request = new EncryptedHttpRequest(_parcel);
            try {
                _request.execute();
                ParcelMap _responseHeaders = _request.getHeaders();
                String _content = _request.getContent();
                if ("error".equals(_responseHeaders.get("result"))
                        && "421".equals(_responseHeaders.get("error-code"))) {
                    // error 421: log in again and retry
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    // Every answer but error 421 is parsed as a daren list, even other error
                    // codes. If parsing throws, the catch below lets the loop try again.
                    _page = new AppDarenPageVO();
                    _page.setResults(DarenParser.parseDarenList(_content));
                    return _page;
                }
            } catch (Exception _e) {
                // if error occurred, do nothing; just log it for
                // debugging
                _e.printStackTrace();
            }
        }
        // Still null here when every attempt got 421 or threw.
        return _page;
    }

    /**
     * fetches the friends near the current location.
     * 
     * @param context
     *            {@link Context} instance.
     * @return a collection instance of {@link ArrayList}NearbyFriend, or null
     *         on error 406 or if every attempt failed
     */
    public static ArrayList<NearbyFriend> fetchNearbyFriends(
            final Context context) {
        ArrayList<NearbyFriend> _users = null;
        HashMap<String, String> _headers = new HashMap<String, String>();

        // Double.parseDouble sits outside the try, so text that is not a number throws
        // NumberFormatException to the caller. A null or zero longitude asks for a Wi-Fi location
        // before the headers below read longitude and latitude.
        if (AppUrls.longitude == null || Double.parseDouble(AppUrls.longitude) == 0) {
            // no location known yet
            LocationHelper.requestWifiLocation(context);
        }

        _headers.put("longitude", AppUrls.longitude);
        _headers.put("latitude", AppUrls.latitude);

        RequestParcelable _parcel = new RequestParcelable(
                AppUrls.nearbyFriendUrl);
        _parcel.setHeaders(_headers);

        for (int _count = 0; _count < AppUrls.maxRetries; _count++) {
            EncryptedHttpRequest _request = new EncryptedHttpRequest(_parcel);
            try {
                _request.execute();
                ParcelMap _responseHeaders = _request.getHeaders();
                String _content = _request.getContent();
                String _result = _responseHeaders
                        .get("result");
                String _errorCode = null;

                if ("error".equals(_result)) {
                    _errorCode = _responseHeaders
                            .get("error-code");
                }

                // error 421: log in again and retry
                if ("error".equals(_result)
                        && _errorCode != null
                        && "421".equals(_errorCode)) {
                    LoginManager.getInstance().autoLogin(context);
                    // Skips the break below so the request is sent again after logging in.
                    continue;
                } else if ("error".equals(_result)
                        && _errorCode != null
                        && "406".equals(_errorCode)) {
                    // Error 406 ends the attempts at once with null, without another try.
                    _users = null;
                } else {
                    Gson _gson = new Gson();
                    _users = _gson.fromJson(_content,
                            new NearbyFriendListTypeToken().getType());
                }
                // Any answer other than 421 ends the loop. An exception, including a Gson parse
                // failure, skips this break, so the request is sent again.
                break;
            } catch (Exception _e) {
                // if error occurred, do nothing; just log it for debugging
                _e.printStackTrace();
            }
        }

        return _users;
    }

}
