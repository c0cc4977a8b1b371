package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Cancels the dialog when clicked.
 */
final class CancelDialogListener2 implements OnClickListener
{
    
    /** The owner. */
    private MessageLongClickListener3 owner;
    
    /**
     * Instantiates a new cancel dialog listener2.
     *
     * @param owner the owner
     */
    CancelDialogListener2(MessageLongClickListener3 owner)
    {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // cancel() also runs the dialog's OnCancelListener, if one is set, before dismissing. The
        // owner is only kept.
        dialog.cancel();
    }
}
