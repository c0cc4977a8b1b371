/*
 * Does nothing when run; the Renren listener posts it on errors, so a Renren error has no visible
 * effect.
 */
package com.mobile.neng.apps.weibo.test;

/** 空操作 */
final class LoginTestNoOpRunnable implements Runnable {

    private LoginTestRenrenListener listener;

    LoginTestNoOpRunnable(final LoginTestRenrenListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    }

}
