/*
 * On click, opens the activity's search through onSearchRequested when DeviceUtil reports a
 * network, and otherwise shows a short 'network unavailable' toast without searching.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.util.DeviceUtil;

final class SearchClickListener2 implements View.OnClickListener {
    private MoreActivity activity;

    SearchClickListener2(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (DeviceUtil.isNetworkAvailable(activity)) {
            activity.onSearchRequested();
        } else {
            Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
