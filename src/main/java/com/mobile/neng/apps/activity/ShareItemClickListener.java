/*
 * Keeps the share activity for list item taps, but its onItemClick body is empty, so tapping an
 * item in that list triggers nothing here.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private CommonUserAppShareActivity activity;

    ShareItemClickListener(
            CommonUserAppShareActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
    }
}
