package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

/**
 * Applies the entered nickname when the dialog is confirmed.
 */
final class EditTextConfirmListener implements OnClickListener
{

    /** The input. */
    private final EditText input;
    
    /** The owner. */
    private NicknameEditClickListener2 owner;

    /**
     * Instantiates a new edits the text confirm listener.
     *
     * @param owner the owner
     * @param txt the txt
     */
    EditTextConfirmListener(NicknameEditClickListener2 owner, EditText txt)
    {
        this.owner = owner;
        this.input = txt;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        // The entered text is copied as is to both views and to the nickname field, and empty text
        // is accepted. The button's dialog closes on its own.
        owner.activity.usernameView.setText(input.getText());
        owner.activity.titleView.setText(input.getText());
        owner.activity.nickname = input.getText().toString();
    }
}
