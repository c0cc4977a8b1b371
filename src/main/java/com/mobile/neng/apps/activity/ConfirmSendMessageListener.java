package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.mobile.neng.apps.vo.UserMsgContent;

/**
 * Starts sending the message when the dialog is confirmed.
 */
final class ConfirmSendMessageListener implements OnClickListener
{
    
    /** The owner. */
    private MessageLongClickListener3 owner;
    
    /** The message. */
    private final UserMsgContent message;
    
    /** The title. */
    private final String title;
    
    /**
     * Instantiates a new confirm send message listener.
     *
     * @param owner the owner
     * @param txt the txt
     * @param message the message
     */
    ConfirmSendMessageListener(MessageLongClickListener3 owner, String txt, final UserMsgContent message)
    {
        this.owner = owner;
        title = txt;
        this.message = message;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        // The send thread starts before the dialog closes, and closing does not stop it.
        new MessageSendThread(owner.adapter, owner.adapter.activity, title, message).start();
        dialog.cancel();
    }
}
