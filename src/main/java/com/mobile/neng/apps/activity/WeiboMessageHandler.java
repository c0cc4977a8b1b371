/*
 * Handler that turns worker results for the Weibo friends adapter into list updates, dialogs and
 * toasts, keyed by message code. Code 100 merges a loaded friend page, 101 only clears the loading
 * flag, and 102 and 103 close the progress dialog after a login success or failure. Codes 104 and
 * 107 only show a toast, and 106 confirms an added friend and forwards it to the query screen.
 * Other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;
import com.mobile.neng.apps.weibo.sina.model.WeiboFriendsResult;

import java.util.ArrayList;

final class WeiboMessageHandler extends Handler {
    private WeiboListViewAdapter adapter;

    WeiboMessageHandler(WeiboListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                // Cleared first so that a later fetch may start even when the result below is
                // null.
                this.adapter.loading = false;
                WeiboFriendsResult result = (WeiboFriendsResult)msg.obj;
                if (result != null) {
                    ArrayList friends = (ArrayList)result.getFriends();
                    if (friends != null && friends.size() > 0) {
                        // Only a non-empty page sets the user_weibo_login preference; an empty
                        // page leaves it unchanged.
                        this.adapter.preferences.putBoolean("user_weibo_login", true);
                        // Move entries that already have friends to the front of the list.
                        int counter = 0;
                        // Trace: [A without friends, B with, C with] becomes [B, A, C] at i = 1
                        // and [B, C, A] at i = 2, with counter counting the entries already moved
                        // to the front.
                        int i = 0;
                        while (i < friends.size()) {
                            SinaPostCallback callback = (SinaPostCallback)friends.get(i);
                            if (callback.getFriendList() != null && callback.getFriendList().size() > 0) {
                                friends.remove(i);
                                friends.add(counter, callback);
                                ++counter;
                            }
                            ++i;
                        }
                    }
                    // An empty existing list is replaced too, so the merge appends either to a
                    // fresh list or to one that already holds entries.
                    if (this.adapter.friends == null || this.adapter.friends.size() <= 0) {
                        this.adapter.friends = new ArrayList();
                    }
                    if (friends != null) {
                        // Each page is also appended to the static AppUrls.sinaWeiboList, which
                        // therefore accumulates across pages and adapter instances.
                        AppUrls.sinaWeiboList.addAll(friends);
                        this.adapter.friends.addAll(friends);
                    }
                    // The adapter is notified only when the result object is non-null.
                    this.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 101: {
                this.adapter.loading = false;
                break;
            }
            case 102: {
                if (this.adapter.progressDialog != null && this.adapter.progressDialog.isShowing()) {
                    this.adapter.progressDialog.dismiss();
                }
                // The credentials kept from the login dialog are cleared once login succeeds.
                this.adapter.savedAccount = "";
                this.adapter.savedPassword = "";
                WeiboListViewAdapter.showShareDialog(this.adapter);
                // The next page is fetched only when no fetch is in progress, using the adapter's
                // current page number.
                if (!this.adapter.loading) {
                    new WeiboFetchThread(this.adapter, this.adapter.page).start();
                }
                break;
            }
            case 103: {
                if (this.adapter.progressDialog != null && this.adapter.progressDialog.isShowing()) {
                    this.adapter.progressDialog.dismiss();
                }
                // After the failure toast the login dialog is shown again, so the user can retry.
                Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.tip_sina_loging_fail), Toast.LENGTH_SHORT).show();
                WeiboListViewAdapter.showLoginDialog(this.adapter);
                break;
            }
            case 104: {
                // Code 104 shows a toast that the message was sent.
                Toast.makeText(this.adapter.context, "发送成功！", Toast.LENGTH_SHORT).show();
                break;
            }
            case 106: {
                SinaPostCallback callback = (SinaPostCallback)msg.obj;
                if (this.adapter.listView != null && callback != null) {
                    this.adapter.listView.findViewWithTag(callback.getTagKey());
                }
                // Requires a non-null callback with at least one friend; the toast names the first
                // friend as added.
                Toast.makeText(this.adapter.context, callback.getFriendList().get(0).getNickName() + "已添加到我的好友！", Toast.LENGTH_SHORT).show();
                Message message = new Message();
                Bundle data = new Bundle();
                // Message 10000 carries the friend's user id and handkey "1"; the cast below
                // requires the adapter's context to be a QueryFriendActivity.
                data.putString("userId", callback.getFriendList().get(0).getUserId());
                data.putString("handkey", "1");
                message.setData(data);
                message.what = 10000;
                ((QueryFriendActivity)this.adapter.context).handler.sendMessage(message);
                break;
            }
            case 107: {
                // Code 107 shows a toast that the friend was added, without a name.
                Toast.makeText(this.adapter.context, "已添加到我的好友！", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
