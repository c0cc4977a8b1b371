package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Dismisses the dialog when clicked.
 */
final class DialogDismissListener implements OnClickListener
{
    
    /** The owner. */
    private NicknameEditClickListener2 owner;
    
    /**
     * Instantiates a new dialog dismiss listener.
     *
     * @param owner the owner
     */
    DialogDismissListener(NicknameEditClickListener2 owner)
    {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // dismiss() closes the dialog without running an OnCancelListener, unlike cancel(). The
        // owner is only kept.
        dialog.dismiss();
    }
}
