/*
 * When clicked, opens a stored link in a viewer app, but only when FlashChecker reports Flash
 * installed on the device.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.util.FlashChecker;

final class UrlOpenClickListener implements View.OnClickListener {
    private VideoPreviewRunnable owner;
    private final String url;

    UrlOpenClickListener(VideoPreviewRunnable owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // Without Flash, the redirect dialog is shown and the URL is not opened at all.
        if (!FlashChecker.isFlashInstalled(owner.activity.context)) {
            DialogFactory.createMainRedirectDialog(owner.activity.context).show();
        } else {
            // A null, empty or whitespace-only URL shows an invalid-link toast instead; any other
            // string goes to Uri.parse unchanged, without trimming.
            if (url != null && !"".equals(url.trim())) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                owner.activity.startActivity(intent);
            } else {
                Toast.makeText(owner.activity, "链接无效", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
