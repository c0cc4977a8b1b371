/*
 * Shows a hint drawable at the right edge of an AutoCompleteTextView when it loses focus while
 * empty, and removes every compound drawable when it gains focus.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mobile.neng.apps.R;

final class FocusDrawableListener implements View.OnFocusChangeListener {

    /**
     * 输入框.
     */
    private final AutoCompleteTextView textView;

    /**
     * 所属对象.
     */
    private AccountDialogClickListener owner;

    /**
     * 构造焦点变化监听器.
     * 
     * @param owner
     *            AccountDialogClickListener
     * @param textView
     *            AutoCompleteTextView
     */
    FocusDrawableListener(AccountDialogClickListener owner, AutoCompleteTextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    /**
     * 监听焦点变化.
     * 
     * @param v
     *            View
     * @param hasFocus
     *            boolean
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Losing focus while text is present changes nothing, so the field keeps whatever
            // drawables it already had.
            if (textView.getText() == null || "".equals(textView.getText().toString())) {
                // The drawable is loaded through the owner's activity resources and placed at its
                // intrinsic size in the right slot.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, owner.activity
                        .getResources().getDrawable(R.drawable.icon_celltext_bg), null);
            }
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

}
