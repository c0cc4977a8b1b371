/*
 * Hides the hint of the owning ContactListAdapter2 by calling its hideHint method.
 */
package com.mobile.neng.apps.activity;

final class HideHintRunnable implements Runnable {
    private ContactListAdapter2 owner;

    HideHintRunnable(ContactListAdapter2 owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.hideHint();
    }
}
