/*
 * Requests one message page through an encrypted HTTP call and parses it into a MsgPageVO. A weak
 * reference stored on the activity decides whether the request is made at all. Any outcome other
 * than a parsed page ends in one 101 message.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.ListParser;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.MsgPageVO;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Loads one page (50) of the user's messages for CurrentUserMessageActivity. Sends 100 with the
 * MsgPageVO, or 101 when the page could not be loaded or the activity is gone. Error 421 logs in
 * again and retries, up to maxRetries times.
 */
final class MessageLoadThread extends Thread {
    private int pageNo;
    private CurrentUserMessageActivity activity;

    /**
     * Overwrites the activity's own activityRef with a fresh weak reference to referencedActivity.
     * run() reads this shared field, so it must be set before start().
     */
    MessageLoadThread(CurrentUserMessageActivity activity, CurrentUserMessageActivity referencedActivity, int pageNo) {
        this.activity = activity;
        this.activity.activityRef = new WeakReference<CurrentUserMessageActivity>(referencedActivity);
        this.pageNo = pageNo;
    }

    @Override
    public final void run() {
        // Once the reference is cleared, the request is skipped and only the trailing 101 is sent.
        // The strong activity field still supplies the handler.
        if (activity.activityRef.get() != null) {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("page-no", String.valueOf(pageNo));
            headers.put("page-size", "50");
            RequestParcelable request = new RequestParcelable(AppUrls.userMsgListUrl);
            request.setHeaders(headers);
            // Each 421 calls autoLogin and loops again. For example, with maxRetries 3, three 421
            // answers in a row run out the loop and fall through to 101.
            for (int i = 0; i < AppUrls.maxRetries; i++) {
                EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(request);
                try {
                    httpRequest.execute();
                    ParcelMap result = httpRequest.getHeaders();
                    String content = httpRequest.getContent();
                    if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
                        LoginManager.getInstance().autoLogin(activity);
                        continue;
                    }
                    // A body that does not parse gives a null page, which is reported as 101
                    // rather than 100.
                    MsgPageVO page = ListParser.parseMsgPage(content);
                    Message message = activity.handler.obtainMessage();
                    if (page == null) {
                        message.what = 101;
                    } else {
                        message.what = 100;
                        message.obj = page;
                    }
                    activity.handler.sendMessage(message);
                    // Returning here keeps the trailing 101 from also being sent after a page was
                    // delivered.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A thrown request is not retried; breaking falls through to the 101 below.
                    break;
                }
            }
        }
        Message message = activity.handler.obtainMessage();
        message.what = 101;
        activity.handler.sendMessage(message);
    }
}
