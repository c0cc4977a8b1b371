/*
 * Loads the message list from AppUrls.userFMCListUrl for LeaveMessageToNengActivity, optionally
 * since a given date. The constructor runs on the caller's thread: it sets the activity's weak
 * selfRef and its loading flag, and when hasMore is set it shows the loading panels and calls
 * markNoMore. run() sends the request with retries and hands the result to the activity's handler.
 * Message 102 carries the parsed MsgPageVO. Message 103 reports failure, after markHistoryLoaded.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.api.ListParser;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.MsgPageVO;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

final class LeaveMessageFetchThread extends Thread {
    private LeaveMessageToNengActivity activity;
    private Date date;

    public LeaveMessageFetchThread(final LeaveMessageToNengActivity activity,
                                   final LeaveMessageToNengActivity selfRef, final Date date) {
        this.activity = activity;
        // Replaces the activity's shared weak self-reference, which run() later checks before
        // sending the request.
        this.activity.selfRef = new WeakReference<LeaveMessageToNengActivity>(selfRef);
        this.date = date;
        activity.loading = true;
        if (activity.hasMore) {
            // These view changes happen in the constructor, so the thread must be created on the
            // UI thread; only run() moves to the background.
            this.activity.selfRef.get().rootLayout.findViewById(R.id.idle_panel).setVisibility(View.VISIBLE);
            this.activity.selfRef.get().rootLayout.findViewById(R.id.loading_panel_in_list).setVisibility(View.VISIBLE);
            ((TextView) (this.activity.selfRef.get()).rootLayout.findViewById(R.id.top_head_text))
                    .setText("请稍后，正在为你下载精彩内容");
            LeaveMessageToNengActivity.markNoMore(activity);
        }
    }

    @Override
    public final void run() {
        if (this.activity.selfRef.get() != null) {
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                final HashMap<String, String> requestHeaders = new HashMap<String, String>();
                // A null date sends an empty header map, with no date-str.
                if (this.date != null) {
                    requestHeaders.put("date-str", sdf.format(this.date));
                }
                final RequestParcelable requestParcelable = new RequestParcelable(AppUrls.userFMCListUrl);
                requestParcelable.setHeaders(requestHeaders);
                boolean requestDone = false;
                // The loop stops at the first reply that is not error 421. Error 421 runs
                // auto-login and tries again. Per-attempt exceptions are only logged, and if no
                // attempt completes the failure message 103 is sent.
                for (int i = 0; (i < AppUrls.maxRetries) && (!requestDone); i++) {
                    final EncryptedHttpRequest request = new EncryptedHttpRequest(requestParcelable);
                    try {
                        request.execute();
                        final ParcelMap headers = request.getHeaders();
                        final String result = request.getContent();
                        if ("error".equals(headers.get("result")) && "421".equals(headers.get("error-code"))) {
                            LoginManager.getInstance().autoLogin(this.activity);
                        } else {
                            // A parse exception falls into the per-attempt catch, so a body that
                            // fails to parse is requested again.
                            final MsgPageVO msgPageVO = ListParser.parseMsgPage(result);
                            final Message msg = this.activity.handler.obtainMessage();
                            msg.what = 102;
                            msg.obj = msgPageVO;
                            this.activity.handler.sendMessage(msg);
                            requestDone = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!requestDone) {
                    // markHistoryLoaded runs before 103 is sent, so the handler sees the updated
                    // state when it handles the failure.
                    LeaveMessageToNengActivity.markHistoryLoaded(this.activity);
                    final Message msg = this.activity.handler.obtainMessage();
                    msg.what = 103;
                    this.activity.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                // Unexpected errors outside the attempts take the same failure path.
                LeaveMessageToNengActivity.markHistoryLoaded(this.activity);
                final Message msg = this.activity.handler.obtainMessage();
                msg.what = 103;
                this.activity.handler.sendMessage(msg);
            }
        } else {
            // If the weak reference is already cleared, no request is sent and failure is reported
            // through the strongly held activity.
            LeaveMessageToNengActivity.markHistoryLoaded(this.activity);
            final Message msg = this.activity.handler.obtainMessage();
            msg.what = 103;
            this.activity.handler.sendMessage(msg);
        }
    }
}
