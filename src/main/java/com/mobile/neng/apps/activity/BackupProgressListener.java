/*
 * Forwards backup progress from CallLogBackup to the UI by calling
 * BackupGridAdapter.sendProgressMessage with the host thread's activity.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.CallLogBackup;

/**
 * 备份进度监听。
 * 
 */
final class BackupProgressListener implements CallLogBackup.OnUpdateProgress {
    /**
     * 备份线程引用。
     */
    private CallLogRecoverThread2 host;
    
    BackupProgressListener(final CallLogRecoverThread2 host) {
        this.host = host;
    }
    
    // 更新备份进度
    @Override
    public final void sendMessage(final double maxSize, 
                                       final int currentSize, 
                                       final String subject) {
        // maxSize is truncated to int, subject is not passed on, and the fourth argument is always
        // 100.
        BackupGridAdapter.sendProgressMessage(host.activity,
                                (int)maxSize,
                                currentSize,
                                100);
    }
}
