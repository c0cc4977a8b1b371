/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DismissDialogListener3 implements DialogInterface.OnClickListener
{
    private IntroEditClickListener owner;
	DismissDialogListener3(IntroEditClickListener introeditclicklistener)
    {
    	owner = introeditclicklistener;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
