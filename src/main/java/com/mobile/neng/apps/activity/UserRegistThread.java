/*
 * Registers a new user. The constructor shows a cancelable progress dialog, and run() fills in the
 * location, posts the registration info as JSON with session headers, and reports the outcome to
 * the activity's handler.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.LocationHelper;
import com.mobile.neng.apps.vo.UserRegistInfo;

import java.util.HashMap;

final class UserRegistThread extends Thread {
    private UserRegistActivity activity;
    private UserRegistInfo info;

    public UserRegistThread(UserRegistActivity act, UserRegistInfo map) {
        activity = act;
        info = map;
        // The dialog is built in the constructor, which runs on the thread creating this object,
        // so that object must be created on the UI thread.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.registering));
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.show();
    }

    @Override
    public final void run() {
        // no location known yet: request one before filling in the coordinates
        if ((AppUrls.longitude == null) || ((Double.parseDouble(AppUrls.longitude) == 0.0))) {
            LocationHelper.requestWifiLocation(activity.self);
        }
        // A null or non-numeric latitude or longitude throws here.
        info.setLatitude(Double.parseDouble(AppUrls.latitude));
        info.setLongitude(Double.parseDouble(AppUrls.longitude));
        RequestParcelable req = new RequestParcelable(AppUrls.userRegisterUrl);
        // seatIndex is reset to 0 before the request, so the "re-login" header is "0" here.
        AppUrls.seatIndex = 0;
        HashMap<String, String> playload = new HashMap<String, String>();
        playload.put("session-id", AppUrls.sessionId);
        playload.put("re-login", new StringBuilder(String.valueOf(AppUrls.seatIndex)).toString());
        req.setHeaders(playload);
        String json = new Gson().toJson(info);
        req.setAction("UTF-8");
        // getBytes() with no argument encodes the JSON in the platform default charset.
        req.setEncryptedBody(json.getBytes());
        // The response is stored on the activity before the message is sent, so the handler can
        // read it. 102 is sent for a non-null reply and 103 for a null one.
        activity.response = LoginManager.getInstance().requestService(req, activity);
        if (activity.response != null) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 102;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 103;
            activity.handler.sendMessage(msg);
        }
    }
}
