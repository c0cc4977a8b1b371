/*
 * Click listener that builds a prompt dialog from DialogFactory with the details activity's
 * context and shows it on each click; nothing else on the page changes.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;

final class ShowDialogClickListener implements View.OnClickListener{
    
    /**
     * 详情页.
     */
    private AppDetailsActivity activity;
    
    /**
     * 构造展现提示对话框的监听器.
     * @param activity AppDetailsActivity
     */
    ShowDialogClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 展现对话框的动作.
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        AlertDialog dialog = DialogFactory.createPromptDialog(activity.context);
        dialog.show();
    }
}
