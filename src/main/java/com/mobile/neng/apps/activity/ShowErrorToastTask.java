package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.DialogFactory;

/**
 * 错误提示处理器。
 * 
 */
final class ShowErrorToastTask implements Runnable {
    private LoadMoreTask host;
    
    ShowErrorToastTask(final LoadMoreTask host) {
        this.host = host;
    }
    
    /**
     * Shows a DialogFactory dialog using the outer host's context and UI handler.
     */
    @Override
    public final void run() {
        DialogFactory.createInviteDialog(host.host.context, 
                                           R.string.friend_request_sent_toast, 
                                           host.host.uiHandler).show();
    }
}
