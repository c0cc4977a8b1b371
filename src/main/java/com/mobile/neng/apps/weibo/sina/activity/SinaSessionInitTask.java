/*
 * Background thread that gives the shared Weibo client a token and secret, then calls updateStatus
 * with the string passed in as token. The token and secret come from SinaHttpHelper when both are
 * set. Otherwise they come from Weibo.loadAccessToken through the context, and if neither source
 * has both, the client keeps whatever it had.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Context;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

final class SinaSessionInitTask extends Thread {
    private SinaLoginSuccessActivity activity;
    private String token;
    private Context context;

    public SinaSessionInitTask(SinaLoginSuccessActivity activity, String token, Context context) {
        super();
        this.activity = activity;
        this.token = token;
        this.context = context;
    }

    @Override
    public final void run() {
        SinaHttpHelper.getInstance();
        Weibo weibo = SinaHttpHelper.getWeibo();
        if (SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
            weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
        } else {
            AccessToken accessToken = Weibo.loadAccessToken(context);
            if (accessToken != null && accessToken.getToken() != null && accessToken.getTokenSecret() != null) {
                weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
            }
        }

        try {
            // A WeiboException is printed and dropped, and nothing is reported back to the
            // activity.
            weibo.updateStatus(token);
        } catch (WeiboException e) {
            e.printStackTrace();
        }
    }
}
