/*
 * Opens FeedBacksActivity through the activity's stored context. Unlike the panel entries, it logs
 * nothing and posts no message 201.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {

    private BaseActivity activity;

    FeedbackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 常见问题反馈
        Intent intent = new Intent(activity.context,
                FeedBacksActivity.class);
        activity.context.startActivity(intent);
    }
}
