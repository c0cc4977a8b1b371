/*
 * Starts a MsgDeleteThread for the held message and then cancels the dialog. The thread receives
 * the host's adapter and that adapter's activity, the message's to-user id, message id and sole
 * sign, and the message itself.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.vo.UserMsgInfo;

/**
 * 消息确认按钮监听器。
 * 
 */
final class UserMessageReplyListener implements DialogInterface.OnClickListener {
    /**
     * 当前短消息对象。
     */
    private final UserMsgInfo userMsg;
    
    /**
     * 外部适配器引用。
     */
    private MessageLongClickListener host;
    
    UserMessageReplyListener(final MessageLongClickListener host,
                       final UserMsgInfo userMsg) {
        this.host = host;
        this.userMsg = userMsg;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final String fromUserId = userMsg.getToUserId();
        final String msgId = userMsg.getId();
        final String userToken = userMsg.getSoleSign();
        final MsgDeleteThread msgDeleteThread =
            new MsgDeleteThread(host.adapter,
                               host.adapter.activity,
                               fromUserId,
                               msgId,
                               userToken,
                               userMsg);
        // The thread starts before the cancel, so the delete goes ahead even though the dialog
        // closes at once.
        msgDeleteThread.start();
        dialog.cancel();
    }
    
}
