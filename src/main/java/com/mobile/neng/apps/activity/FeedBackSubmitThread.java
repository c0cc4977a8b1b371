/*
 * Sends user feedback text with the user's email to AppUrls.feedBackUrl on a background thread,
 * then reports to FeedBacksActivity's handler. Message 100 follows a reply that is not error 421,
 * after the result header is stored in pendingText. Message 101 follows any failure.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

import java.io.UnsupportedEncodingException;

final class FeedBackSubmitThread extends Thread {
    private FeedBacksActivity activity;
    private String content;
    private String email;

    public FeedBackSubmitThread(final FeedBacksActivity activity, final String email, final String content) {
        this.activity = activity;
        this.email = email;
        this.content = content;
    }

    @Override
    public final void run() {
        final RequestParcelable requestParcelable = new RequestParcelable(AppUrls.feedBackUrl);
        // The email is written into the activity's shared extraInfo map, which then becomes the
        // request headers.
        this.activity.extraInfo.put("email", this.email);
        requestParcelable.setHeaders(this.activity.extraInfo);
        try {
            // An encoding error is only logged, and the request is still sent without the
            // encrypted body.
            requestParcelable.setEncryptedBody(this.content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        int i = 0;
        try {
            // Each attempt builds a new EncryptedHttpRequest from the same parcel; a 421 reply
            // runs auto-login and the loop moves on to the next attempt.
            for (; i < AppUrls.maxRetries; i++) {
                final EncryptedHttpRequest request = new EncryptedHttpRequest(requestParcelable);
                try {
                    request.execute();
                    final ParcelMap headers = request.getHeaders();
                    if ("error".equals(headers.get("result")) && "421".equals(headers.get("error-code"))) {
                        LoginManager.getInstance().autoLogin(this.activity);
                    } else {
                        // Any reply that is not error 421 counts as done, including other error
                        // results, whose result header is passed on in pendingText.
                        this.activity.pendingText = headers.get("result");
                        final Message msg = this.activity.handler.obtainMessage();
                        msg.what = 100;
                        this.activity.handler.sendMessage(msg);
                        return;
                    }
                } catch (Exception e) {
                    // A failed attempt is retried; 101 is sent only when the last attempt fails.
                    e.printStackTrace();
                    if (i + 1 < AppUrls.maxRetries) {
                        continue;
                    }
                    final Message msg = this.activity.handler.obtainMessage();
                    msg.what = 101;
                    this.activity.handler.sendMessage(msg);
                    return;
                }
            }
            // Reached when every attempt got 421, e.g. three 421 replies with maxRetries 3; a
            // maxRetries of 0 also lands here.
            final Message msg = this.activity.handler.obtainMessage();
            msg.what = 101;
            this.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // Catches failures outside the per-attempt catch, such as building a request, and
            // still reports 101.
            e.printStackTrace();
            final Message msg = this.activity.handler.obtainMessage();
            msg.what = 101;
            this.activity.handler.sendMessage(msg);
        }
    }
}
