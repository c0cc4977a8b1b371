/*
 * Uploads a profile photo in two steps on a worker thread. First it fetches a security code from
 * userSecCodeUrl, retrying up to AppUrls.maxRetries attempts. Then it posts the raw file bytes,
 * with the session id and that code as headers, to /FileUpload on the upload service. Success
 * stores the returned path in the activity's iconPath and sends 101 to its handler, and any
 * failure sends 102. The constructor changes views, so it has to run on the UI thread.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;
import android.view.View;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.PlainHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.net.UnEncryptionRequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

import java.io.File;
import java.util.HashMap;

final class PhotoUploadThread extends Thread {
    private UpdateUserInfoActivity activity;
    private String filePath;

    public PhotoUploadThread(UpdateUserInfoActivity activity, String filePath) {
        this.activity = activity;
        this.activity.avatarView.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.filePath = filePath;
        this.activity.uploading = true;
    }

    @Override
    public final void run() {
        ParcelMap headers;
        try {
            String sessionId = null;
            RequestParcelable sessionParcel = new RequestParcelable(AppUrls.userSecCodeUrl);
            int attempt = 0;
            // Every failed result, exception or 421 re-login uses up one attempt. With maxRetries
            // 3 and three 421 replies, the loop ends with sessionId null and 102 is sent.
            while (attempt < AppUrls.maxRetries) {
                EncryptedHttpRequest http = new EncryptedHttpRequest(sessionParcel);
                try {
                    http.execute();
                    headers = http.getHeaders();
                    if ("error".equals(headers.get("result"))) {
                        // Error code 421 calls autoLogin before the next try, and that try still
                        // counts as an attempt.
                        if ("421".equals(headers.get("error-code"))) {
                            // log in again, then retry
                            LoginManager.getInstance().autoLogin(this.activity);
                            attempt++;
                            continue;
                        }
                    }
                    if (!"success".equals(headers.get("result"))) {
                        attempt++;
                    } else {
                        // The body of a success response is kept and sent below as the sec-code
                        // header.
                        sessionId = http.getContent();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    attempt++;
                }
            }
            if (sessionId == null) {
                Message msg = this.activity.handler.obtainMessage();
                msg.what = 102;
                this.activity.handler.sendMessage(msg);
                return;
            }
            HashMap<String, String> uploadHeaders = new HashMap<String, String>();
            // session-id comes from the shared AppUrls.sessionId, not from the reply above.
            uploadHeaders.put("session-id", AppUrls.sessionId);
            uploadHeaders.put("sec-code", sessionId);
            // The base address can be overridden through a system property, and the default is
            // used when it isn't set.
            UnEncryptionRequestParcelable uploadParcel = new UnEncryptionRequestParcelable(System.getProperty("neng.upload.photo-service.example", "http://upload.photo-service.example") + "/FileUpload");
            uploadParcel.setHeaders(uploadHeaders);
            // The whole file is read into one byte array and sent as the request body without
            // encryption.
            byte[] fileBytes = UpdateUserInfoActivity.readFileBytes(new File(this.filePath));
            uploadParcel.setEncryptedBody(fileBytes);
            PlainHttpRequest uploadRequest = new PlainHttpRequest(uploadParcel);
            try {
                uploadRequest.execute();
                ParcelMap respHeaders = uploadRequest.getHeaders();
                if ("success".equals(respHeaders.get("result"))) {
                    String photoPath = respHeaders.get("path");
                    // A success reply without a non-blank path still counts as a failure and sends
                    // 102.
                    if (photoPath != null && !"".equals(photoPath.trim())) {
                        this.activity.iconPath = photoPath;
                        Message msg = this.activity.handler.obtainMessage();
                        msg.what = 101;
                        this.activity.handler.sendMessage(msg);
                        return;
                    }
                }
                Message msg = this.activity.handler.obtainMessage();
                msg.what = 102;
                this.activity.handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = this.activity.handler.obtainMessage();
                msg.what = 102;
                this.activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = this.activity.handler.obtainMessage();
            msg.what = 102;
            this.activity.handler.sendMessage(msg);
        }
    }
}
