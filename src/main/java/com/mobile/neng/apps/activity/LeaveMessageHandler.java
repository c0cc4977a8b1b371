/*
 * Applies the results of message-page loads and message sends to the leave-message screen. 100
 * carries a MsgPageVO whose entries are appended to the adapter's list, or become that list. 101
 * reports a load failure and swaps the headerView footer for footerView. 102 carries a send
 * response, and 103 reports a send failure. Both load outcomes reset the activity's loadingMore
 * flag, and a successful send calls loadMoreMessages and clears the input.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.MsgPageVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserMsgContent;

import java.util.ArrayList;
import java.util.List;

final class LeaveMessageHandler extends Handler {
    private CurrentUserLeaveMessageActivity activity;

    LeaveMessageHandler(CurrentUserLeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                // The page is applied only while the activity reference still holds an activity.
                // loadingMore is reset either way.
                if (this.activity.activityRef.get() != null) {
                    MsgPageVO vo = (MsgPageVO) message.obj;
                    if (vo != null) {
                        List<UserMsgContent> results = vo.getContentResults();
                        ArrayList<UserMsgContent> list = this.activity.messageAdapter.getItems();
                        ArrayList<UserMsgContent> array = new ArrayList();
                        // An empty page on an empty list adds one greeting entry built from
                        // userName, meaning "you have added this user, you can chat now". An empty
                        // page on a non-empty list adds nothing.
                        if (results == null || results.size() <= 0) {
                            if (list == null || list.size() <= 0) {
                                UserMsgContent content = new UserMsgContent();
                                content.setContent("你已经添加了" + this.activity.userName + "你们现在可以对话啦！");
                                array.add(content);
                            }
                        } else {
                            // The cast requires the results to be an ArrayList, and that same list
                            // object may then become the adapter's list.
                            array = (ArrayList) results;
                        }
                        // An existing list is extended in place. A null list is replaced by array.
                        if (list != null) {
                            this.activity.messageAdapter.getItems().addAll(array);
                            this.activity.messageAdapter.notifyDataSetChanged();
                        } else {
                            this.activity.messageAdapter.setItems(array);
                            this.activity.messageAdapter.notifyDataSetChanged();
                        }
                        // Scrolls to the last row after the change.
                        this.activity.messageListView.setSelection(this.activity.messageListView.getCount() - 1);
                        // Once a page has been applied, headerView is removed through
                        // removeFooterView, which is where this screen keeps it.
                        if (this.activity.messageListView.getFooterViewsCount() > 0) {
                            this.activity.messageListView.removeFooterView(this.activity.headerView);
                        }
                    } else if (this.activity.messageListView.getFooterViewsCount() > 0) {
                        this.activity.messageListView.removeFooterView(this.activity.headerView);
                        this.activity.messageListView.addFooterView(this.activity.footerView);
                    }
                }
                this.activity.loadingMore = false;
                return;
            case 101:
                if (this.activity.messageListView.getFooterViewsCount() > 0) {
                    this.activity.messageListView.removeFooterView(this.activity.headerView);
                    this.activity.messageListView.addFooterView(this.activity.footerView);
                }
                Toast.makeText(this.activity.context, "加载用户留言信息失败！", Toast.LENGTH_SHORT).show();
                this.activity.loadingMore = false;
                return;
            case 102:
                ServiceResponse obj = (ServiceResponse) message.obj;
                if (obj != null) {
                    ParcelMap map = obj.getRespHeaders();
                    // A send counts as successful only when the response headers have result
                    // "success". Missing headers or any other result shows "send failed".
                    if (map == null || !"success".equals(map.get("result"))) {
                        Toast.makeText(this.activity.context, "发送失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.activity.loadMoreMessages();
                    this.activity.messageInput.setText("");
                    return;
                }
                // A null response shows nothing and leaves the input as it is.
                return;
            case 103:
                Toast.makeText(this.activity.context, "发送失败！", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
