package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Dialog click listener that does nothing.
 */
final class NoOpDialogListener implements OnClickListener
{
    
    /** The owner. */
    private MessageLongClickListener3 owner;
    
    /**
     * Instantiates a new no op dialog listener.
     *
     * @param owner the owner
     */
    NoOpDialogListener(MessageLongClickListener3 owner)
    {
        // Clicks do nothing here; AlertDialog buttons still dismiss the dialog on their own. The
        // owner is only kept.
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which){}
}
