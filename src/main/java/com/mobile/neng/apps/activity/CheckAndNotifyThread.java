/*
 * Worker thread that deletes the file named by the given string and reports to the host whether
 * that succeeded, together with the caller's tag and code.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.util.FileUtil;

final class CheckAndNotifyThread extends Thread {
    private String number;
    private String tag;
    private int code;
    private AppDataHost callback;

    public CheckAndNotifyThread(AppDataHost callback, String number, String tag, int code) {
        super();
        this.callback = callback;
        this.number = number;
        this.tag = tag;
        this.code = code;
    }

    @Override
    public final void run() {
        boolean result = FileUtil.deleteFile(this.number);
        // The callback runs on this worker thread, not the main thread; tag and code are passed
        // through unchanged.
        callback.showLoadResult(result, this.tag, this.code);
    }
}
