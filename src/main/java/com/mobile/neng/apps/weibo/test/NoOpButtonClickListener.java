package com.mobile.neng.apps.weibo.test;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.weibo.kaixin.activity.PostRecordActivity;
import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;

final class NoOpButtonClickListener implements View.OnClickListener {

    private LoginTestActivity activity;

    NoOpButtonClickListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    /**
     * The Kaixin login button: a saved, valid Kaixin session opens the record screen at once;
     * otherwise authorization asks for "basic" and "create_records" and the activity's
     * kaixinListener opens it (before, the click was ignored and kaixinListener never used).
     */
    @Override
    public final void onClick(View v) {
        KaixinApi api = KaixinApi.getInstance();
        api.loadSession(activity);
        if (api.isSessionValid()) {
            activity.startActivity(new Intent(activity, PostRecordActivity.class));
        } else {
            String[] permissions = { "basic", "create_records" };
            api.authorize(activity, permissions, activity.kaixinListener);
        }
    }

}
