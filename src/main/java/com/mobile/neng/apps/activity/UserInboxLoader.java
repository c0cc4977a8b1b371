/*
 * Background thread that requests one page of the user's inbox messages and reports back through
 * the activity's handler. Message 100 carries the parsed MsgPageVO. Every failure path sends 101
 * with no payload: a cleared activity reference, an unparsable reply, an exception or running out
 * of attempts. A 421 error reply triggers an automatic login and another attempt, up to
 * AppUrls.maxRetries attempts.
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

final class UserInboxLoader extends Thread {
    private int pageNo;
    private CurrentUserInboxActivity activity;

    /**
     * The weak reference is set to the second argument, and markNoMoreUsers is called on the
     * first; both happen on the caller's thread before run.
     */
    public UserInboxLoader(CurrentUserInboxActivity currentuserinboxactivity, CurrentUserInboxActivity referencedActivity, int i) {
        activity = currentuserinboxactivity;
        activity.activityRef = new WeakReference(referencedActivity);
        pageNo = i;
        CurrentUserInboxActivity.markNoMoreUsers(activity);
    }

    public final void run() {
        // A cleared reference means the referenced activity is gone, yet the handler is still sent
        // 101.
        if (activity.activityRef.get() != null) {
            try {
                HashMap hashmap = new HashMap();
                hashmap.put("page-no", (new StringBuilder(String.valueOf(pageNo))).toString());
                // The page number and size are sent as request headers; the size is fixed at 50.
                hashmap.put("page-size", "50");
                RequestParcelable requestparcelable = new RequestParcelable(AppUrls.userMsgListUrl);
                requestparcelable.setHeaders(hashmap);
                // Each attempt builds a new request from the same parcel. With maxRetries 3 and
                // three 421 replies, the loop ends and 101 is sent; maxRetries 0 sends 101 without
                // any request.
                for (int k = 0; k < AppUrls.maxRetries; k++) {
                    EncryptedHttpRequest encryptedhttprequest = new EncryptedHttpRequest(requestparcelable);
                    try {

                        encryptedhttprequest.execute();
                        ParcelMap parcelmap = encryptedhttprequest.getHeaders();
                        String s = encryptedhttprequest.getContent();
                        // Only an error result with code 421 retries; any other reply, including
                        // other errors, goes to the parser.
                        if ("error".equals(parcelmap.get("result")) && "421".equals(parcelmap.get("error-code"))) {
                            // session expired: log in again and retry
                            LoginManager.getInstance().autoLogin(activity);
                        } else {
                            MsgPageVO msgpagevo = ListParser.parseMsgPage(s);
                            if (msgpagevo == null)
                            {
                                Message emptyMessage = activity.handler.obtainMessage();
                                emptyMessage.what = 101;
                                activity.handler.sendMessage(emptyMessage);
                                return;
                            }
                            Message message = activity.handler.obtainMessage();
                            message.what = 100;
                            message.obj = msgpagevo;
                            activity.handler.sendMessage(message);
                            return;
                        }
                        // Reached only after autoLogin, which runs on this thread before the next
                        // attempt.
                        continue;
                    } catch (Exception requestException) {
                        requestException.printStackTrace();
                        Message failMessage = activity.handler.obtainMessage();
                        failMessage.what = 101;
                        activity.handler.sendMessage(failMessage);
                        return;
                    }
                }
                Message retryMessage = activity.handler.obtainMessage();
                retryMessage.what = 101;
                activity.handler.sendMessage(retryMessage);
            } catch (Exception exception) {
                Message errorMessage = activity.handler.obtainMessage();
                errorMessage.what = 101;
                activity.handler.sendMessage(errorMessage);
            }
        } else {
            Message goneMessage = activity.handler.obtainMessage();
            goneMessage.what = 101;
            activity.handler.sendMessage(goneMessage);
        }
    }
}
