/*
 * On click, starts CurrentUserInfoActivity through an explicit Intent built from the
 * MoreActivity's stored context and launched by that activity itself.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class CurrentUserInfoClickListener implements View.OnClickListener {
    private MoreActivity activity;

    CurrentUserInfoClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CurrentUserInfoActivity.class);
        activity.startActivity(intent);
    }
}
