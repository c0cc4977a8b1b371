/*
 * Runnable that calls showProgressDialog with 2 on the owner of the restore thread.
 */
package com.mobile.neng.apps.activity;

final class ReloadRunnable implements Runnable {
    private SmsRestoreThread controller;

    ReloadRunnable(SmsRestoreThread controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.owner.showProgressDialog(2);
    }
}
