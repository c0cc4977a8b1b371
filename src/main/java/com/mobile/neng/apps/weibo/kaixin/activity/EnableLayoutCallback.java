/*
 * Action callback whose only effect is to re-enable the LinearLayout it was built with, so that
 * layout accepts clicks again.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.LinearLayout;

import com.mobile.neng.apps.config.ActionListener;

final class EnableLayoutCallback implements ActionListener {
    
    private InviteClickListener cl;
    
    private final LinearLayout layout;
    
    EnableLayoutCallback(InviteClickListener cl, LinearLayout layout) {
        
        this.cl = cl;
        
        this.layout = layout;
    }

    @Override
    public final void onAction() {
        
        layout.setEnabled(true);
    }
}
