/*
 * Back handler for UpdateUserInfoActivity. While needsCompletion is set, it starts MainActivity
 * and does not finish the activity. Otherwise it only finishes the activity.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class BackClickListener3 implements View.OnClickListener {
    private UpdateUserInfoActivity activity;

    BackClickListener3(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.needsCompletion) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
        } else {
            this.activity.finish();
        }
    }
}
