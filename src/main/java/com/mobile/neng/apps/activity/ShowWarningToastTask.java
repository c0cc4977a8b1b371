package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.DialogFactory;

/**
 * 错误警告处理器。
 * 
 */
final class ShowWarningToastTask implements Runnable {
    private LoadMoreTask host;
    
    ShowWarningToastTask(final LoadMoreTask host) {
        this.host = host;
    }
    
    @Override
    public final void run() {
        // Shows a DialogFactory dialog using the outer host's context and UI handler.
        DialogFactory.createInviteDialog(host.host.context, 
                                           R.string.friend_request_sent_toast, 
                                           host.host.uiHandler).show();
    }
}
