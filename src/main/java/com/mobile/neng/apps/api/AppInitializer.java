package com.mobile.neng.apps.api;

import android.content.Context;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

import java.util.HashMap;

/**
 * an utility class which uploads the user's location.
 * */
public final class AppInitializer {

    /**
     * upload user latitude and longitude to server.
     * 
     * @param context
     *            {@link Context}
     * @return true once the server answered anything but error 421, otherwise
     *         false;
     */
    public static boolean uploadLocation(final Context context) {
        boolean _uploaded;
        _uploaded = false;

        HashMap<String, String> _reqHeader = new HashMap<String, String>();
        // A null coordinate is sent as the text "null". Unlike fetchNearbyFriends, no location is
        // requested first.
        String _lat = String.valueOf(AppUrls.latitude);
        String _lon = String.valueOf(AppUrls.longitude);

        _reqHeader.put("latitude", _lat);
        _reqHeader.put("longitude", _lon);

        RequestParcelable _request = new RequestParcelable(
                AppUrls.updateSeatUrl);
        _request.setHeaders(_reqHeader);

        for (int _i = 0; _i < AppUrls.maxRetries; _i++) {
            EncryptedHttpRequest _enReq = new EncryptedHttpRequest(_request);
            try {
                _enReq.execute();
                ParcelMap _responseHeaders = _enReq.getHeaders();
                // Error 421 logs in again and lets the loop retry. An exception is only logged,
                // and the next attempt still runs.
                if ("error".equals(_responseHeaders
                        .get("result"))
                        && "421"
                                .equals(_responseHeaders
                                        .get("error-code"))) {
                    // error 421: log in again and retry
                    LoginManager.getInstance().autoLogin(context);
                } else {
                    // Any answer but error 421 counts as uploaded, including other error codes.
                    _uploaded = true;
                    break;
                }
            } catch (Exception _e) {
                // do nothing; just log it for debugging
                _e.printStackTrace();
            }

        }
        // False only when every attempt got 421 or threw.
        return _uploaded;
    }

}
