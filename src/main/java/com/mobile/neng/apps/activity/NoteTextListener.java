/*
 * Stores the entered text in noteText on the activity reached through the host AvatarPickListener,
 * replacing any earlier value.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.config.PhoneEntryCallback;

/**
 * 短信文本回调监听器。
 */
final class NoteTextListener implements PhoneEntryCallback {
    /**
     * 外部监听器引用。
     */
    private AvatarPickListener host;

    NoteTextListener(final AvatarPickListener host) {
        this.host = host;
    }

    // 短信文本回调
    @Override
    public final void onPhoneEntered(final String noteText) {
        host.activity.noteText = noteText;
    }
}
