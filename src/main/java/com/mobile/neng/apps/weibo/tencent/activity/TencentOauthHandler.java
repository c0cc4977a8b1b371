/*
 * Turns the results of the authorize-URL request into actions on the OAuth activity. Message 100
 * with a Uri loads that URL in the activity's web view. Message 101 or a null Uri shows the same
 * retry toast. Other codes are ignored.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler<br>
 */
final class TencentOauthHandler extends Handler {

    private TencentOauthActivity activity;

    TencentOauthHandler(TencentOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // 获取AuthorizeURL成功，加载OAuth认证页面
                Uri url = (Uri) msg.obj;
                // A success message that carries no Uri is treated as a failure, so the user sees
                // the retry toast instead of a blank page.
                if (url != null) {
                    this.activity.webView.loadUrl(url.toString());
                } else {
                    Toast.makeText(activity, "请求登录失败，请重试！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 101:
                // 获取AuthorizeURL失败
                Toast.makeText(activity, "请求登录失败，请重试！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
