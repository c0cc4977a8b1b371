/*
 * Turns user-profile responses into UI. Code 112 carries a ServiceResponse whose body
 * LoginInfoParser parses, and the result is shown through the host's loadingView. Code 113 reports
 * failure with a short toast, and any other code is ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;

/**
 * 用户简介数据处理器。
 * 
 */
final class LoginInfoHandler extends Handler {

    /**
     * 外围适配器引用。
     */
    private AppGridAdapter host;

    LoginInfoHandler(final AppGridAdapter host) {
        super();
        this.host = host;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 112: // 加载用户简介
                final ServiceResponse serviceResponse = (ServiceResponse) msg.obj;
                // A null response or body returns silently with no toast, unlike a parse failure.
                if (serviceResponse == null) {
                    return;
                }
                final String responseBody = serviceResponse.getResponseBody();
                if (responseBody == null) {
                    return;
                }
                final LoginInfoVO loginInfoVO = LoginInfoParser.parseLoginInfo(responseBody);
                // A null parse result is treated as a failure and shows the same toast as code
                // 113.
                if (loginInfoVO == null) {
                    Toast
                    .makeText(host.context, "获取用户简介失败！", Toast.LENGTH_SHORT)
                    .show();
                } else {
                    // 显示用户简介
                	host.loadingView.showLoginInfo(loginInfoVO);
                }
                break;
            case 113: // 获取用户简介失败
                Toast
                .makeText(host.context, "获取用户简介失败！", Toast.LENGTH_SHORT)
                .show();
                break;
            default:
        }
    }
    
}
