/*
 * Click listener that ignores every click; the stored activity is never read.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class NoOpClickListener8 implements View.OnClickListener {
    private AppDownloadManagerActivity activity;

    NoOpClickListener8(AppDownloadManagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        //do nothing
    }
}
