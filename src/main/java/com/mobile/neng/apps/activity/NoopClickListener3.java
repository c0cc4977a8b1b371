/*
 * Click listener for MainActivity whose onClick does nothing; it only keeps a reference to the
 * activity.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class NoopClickListener3 implements View.OnClickListener {
    private MainActivity activity;

    NoopClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
